/*
 * A data-binding class for the tb_pass_bottom_sheet_recommended_pass_only layout, a bottom sheet
 * whose plain views and three included-layout bindings are exposed as final fields. The static
 * inflate and bind overloads all pass through to ViewDataBinding with this one layout id. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), so callers
 * normally need only those.
 */
package v50;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class TbPassBottomSheetRecommendedPassOnlyBinding extends ViewDataBinding {
  @NonNull
  public final BottomCtaBinding bottomCta;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView couponBottomSheetRv;

  /**
   * This is also a nested binding, so coupon views inside the included layout are reached through
   * couponLayout and not directly from this class.
   */
  @NonNull
  public final CouponLayoutBinding couponLayout;

  @NonNull
  public final WebView globalPassPromoBanner;

  @NonNull
  public final HeaderIncludeRecommendedBinding headerIncludeRecommended;

  /**
   * Together with name and discount, this row shows an applied coupon.
   */
  @NonNull
  public final android.widget.LinearLayout appliedCouponCode;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView discount;

  /**
   * Receives every view and nested binding already resolved from the layout. They are assigned in
   * a different order from the parameters, which is harmless because each goes to its own final
   * field.
   */
  protected TbPassBottomSheetRecommendedPassOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomCtaBinding bottomCta, MaterialButton closeButton, ComposeView composeView, RecyclerView couponBottomSheetRv, CouponLayoutBinding couponLayout, WebView globalPassPromoBanner, HeaderIncludeRecommendedBinding headerIncludeRecommended, android.widget.LinearLayout appliedCouponCode, android.widget.TextView name, android.widget.TextView discount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appliedCouponCode = appliedCouponCode;
    this.name = name;
    this.discount = discount;
    this.bottomCta = bottomCta;
    this.closeButton = closeButton;
    this.composeView = composeView;
    this.couponBottomSheetRv = couponBottomSheetRv;
    this.couponLayout = couponLayout;
    this.globalPassPromoBanner = globalPassPromoBanner;
    this.headerIncludeRecommended = headerIncludeRecommended;
  }

  @NonNull
  public static TbPassBottomSheetRecommendedPassOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbPassBottomSheetRecommendedPassOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TbPassBottomSheetRecommendedPassOnlyBinding>inflateInternal(inflater, R.layout.tb_pass_bottom_sheet_recommended_pass_only, root, attachToRoot, component);
  }

  @NonNull
  public static TbPassBottomSheetRecommendedPassOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbPassBottomSheetRecommendedPassOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the three-argument form with a null parent, so the XML layout params of the
    // root stay unapplied until the caller attaches it.
    return ViewDataBinding.<TbPassBottomSheetRecommendedPassOnlyBinding>inflateInternal(inflater, R.layout.tb_pass_bottom_sheet_recommended_pass_only, null, false, component);
  }

  public static TbPassBottomSheetRecommendedPassOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TbPassBottomSheetRecommendedPassOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast depends on the
    // view coming from tb_pass_bottom_sheet_recommended_pass_only.
    return (TbPassBottomSheetRecommendedPassOnlyBinding) bind(component, view, R.layout.tb_pass_bottom_sheet_recommended_pass_only);
  }
}
