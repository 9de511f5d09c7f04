/*
 * Declares the one field of exam_activity, an included binding named toolbarActionbar, together
 * with the factories that inflate that layout or bind an existing view to it. The
 * default-component overloads fetch DataBindingUtil's default and delegate to the deprecated
 * overloads, which call inflateInternal or bind for R.layout.exam_activity.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ExamActivityBinding extends ViewDataBinding {
  /**
   * Typed as a binding of another layout, so its views are reached through it rather than
   * directly.
   */
  @NonNull
  public final CourseSellingDemoViewAllFragmentBinding toolbarActionbar;

  protected ExamActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CourseSellingDemoViewAllFragmentBinding toolbarActionbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarActionbar = toolbarActionbar;
  }

  @NonNull
  public static ExamActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<ExamActivityBinding>inflateInternal(inflater, R.layout.exam_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ExamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is left for the caller to attach.
    return ViewDataBinding.<ExamActivityBinding>inflateInternal(inflater, R.layout.exam_activity, null, false, component);
  }

  public static ExamActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view was made for exam_activity.
    return (ExamActivityBinding) bind(component, view, R.layout.exam_activity);
  }
}
