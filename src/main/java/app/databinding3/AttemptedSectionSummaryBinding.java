/*
 * Declares the binding for one row of an attempted-section summary, exposing a divider, a title
 * and its value text. A subclass passes these views in through the protected constructor.
 * Instances come from the static inflate or bind overloads, all of which use
 * item_attempted_section_summary_layout. The overloads that take no component use
 * DataBindingUtil's default component and forward to the deprecated forms.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AttemptedSectionSummaryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleValueTv;

  /**
   * Stores the three views once the base binding is set up. The parameter order divider, titleTv,
   * titleValueTv must be matched by any subclass.
   */
  protected AttemptedSectionSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView titleTv, TextView titleValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleTv = titleTv;
    this.titleValueTv = titleValueTv;
  }

  @NonNull
  public static AttemptedSectionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedSectionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the row layout. When attachToRoot is false, root only lends layout parameters and
    // the caller must add the view.
    return ViewDataBinding.<AttemptedSectionSummaryBinding>inflateInternal(inflater, R.layout.item_attempted_section_summary_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AttemptedSectionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedSectionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment, so the row is returned standalone.
    return ViewDataBinding.<AttemptedSectionSummaryBinding>inflateInternal(inflater, R.layout.item_attempted_section_summary_layout, null, false, component);
  }

  public static AttemptedSectionSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttemptedSectionSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing row view and narrows it to this type.
    return (AttemptedSectionSummaryBinding) bind(component, view, R.layout.item_attempted_section_summary_layout);
  }
}
