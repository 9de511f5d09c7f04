/*
 * Holds a section's recycler view, icon and two text views, plus static factories that inflate or
 * attach its layout. A concrete subclass passes the four views to the protected constructor. The
 * inflate and bind helpers return the result typed as this class. The overloads without a
 * component delegate to the deprecated ones, passing the default binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class TodayLiveClassesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView liveClassesRv;

  @NonNull
  public final ImageView showAllActivitiesIv;

  @NonNull
  public final TextView showAllActivitiesTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the four views as given for direct access; the local field count goes to
   * ViewDataBinding, which sizes its observable tracking with it.
   */
  protected TodayLiveClassesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView liveClassesRv, ImageView showAllActivitiesIv, TextView showAllActivitiesTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveClassesRv = liveClassesRv;
    this.showAllActivitiesIv = showAllActivitiesIv;
    this.showAllActivitiesTv = showAllActivitiesTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TodayLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths end in the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodayLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true, the new
    // row is also added to root.
    return ViewDataBinding.<TodayLiveClassesBinding>inflateInternal(inflater, R.layout.item_today_live_classes_rv, root, attachToRoot, component);
  }

  @NonNull
  public static TodayLiveClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodayLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back unattached and without parent layout params.
    return ViewDataBinding.<TodayLiveClassesBinding>inflateInternal(inflater, R.layout.item_today_live_classes_rv, null, false, component);
  }

  public static TodayLiveClassesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayLiveClassesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the library creates for the view; the cast relies on
    // it extending this class.
    return (TodayLiveClassesBinding) bind(component, view, R.layout.item_today_live_classes_rv);
  }
}
