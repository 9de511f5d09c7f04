/*
 * Exposes the views of the payment_medium_add layout as typed fields: four icons, a container and
 * two texts. A concrete subclass resolves them and passes them to the protected constructor. The
 * static inflate and bind overloads build that subclass through the library.
 * PaymentPartnerMediumItemBinding also holds one of these as its included layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PaymentMediumAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Seven views are stored in argument order: addIcon, arrowIcon, checkIcon, chevronIcon,
   * containerCl, subtitleText, titleText. Several share a type, so a swapped argument would still
   * compile; the subclass must pass them in exactly this order.
   */
  protected PaymentMediumAddBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addIcon, ImageView arrowIcon, ImageView checkIcon, ImageView chevronIcon, ConstraintLayout containerCl, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.arrowIcon = arrowIcon;
    this.checkIcon = checkIcon;
    this.chevronIcon = chevronIcon;
    this.containerCl = containerCl;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static PaymentMediumAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMediumAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates payment_medium_add and honours root and attachToRoot as LayoutInflater does.
    return ViewDataBinding.<PaymentMediumAddBinding>inflateInternal(inflater, R.layout.payment_medium_add, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMediumAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMediumAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and returns a detached view tree.
    return ViewDataBinding.<PaymentMediumAddBinding>inflateInternal(inflater, R.layout.payment_medium_add, null, false, component);
  }

  public static PaymentMediumAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMediumAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for an existing payment_medium_add view.
    return (PaymentMediumAddBinding) bind(component, view, R.layout.payment_medium_add);
  }
}
