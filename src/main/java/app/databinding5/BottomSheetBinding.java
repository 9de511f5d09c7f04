/*
 * Exposes the views of the bottom_sheet_databinding5 layout as public final fields, so callers can
 * set price, coupon, offer and purchase content directly. The static inflate and bind overloads
 * pass that fixed layout id to the data binding library. Overloads without a component fill in
 * DataBindingUtil's default one. BottomSheetBindingImpl extends this class and supplies the views
 * to the protected constructor after looking them up by id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.TextView oldPriceText;

  @NonNull
  public final android.widget.TextView applyCouponText;

  @NonNull
  public final android.widget.TextView couponAppliedText;

  @NonNull
  public final android.widget.TextView removeCouponText;

  @NonNull
  public final android.widget.LinearLayout passSection;

  @NonNull
  public final android.widget.LinearLayout individualPurchaseLayout;

  @NonNull
  public final android.widget.TextView startingFromLabel;

  @NonNull
  public final android.widget.TextView unlockCoursesText;

  @NonNull
  public final android.widget.LinearLayout offerLayout;

  @NonNull
  public final android.widget.ImageView offerIcon;

  @NonNull
  public final android.widget.TextView offerNameText;

  @NonNull
  public final android.widget.TextView offerDescriptionText;

  @NonNull
  public final android.widget.TextView seatsInfoText;

  @NonNull
  public final android.widget.Button buyButton;

  /**
   * Arguments must come in this exact order. Most of them are TextViews or LinearLayouts, so a
   * swapped pair compiles yet aims the fields at the wrong views. BottomSheetBindingImpl passes
   * bindings[1] through bindings[15] in this sequence.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView priceText,
      android.widget.TextView oldPriceText,
      android.widget.TextView applyCouponText,
      android.widget.TextView couponAppliedText,
      android.widget.TextView removeCouponText,
      android.widget.LinearLayout passSection,
      android.widget.LinearLayout individualPurchaseLayout,
      android.widget.TextView startingFromLabel,
      android.widget.TextView unlockCoursesText,
      android.widget.LinearLayout offerLayout,
      android.widget.ImageView offerIcon,
      android.widget.TextView offerNameText,
      android.widget.TextView offerDescriptionText,
      android.widget.TextView seatsInfoText,
      android.widget.Button buyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.applyCouponText = applyCouponText;
    this.couponAppliedText = couponAppliedText;
    this.removeCouponText = removeCouponText;
    this.passSection = passSection;
    this.individualPurchaseLayout = individualPurchaseLayout;
    this.startingFromLabel = startingFromLabel;
    this.unlockCoursesText = unlockCoursesText;
    this.offerLayout = offerLayout;
    this.offerIcon = offerIcon;
    this.offerNameText = offerNameText;
    this.offerDescriptionText = offerDescriptionText;
    this.seatsInfoText = seatsInfoText;
    this.buyButton = buyButton;
  }

  /**
   * Default-component form. With attachToRoot true the sheet's tree is added to root; otherwise
   * root only informs layout parameters.
   */
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet_databinding5, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the caller attaches getRoot() where needed.
   */
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet_databinding5, null, false, component);
  }

  /**
   * For a view already inflated from bottom_sheet_databinding5; the layout id lets the library
   * choose the binding, which is then cast to this type.
   */
  public static BottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetBinding) bind(component, view, R.layout.bottom_sheet_databinding5);
  }
}
