/*
 * Abstract base for the course-pointer parent layout. It holds one non-null RecyclerView and
 * provides static factories that inflate R.layout.skill_academy_course_pointer_parent or bind an
 * existing view. The plain factories supply DataBindingUtil's default component to the deprecated
 * overloads, and those call ViewDataBinding.inflateInternal or bind. A concrete subclass supplies
 * the recycler through the constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CalveDexPointerParentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pointersRecyclerView;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected CalveDexPointerParentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView pointersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The recycler is final, so the reference is fixed for the lifetime of the binding.
    this.pointersRecyclerView = pointersRecyclerView;
  }

  @NonNull
  public static CalveDexPointerParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the inflated view to root; false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexPointerParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is typed as Object and forwarded unchanged, so null is passed through as well.
    return ViewDataBinding.<CalveDexPointerParentBinding>inflateInternal(inflater, R.layout.skill_academy_course_pointer_parent, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexPointerParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexPointerParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<CalveDexPointerParentBinding>inflateInternal(inflater, R.layout.skill_academy_course_pointer_parent, null, false, component);
  }

  public static CalveDexPointerParentBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil has registered, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexPointerParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from skill_academy_course_pointer_parent, since bind
    // is keyed on that layout id.
    return (CalveDexPointerParentBinding) bind(component, view, R.layout.skill_academy_course_pointer_parent);
  }
}
