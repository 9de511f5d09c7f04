/*
 * Renders the strip as an elevated Surface: an optional price row, then a row of equally weighted
 * buttons. Buttons come from the first two non-hidden CTAs, or a single fallback button when there
 * are none. Every button routes through clicked, which builds the ComponentClickedData from
 * subscription, coupon and the tapped CTA.
 */
package viewall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.components.tbAppFilledButtonLarge
import app.ui.components.tbAppOutlinedButtonLarge
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.BottomStickyCTAData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import theme.AppTypography
import theme.subText

/**
 * The bottom purchase strip of a goal's pages: the subscription's price (unless the goal hides
 * it) with the applied coupon, and up to two buttons from the goal's sticky CTAs ("filled" ones
 * filled, others outlined; a single "Join now" when the goal has none). A tap reports the goal,
 * the coupon code and the CTA's redirect screen. screen is the page's name (not shown).
 */
@Composable
fun TBSuperPurchaseStripDoubleButtonUI(
    goalStickyData: GoalBottomStickyData?,
    subscription: AlnoLia,
    screen: String,
    coupon: Coupon?,
    onComponentClicked: (ComponentClickedData) -> Unit
) {
    // The goal comes from subscription. The coupon code falls back to an empty string, and
    // redirectScreen comes from the CTA; the fallback button passes null, so its redirectScreen is
    // null.
    fun clicked(cta: BottomStickyCTAData?) = onComponentClicked(
        ComponentClickedData(
            goalId = subscription.goalId,
            goalName = subscription.goalTitle,
            couponCode = coupon?.code.orEmpty(),
            redirectScreen = cta?.redirectScreen
        )
    )
    // Hidden CTAs are dropped before take(2). With CTAs [hidden A, B, C, D], the buttons are B and
    // C. A null goalStickyData or cta list gives an empty list and thus the Join now button.
    val ctas = goalStickyData?.cta?.filterNot { it.isHidden }.orEmpty().take(2)
    Surface(modifier = Modifier.fillMaxWidth(), elevation = 8.dp) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Only an explicit true hides the price; a null goalStickyData shows it.
            if (goalStickyData?.isPriceHidden != true) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "₹${subscription.cost}", style = AppTypography.titleMedium, color = MaterialTheme.colors.onBackground)
                    // The old cost is struck through only when it exceeds cost, for example
                    // oldCost 4999 with cost 2999. An equal or lower oldCost is not shown.
                    if (subscription.oldCost > subscription.cost) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "₹${subscription.oldCost}",
                            style = AppTypography.bodyMedium.copy(textDecoration = TextDecoration.LineThrough),
                            color = MaterialTheme.colors.subText()
                        )
                    }
                    // A null or empty coupon code adds nothing to the row.
                    coupon?.code?.takeIf { it.isNotEmpty() }?.let {
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = it, style = AppTypography.labelMedium, color = MaterialTheme.colors.primary)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (ctas.isEmpty()) {
                    tbAppFilledButtonLarge(modifier = Modifier.weight(1f), text = "Join now", onClick = { clicked(null) })
                }
                ctas.forEach { cta ->
                    if (cta.uiType == "filled") {
                        tbAppFilledButtonLarge(modifier = Modifier.weight(1f), text = cta.text.orEmpty(), onClick = { clicked(cta) })
                    } else {
                        tbAppOutlinedButtonLarge(modifier = Modifier.weight(1f), text = cta.text.orEmpty(), onClick = { clicked(cta) })
                    }
                }
            }
        }
    }
}
