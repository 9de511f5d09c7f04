/*
 * Declares the four views of the payment_partner_thumb_item layout as public final fields, along
 * with static factories that inflate or bind that layout. The class is abstract: a subclass such
 * as PaymentPartnerThumbItemBinding finds the views and passes them up through the protected
 * constructor. Every factory ends in ViewDataBinding's inflateInternal or bind with the same
 * layout id. The shorter overloads only add DataBindingUtil's default component.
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

public abstract class PaymentPartnerThumbBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set only here, so a subclass must supply every view at construction,
   * and _localFieldCount tells the base class how many observed fields to track.
   */
  protected PaymentPartnerThumbBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerCl, ImageView ivImg, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCl = containerCl;
    this.ivImg = ivImg;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PaymentPartnerThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentPartnerThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentPartnerThumbBinding>inflateInternal(inflater, R.layout.payment_partner_thumb_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentPartnerThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentPartnerThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is created detached and its layout_
    // attributes are not applied against a container.
    return ViewDataBinding.<PaymentPartnerThumbBinding>inflateInternal(inflater, R.layout.payment_partner_thumb_item, null, false, component);
  }

  public static PaymentPartnerThumbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentPartnerThumbBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for that layout over the existing
    // view tree, then casts the result back to this type.
    return (PaymentPartnerThumbBinding) bind(component, view, R.layout.payment_partner_thumb_item);
  }
}
