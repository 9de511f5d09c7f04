/*
 * Renders a goal subscription's pending-payment card with the plan's pitch title and name, the
 * struck-through old price above the discounted price, an optional applied-coupon column and a
 * button that calls onClick. A ConstraintLayout holds the card and the "Payment Incomplete" tag,
 * and the tag's constraints place it across the card's top edge near its end. Every text comes
 * from goalPurchaseStateData, with fallbacks when the title or subscription is null.
 */
package discountcoupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.resource_module.R
import pass.composables.PassPendingPaymentTagUI
import theme.bodyMedium
import theme.headlineLarge
import theme.labelSmall
import theme.tiny
import theme.titleMedium

/**
 * The pending payment of a goal subscription: the plan and its price, the applied coupon, and a
 * button that calls [onClick] to complete the payment; the "Payment Incomplete" tag overlaps the
 * card's top edge.
 */
@Composable
fun SuperPendingPaymentComposableUI(
    goalPurchaseStateData: GoalPurchaseStateData,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
    ) {
        // paymentTag is declared first but placed relative to paymentCard, so the card needs no
        // constraints of its own.
        val (paymentTag, paymentCard) = createRefs()
        // The empty constrainAs block leaves the card at the layout's default top-start position;
        // only the tag depends on it.
        Surface(
            modifier = Modifier.constrainAs(paymentCard) {}.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            elevation = 2.dp
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Weights 2.5 and 1 split the row so the title column takes 2.5/3.5, about 71%
                    // of the width, and the price column about 29%.
                    Column(modifier = Modifier.weight(2.5f)) {
                        Text(
                            text = goalPurchaseStateData.pendingPaymentPitchTitle ?: "Complete your payment for",
                            style = headlineLarge
                        )
                        // A null subscription leaves an empty line here instead of removing the
                        // text.
                        Text(text = goalPurchaseStateData.subscription?.title ?: "", style = tiny)
                    }
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                        // Without a subscription there is no old cost, so the struck-through price
                        // is skipped while the discounted price still shows.
                        goalPurchaseStateData.subscription?.let {
                            // "%,d" groups digits with the default locale's separator, so an old
                            // cost of 12999 shows as ₹12,999 in an English locale.
                            Text(
                                text = "₹" + String.format("%,d", it.oldCost),
                                style = labelSmall.copy(textDecoration = TextDecoration.LineThrough)
                            )
                        }
                        // maxLines 1 keeps a long price on one line in the narrow price column.
                        Text(
                            text = "₹" + String.format("%,d", goalPurchaseStateData.discountedCost),
                            style = bodyMedium,
                            maxLines = 1
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 11.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The coupon column shows only when a coupon is applied; the button then
                    // takes the rest of the row.
                    goalPurchaseStateData.coupon?.let { coupon ->
                        Column(modifier = Modifier.weight(2f)) {
                            Text(text = "Coupon Applied:", style = titleMedium)
                            Text(text = coupon.shortDesc, style = titleMedium, color = MaterialTheme.colors.onSurface)
                        }
                    }
                    // With a coupon the weights 2 and 3 give the coupon column 40% and the button
                    // 60%; without one the button is the only weighted child and fills the row.
                    Button(onClick = onClick, modifier = Modifier.weight(3f)) {
                        Text(text = stringResource(id = R.string.complete_payment))
                    }
                }
            }
        }
        // The tag is placed after the card, so it draws on top of it where they overlap.
        PassPendingPaymentTagUI(
            modifier = Modifier.constrainAs(paymentTag) {
                top.linkTo(paymentCard.top)
                // Linking both top and bottom to the card's top centres the tag vertically on that
                // edge, so half of it sits above the card.
                bottom.linkTo(paymentCard.top)
                // The 16dp margin keeps the tag inset from the card's end, matching the card's own
                // 16dp horizontal content padding.
                end.linkTo(paymentCard.end, margin = 16.dp)
            }
        )
    }
}
