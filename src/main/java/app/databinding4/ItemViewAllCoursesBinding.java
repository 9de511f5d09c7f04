/*
 * Declares the two buttons of the item_view_all_suggested_courses layout and the static factories
 * for it, leaving construction to a subclass such as ItemViewAllSuggestedCoursesBinding, which
 * supplies the buttons found by id. The non-deprecated inflate and bind methods forward to the
 * deprecated overloads with DataBindingUtil.getDefaultComponent(). Those overloads call
 * inflateInternal or ViewDataBinding.bind with the layout id, so every factory path ends in one of
 * those two calls.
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
import com.google.android.material.button.MaterialButton;

public abstract class ItemViewAllCoursesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton viewAllBtn;

  @NonNull
  public final MaterialButton viewAllButton;

  /**
   * The fields are final and set only here, so a subclass must pass both buttons when it calls
   * this constructor.
   */
  protected ItemViewAllCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton viewAllBtn, MaterialButton viewAllButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAllBtn = viewAllBtn;
    this.viewAllButton = viewAllButton;
  }

  @NonNull
  public static ItemViewAllCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAllCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllCoursesBinding>inflateInternal(inflater, R.layout.item_view_all_suggested_courses, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewAllCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAllCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllCoursesBinding>inflateInternal(inflater, R.layout.item_view_all_suggested_courses, null, false, component);
  }

  public static ItemViewAllCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAllCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so this throws ClassCastException if the binding made for the view is
    // not this type.
    return (ItemViewAllCoursesBinding) bind(component, view, R.layout.item_view_all_suggested_courses);
  }
}
