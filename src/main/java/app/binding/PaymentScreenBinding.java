package app.binding;

import android.view.View;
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

    public final ImageView backArrowIcon;

    public final ConstraintLayout rootLayout;

    public final CouponCodeBinding couponCodeLayout;

    public final ConstraintLayout couponPaymentHeader;

    public final TextView couponPaymentHeaderText;

    public final PayingDownPaymentBinding downPaymentLayout;

    public final FrameLayout flContainer;

    public final Button freeButtonClaim;

    public final CardView freeProductContainer;

    public final TextView freeProductSubtitleText;

    public final ImageView freeProductTitleIcon;

    public final TextView freeProductTitleText;

    public final Group applyCouponGroup;

    public final Group couponAppliedGroup;

    public final Group paymentInPartGroup;

    public final ImageView headerImage;

    public final InstalmentLayoutBinding instalmentLayout;

    public final ImageView paymentTypeIcon;

    public final ImageView productLogo;

    public final View line1Divider;

    public final View line3Divider;

    public final View paymentTypeLine;

    public final RecyclerView mainPaymentMethodList;

    public final CardView otherPaymentContainer;

    public final TextView otherPaymentsHeader;

    public final ImageView otherPaymentsIcon;

    public final TextView otherPaymentsSubtitleText;

    public final TextView otherPaymentsTitleText;

    public final Barrier productAndCostBarrier;

    public final Barrier productDetailsBarrier;

    public final ConstraintLayout productDetailsContainer;

    public final ConstraintLayout toolbarContentContainer;

    public final TextView amountSavedText;

    public final TextView couponAppliedText;

    public final TextView couponCodeText;

    public final TextView downPaymentText;

    public final TextView lastInstalmentPriceText;

    public final TextView newCostText;

    public final TextView offText;

    public final TextView oldCostText;

    public final TextView payableAmountText;

    public final TextView payableTitleText;

    public final TextView paymentPartChangeText;

    public final TextView paymentPartIntervalText;

    public final TextView paymentPartSubtitleText;

    public final TextView paymentPartTitleText;

    public final TextView productTitleText;

    public final TextView taxesInclusiveText;

    public final TextView timeText;

    public final TextView userDetailsBar;

    public final View viewDisableLayout;

    public final ImageView watchIcon;

    protected PaymentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backArrowIcon, ConstraintLayout rootLayout,
        CouponCodeBinding couponCodeLayout, ConstraintLayout couponPaymentHeader,
        TextView couponPaymentHeaderText, PayingDownPaymentBinding downPaymentLayout,
        FrameLayout flContainer, Button freeButtonClaim,
        CardView freeProductContainer, TextView freeProductSubtitleText,
        ImageView freeProductTitleIcon, TextView freeProductTitleText,
        Group applyCouponGroup, Group couponAppliedGroup,
        Group paymentInPartGroup, ImageView headerImage,
        InstalmentLayoutBinding instalmentLayout, ImageView paymentTypeIcon,
        ImageView productLogo, View line1Divider, View line3Divider,
        View paymentTypeLine, RecyclerView mainPaymentMethodList,
        CardView otherPaymentContainer, TextView otherPaymentsHeader,
        ImageView otherPaymentsIcon, TextView otherPaymentsSubtitleText,
        TextView otherPaymentsTitleText, Barrier productAndCostBarrier,
        Barrier productDetailsBarrier, ConstraintLayout productDetailsContainer,
        ConstraintLayout toolbarContentContainer, TextView amountSavedText,
        TextView couponAppliedText, TextView couponCodeText,
        TextView downPaymentText, TextView lastInstalmentPriceText,
        TextView newCostText, TextView offText, TextView oldCostText,
        TextView payableAmountText, TextView payableTitleText,
        TextView paymentPartChangeText, TextView paymentPartIntervalText,
        TextView paymentPartSubtitleText, TextView paymentPartTitleText,
        TextView productTitleText, TextView taxesInclusiveText,
        TextView timeText, TextView userDetailsBar,
        View viewDisableLayout, ImageView watchIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowIcon = backArrowIcon;
        this.rootLayout = rootLayout;
        this.couponCodeLayout = couponCodeLayout;
        this.couponPaymentHeader = couponPaymentHeader;
        this.couponPaymentHeaderText = couponPaymentHeaderText;
        this.downPaymentLayout = downPaymentLayout;
        this.flContainer = flContainer;
        this.freeButtonClaim = freeButtonClaim;
        this.freeProductContainer = freeProductContainer;
        this.freeProductSubtitleText = freeProductSubtitleText;
        this.freeProductTitleIcon = freeProductTitleIcon;
        this.freeProductTitleText = freeProductTitleText;
        this.applyCouponGroup = applyCouponGroup;
        this.couponAppliedGroup = couponAppliedGroup;
        this.paymentInPartGroup = paymentInPartGroup;
        this.headerImage = headerImage;
        this.instalmentLayout = instalmentLayout;
        this.paymentTypeIcon = paymentTypeIcon;
        this.productLogo = productLogo;
        this.line1Divider = line1Divider;
        this.line3Divider = line3Divider;
        this.paymentTypeLine = paymentTypeLine;
        this.mainPaymentMethodList = mainPaymentMethodList;
        this.otherPaymentContainer = otherPaymentContainer;
        this.otherPaymentsHeader = otherPaymentsHeader;
        this.otherPaymentsIcon = otherPaymentsIcon;
        this.otherPaymentsSubtitleText = otherPaymentsSubtitleText;
        this.otherPaymentsTitleText = otherPaymentsTitleText;
        this.productAndCostBarrier = productAndCostBarrier;
        this.productDetailsBarrier = productDetailsBarrier;
        this.productDetailsContainer = productDetailsContainer;
        this.toolbarContentContainer = toolbarContentContainer;
        this.amountSavedText = amountSavedText;
        this.couponAppliedText = couponAppliedText;
        this.couponCodeText = couponCodeText;
        this.downPaymentText = downPaymentText;
        this.lastInstalmentPriceText = lastInstalmentPriceText;
        this.newCostText = newCostText;
        this.offText = offText;
        this.oldCostText = oldCostText;
        this.payableAmountText = payableAmountText;
        this.payableTitleText = payableTitleText;
        this.paymentPartChangeText = paymentPartChangeText;
        this.paymentPartIntervalText = paymentPartIntervalText;
        this.paymentPartSubtitleText = paymentPartSubtitleText;
        this.paymentPartTitleText = paymentPartTitleText;
        this.productTitleText = productTitleText;
        this.taxesInclusiveText = taxesInclusiveText;
        this.timeText = timeText;
        this.userDetailsBar = userDetailsBar;
        this.viewDisableLayout = viewDisableLayout;
        this.watchIcon = watchIcon;
    }
}
