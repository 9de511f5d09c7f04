/*
 * Gives typed access to the six views of R.layout.offer_timer_layout: the offer description and
 * time text, the offer container, the icon, and two views named normalDealView and offerTagView.
 * Static inflate and bind helpers either take a component or fill in DataBindingUtil's default,
 * and all of them route through ViewDataBinding with that single layout id. The protected
 * constructor stores the views a subclass found, so each field is final and set once.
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
import com.dornerio.tbapp.R;

public abstract class OfferTimerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView offerDescriptionTv;

  @NonNull
  public final TextView offerTimeTv;

  /**
   * Typed only as View, so callers can change visibility or background here but need a cast for
   * layout-specific methods.
   */
  @NonNull
  public final View offerContainer;

  @NonNull
  public final ImageView offerIconIv;

  @NonNull
  public final View normalDealView;

  @NonNull
  public final View offerTagView;

  /**
   * Parameter order is description, time, container, icon, normal deal, tag; the two TextViews and
   * three plain Views can be swapped without a compile error, so keep subclass calls in this
   * order.
   */
  protected OfferTimerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView offerDescriptionTv, TextView offerTimeTv, View offerContainer, ImageView offerIconIv, View normalDealView, View offerTagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerDescriptionTv = offerDescriptionTv;
    this.offerTimeTv = offerTimeTv;
    this.offerContainer = offerContainer;
    this.offerIconIv = offerIconIv;
    this.normalDealView = normalDealView;
    this.offerTagView = offerTagView;
  }

  @NonNull
  public static OfferTimerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfferTimerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OfferTimerLayoutBinding>inflateInternal(inflater, R.layout.offer_timer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OfferTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfferTimerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OfferTimerLayoutBinding>inflateInternal(inflater, R.layout.offer_timer_layout, null, false, component);
  }

  public static OfferTimerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfferTimerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OfferTimerLayoutBinding) bind(component, view, R.layout.offer_timer_layout);
  }
}
