/*
 * Declares the abstract binding for R.layout.valne_tro. It exposes five TextViews, the
 * MaterialButton ixmeVexCta and the nested OfferTimerLayoutBinding of an included layout.
 * ValneTroBindingImpl builds instances and passes the parts to the protected constructor. Callers
 * use the static inflate and bind overloads; those without a component argument forward to the
 * deprecated ones, passing DataBindingUtil's default component.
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

public abstract class ValneTroBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyCouponTv;

  @NonNull
  public final TextView buyTbPassTv;

  /**
   * The included layout is held as its binding, so its views are reached through
   * includeOfferTimerLayout's own fields.
   */
  @NonNull
  public final OfferTimerLayoutBinding includeOfferTimerLayout;

  @NonNull
  public final MaterialButton ixmeVexCta;

  @NonNull
  public final TextView newPriceTv;

  @NonNull
  public final TextView oldPriceTv;

  @NonNull
  public final TextView passTitleTv;

  /**
   * ValneTroBindingImpl passes slots 1 to 7 in this parameter order, with the nested binding
   * third. The order must stay the same in both places.
   */
  protected ValneTroBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyCouponTv, TextView buyTbPassTv, OfferTimerLayoutBinding includeOfferTimerLayout, MaterialButton ixmeVexCta, TextView newPriceTv, TextView oldPriceTv, TextView passTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyCouponTv = applyCouponTv;
    this.buyTbPassTv = buyTbPassTv;
    this.includeOfferTimerLayout = includeOfferTimerLayout;
    this.ixmeVexCta = ixmeVexCta;
    this.newPriceTv = newPriceTv;
    this.oldPriceTv = oldPriceTv;
    this.passTitleTv = passTitleTv;
  }

  @NonNull
  public static ValneTroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.valne_tro under root. When root is null, attachToRoot has no effect.
    return ViewDataBinding.<ValneTroBinding>inflateInternal(inflater, R.layout.valne_tro, root, attachToRoot, component);
  }

  @NonNull
  public static ValneTroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ValneTroBinding>inflateInternal(inflater, R.layout.valne_tro, null, false, component);
  }

  public static ValneTroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValneTroBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (ValneTroBinding) bind(component, view, R.layout.valne_tro);
  }
}
