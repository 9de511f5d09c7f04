/*
 * Typed handle to the tb_select_course_category_title layout. It exposes no child views, only the
 * root held by the base class. The static inflate overloads create that layout through the data
 * binding library, and bind wraps a tree already inflated from it. Overloads without a component
 * use the default DataBindingComponent.
 */
package selectbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CourseCategoryTitleBinding extends ViewDataBinding {
  /**
   * With no view fields, the constructor only hands the root and the observable-field count to the
   * base class.
   */
  protected CourseCategoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CourseCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; root still supplies layout
    // params.
    return ViewDataBinding.<CourseCategoryTitleBinding>inflateInternal(inflater, R.layout.tb_select_course_category_title, root, attachToRoot, component);
  }

  @NonNull
  public static CourseCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<CourseCategoryTitleBinding>inflateInternal(inflater, R.layout.tb_select_course_category_title, null, false, component);
  }

  public static CourseCategoryTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseCategoryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (CourseCategoryTitleBinding) bind(component, view, R.layout.tb_select_course_category_title);
  }
}
