/*
 * Exposes the title, meta, seen icon, live tag and download state views of the currently active
 * live class row of a purchased course. It also offers static factories to inflate that layout or
 * bind to an inflated one. The short overloads supply DataBindingUtil's default component, and the
 * deprecated ones pass the layout id to ViewDataBinding, which returns the concrete subclass. No
 * variables are declared, so callers set view content directly through the fields.
 */
package coursedatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CurrentLiveClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final ImageView seenIcon;

  @NonNull
  public final TextView liveTagText;

  /**
   * A plain View, letting the layout use any widget for the download state.
   */
  @NonNull
  public final View downloadStateView;

  /**
   * The five views must be passed in this order; the concrete class supplies them from binding
   * slots 1 to 5 in the same order.
   */
  protected CurrentLiveClassBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView metaText, ImageView seenIcon, TextView liveTagText, View downloadStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.metaText = metaText;
    this.seenIcon = seenIcon;
    this.liveTagText = liveTagText;
    this.downloadStateView = downloadStateView;
  }

  @NonNull
  public static CurrentLiveClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, list, false) forwards as inflate(inflater, list, false,
    // defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentLiveClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CurrentLiveClassBinding>inflateInternal(inflater, R.layout.purchased_course_currently_active_live_class, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentLiveClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the root for the caller to add.
    return ViewDataBinding.<CurrentLiveClassBinding>inflateInternal(inflater, R.layout.purchased_course_currently_active_live_class, null, false, component);
  }

  public static CurrentLiveClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentLiveClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this view and layout id.
    return (CurrentLiveClassBinding) bind(component, view, R.layout.purchased_course_currently_active_live_class);
  }
}
