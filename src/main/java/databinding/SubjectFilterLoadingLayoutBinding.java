/*
 * Typed wrapper for the subject_filter_loading_layout layout, exposing its ProgressBar. Callers
 * obtain it by inflating the layout, optionally into a parent, or by binding a view already
 * inflated from it. The overloads that take no component fetch DataBindingUtil's default and
 * delegate, and the component-taking forms pass the layout id to the library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SubjectFilterLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingView;

  protected SubjectFilterLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  @NonNull
  public static SubjectFilterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If root is non-null and attachToRoot is false, root still supplies the layout params for the
    // new view.
    return ViewDataBinding.<SubjectFilterLoadingLayoutBinding>inflateInternal(inflater, R.layout.subject_filter_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubjectFilterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view is unattached.
    return ViewDataBinding.<SubjectFilterLoadingLayoutBinding>inflateInternal(inflater, R.layout.subject_filter_loading_layout, null, false, component);
  }

  public static SubjectFilterLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubjectFilterLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from subject_filter_loading_layout.
    return (SubjectFilterLoadingLayoutBinding) bind(component, view, R.layout.subject_filter_loading_layout);
  }
}
