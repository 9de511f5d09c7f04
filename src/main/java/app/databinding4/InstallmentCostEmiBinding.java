/*
 * Holds final references to the title, amount, status and alert text views and the divider of the
 * item_installment_cost_emi_standalone layout. Callers get an instance only through the static
 * inflate and bind factories. The overloads without a component pass DataBindingUtil's default
 * component on to the component-taking overloads, which hand the layout id to the ViewDataBinding
 * base.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class InstallmentCostEmiBinding extends ViewDataBinding {
  @NonNull
  public final TextView instalmentTitle;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final View divider;

  /**
   * Receives views already resolved from the inflated root, so each field is set once here and
   * never reassigned; _localFieldCount goes straight to the base.
   */
  protected InstallmentCostEmiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView instalmentTitle, TextView amountTv, TextView statusTv, TextView alertTv, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instalmentTitle = instalmentTitle;
    this.amountTv = amountTv;
    this.statusTv = statusTv;
    this.alertTv = alertTv;
    this.divider = divider;
  }

  @NonNull
  public static InstallmentCostEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating here means every inflate path ends in the single inflateInternal call below with
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstallmentCostEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<InstallmentCostEmiBinding>inflateInternal(inflater, R.layout.item_installment_cost_emi_standalone, root, attachToRoot, component);
  }

  @NonNull
  public static InstallmentCostEmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstallmentCostEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root with attachToRoot false returns the inflated view detached and without
    // parent layout params.
    return ViewDataBinding.<InstallmentCostEmiBinding>inflateInternal(inflater, R.layout.item_installment_cost_emi_standalone, null, false, component);
  }

  public static InstallmentCostEmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentCostEmiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated instead of inflating a new one; the base result is
    // cast to this type.
    return (InstallmentCostEmiBinding) bind(component, view, R.layout.item_installment_cost_emi_standalone);
  }
}
