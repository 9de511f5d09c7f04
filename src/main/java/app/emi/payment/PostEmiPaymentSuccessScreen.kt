/*
 * Shows the confirmation screen after an EMI payment, built with Jetpack Compose. The public
 * composable wraps a Scaffold: a back icon in the top bar, a go-to-dashboard button in the bottom
 * bar, and a ConstraintLayout body holding a confetti animation and a heading. When amount is
 * positive, a bordered card is added below them. The card lists the caller's label/value pairs,
 * the amount paid and, when payments carries a due date, the next instalment. The private row
 * helper draws each label/value pair.
 */
package app.emi.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments
import com.dornerio.tbapp.resource_module.R
import app.norreren.PostGoalConfettiLottie
import shapes.DottedShape
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import app.ui.components.tbAppIconButton
import app.shared.NumberFormatting
import theme.darkBackgroundColor as darkBackground
import theme.lightBackgroundColor as lightBackground
import theme.paragraph
import theme.surfaceBorder
import theme.tagBackground
import theme.headlineSmall
import theme.titleLarge
import theme.titleSmall
import theme.caption
import theme.bodyMedium
import theme.bodySmall

/**
 * Renders the success screen from four inputs. amount decides which layout is used, list supplies
 * extra detail rows, and payments supplies the next-instalment block; both list and payments may
 * be null. The two callbacks are only forwarded to the back icon and the bottom button.
 */
@Composable
fun PostEmiPaymentSuccessScreen(
    list: List<Pair<String, String>>? = null,
    amount: Int,
    payments: EmiPayments?,
    onBackButtonClick: () -> Unit,
    onCTAClick: () -> Unit,
) {

    // Keyed on payments, so the date is parsed and formatted again only when a different payments
    // value arrives, not on every recomposition.
    val dueOn = remember(payments) {
        // Produces null, and so hides the next-instalment block, when payments is missing or its
        // dueOn is blank. Otherwise the server string goes through parseServerTime and then
        // formatDateLocale with a day/month/four-digit-year pattern.
        if (payments == null || payments.dueOn.isBlank()) null else
            AppUtils.formatDateLocale(
                AppUtils.parseServerTime(payments.dueOn),
                "dd/MM/yyyy"
            )
    }
    // The Scaffold background and the top bar both choose between the dark and light colours
    // through isDarkMode(), so the bar blends with the page.
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        backgroundColor = if (isDarkMode()) darkBackground else lightBackground,
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(if (isDarkMode()) darkBackground else lightBackground),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The outer 4dp padding, then a 48dp size, then 12dp inner padding leaves 48 -
                // 2×12 = 24dp for the icon, which matches iconSize.
                tbAppIconButton(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(size = 48.dp)
                        .padding(12.dp),
                    onClick = onBackButtonClick,
                    iconResource = painterResource(id = R.drawable.ic_arrow_back_white),
                    tint = MaterialTheme.colors.onSurface,
                    iconModifier = Modifier
                        .size(size = 24.dp)
                        .clip(CircleShape),
                    iconSize = 24.dp,
                )
            }
        },
        bottomBar = {
            tbAppFilledButtonLarge(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                textValue = stringResource(id = R.string.go_to_dashboard),
                backgroundColor = MaterialTheme.colors.secondary,
                onClick = { onCTAClick() }
            )
        },
        content = { contentPadding ->
            ConstraintLayout(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .padding(bottom = 16.dp)
            ) {
                // labelRef is bound only inside the amount > 0 branch.
                val (topRef, valueRef, labelRef) = createRefs()

                PostGoalConfettiLottie(
                    modifier = Modifier
                        .constrainAs(topRef) {
                            // The negative top margin pulls the animation above the body's top
                            // edge: 48dp when an amount is shown, 64dp otherwise.
                            top.linkTo(parent.top, if (amount > 0) (-48).dp else (-64).dp)
                            start.linkTo(parent.start, 40.dp)
                            end.linkTo(parent.end, 40.dp)
                            // With amount == 0 the animation is linked to both the top and bottom
                            // of the parent, so ConstraintLayout centres it vertically instead of
                            // pinning it to the top.
                            if (amount == 0)
                                bottom.linkTo(parent.bottom)
                        }
                )

                Text(
                    text = "Payment Successful!",
                    modifier = Modifier.constrainAs(valueRef) {
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            startMargin = 16.dp,
                            endMargin = 16.dp
                        )
                        // fillToConstraints stretches the heading between the two 16dp margins, so
                        // centred text wraps inside the screen width.
                        width = Dimension.fillToConstraints
                        // A positive amount places the heading at a fixed 136dp from the top. For
                        // any other amount it is hung 48dp up into the bottom of the animation.
                        if (amount > 0)
                            top.linkTo(parent.top, 136.dp)
                        else
                            top.linkTo(topRef.bottom, (-48).dp)
                    },
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onSurface,
                    style = headlineSmall
                )

                // The whole details card, including the amount and the instalment block, exists
                // only for a positive amount.
                if (amount > 0) {
                    Column(
                        modifier = Modifier
                            .constrainAs(labelRef) {
                                top.linkTo(valueRef.bottom, 24.dp)
                                start.linkTo(parent.start, 16.dp)
                                end.linkTo(parent.end, 16.dp)
                                width = Dimension.fillToConstraints
                            }
                            .wrapContentHeight()
                            .border(1.dp, MaterialTheme.colors.surfaceBorder, RoundedCornerShape(12.dp))
                            .padding(vertical = 16.dp)
                    ) {
                        // Each pair is shown as first = label, second = value, and each is
                        // followed by a 16dp spacer. A null or empty list adds no rows.
                        list?.forEach {
                            // The 16dp padding here adds to the 16dp the helper applies itself, so
                            // detail rows sit 32dp in from the card's sides.
                            TransactionDetailItemRow(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth(),
                                label = it.first,
                                value = it.second
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        // The Amount Paid row has a single 16dp inset, so it sits wider than the
                        // detail rows above it.
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "Amount Paid",
                                style = titleLarge,
                                color = MaterialTheme.colors.onSurface
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            // The raw Int is prefixed with a rupee sign and has no digit grouping,
                            // so 1500 shows as ₹1500.
                            Text(
                                text = "₹$amount",
                                style = titleSmall,
                                color = MaterialTheme.colors.onSurface
                            )
                        }
                        // dueOn being non-null already implies payments is non-null. The explicit
                        // payments check lets the compiler smart-cast payments for the field reads
                        // below.
                        if (payments != null && dueOn != null) {
                            // The divider has no horizontal padding, so the 1dp dotted line spans
                            // the card's full inner width.
                            Spacer(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(MaterialTheme.colors.surfaceBorder, DottedShape(10.dp))
                            )
                            Text(
                                text = "Your Next Instalment",
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 16.dp)
                                    .fillMaxWidth(),
                                style = caption,
                                color = MaterialTheme.colors.onSurface
                            )
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top)
                                ) {
                                    // The ordinal text comes from NumberFormatting.toOrdinal
                                    // applied to installmentNumber, with " EMI" appended.
                                    Text(
                                        text = NumberFormatting.toOrdinal(payments.installmentNumber) + " EMI",
                                        style = bodyMedium,
                                        color = MaterialTheme.colors.onSurface
                                    )
                                    // The tag background sits under the text with its own 4dp/1dp
                                    // padding, so it reads as a small chip.
                                    Text(
                                        text = "Due on $dueOn",
                                        modifier = Modifier
                                            .background(MaterialTheme.colors.tagBackground)
                                            .padding(horizontal = 4.dp, vertical = 1.dp),
                                        style = bodySmall,
                                        color = MaterialTheme.colors.paragraph
                                    )
                                }
                                // The weighted spacer takes all leftover width, pushing the
                                // instalment amount to the row's end.
                                Spacer(modifier = Modifier.weight(1f))
                                // amountToPay is interpolated as-is after the rupee sign, with no
                                // formatting.
                                Text(
                                    text = "₹${payments.amountToPay}",
                                    style = caption,
                                    color = MaterialTheme.colors.onSurface
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Draws one label on the left and one value on the right. The label uses the paragraph colour and
 * the value uses onSurface.
 */
@Composable
private fun TransactionDetailItemRow(
    modifier: Modifier,
    label: String,
    value: String,
) {
    // The extra 16dp horizontal padding is applied on top of whatever modifier the caller passes.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = label,
            style = bodyMedium,
            color = MaterialTheme.colors.paragraph
        )
        // The weighted spacer pushes the value to the end of the row whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            style = bodyMedium,
            color = MaterialTheme.colors.onSurface
        )
    }
}
