/*
 * Abstract binding type for R.layout.analysis_stats with static inflate and bind entry points. The
 * short overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * Those pass the layout id to ViewDataBinding.inflateInternal or bind and cast the result. No
 * child views are exposed, so subclasses supply only the component, the root and the local field
 * count.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AnalysisStatsBinding extends ViewDataBinding {
  protected AnalysisStatsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnalysisStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, and this binding is still
    // returned.
    return ViewDataBinding.<AnalysisStatsBinding>inflateInternal(inflater, R.layout.analysis_stats, root, attachToRoot, component);
  }

  @NonNull
  public static AnalysisStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller attaches the returned view itself.
    return ViewDataBinding.<AnalysisStatsBinding>inflateInternal(inflater, R.layout.analysis_stats, null, false, component);
  }

  public static AnalysisStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnalysisStatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnalysisStatsBinding) bind(component, view, R.layout.analysis_stats);
  }
}
