/*
 * Renders customer-relationship cards inside a RecyclerView, using one ComposeView per holder.
 * bind picks one of three Compose cards from the component's pitch type string: deal available,
 * missed call or deal expired. Each branch fills the card from the counsellor and deal data on the
 * item. Button taps are sent to the shared view model, which receives either a mobile number or a
 * subscription object. create must build the holder before bind is called, because the holder owns
 * the ComposeView that every branch draws into.
 */
package syrilin.viewholders

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.crm.CRMCallMissedComposable
import app.crm.CRMOfferAvailableComposable
import app.crm.CRMOfferExpiredComposable
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.tb_super.goalpage.CRMActivityDetailsComponent
import theme.appTheme

class SyriLinCRMComponentsViewHolder(
    private val composeView: ComposeView,
) : RecyclerView.ViewHolder(composeView) {

    /**
     * Chooses the card by an exact string match, so "bd_deal" shows the offer card. Any other
     * value calls no setContent, and the ComposeView keeps whatever a previous bind left in it.
     */
    fun bind(crmActivityDetailsComponent: CRMActivityDetailsComponent, sharedViewModel: SyriLinSharedViewModel){
        when(crmActivityDetailsComponent.crmPitchType){
            "bd_deal" ->{
                bindCRMDealAvailableComponent(crmActivityDetailsComponent,sharedViewModel)
            }
            "crm_missed_call" -> {
               bindCRMCallMissedComponent(crmActivityDetailsComponent,sharedViewModel)
            }
            "bd_deal_expired" -> {
                bindCRMDealExpiredComponent(crmActivityDetailsComponent,sharedViewModel)
            }
        }
    }

    /**
     * Reads counsellor data from crmBdDetailsModel and its bdMobile field. The two deal cards read
     * crmBdDealModel and bdMobileNumber instead.
     */
    private fun bindCRMCallMissedComponent(
        item: CRMActivityDetailsComponent,
        sharedViewModel: SyriLinSharedViewModel
    ) {
        composeView.setContent {
            appTheme {
                CRMCallMissedComposable(
                    modifier = Modifier,
                    goalName = sharedViewModel.getGoalTitle(),
                    counsellorName = item.crmBdDetailsModel.bdName,
                    imageUrl = item.crmBdDetailsModel.bdImageURL,
                    onCallNowClicked = {
                        sharedViewModel.setMobileNumber(item.crmBdDetailsModel.bdMobile)
                    },
                    counsellorSubDetails = item.crmBdDetailsModel.bdStats,
                    userName = AppPrefs.getName()
                )
            }
        }
    }

    /**
     * Here expiry is worked out once, at bind time, and is not recomputed afterwards. For example,
     * a server expiry of 10:00 read at 9:00 gives 3,600,000 ms. An expiry already in the past
     * gives a negative value.
     */
    private fun bindCRMDealAvailableComponent(
        item: CRMActivityDetailsComponent,
        sharedViewModel: SyriLinSharedViewModel
    ) {
        // Time left until the deal expires, in milliseconds
        val expiry =
            AppUtils.parseServerTime(item.crmBdDealModel.expiry).time - System.currentTimeMillis()
        // When subscription is null, setContent is never called, so stale content from an earlier
        // bind can remain.
        item.subscription?.let { goal ->
            composeView.setContent {
                appTheme {
                    // When coupon is null, the theme wraps nothing and the card area renders
                    // empty.
                    if (item.coupon != null) {
                        // The claim callback changes the shared subscription object before passing
                        // it to setAlnoLia. It sets the coupon code, using an empty string if the
                        // coupon is null by then, and it sets the EMI flag. The EMI strip passes
                        // the same object to setLatestSubscription without changing it.
                        CRMOfferAvailableComposable(
                            modifier = Modifier,
                            goalName = sharedViewModel.getGoalTitle(),
                            imageUrl = item.crmBdDealModel.bdImageURL,
                            counsellorName = item.crmBdDealModel.bdName,
                            counsellorSubDetails = item.crmBdDealModel.bdStats,
                            userName = AppPrefs.getName(),
                            timeLeftMillis = expiry,
                            productName = goal.title,
                            oldCost = "${goal.oldCost}",
                            newCost = "${goal.cost}",
                            isEmiEnabled = item.isEmiPaymentLinkSent,
                            emis = goal.emis,
                            onOfferClaimNowClicked = {
                                goal.coupon = item.coupon?.code ?: ""
                                goal.isValbeMexEmiPayment =
                                    item.isEmiPaymentLinkSent
                                sharedViewModel.setAlnoLia(goal)
                            },
                            onCallNowClicked = {
                                sharedViewModel.setMobileNumber(item.crmBdDealModel.bdMobileNumber)
                            },
                            onPayInEMIsStripClick = {
                                sharedViewModel.setLatestSubscription(goal)
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Percent coupons show the value with a percent sign, for example 20 becomes "20%". Every
     * other discount type shows a rupee amount, for example "₹ 500".
     */
    private fun bindCRMDealExpiredComponent(
        item: CRMActivityDetailsComponent,
        sharedViewModel: SyriLinSharedViewModel
    ) {
        // Discount shown either as a percentage or as a rupee amount
        val discountString =
            if (item.coupon?.discountType == "percent") "${item.coupon?.discountValue}%" else "\u20B9 ${item.coupon?.discountValue}"
        composeView.setContent {
            appTheme {
                // Unlike the offer card, the null checks sit inside setContent here. A null
                // subscription or coupon therefore clears the view rather than leaving old
                // content.
                item.subscription?.let { subscription ->
                    if (item.coupon != null) {
                        CRMOfferExpiredComposable(
                            bestOfferCost = subscription.cost,
                            subscriptionTitle = subscription.title,
                            originalPrice = subscription.oldCost,
                            offerPercentage = discountString,
                            onCallNowClicked = {
                                sharedViewModel.setMobileNumber(item.crmBdDealModel.bdMobileNumber)
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The holder is built from the parent's context. The ComposeView is not attached to the
         * parent here, because RecyclerView adds it itself.
         */
        fun create(parent: ViewGroup): SyriLinCRMComponentsViewHolder {
            val context = parent.context
            return SyriLinCRMComponentsViewHolder(
                composeView = ComposeView(context),
            )
        }
    }
}
