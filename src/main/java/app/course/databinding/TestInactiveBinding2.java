/*
 * Declares the binding for the inactive test row, purchased_course_item_test_inactive, with four
 * view references and two untyped variables, item data and a click target. The constructor takes
 * the views already located in the inflated tree and keeps them in final fields. The subclass
 * implements setItemData and setVmClicks by storing into the protected fields. The getters return
 * those fields, and TestInactiveBinding2Impl reads them when the row is tapped. Inflate and bind
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TestInactiveBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView moduleMetaData;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextView scheduleTimerTV;

  /**
   * TestInactiveBinding2Impl casts this to SelvoLiaModuleBundle and hands it to onModuleClicked,
   * so a non-null value of any other type fails at tap time.
   */
  @Nullable
  protected Object mItemData;

  /**
   * A tap does something only when this is a WeltaRioListener; the click handler ignores null or
   * any other type.
   */
  @Nullable
  protected Object mVmClicks;

  protected TestInactiveBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView moduleMetaData, TextView moduleTitle, FrameLayout parentLayout, TextView scheduleTimerTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moduleMetaData = moduleMetaData;
    this.moduleTitle = moduleTitle;
    this.parentLayout = parentLayout;
    this.scheduleTimerTV = scheduleTimerTV;
  }

  public abstract void setItemData(@Nullable Object itemData);

  @Nullable
  public Object getItemData() {
    return mItemData;
  }

  public abstract void setVmClicks(@Nullable Object vmClicks);

  @Nullable
  public Object getVmClicks() {
    return mVmClicks;
  }

  @NonNull
  public static TestInactiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestInactiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TestInactiveBinding2>inflateInternal(inflater, R.layout.purchased_course_item_test_inactive, root, attachToRoot, component);
  }

  @NonNull
  public static TestInactiveBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestInactiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestInactiveBinding2>inflateInternal(inflater, R.layout.purchased_course_item_test_inactive, null, false, component);
  }

  public static TestInactiveBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestInactiveBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (TestInactiveBinding2) bind(component, view, R.layout.purchased_course_item_test_inactive);
  }
}
