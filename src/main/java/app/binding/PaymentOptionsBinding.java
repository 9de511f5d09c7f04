/*
 * Holds final references to the views of a payment option layout: texts, images, two Lottie
 * animation views, two material cards, a radio button and several constraint layouts. A subclass
 * passes every view to the protected constructor, which stores each one unchanged in its
 * same-named field. The binding keeps no other state and defines no behaviour.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class PaymentOptionsBinding extends ViewDataBinding {

    public final TextView titleText;

    public final LottieAnimationView animationView;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView priceText;

    public final ImageView iconImage;

    public final TextView detailText;

    public final TextView badgeText;

    public final TextView labelText;

    public final TextView captionText;

    public final ImageView arrowIcon;

    public final ConstraintLayout optionLayout;

    public final TextView amountText;

    public final TextView dateText;

    public final MaterialCardView primaryCard;

    public final ConstraintLayout detailLayout;

    public final ConstraintLayout footerLayout;

    public final TextView statusText;

    public final ImageView statusIcon;

    /**
     * The only radio button in the layout. This class keeps no selection state of its own, so
     * reading or changing the choice goes through this view directly.
     */
    public final RadioButton selectRadio;

    public final TextView methodText;

    public final LottieAnimationView methodAnimation;

    public final MaterialCardView secondaryCard;

    public final ImageView methodIcon;

    public final TextView methodTitleText;

    public final TextView methodSubtitleText;

    @NonNull
  public final android.widget.TextView couponOfferTimer;

  @NonNull
  public final android.widget.TextView luckyDealTimer;

  @NonNull
  public final android.widget.ImageView offerIconIv;

  /**
   * Parameters arrive in the same order as the field assignments below, so a subclass must pass
   * the views in exactly this order. Swapping two TextView arguments still compiles but binds the
   * wrong views. The last three parameters use fully qualified android.widget types, which are the
   * same classes as the imported ones.
   */
  protected PaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, LottieAnimationView animationView,
        ConstraintLayout rootLayout, TextView subtitleText,
        TextView priceText, ImageView iconImage, TextView detailText,
        TextView badgeText, TextView labelText, TextView captionText,
        ImageView arrowIcon, ConstraintLayout optionLayout,
        TextView amountText, TextView dateText,
        MaterialCardView primaryCard, ConstraintLayout detailLayout,
        ConstraintLayout footerLayout, TextView statusText,
        ImageView statusIcon, RadioButton selectRadio,
        TextView methodText, LottieAnimationView methodAnimation,
        MaterialCardView secondaryCard, ImageView methodIcon,
        TextView methodTitleText, TextView methodSubtitleText, android.widget.TextView couponOfferTimer, android.widget.TextView luckyDealTimer, android.widget.ImageView offerIconIv) {
        // Hands the component, the root and the local field count to the base binding before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.animationView = animationView;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.detailText = detailText;
        this.badgeText = badgeText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.arrowIcon = arrowIcon;
        this.optionLayout = optionLayout;
        this.amountText = amountText;
        this.dateText = dateText;
        this.primaryCard = primaryCard;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.selectRadio = selectRadio;
        this.methodText = methodText;
        this.methodAnimation = methodAnimation;
        this.secondaryCard = secondaryCard;
        this.methodIcon = methodIcon;
        this.methodTitleText = methodTitleText;
        this.methodSubtitleText = methodSubtitleText;
        this.couponOfferTimer = couponOfferTimer;
        this.luckyDealTimer = luckyDealTimer;
        this.offerIconIv = offerIconIv;
    }
}
