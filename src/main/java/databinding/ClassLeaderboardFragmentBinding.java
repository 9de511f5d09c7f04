/*
 * Typed holder for the class_leaderboard_fragment layout. It exposes a collapse view, a loading
 * view, a FrameLayout top sheet and the nested leaderboard_layout binding. The static inflate and
 * bind factories all resolve to ViewDataBinding with R.layout.class_leaderboard_fragment and
 * return the concrete instance for that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ClassLeaderboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View btnCollapse;

  /**
   * Held as a binding, not a view, so the leaderboard's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LeaderboardLayoutBinding leaderboardLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout topSheet;

  /**
   * Stores the four references once; they are final and are never swapped after construction.
   */
  protected ClassLeaderboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnCollapse, LeaderboardLayoutBinding leaderboardLayout, View loadingView, FrameLayout topSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollapse = btnCollapse;
    this.leaderboardLayout = leaderboardLayout;
    this.loadingView = loadingView;
    this.topSheet = topSheet;
  }

  @NonNull
  public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root immediately or only measured
    // against it.
    return ViewDataBinding.<ClassLeaderboardFragmentBinding>inflateInternal(inflater, R.layout.class_leaderboard_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<ClassLeaderboardFragmentBinding>inflateInternal(inflater, R.layout.class_leaderboard_fragment, null, false, component);
  }

  public static ClassLeaderboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassLeaderboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an already inflated class_leaderboard_fragment layout and casts the
    // result to this type.
    return (ClassLeaderboardFragmentBinding) bind(component, view, R.layout.class_leaderboard_fragment);
  }
}
