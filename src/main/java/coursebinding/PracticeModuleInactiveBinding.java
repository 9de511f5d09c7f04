/*
 * Binding type for the purchased_course_item_practice_module_inactive layout, with only the root
 * and no typed view fields. The inflate overloads build a new tree from that layout, while bind
 * wraps a view tree that already exists. Overloads that take no component supply DataBindingUtil's
 * default and delegate to the overload holding the layout id.
 */
package coursebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PracticeModuleInactiveBinding extends ViewDataBinding {
  /**
   * Subclasses hand up their count of observed fields, from which the base class sizes its
   * listener table.
   */
  protected PracticeModuleInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PracticeModuleInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the new tree is added to root; otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeModuleInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PracticeModuleInactiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_practice_module_inactive, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeModuleInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeModuleInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the tree is detached and its root has no parent layout parameters.
    return ViewDataBinding.<PracticeModuleInactiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_practice_module_inactive, null, false, component);
  }

  public static PracticeModuleInactiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeModuleInactiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the library returns, so the view has to belong to this layout.
    return (PracticeModuleInactiveBinding) bind(component, view, R.layout.purchased_course_item_practice_module_inactive);
  }
}
