/*
 * Typed entry points for inflating or binding the masterclass series all-classes layout, which
 * exposes no child view fields. Each overload without a component forwards to its deprecated
 * sibling, passing DataBindingUtil.getDefaultComponent(). Those siblings hand the fixed layout
 * resource to ViewDataBinding.inflateInternal or bind and cast the result to this type.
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

public abstract class ActivityMasterclassSeriesAllClassesBinding extends ViewDataBinding {
  protected ActivityMasterclassSeriesAllClassesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMasterclassSeriesAllClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMasterclassSeriesAllClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterclassSeriesAllClassesBinding>inflateInternal(inflater, R.layout.activity_masterclass_series_all_classes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterclassSeriesAllClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMasterclassSeriesAllClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given layout parameters from a
    // container; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityMasterclassSeriesAllClassesBinding>inflateInternal(inflater, R.layout.activity_masterclass_series_all_classes, null, false, component);
  }

  public static ActivityMasterclassSeriesAllClassesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMasterclassSeriesAllClassesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for an already-inflated view, and the
    // downcast assumes the view came from this layout.
    return (ActivityMasterclassSeriesAllClassesBinding) bind(component, view, R.layout.activity_masterclass_series_all_classes);
  }
}
