/*
 * Binds one RecyclerView row made of an optional banner image and a Compose card chosen by the
 * runtime type of the item's component. create inflates the row through data binding and wraps it
 * in a holder, and bind is then called for each item with the shared view model. bind first shows
 * or hides the banner, then fills the compose view with a subscription offer card, a pending
 * payment card or a discount coupon card with a countdown. Each card's click callback hands its
 * action to the shared view model.
 */
package syrilin.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BannerComposeBinding
import app.goal.state.AppPrefs
import app.goal.state.BestCouponPopupManager
import app.landing.SyriLinSharedViewModel
import app.mapping.SubscriptionProgress
import discountcoupon.SuperPendingPaymentComposableUI
import app.obredex.discountcoupon.ObreDexDiscountOfferCoupon
import viewall.BuyGoalSuperCoachingCard
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalTopComponent
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.tb_super.R
import theme.appTheme
import java.util.Date

class MiniGoalTopComponentViewHolder(
    val binding: BannerComposeBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.layout_mini_goal_top_component

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): MiniGoalTopComponentViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself; passing the
            // parent still lets the layout params be resolved.
            val binding = DataBindingUtil.inflate<BannerComposeBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return MiniGoalTopComponentViewHolder(binding)
        }

        /**
         * The getter exposes the private layout id so callers outside the companion can read the
         * layout this holder inflates.
         */
        val layoutRes: Int
            get() = LAYOUT_RES
    }

    fun bind(
        item: MiniGoalTopComponent,
        sharedViewModel: SyriLinSharedViewModel,) {

        // The banner is loaded and shown only when a banner value exists. It is hidden for items
        // without one.
        if (!item.banners.isNullOrEmpty()) {
            ImageLoader.loadImage(
                itemView.context,
                binding.bannerIv,
                ImageLoader.toImageUrl(item.banners!!)
            )
            binding.bannerIv.visibility = View.VISIBLE
        } else {
            binding.bannerIv.visibility = View.GONE
        }
        // There is no else branch, so a component of any other type leaves the compose view as it
        // already was.
        when (val component = item.component) {
            is AlnoLia -> {
                val subscriptionData: AlnoLia = component
                // progressFor turns the validity into a pair whose first and second values fill
                // the "Get … @ Just" text in that order.
                val progressResult =
                    SubscriptionProgress.progressFor(subscriptionData.validity)

                binding.composeView.apply {
                    // Each bind replaces the view's composition, so a recycled holder shows only
                    // the card for its current item.
                    setContent {
                        appTheme {
                            BuyGoalSuperCoachingCard(
                                oldPrice = "${subscriptionData.oldCost}",
                                goalId = subscriptionData.goalId,
                                goalTitle = subscriptionData.goalTitle.orEmpty(),
                                ctaText = "ZalteTia All Test Series",
                                showLoader = true,
                                subscriptionText = "Get ${progressResult.first} ${progressResult.second} @ Just",
                                newPrice = "${subscriptionData.cost}",
                                onClick = { goalId, goalTitle ->
                                    sharedViewModel?.joinGoalWithCoupon(
                                        goalId,
                                        goalTitle,
                                        this@apply.context,
                                        subscriptionData.coupon.orEmpty()
                                    )
                                }
                            )
                        }
                    }
                }
            }

            is GoalPurchaseStateData -> {
                val activeSubscription = component as GoalPurchaseStateData
                binding.composeView.apply {
                    setContent {
                        appTheme {
                            SuperPendingPaymentComposableUI(
                                activeSubscription,
                                onClick = {
                                    if (activeSubscription.subscription != null) {
                                        sharedViewModel.setPurchaseState(activeSubscription)
                                    }
                                }
                            )
                        }
                    }
                }
            }
            is ObreDexDiscountOfferCouponModel -> {
                val couponData =
                    component as ObreDexDiscountOfferCouponModel
                // The stored user name is read once per bind and passed to the coupon card for
                // display.
                val userName = AppPrefs.getDecryptedName()

                // check whether BE send us timerString or not.
                val timerStringFromConfig =
                    RemoteConfigManager.getInstance().brareVikTimerTime()
                // A nonzero remote config value is treated as minutes and converted to
                // milliseconds, so 5 becomes 5 × 60000 = 300000 ms.
                val timeInMilli = if (timerStringFromConfig == null || timerStringFromConfig != 0L) {
                    // timer for min.
                    timerStringFromConfig!! * 60000
                } else {
                    // timer is calculated from the best coupon's expiry time
                    val bestCoupon = BestCouponPopupManager
                        .getCoupon(couponData.coupon?.goalId.orEmpty())
                    // With a zero config value the countdown falls back to the best coupon stored
                    // for this goal id, and with no such coupon the timer is 0.
                    if (bestCoupon != null) {
                        val serverParsedTime = AppUtils.parseServerTime(bestCoupon.expiresOn)
                        val serverActualTime = Date().time
                        // The remaining time is the parsed expiry minus the current device time,
                        // so a coupon that expires 10 minutes from now gives 600000 ms, and an
                        // expired one gives a negative value.
                        serverParsedTime.time - serverActualTime
                    } else
                        0L
                }
                binding.composeView.setContent {
                    appTheme {
                        ObreDexDiscountOfferCoupon(
                            userName = userName,
                            timeMillis = timeInMilli,
                            obreDexDiscountOfferCouponModel = couponData,
                            onClaimClick = {
                                sharedViewModel.postCouponApplied(
                                    couponData.coupon?.code.orEmpty(),
                                    sharedViewModel.goalId,
                                    sharedViewModel.goalTitle,
                                    binding.root.context,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
