/*
 * Abstract binding for the item_course_detail_pointer_parent layout. It exposes the layout's
 * single RecyclerView and offers static factories that either inflate the layout or wrap a view
 * already inflated from it. The one- and three-argument inflate overloads fill in
 * DataBindingUtil's default component. They then forward to the deprecated overloads that take an
 * explicit component and hand the layout id to ViewDataBinding.inflateInternal. bind follows the
 * same pattern through ViewDataBinding.bind.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class CourseDetailPointerParentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pointerRv;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then keeps the view
   * reference, which is final and never replaced.
   */
  protected CourseDetailPointerParentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView pointerRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointerRv = pointerRv;
  }

  @NonNull
  public static CourseDetailPointerParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseDetailPointerParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise it
    // comes back unattached.
    return ViewDataBinding.<CourseDetailPointerParentBinding>inflateInternal(inflater, R.layout.item_course_detail_pointer_parent, root, attachToRoot, component);
  }

  @NonNull
  public static CourseDetailPointerParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseDetailPointerParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the view is returned detached and without layout
    // params from any parent, so the caller must add it itself.
    return ViewDataBinding.<CourseDetailPointerParentBinding>inflateInternal(inflater, R.layout.item_course_detail_pointer_parent, null, false, component);
  }

  public static CourseDetailPointerParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseDetailPointerParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseDetailPointerParentBinding) bind(component, view, R.layout.item_course_detail_pointer_parent);
  }
}
