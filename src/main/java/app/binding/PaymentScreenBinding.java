/*
 * Holds final references to the views of a payment screen, plus three nested bindings for included
 * layouts: coupon code, down payment and instalment. The implementing class fills every field from
 * its mapped bindings array and keeps the nested bindings in step with this one. This class only
 * stores the references and exposes two accessors for the coupon groups. Several field names do
 * not match the view ids that fill them, so the comments on those fields name the source id.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.CouponCodeBinding;

public abstract class PaymentScreenBinding extends ViewDataBinding {

    public final ImageView backArrowIv;

    /**
     * Filled from bindings slot 1, which has no id-table entry. It is the view that hosts the down
     * payment include, not the inflated root at slot 0.
     */
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding, not a view, so the coupon layout's own views are reached through it. The
     * implementing class flushes and invalidates it together with this binding.
     */
    public final CouponCodeBinding couponCodeLayout;

    public final ConstraintLayout couponPaymentHeader;

    public final TextView couponPaymentHeaderText;

    /**
     * Nested binding for the down payment include, handled the same way as couponCodeLayout.
     */
    public final PayingDownPaymentBinding downPaymentLayout;

    public final FrameLayout flContainer;

    public final Button freeButtonClaimBt;

    public final CardView freeProductLayout;

    public final TextView freeProductSubtitleText;

    public final ImageView freeProductTitleIcon;

    public final TextView freeProductTitleText;

    /**
     * Both coupon groups are also returned by getApplyCouponLayout and getAppliedCouponLayout. A
     * constraint Group sets the visibility of all the views it references at once.
     */
    public final Group applyCouponGroup;

    public final Group couponAppliedGroup;

    public final Group paymentInPartGroup;

    /**
     * Filled from the view with id imageView4.
     */
    public final ImageView headerImage;

    /**
     * Nested binding for the instalment include, handled the same way as couponCodeLayout.
     */
    public final InstalmentLayoutBinding instalmentLayout;

    /**
     * Despite its text-view style name, this is an ImageView, filled from the view with id
     * iv_payment_type.
     */
    public final ImageView tvPaymentPartChange;

    public final ImageView productLogo;

    public final View line1Divider;

    public final View line3Divider;

    /**
     * Filled from the view with id line_payment_type.
     */
    public final View paymentTypeLine;

    /**
     * Filled from the view with id main_pm_rv. Nothing in the binding sets its adapter or layout
     * manager.
     */
    public final RecyclerView paymentPartnersRv;

    public final CardView otherPaymentContainer;

    public final TextView otherPaymentsHeader;

    public final ImageView otherPaymentsIcon;

    public final TextView otherPaymentsSubtitleText;

    public final TextView otherPaymentsTitleText;

    public final Barrier productAndCostBarrier;

    public final Barrier productDetailsBarrier;

    public final ConstraintLayout productDetailsContainer;

    public final ConstraintLayout toolbarContentContainer;

    /**
     * Filled from the view with id tv_amount_saved, which is a text view rather than a divider
     * line.
     */
    public final TextView payableAmountDivider;

    /**
     * Filled from tv_coupon_applied; couponDiscountText below comes from tv_coupon_code.
     */
    public final TextView appliedCouponCodeText;

    public final TextView couponDiscountText;

    public final TextView downPaymentText;

    public final TextView lastInstalmentPriceText;

    public final TextView newCostText;

    public final TextView tvOff;

    public final TextView oldCostText;

    public final TextView payableAmountText;

    public final TextView payableAmountLabel;

    /**
     * The four payment-part texts map crosswise: this one comes from tv_payment_part_change,
     * frequency from tv_payment_part_interval, price from tv_payment_part_subtitle and title from
     * tv_payment_part_title.
     */
    public final TextView paymentPartFixedPriceText;

    public final TextView paymentPartFrequencyText;

    public final TextView paymentPartPriceText;

    public final TextView paymentPartTitle;

    public final TextView productTitleText;

    public final TextView taxesInclusiveText;

    public final TextView tvTime;

    /**
     * Filled from the view with id user_details_bar and cast to TextView.
     */
    public final TextView userDetailsText;

    /**
     * A plain View filled from view_disable_layout; the binding gives it no behaviour.
     */
    public final View viewDisableLayout;

    public final ImageView watchIv;

    public final ProgressBar paymentPartnersLoader;

    /**
     * Takes every view and nested binding by position, in the order of the assignments below. A
     * subclass that reorders arguments of the same type still compiles but binds the wrong views.
     */
    protected PaymentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backArrowIv, ConstraintLayout rootLayout,
        CouponCodeBinding couponCodeLayout, ConstraintLayout couponPaymentHeader,
        TextView couponPaymentHeaderText, PayingDownPaymentBinding downPaymentLayout,
        FrameLayout flContainer, Button freeButtonClaimBt,
        CardView freeProductLayout, TextView freeProductSubtitleText,
        ImageView freeProductTitleIcon, TextView freeProductTitleText,
        Group applyCouponGroup, Group couponAppliedGroup,
        Group paymentInPartGroup, ImageView headerImage,
        InstalmentLayoutBinding instalmentLayout, ImageView tvPaymentPartChange,
        ImageView productLogo, View line1Divider, View line3Divider,
        View paymentTypeLine, RecyclerView paymentPartnersRv,
        CardView otherPaymentContainer, TextView otherPaymentsHeader,
        ImageView otherPaymentsIcon, TextView otherPaymentsSubtitleText,
        TextView otherPaymentsTitleText, Barrier productAndCostBarrier,
        Barrier productDetailsBarrier, ConstraintLayout productDetailsContainer,
        ConstraintLayout toolbarContentContainer, TextView payableAmountDivider,
        TextView appliedCouponCodeText, TextView couponDiscountText,
        TextView downPaymentText, TextView lastInstalmentPriceText,
        TextView newCostText, TextView tvOff, TextView oldCostText,
        TextView payableAmountText, TextView payableAmountLabel,
        TextView paymentPartFixedPriceText, TextView paymentPartFrequencyText,
        TextView paymentPartPriceText, TextView paymentPartTitle,
        TextView productTitleText, TextView taxesInclusiveText,
        TextView tvTime, TextView userDetailsText,
        View viewDisableLayout, ImageView watchIv, ProgressBar paymentPartnersLoader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowIv = backArrowIv;
        this.rootLayout = rootLayout;
        this.couponCodeLayout = couponCodeLayout;
        this.couponPaymentHeader = couponPaymentHeader;
        this.couponPaymentHeaderText = couponPaymentHeaderText;
        this.downPaymentLayout = downPaymentLayout;
        this.flContainer = flContainer;
        this.freeButtonClaimBt = freeButtonClaimBt;
        this.freeProductLayout = freeProductLayout;
        this.freeProductSubtitleText = freeProductSubtitleText;
        this.freeProductTitleIcon = freeProductTitleIcon;
        this.freeProductTitleText = freeProductTitleText;
        this.applyCouponGroup = applyCouponGroup;
        this.couponAppliedGroup = couponAppliedGroup;
        this.paymentInPartGroup = paymentInPartGroup;
        this.headerImage = headerImage;
        this.instalmentLayout = instalmentLayout;
        this.tvPaymentPartChange = tvPaymentPartChange;
        this.productLogo = productLogo;
        this.line1Divider = line1Divider;
        this.line3Divider = line3Divider;
        this.paymentTypeLine = paymentTypeLine;
        this.paymentPartnersRv = paymentPartnersRv;
        this.otherPaymentContainer = otherPaymentContainer;
        this.otherPaymentsHeader = otherPaymentsHeader;
        this.otherPaymentsIcon = otherPaymentsIcon;
        this.otherPaymentsSubtitleText = otherPaymentsSubtitleText;
        this.otherPaymentsTitleText = otherPaymentsTitleText;
        this.productAndCostBarrier = productAndCostBarrier;
        this.productDetailsBarrier = productDetailsBarrier;
        this.productDetailsContainer = productDetailsContainer;
        this.toolbarContentContainer = toolbarContentContainer;
        this.payableAmountDivider = payableAmountDivider;
        this.appliedCouponCodeText = appliedCouponCodeText;
        this.couponDiscountText = couponDiscountText;
        this.downPaymentText = downPaymentText;
        this.lastInstalmentPriceText = lastInstalmentPriceText;
        this.newCostText = newCostText;
        this.tvOff = tvOff;
        this.oldCostText = oldCostText;
        this.payableAmountText = payableAmountText;
        this.payableAmountLabel = payableAmountLabel;
        this.paymentPartFixedPriceText = paymentPartFixedPriceText;
        this.paymentPartFrequencyText = paymentPartFrequencyText;
        this.paymentPartPriceText = paymentPartPriceText;
        this.paymentPartTitle = paymentPartTitle;
        this.productTitleText = productTitleText;
        this.taxesInclusiveText = taxesInclusiveText;
        this.tvTime = tvTime;
        this.userDetailsText = userDetailsText;
        this.viewDisableLayout = viewDisableLayout;
        this.watchIv = watchIv;
        this.paymentPartnersLoader = paymentPartnersLoader;
    }

  /**
   * Returns couponAppliedGroup itself, not a copy, so changes made through it affect the shown
   * views.
   */
  public androidx.constraintlayout.widget.Group getAppliedCouponLayout() {
    return couponAppliedGroup;
  }

  /**
   * Returns applyCouponGroup itself. The name pairs with getAppliedCouponLayout but refers to the
   * apply state.
   */
  public androidx.constraintlayout.widget.Group getApplyCouponLayout() {
    return applyCouponGroup;
  }
}
