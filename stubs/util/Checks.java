// Adapter: Glide's argument checks under the app's shortened name; each hands on to Glide's Preconditions.
package util;

import com.bumptech.glide.util.Preconditions;

public final class Checks {
  private Checks() {
  }

  /** Returns {@code arg}; throws NullPointerException when it is null. */
  public static <T> T checkNotNull(T arg) {
    return Preconditions.checkNotNull(arg);
  }
}
