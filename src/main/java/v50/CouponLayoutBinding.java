/*
 * Typed holder of the coupon_layout views (the coupon icon, the message text, and the remove and
 * view-more-offers texts) plus static factories. inflate runs ViewDataBinding.inflateInternal on
 * R.layout.coupon_layout, and bind wraps a view that already shows it. The overloads without a
 * component pass DataBindingUtil's default component, and the overloads that take one are marked
 * deprecated.
 */
package v50;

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

public abstract class CouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView removeCoupon;

  @NonNull
  public final TextView viewMoreOffers;

  /**
   * The subclass finds the four views and passes them in; they never change afterwards.
   * _localFieldCount is handed to the parent for its observed-field table.
   */
  protected CouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView couponIcon, TextView messageText, TextView removeCoupon, TextView viewMoreOffers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponIcon = couponIcon;
    this.messageText = messageText;
    this.removeCoupon = removeCoupon;
    this.viewMoreOffers = viewMoreOffers;
  }

  @NonNull
  public static CouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CouponLayoutBinding>inflateInternal(inflater, R.layout.coupon_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not in any container
    // until the caller adds it to one.
    return ViewDataBinding.<CouponLayoutBinding>inflateInternal(inflater, R.layout.coupon_layout, null, false, component);
  }

  public static CouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponLayoutBinding) bind(component, view, R.layout.coupon_layout);
  }
}
