/*
 * Exposes the views of a payment method layout: title, amount and price texts, an item list, a
 * footer with info and a pay button, a coupon area, and two DividerHorizontalBinding objects. The
 * constructor passes the component, root and local field count to ViewDataBinding, then stores
 * each argument by position in a final field. A subclass must therefore supply views from its
 * bindings array in this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.databinding6.DividerHorizontalBinding;

public abstract class PaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Held as a DividerHorizontalBinding object from another package rather than as a view, as is
   * secondaryOptions.
   */
  @NonNull
  public final DividerHorizontalBinding primaryOptions;

  @NonNull
  public final DividerHorizontalBinding secondaryOptions;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Typed as MaterialButton, so a subclass must cast the matching slot to that class.
   */
  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final TextView payLabel;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponHint;

  /**
   * Parameter order matches the field order below, and each argument is assigned by position with
   * no checks. Swapping two views of the same type would compile but wire the wrong view to the
   * field.
   */
  protected PaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, DividerHorizontalBinding primaryOptions,
      DividerHorizontalBinding secondaryOptions, TextView titleText, TextView subtitleText,
      TextView amountText, TextView discountText, TextView priceText, TextView totalText,
      TextView noteText, RecyclerView itemsRv, ConstraintLayout footerLayout, ImageView infoIcon,
      TextView infoText, ImageView arrowIcon, MaterialButton payButton, TextView payLabel,
      TextView saveText, ConstraintLayout couponLayout, TextView couponText, TextView couponHint) {
    // The base constructor must run before the final fields are assigned, and each field is
    // assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.primaryOptions = primaryOptions;
    this.secondaryOptions = secondaryOptions;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.discountText = discountText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.itemsRv = itemsRv;
    this.footerLayout = footerLayout;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.arrowIcon = arrowIcon;
    this.payButton = payButton;
    this.payLabel = payLabel;
    this.saveText = saveText;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.couponHint = couponHint;
  }
}
