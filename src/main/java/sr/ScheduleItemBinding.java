/*
 * Wraps the schedule_item layout as typed view references plus three row variables: position,
 * click listener and section bundle. The static inflate and bind methods create or attach an
 * instance through ViewDataBinding, and use the default binding component when none is given. The
 * subclass supplies the setters, which store into the protected fields that the getters read back.
 * The view fields are fixed once, at construction, from views the subclass has already found in
 * the layout.
 */
package sr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ScheduleItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView indexText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView progressText;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.FrameLayout moduleContainer;

  @NonNull
  public final android.widget.TextView demoBadge;

  @NonNull
  public final app.databinding4.DailyScheduleDividerBinding dividerLayout;

  /**
   * Takes views already looked up in the layout. _localFieldCount is how many observable fields
   * the binding watches; ScheduleItemBindingImpl passes 0.
   */
  protected ScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView indexText, android.widget.TextView titleText, android.widget.TextView progressText, android.widget.ProgressBar progressBar, android.widget.FrameLayout moduleContainer, android.widget.TextView demoBadge, app.databinding4.DailyScheduleDividerBinding dividerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexText = indexText;
    this.titleText = titleText;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.moduleContainer = moduleContainer;
    this.demoBadge = demoBadge;
    this.dividerLayout = dividerLayout;
  }

  /**
   * Null is allowed. ScheduleItemBindingImpl then reports position 0 to the click listener.
   */
  @Nullable
  protected Integer mPosition;

  @Nullable
  protected selvolia.ui.SectionClickListener mClickListener;

  @Nullable
  protected com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle mSectionBundle;

  /**
   * Implementations store the value, mark the binding dirty and schedule a rebind, so the row
   * updates on the next frame rather than immediately.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setClickListener(@Nullable selvolia.ui.SectionClickListener clickListener);

  public abstract void setSectionBundle(@Nullable com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle sectionBundle);

  @Nullable
  public com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle getSectionBundle() {
    return mSectionBundle;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated row to root at once; a RecyclerView row must use
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ScheduleItemBinding>inflateInternal(inflater, R.layout.schedule_item, root, attachToRoot, component);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no layout parameters are built from a parent for the root view.
    return ViewDataBinding.<ScheduleItemBinding>inflateInternal(inflater, R.layout.schedule_item, null, false, component);
  }

  public static ScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from schedule_item, whose root is tagged with its
    // binding.
    return (ScheduleItemBinding) bind(component, view, R.layout.schedule_item);
  }
}
