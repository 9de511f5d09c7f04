/*
 * Declares the two views of the referral_coupon_expires layout, an action button and an expiry
 * text, as final fields, and offers static ways to get a binding for them. The inflate overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent() and pass through to the
 * deprecated ones, which call inflateInternal with this layout id. bind does the same for a view
 * that is already inflated. Subclasses supply the views through the protected constructor.
 */
package databinding;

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

public abstract class ReferralCouponExpiresBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView expiresText;

  protected ReferralCouponExpiresBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, TextView expiresText) {
    // Passes the local field count straight to ViewDataBinding; the two views are only stored
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.expiresText = expiresText;
  }

  @NonNull
  public static ReferralCouponExpiresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; the view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralCouponExpiresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ReferralCouponExpiresBinding>inflateInternal(inflater, R.layout.referral_coupon_expires, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralCouponExpiresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralCouponExpiresBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not added to any
    // ViewGroup.
    return ViewDataBinding.<ReferralCouponExpiresBinding>inflateInternal(inflater, R.layout.referral_coupon_expires, null, false, component);
  }

  public static ReferralCouponExpiresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralCouponExpiresBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result to this type; a binding of another class would throw
    // ClassCastException here.
    return (ReferralCouponExpiresBinding) bind(component, view, R.layout.referral_coupon_expires);
  }
}
