/*
 * Binds the sheet_course_resource_filter layout, holding a radio group, three choice views, an
 * apply view and two clear views. Callers get the binding from an inflate overload, or attach it
 * to an existing view through bind, and then read the final fields directly. Each overload without
 * a component forwards with DataBindingUtil's default component to a deprecated form that calls
 * into ViewDataBinding.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SheetCourseResourceFilterBinding extends ViewDataBinding {
  @NonNull
  public final View btnApply;

  /**
   * The three choices are typed as plain View while rgFilters is a RadioGroup, so RadioButton
   * methods are not reachable through these fields without a cast.
   */
  @NonNull
  public final View rbFirst;

  @NonNull
  public final View rbSecond;

  @NonNull
  public final View rbThird;

  @NonNull
  public final RadioGroup rgFilters;

  @NonNull
  public final View tvClear;

  @NonNull
  public final View tvClearAndDismiss;

  /**
   * Arguments are assigned in declaration order, and six of them share the View type. Swapping two
   * of them therefore still compiles and silently stores the wrong view in a field.
   */
  protected SheetCourseResourceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnApply, View rbFirst, View rbSecond, View rbThird, RadioGroup rgFilters, View tvClear, View tvClearAndDismiss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rbThird = rbThird;
    this.rgFilters = rgFilters;
    this.tvClear = tvClear;
    this.tvClearAndDismiss = tvClearAndDismiss;
  }

  @NonNull
  public static SheetCourseResourceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetCourseResourceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SheetCourseResourceFilterBinding>inflateInternal(inflater, R.layout.sheet_course_resource_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SheetCourseResourceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetCourseResourceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the layout parameters of the XML root are not resolved
    // against any parent until the caller adds the returned root somewhere.
    return ViewDataBinding.<SheetCourseResourceFilterBinding>inflateInternal(inflater, R.layout.sheet_course_resource_filter, null, false, component);
  }

  public static SheetCourseResourceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetCourseResourceFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (SheetCourseResourceFilterBinding) bind(component, view, R.layout.sheet_course_resource_filter);
  }
}
