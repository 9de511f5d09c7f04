/*
 * Binds the course_name_item layout and exposes its two TextViews, purchaseSuccessText and
 * titleText. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.course_name_item, and each bind overload ends in ViewDataBinding.bind with the same id.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), which is null
 * unless one was set. A subclass fills the view fields through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CourseNameItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView purchaseSuccessText;

  @NonNull
  public final TextView titleText;

  /**
   * The views are stored exactly as passed, so the subclass must give them in field order; both
   * are TextViews, so swapping them would still compile but wire the wrong views.
   */
  protected CourseNameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView purchaseSuccessText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseSuccessText = purchaseSuccessText;
    this.titleText = titleText;
  }

  @NonNull
  public static CourseNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseNameItemBinding>inflateInternal(inflater, R.layout.course_name_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached and the
    // caller must add it to a container.
    return ViewDataBinding.<CourseNameItemBinding>inflateInternal(inflater, R.layout.course_name_item, null, false, component);
  }

  public static CourseNameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseNameItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view using this layout id, then
    // casts the result to this type.
    return (CourseNameItemBinding) bind(component, view, R.layout.course_name_item);
  }
}
