/*
 * Exposes the single text view of the item_leaderboard_attempt_info layout and offers static ways
 * to inflate that layout or attach to a view already inflated from it. Each non-deprecated
 * overload fills in DataBindingUtil's default component and forwards to its deprecated twin. The
 * twin hands the layout resource to ViewDataBinding's inflateInternal or bind. The generated
 * subclass finds the view and passes it up through the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemLeaderboardAttemptInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoText;

  protected ItemLeaderboardAttemptInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass found by id; the field is final, so it cannot be
    // repointed later.
    this.infoText = infoText;
  }

  @NonNull
  public static ItemLeaderboardAttemptInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeaderboardAttemptInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemLeaderboardAttemptInfoBinding>inflateInternal(inflater, R.layout.item_leaderboard_attempt_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeaderboardAttemptInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeaderboardAttemptInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is detached and gets no parent-derived layout
    // parameters until a caller adds it somewhere.
    return ViewDataBinding.<ItemLeaderboardAttemptInfoBinding>inflateInternal(inflater, R.layout.item_leaderboard_attempt_info, null, false, component);
  }

  public static ItemLeaderboardAttemptInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeaderboardAttemptInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view; the cast assumes the view was inflated from
    // item_leaderboard_attempt_info.
    return (ItemLeaderboardAttemptInfoBinding) bind(component, view, R.layout.item_leaderboard_attempt_info);
  }
}
