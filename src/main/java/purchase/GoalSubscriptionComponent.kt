/*
 * Composes a bottom bar with a price column on the left and the call-to-action buttons on the
 * right. The prices come from subscription, and the coupon line and code come from series. The
 * buttons come from item's cta entries with hidden ones removed, or a single filled "Buy now"
 * button when none remain or item is null. Every button builds the same ComponentClickedData
 * except for redirectScreen and passes it to onGarriRexButtonClick. The component keeps no state
 * of its own.
 */
package purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.BottomStickyCTAData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.resource_module.R

/**
 * The bottom bar of a goal's list pages: the price of the goal's cheapest subscription (unless the
 * sticky data hides it), the old price struck through, the best coupon, and one button per visible
 * call to action (one "Buy now" when the sticky data gives none). A tap on a button hands the goal,
 * the coupon code and the button's redirect screen to [onGarriRexButtonClick]. [pageName] names the
 * page the purchase starts from.
 */
@Composable
fun GoalSubscriptionComponent(
    item: GoalBottomStickyData?,
    subscription: AlnoLia,
    pageName: String,
    series: Coupon?,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {
    // For example, three ctas with one hidden give two buttons. If all are hidden, or item or its
    // cta list is null, the single fallback is used, and it carries pageName as its action.
    val ctas = item?.cta?.filter { !it.isHidden }.orEmpty()
        .ifEmpty { listOf(BottomStickyCTAData(text = stringResource(id = R.string.buy_now), action = pageName, uiType = "filled")) }
    Surface(modifier = Modifier.fillMaxWidth(), elevation = 8.dp, color = MaterialTheme.colors.surface) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the price column whatever width the buttons leave.
            Column(modifier = Modifier.weight(1f)) {
                // A null item or a null flag counts as not hidden, so the price shows.
                if (item?.isPriceHidden != true) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(
                            text = "\u20b9${subscription.cost}",
                            style = MaterialTheme.typography.h6,
                            color = MaterialTheme.colors.onSurface
                        )
                        // The old price shows only when it is higher than the current one. For
                        // example, cost 499 and oldCost 999 show both prices; equal prices show
                        // only one.
                        if (subscription.oldCost > subscription.cost) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = "\u20b9${subscription.oldCost}",
                                style = MaterialTheme.typography.caption.copy(textDecoration = TextDecoration.LineThrough),
                                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                            )
                        }
                    }
                }
                // With no coupon this line is absent, and a click sends an empty coupon code.
                series?.let {
                    Text(text = it.shortDesc, style = MaterialTheme.typography.caption, color = MaterialTheme.colors.primary)
                }
            }
            ctas.forEach { cta ->
                Spacer(modifier = Modifier.width(8.dp))
                // One lambda per button; only redirectScreen differs between them.
                val onClick = {
                    onGarriRexButtonClick(
                        ComponentClickedData(
                            goalId = subscription.goalId,
                            goalName = subscription.goalTitle,
                            couponCode = series?.code.orEmpty(),
                            redirectScreen = cta.redirectScreen
                        )
                    )
                }
                // Only the exact value "outlined" gives an outlined button; any other uiType,
                // including null, gives a filled button in the primary colour.
                if (cta.uiType == "outlined") {
                    OutlinedButton(onClick = onClick, shape = RoundedCornerShape(8.dp)) {
                        Text(text = cta.text.orEmpty())
                    }
                } else {
                    Button(
                        onClick = onClick,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                    ) {
                        Text(text = cta.text.orEmpty(), color = MaterialTheme.colors.onPrimary)
                    }
                }
            }
        }
    }
}
