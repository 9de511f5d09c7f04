/*
 * Presents the views of the payment_error_bottom_sheet layout as typed fields: a container, an
 * icon, a divider view, an action button, title and subtitle texts, a retry text and a secondary
 * action text. A concrete subclass supplies the eight views through the protected constructor. The
 * static inflate and bind methods get that subclass from the library. When no component is given,
 * they forward to the deprecated overloads with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PaymentErrorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final View line;

  @NonNull
  public final Button paymentErrorActionBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView paymentRetryBtn;

  @NonNull
  public final TextView secondaryActionTv;

  /**
   * Assigns the eight views in argument order. paymentRetryBtn is typed TextView, so callers can
   * only use TextView methods on it.
   */
  protected PaymentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerCl, ImageView errorIcon, View line, Button paymentErrorActionBtn, TextView titleText, TextView subtitleText, TextView paymentRetryBtn, TextView secondaryActionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCl = containerCl;
    this.errorIcon = errorIcon;
    this.line = line;
    this.paymentErrorActionBtn = paymentErrorActionBtn;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.paymentRetryBtn = paymentRetryBtn;
    this.secondaryActionTv = secondaryActionTv;
  }

  @NonNull
  public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Library call that inflates payment_error_bottom_sheet and returns the binding built for it.
    return ViewDataBinding.<PaymentErrorBinding>inflateInternal(inflater, R.layout.payment_error_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<PaymentErrorBinding>inflateInternal(inflater, R.layout.payment_error_bottom_sheet, null, false, component);
  }

  public static PaymentErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding made for an existing view of payment_error_bottom_sheet.
    return (PaymentErrorBinding) bind(component, view, R.layout.payment_error_bottom_sheet);
  }
}
