package goalpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.resource_module.R

/**
 * The goal's buy card for a page's bottom strip: the [subscription]'s price (its old price unless the
 * sticky bar hides prices) and the first shown CTA of the bar. A tap hands the goal, the coupon (the
 * given one, else the subscription's) and the CTA's redirect screen to [onPurchaseClick].
 */
@Composable
fun BuyGoalSuperCoachingCard(
    data: GoalBottomStickyData?,
    subscription: AlnoLia,
    screenName: String,
    coupon: Coupon? = null,
    onPurchaseClick: (ComponentClickedData) -> Unit
) {
    val cta = data?.cta?.firstOrNull { !it.isHidden }
    viewall.BuyGoalSuperCoachingCard(
        oldPrice = if (data?.isPriceHidden == true) "" else subscription.oldCost.toString(),
        goalId = subscription.goalId,
        goalTitle = subscription.goalTitle,
        ctaText = cta?.text ?: stringResource(R.string.join_now),
        subscriptionText = subscription.title,
        newPrice = subscription.cost.toString(),
        onClick = { goalId, goalTitle ->
            onPurchaseClick(
                ComponentClickedData(
                    goalId = goalId,
                    goalName = goalTitle,
                    couponCode = coupon?.code ?: subscription.coupon.orEmpty(),
                    redirectScreen = cta?.redirectScreen
                )
            )
        }
    )
}
