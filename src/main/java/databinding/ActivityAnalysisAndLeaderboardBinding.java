/*
 * Typed base for the activity_analysis_and_leaderboard layout. It declares no view fields, so only
 * what ViewDataBinding itself offers, such as the root view, is reached through it. The
 * component-free inflate and bind overloads supply DataBindingUtil's default component and defer
 * to the deprecated ones, which do the work against this layout's id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ActivityAnalysisAndLeaderboardBinding extends ViewDataBinding {
  /**
   * _localFieldCount, the number of observed fields, goes to ViewDataBinding unchanged.
   */
  protected ActivityAnalysisAndLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAnalysisAndLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnalysisAndLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnalysisAndLeaderboardBinding>inflateInternal(inflater, R.layout.activity_analysis_and_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnalysisAndLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnalysisAndLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with no attaching gives a detached view with no layout parameters from a parent,
    // which the caller then places, for example as an activity's content view.
    return ViewDataBinding.<ActivityAnalysisAndLeaderboardBinding>inflateInternal(inflater, R.layout.activity_analysis_and_leaderboard, null, false, component);
  }

  public static ActivityAnalysisAndLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnalysisAndLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating again.
    return (ActivityAnalysisAndLeaderboardBinding) bind(component, view, R.layout.activity_analysis_and_leaderboard);
  }
}
