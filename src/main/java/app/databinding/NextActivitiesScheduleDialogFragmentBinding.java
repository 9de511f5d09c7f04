/*
 * Gives typed access to the views of the next_activities_schedule_dialog_fragment layout: two
 * navigation views, two date and day text views, a section title and a RecyclerView for the list.
 * A caller inflates or binds through the static methods and then wires listeners and an adapter
 * onto the fields. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated ones. Those give ViewDataBinding the layout id, and ViewDataBinding returns this
 * type. No data variables are declared here, so all content is set through the view fields
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class NextActivitiesScheduleDialogFragmentBinding extends ViewDataBinding {
  /**
   * btnNext and btnPrevious are declared as plain View, so click listeners can be attached, but
   * button-specific methods need a cast.
   */
  @NonNull
  public final View btnNext;

  @NonNull
  public final View btnPrevious;

  /**
   * Declared as a TextView, so the date is set with setText despite the ll prefix in the field
   * name.
   */
  @NonNull
  public final TextView llTodayDate;

  /**
   * A RecyclerView shows no rows until a layout manager and an adapter have been set on it.
   */
  @NonNull
  public final RecyclerView rvModuleList;

  @NonNull
  public final TextView tvNextDayNumber;

  @NonNull
  public final TextView tvSectionName;

  /**
   * tvNextDayNumber, tvSectionName and llTodayDate are all TextView, so mixing up their argument
   * positions would compile but show text in the wrong place.
   */
  protected NextActivitiesScheduleDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnNext, View btnPrevious, TextView llTodayDate, RecyclerView rvModuleList, TextView tvNextDayNumber, TextView tvSectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.llTodayDate = llTodayDate;
    this.rvModuleList = rvModuleList;
    this.tvNextDayNumber = tvNextDayNumber;
    this.tvSectionName = tvSectionName;
  }

  @NonNull
  public static NextActivitiesScheduleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivitiesScheduleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NextActivitiesScheduleDialogFragmentBinding>inflateInternal(inflater, R.layout.next_activities_schedule_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NextActivitiesScheduleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivitiesScheduleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<NextActivitiesScheduleDialogFragmentBinding>inflateInternal(inflater, R.layout.next_activities_schedule_dialog_fragment, null, false, component);
  }

  public static NextActivitiesScheduleDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextActivitiesScheduleDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NextActivitiesScheduleDialogFragmentBinding) bind(component, view, R.layout.next_activities_schedule_dialog_fragment);
  }
}
