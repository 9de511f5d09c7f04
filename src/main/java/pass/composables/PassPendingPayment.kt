/*
 * Renders a pending-payment card for a pass purchase with an alert tag overlaid on its top edge.
 * PassPendingPaymentComposableUI places the card from PassPendingPaymentComponentUI and the badge
 * from PassPendingPaymentTagUI in a ConstraintLayout. The card reads the product title, old cost,
 * discounted cost and optional coupon from the PassPurchaseStateData it is given. It hands the
 * button click back to the caller through onCompletePaymentClicked. The composables hold no state
 * of their own and redraw from the data they receive.
 */
package pass.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateData
import com.dornerio.tbapp.resource_module.R
import app.ui.components.AutoSizeTextView
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonMedium
import xv0.coloredShadow
import theme.bodyMedium
import theme.BaseColors
import theme.filledButtonColor
import theme.footerBackground
import theme.headlineLarge
import theme.labelSmall
import theme.mutedTextColor
import theme.shadowElevationColorWithDarkSupport
import theme.tiny
import theme.titleMedium
import theme.titleSmall

/**
 * Builds the card body: a header row with the title on the left and prices on the right, then a
 * footer row with an optional coupon block and the payment button. The caller's modifier is
 * applied to the Surface and also to the inner Column and the footer Row, so anything the caller
 * adds there affects all three.
 */
@Composable
fun PassPendingPaymentComponentUI(
    modifier: Modifier = Modifier,
    goalPurchaseStateData: PassPurchaseStateData, onCompletePaymentClicked: () -> Unit
) {

    // Chooses the two colours for the border gradient from the current dark-mode check, running
    // top to bottom.
    val dashboardNewViewGradient = if (isDarkMode()) listOf(
        Color(0xF3F0FF), Color(0xFFF04354)
    ) else listOf(Color(0xFFF3F0FF), Color(0xFFFFB0B0))

    // The border and the Surface use the same 12dp corner radius, so the gradient outline follows
    // the clipped shape. The shadow colour comes from the theme helper.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .border(
                width = 1.dp,
                brush = Brush.verticalGradient(
                    colors = dashboardNewViewGradient
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .coloredShadow(
                MaterialTheme.colors.shadowElevationColorWithDarkSupport(),
                0.2f,
                12.dp,
                12.dp,
                3.dp,
                0.dp
            ),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp, top = 22.dp, end = 23.dp, bottom = 12.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The title column has weight 2.5 and the price column has weight 1. The title
                // column therefore gets 2.5/3.5, about 71%, of the row's width left after padding,
                // and the prices get about 29%.
                Column(
                    modifier = Modifier.weight(2.5f),
                ) {
                    Text(
                        text = "Complete your payment for",
                        color = MaterialTheme.colors.onSurface,
                        style = headlineLarge,
                    )

                    // If passProduct or its title is null, this shows an empty string, so the
                    // subtitle line is blank.
                    Text(
                        text = goalPurchaseStateData.passProduct?.title ?: "",
                        color = MaterialTheme.colors.onSurface,
                        style = tiny
                    )
                }

                // Holds the prices, which are right-aligned against the row's end padding.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // "%,d" adds the default locale's grouping separator, so 12345 becomes
                    // "12,345" under an English locale. The struck-through old price sits above
                    // the current one.
                    Text(
                        text = "₹" + String.format(
                            "%,d", (goalPurchaseStateData.passProduct?.oldCost)
                        ),
                        color = if (isDarkMode()) Color(0xFF54575E) else mutedTextColor,
                        style = labelSmall.copy(textDecoration = TextDecoration.LineThrough)
                    )

                    // The price stays on one line; while it overflows, its 22sp size shrinks in 80%
                    // steps (17.6sp, then 14.1sp, ...).
                    AutoSizeTextView(
                        text = "₹" + String.format("%,d", goalPurchaseStateData.discountedCost),
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 1,
                        style = bodyMedium.copy(fontSize = 22.sp),
                        minScale = 0.8f
                    )
                }
            }

            // Footer strip with the footer background colour and 11dp vertical padding.
            Row(
                modifier = modifier
                    .background(MaterialTheme.colors.footerBackground)
                    .padding(vertical = 11.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The coupon block is emitted only when a coupon is present. Without it, the
                // button is the only weighted child and takes the whole row width.
                if (goalPurchaseStateData.coupon != null) {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 15.dp
                            )
                            .weight(2f)
                    ) {
                        Text(
                            text = "Coupon Applied:",
                            color = BaseColors.couponTextColor(),
                            style = titleSmall
                        )

                        Text(
                            text = goalPurchaseStateData.coupon?.shortDesc ?: "",
                            color = MaterialTheme.colors.onSurface,
                            style = titleMedium
                        )
                    }
                }

                // The button has weight 3. With the coupon column at weight 2, the button gets
                // 3/5, or 60%, of the footer width and the coupon text gets 40%.
                tbAppFilledButtonMedium(
                    modifier = Modifier
                        .height(36.dp)
                        .fillMaxWidth()
                        .padding(start = 9.dp, end = 9.dp)
                        .weight(3f),
                    textModifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    text = stringResource(id = R.string.complete_payment),
                    buttonColor = MaterialTheme.colors.filledButtonColor,
                    textColor = Color.White,
                    onClick = onCompletePaymentClicked
                )
            }
        }
    }
}

/**
 * The screen-level entry point. It adds outer padding and overlays the status tag on the card.
 */
@Composable
fun PassPendingPaymentComposableUI(
    goalPurchaseStateData: PassPurchaseStateData,
    onCompletePaymentClicked: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 12.dp
            )
    ) {
        // paymentTag and paymentCard are the references that the constrainAs blocks below use to
        // position the two children against each other.
        val (paymentTag, paymentCard) = createRefs()

        // An empty constraint block leaves the card at the layout's default top-start position.
        // The tag is positioned relative to this card.
        PassPendingPaymentComponentUI(
            modifier = Modifier.constrainAs(paymentCard) {},
            goalPurchaseStateData = goalPurchaseStateData,
            onCompletePaymentClicked = onCompletePaymentClicked
        )

        // The tag is declared after the card, so it draws above the card's border. The 24dp top
        // padding of the layout leaves room for the half of the tag that sticks out above the
        // card.
        PassPendingPaymentTagUI(
            modifier = Modifier.constrainAs(paymentTag) {
                // Centres the tag vertically on the card's top edge
                top.linkTo(paymentCard.top)
                bottom.linkTo(paymentCard.top)
                // Puts the tag's end 16dp in from the card's right edge.
                end.linkTo(paymentCard.end, margin = 16.dp)
            }
        )
    }
}

/**
 * A small red badge with an alert icon and the "Payment Incomplete" label, drawn on a
 * left-to-right gradient with 4dp rounded corners.
 */
@Composable
fun PassPendingPaymentTagUI(modifier: Modifier = Modifier) {
    // The start padding is 8dp and the end padding is 4dp, so the icon side has more space than
    // the trailing text side.
    Row(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(Color(0xFFF4707D), Color(0xFFE03141))
                ),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(start = 8.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description lets screen readers announce the alert icon.
        Image(
            painter = painterResource(id = R.drawable.ic_outlined_round_problem),
            contentDescription = "payment alert"
        )

        Spacer(
            modifier = Modifier.width(4.dp)
        )

        Text(
            text = "Payment Incomplete",
            color = Color.White,
            style = titleMedium
        )
    }
}
