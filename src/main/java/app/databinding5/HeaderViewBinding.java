/*
 * Gives typed references to the views of the header_view layout: the title, the old and new price
 * labels, the coupon and unlock texts, the offer section, and the binding of the nested offer
 * timer layout. Callers use these fields instead of looking views up by id. The static factories
 * either inflate the layout or wrap a root view that is already inflated, and each one ends in
 * ViewDataBinding, which returns the binding created for that layout resource.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dornerio.tbapp.R;

public abstract class HeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponAppliedLabel;

  @NonNull
  public final TextView newPriceTv;

  @NonNull
  public final LinearLayout offerSection;

  /**
   * This holds the binding of the nested timer layout rather than a view, so the timer's own views
   * are reached through this object.
   */
  @NonNull
  public final IncludeValneTroOfferTimerLayoutBinding offerTimerLayout;

  @NonNull
  public final TextView oldPriceTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unlockTextTv;

  /**
   * Only subclasses call this constructor, and they supply the views in this parameter order; the
   * fields cannot be reassigned afterwards.
   */
  protected HeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView couponAppliedLabel, TextView newPriceTv, LinearLayout offerSection, IncludeValneTroOfferTimerLayoutBinding offerTimerLayout, TextView oldPriceTv, TextView titleTv, TextView unlockTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponAppliedLabel = couponAppliedLabel;
    this.newPriceTv = newPriceTv;
    this.offerSection = offerSection;
    this.offerTimerLayout = offerTimerLayout;
    this.oldPriceTv = oldPriceTv;
    this.titleTv = titleTv;
    this.unlockTextTv = unlockTextTv;
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<HeaderViewBinding>inflateInternal(inflater, R.layout.header_view, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HeaderViewBinding>inflateInternal(inflater, R.layout.header_view, null, false, component);
  }

  public static HeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a header_view layout, because the cast relies on the binding
    // registered for that id being a HeaderViewBinding.
    return (HeaderViewBinding) bind(component, view, R.layout.header_view);
  }
}
