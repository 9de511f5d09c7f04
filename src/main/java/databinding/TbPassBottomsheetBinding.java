/*
 * Holds references to the views of the tb_pass_bottomsheet layout. These are three ComposeViews, a
 * WebView, text and image views for pass pricing and offers, a RecyclerView, two plain Views, and
 * three nested bindings for included layouts (footer, coupon section and pitch banner). The class
 * declares no variables and no binding logic of its own. Instances come from the inflate
 * overloads, which build the layout by id, or from bind, which wraps an existing view of that
 * layout. The protected constructor copies each argument into its final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class TbPassBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView activePassComposeView;

  /**
   * A nested binding rather than a view; the footer's own views are reached through it.
   */
  @NonNull
  public final TbPassBottomsheetFooterBinding bottomSheetFooter;

  /**
   * Declared as plain View, so without a cast only View members such as listeners and visibility
   * are available.
   */
  @NonNull
  public final View closeTbPass;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView couponSavingsText;

  /**
   * The binding exposes this WebView but sets nothing on it.
   */
  @NonNull
  public final WebView globalPassPromoBanner;

  /**
   * This is a ComposeView field, not an included layout binding, whatever the name suggests.
   */
  @NonNull
  public final ComposeView headerInclude;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivPitchCross;

  @NonNull
  public final TextView offerDescriptionText;

  @NonNull
  public final TextView offerTag;

  @NonNull
  public final TextView oldPriceText;

  /**
   * Nested binding for the coupon layout, whose views are reached through this field.
   */
  @NonNull
  public final PassCouponLayoutBinding passCouponLayout;

  @NonNull
  public final TextView passTitleText;

  /**
   * Nested binding for the pitch banner, separate from the ivPitchCross field above.
   */
  @NonNull
  public final PitchBannerBinding pitchBanner;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView rcPurchasePass;

  @NonNull
  public final TextView recommendedTag;

  /**
   * Another plain View field, limited to View members unless cast.
   */
  @NonNull
  public final View selectionIndicator;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView validityText;

  /**
   * Arguments are assigned in declaration order. A subclass must pass them in exactly this order:
   * with eight TextViews, three ImageViews and three ComposeViews sharing types, a swapped pair
   * would compile and bind the wrong view.
   */
  protected TbPassBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView activePassComposeView, TbPassBottomsheetFooterBinding bottomSheetFooter, View closeTbPass, ComposeView composeView, TextView couponSavingsText, WebView globalPassPromoBanner, ComposeView headerInclude, ImageView ivCross, ImageView ivPitchCross, TextView offerDescriptionText, TextView offerTag, TextView oldPriceText, PassCouponLayoutBinding passCouponLayout, TextView passTitleText, PitchBannerBinding pitchBanner, TextView priceText, RecyclerView rcPurchasePass, TextView recommendedTag, View selectionIndicator, ImageView statusIcon, TextView validityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activePassComposeView = activePassComposeView;
    this.bottomSheetFooter = bottomSheetFooter;
    this.closeTbPass = closeTbPass;
    this.composeView = composeView;
    this.couponSavingsText = couponSavingsText;
    this.globalPassPromoBanner = globalPassPromoBanner;
    this.headerInclude = headerInclude;
    this.ivCross = ivCross;
    this.ivPitchCross = ivPitchCross;
    this.offerDescriptionText = offerDescriptionText;
    this.offerTag = offerTag;
    this.oldPriceText = oldPriceText;
    this.passCouponLayout = passCouponLayout;
    this.passTitleText = passTitleText;
    this.pitchBanner = pitchBanner;
    this.priceText = priceText;
    this.rcPurchasePass = rcPurchasePass;
    this.recommendedTag = recommendedTag;
    this.selectionIndicator = selectionIndicator;
    this.statusIcon = statusIcon;
    this.validityText = validityText;
  }

  @NonNull
  public static TbPassBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbPassBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is passed but attachToRoot is false, root supplies only layout params for the
    // sheet's root view.
    return ViewDataBinding.<TbPassBottomsheetBinding>inflateInternal(inflater, R.layout.tb_pass_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static TbPassBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbPassBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the sheet without a parent, so whoever hosts it attaches the returned root.
    return ViewDataBinding.<TbPassBottomsheetBinding>inflateInternal(inflater, R.layout.tb_pass_bottomsheet, null, false, component);
  }

  public static TbPassBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TbPassBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from tb_pass_bottomsheet; the nested bindings are resolved from that
    // tree.
    return (TbPassBottomsheetBinding) bind(component, view, R.layout.tb_pass_bottomsheet);
  }
}
