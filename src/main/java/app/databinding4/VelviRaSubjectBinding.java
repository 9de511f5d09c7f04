/*
 * Declares the typed binding for the course_selling_item_subject layout and exposes its two text
 * views as final fields. Each inflate overload that takes no component passes DataBindingUtil's
 * default component to its deprecated twin. That twin calls inflateInternal with the fixed layout
 * id. The two bind overloads follow the same pattern for a view that is already inflated, and cast
 * the result to this type.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class VelviRaSubjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView countsTv;

  @NonNull
  public final TextView subjectNameTv;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete subclass
   * tracks. The two views are stored once and never reassigned.
   */
  protected VelviRaSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countsTv, TextView subjectNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countsTv = countsTv;
    this.subjectNameTv = subjectNameTv;
  }

  @NonNull
  public static VelviRaSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, following the normal LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VelviRaSubjectBinding>inflateInternal(inflater, R.layout.course_selling_item_subject, root, attachToRoot, component);
  }

  @NonNull
  public static VelviRaSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<VelviRaSubjectBinding>inflateInternal(inflater, R.layout.course_selling_item_subject, null, false, component);
  }

  public static VelviRaSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelviRaSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the view, and the cast
    // assumes that class is this type.
    return (VelviRaSubjectBinding) bind(component, view, R.layout.course_selling_item_subject);
  }
}
