/*
 * Gives typed access to the ten views of purchased_course_item_doubt_class_active, plus three
 * untyped values: a click listener, an item and a module bundle. Inflating and binding go through
 * ViewDataBinding with that layout resource, adding DataBindingUtil's default component where none
 * is passed. The protected constructor fixes the view fields. The three Object values are written
 * only through the abstract setters that a subclass implements, and they are read back through the
 * getters.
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

public abstract class DoubtClassActiveBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView compactRescheduleInfoText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View downloadStateView;

  @NonNull
  public final TextView liveTagText;

  @NonNull
  public final View nextActivityIndicator;

  @NonNull
  public final TextView rescheduleInfoText;

  @NonNull
  public final ImageView seenIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass setter and returned by getClickListener; null until set.
   */
  @Nullable
  protected Object mClickListener;

  /**
   * Typed as Object, so callers must cast it to whatever type they stored.
   */
  @Nullable
  protected Object mItem;

  @Nullable
  protected Object mModuleBundle;

  /**
   * Takes the ten views in field order. The six TextView parameters share a type, so a subclass
   * that reorders them would still compile but bind the wrong views.
   */
  protected DoubtClassActiveBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView compactRescheduleInfoText, FrameLayout contentLayout, TextView dateText, View downloadStateView, TextView liveTagText, View nextActivityIndicator, TextView rescheduleInfoText, ImageView seenIcon, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compactRescheduleInfoText = compactRescheduleInfoText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.downloadStateView = downloadStateView;
    this.liveTagText = liveTagText;
    this.nextActivityIndicator = nextActivityIndicator;
    this.rescheduleInfoText = rescheduleInfoText;
    this.seenIcon = seenIcon;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mClickListener.
   */
  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  public abstract void setModuleBundle(@Nullable Object moduleBundle);

  @Nullable
  public Object getModuleBundle() {
    return mModuleBundle;
  }

  /**
   * Follows LayoutInflater rules for root and attachToRoot, with the default component.
   */
  @NonNull
  public static DoubtClassActiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtClassActiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DoubtClassActiveBinding2>inflateInternal(inflater, R.layout.purchased_course_item_doubt_class_active, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtClassActiveBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtClassActiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DoubtClassActiveBinding2>inflateInternal(inflater, R.layout.purchased_course_item_doubt_class_active, null, false, component);
  }

  /**
   * Only valid on a view from purchased_course_item_doubt_class_active.
   */
  public static DoubtClassActiveBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtClassActiveBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (DoubtClassActiveBinding2) bind(component, view, R.layout.purchased_course_item_doubt_class_active);
  }
}
