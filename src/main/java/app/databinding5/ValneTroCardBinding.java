/*
 * Declares the abstract binding for R.layout.valne_tro_card: a buy MaterialButton, four TextViews,
 * two plain Views and the nested OfferTimerLayoutBinding of an included layout. Each part is held
 * in a final field set by the protected constructor. Instances come from the static inflate and
 * bind methods. The overloads that take no component pass DataBindingUtil's default to the
 * deprecated ones, which do the work.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ValneTroCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyBtn;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final View couponAppliedView;

  /**
   * Holds the included layout's binding rather than a View, so the timer's views are reached
   * through its fields.
   */
  @NonNull
  public final OfferTimerLayoutBinding offerTimerLayout;

  @NonNull
  public final View offerView;

  @NonNull
  public final TextView oldCostTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unlockTextTv;

  /**
   * A subclass supplies every argument. The nested binding comes fourth, between couponAppliedView
   * and offerView.
   */
  protected ValneTroCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buyBtn, TextView costTv, View couponAppliedView, OfferTimerLayoutBinding offerTimerLayout, View offerView, TextView oldCostTv, TextView titleTv, TextView unlockTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyBtn = buyBtn;
    this.costTv = costTv;
    this.couponAppliedView = couponAppliedView;
    this.offerTimerLayout = offerTimerLayout;
    this.offerView = offerView;
    this.oldCostTv = oldCostTv;
    this.titleTv = titleTv;
    this.unlockTextTv = unlockTextTv;
  }

  @NonNull
  public static ValneTroCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.valne_tro_card. With a null root, attachToRoot has no effect and the view
    // comes back unattached.
    return ViewDataBinding.<ValneTroCardBinding>inflateInternal(inflater, R.layout.valne_tro_card, root, attachToRoot, component);
  }

  @NonNull
  public static ValneTroCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ValneTroCardBinding>inflateInternal(inflater, R.layout.valne_tro_card, null, false, component);
  }

  public static ValneTroCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValneTroCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (ValneTroCardBinding) bind(component, view, R.layout.valne_tro_card);
  }
}
