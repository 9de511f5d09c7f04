/*
 * Holds final references to the views of the item_tbselect_daily_schedule layout. These are a
 * dates RecyclerView, month, scroll date and selected date texts, a progress bar with an overlay
 * view, and a today button. Instances come from the static inflate and bind factories only. The
 * overloads without a component pass DataBindingUtil's default component to the component-taking
 * overloads. Those hand the layout id to ViewDataBinding and cast the result to this type.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemDailyScheduleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView datesRv;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressOverlay;

  @NonNull
  public final TextView scrollDateTv;

  @NonNull
  public final TextView selectedDateTv;

  @NonNull
  public final MaterialButton todayBtn;

  /**
   * Views arrive already resolved from the inflated root, so each field is assigned once; the
   * argument order must match the order subclasses pass them in.
   */
  protected ItemDailyScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView datesRv, TextView monthTv, ProgressBar progressBar, View progressOverlay, TextView scrollDateTv, TextView selectedDateTv, MaterialButton todayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datesRv = datesRv;
    this.monthTv = monthTv;
    this.progressBar = progressBar;
    this.progressOverlay = progressOverlay;
    this.scrollDateTv = scrollDateTv;
    this.selectedDateTv = selectedDateTv;
    this.todayBtn = todayBtn;
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Funnels into the component overload so this signature has one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the view is returned unattached, and root, if given, only provides
    // layout params.
    return ViewDataBinding.<ItemDailyScheduleBinding>inflateInternal(inflater, R.layout.item_tbselect_daily_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attachToRoot give a detached view with no parent layout params.
    return ViewDataBinding.<ItemDailyScheduleBinding>inflateInternal(inflater, R.layout.item_tbselect_daily_schedule, null, false, component);
  }

  public static ItemDailyScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDailyScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout rather than inflating a new one.
    return (ItemDailyScheduleBinding) bind(component, view, R.layout.item_tbselect_daily_schedule);
  }
}
