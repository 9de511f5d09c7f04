/*
 * Describes the active practice-module row of purchased_course_item_practice_module_active: six
 * views plus two variables, a click listener and a module bundle. The setters for the variables
 * are abstract, so the subclass decides how they are stored, while the getters here read the
 * protected fields directly. Static inflate and bind overloads fetch DataBindingUtil's default
 * component when none is given and forward to inflateInternal or bind with this layout's id. The
 * variables are typed Object, so no type is checked when they are set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PracticeModuleActiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTv;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView seenIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeLabel;

  /**
   * The subclass's root click handler reads this at tap time; a value that is not a
   * WeltaRioListener makes the tap do nothing.
   */
  @Nullable
  protected Object mClickListener;

  /**
   * Passed to the listener on each tap; null is allowed and is forwarded as null.
   */
  @Nullable
  protected Object mSelvoLiaModuleBundle;

  protected PracticeModuleActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateTv, FrameLayout itemContainer, View overlayView, ImageView seenIv, TextView titleTv, TextView typeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.itemContainer = itemContainer;
    this.overlayView = overlayView;
    this.seenIv = seenIv;
    this.titleTv = titleTv;
    this.typeLabel = typeLabel;
  }

  /**
   * Abstract, so the concrete binding controls the write; getClickListener returns whatever was
   * last stored.
   */
  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  public abstract void setSelvoLiaModuleBundle(@Nullable Object selvoLiaModuleBundle);

  @Nullable
  public Object getSelvoLiaModuleBundle() {
    return mSelvoLiaModuleBundle;
  }

  @NonNull
  public static PracticeModuleActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeModuleActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates purchased_course_item_practice_module_active with the given parent and attach flag.
    return ViewDataBinding.<PracticeModuleActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_practice_module_active, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeModuleActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeModuleActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PracticeModuleActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_practice_module_active, null, false, component);
  }

  public static PracticeModuleActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeModuleActiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (PracticeModuleActiveBinding) bind(component, view, R.layout.purchased_course_item_practice_module_active);
  }
}
