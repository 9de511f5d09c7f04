/*
 * Draws an EMI offer bottom sheet for back press, made of a close button, two headline texts, a
 * framed payment summary and action buttons. PaymentEmiBackPressBottomSheet reads the instalment
 * amounts, the split count and raisePercentage from Emi and passes them to PaymentDetailsContent,
 * inverting isWorried into its isEnrolled flag. So isWorried picks one of two wordings throughout.
 * The worried path shows the instalment plan, the no-cost banner (when raisePercentage is 0) and a
 * view-all-plans button, while the other path shows a limited-time offer message. Button clicks
 * leave through callbacks that receive the localized button label.
 */
package emi.mandate.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * Renders the framed summary card: a title bar, the amount due now, a second line chosen by
 * isEnrolled and emiCount, and an offer banner only when raisePercentage is 0. With isEnrolled
 * false and emiCount 3, the second line reads as 2 later EMIs of nextAmount.
 */
@Composable
private fun PaymentDetailsContent(
    modifier: Modifier,
    productName: String,
    amount: Int,
    nextAmount: Int,
    emiCount: Int,
    isEnrolled: Boolean,
    raisePercentage: Int
) {
    // Read once so the border, header and banner colours all come from the same palette.
    val theme = MaterialTheme.colors
    // The clip comes before background so the surface fill keeps the 8dp rounded corners, and the
    // 1dp padding keeps the children just inside the 2dp border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 2.dp,
                color = BaseColors.whiteWithDarkSupport(theme),
                shape = RoundedCornerShape(8.dp)
            )
            .background(theme.surface)
            .padding(1.dp)
    ) {
        // The header background uses the same colour as the border, so the title bar joins the
        // frame, with white text drawn on it.
        Text(
            text = productName,
            style = AppTypography.titleMedium,
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(BaseColors.whiteWithDarkSupport(theme))
                .padding(8.dp)
        )

        Spacer(Modifier.height(20.dp))

        // The amount is passed as an Int format argument, so the string resource must accept an
        // integer placeholder.
        Text(
            text = stringResource(id = R.string.pay_just_emount_now, amount),
            style = AppTypography.labelLarge,
            color = theme.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
        )
        Spacer(Modifier.height(8.dp))

        // Only the not-enrolled path talks about instalments. The enrolled path replaces the whole
        // line with a fixed resource string.
        Text(
            text = if (!isEnrolled) {
                // The count shown is emiCount - 1 because the first instalment is already covered
                // by the pay-now line. For example, split 4 gives 3 later EMIs, while split 2 or 1
                // falls to the single next-EMI wording.
                if (emiCount > 2) {
                    stringResource(
                        id = R.string.pay_n_emis_of_amount_later,
                        emiCount - 1,
                        nextAmount
                    )
                } else {
                    stringResource(id = R.string.pay_next_emi_of_amount_later, nextAmount)
                }
            } else {
                stringResource(id = R.string.to_start_your_preparation)
            },
            style = AppTypography.titleMedium,
            color = BaseColors.paragraph(theme),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
        )

        Spacer(Modifier.height(20.dp))

        // Any non-zero raisePercentage hides the banner entirely, so the card ends after the 20dp
        // spacer.
        if (raisePercentage == 0) {
            // Background and text colours are picked together from the same two flags, so a change
            // to one branch needs the matching change in the other to keep contrast.
            val bgColor =
                if (!isEnrolled) BaseColors.greenWithDarkSupport(theme) else if (isDarkMode()) Color(
                    0xFF50352B
                ) else BaseColors.lightGreen
            val textColor =
                if (!isEnrolled) BaseColors.offerTextColor(theme) else if (isDarkMode()) BaseColors.offerDarkText else BaseColors.offerLightText
            // The not-enrolled label joins two resources with a bullet separator. The enrolled
            // label is a literal and is not localized.
            Text(
                text = if (!isEnrolled) stringResource(id = R.string.no_cost_emi) + "  •  " +
                        stringResource(id = R.string.zero_percent_interest) else "Offer Valid For Limited Time",
                style = AppTypography.titleMedium,
                color = textColor,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(bgColor)
                    .padding(6.dp)
            )
        }
    }
}


/**
 * Reaches the private PaymentDetailsContent from the back-press sheet's preview
 * (TbPaymentEmiBackPressSingletons), argument for argument in its order, under the preview's names.
 */
@Composable
internal fun PaymentDetailsFrame(
    modifier: Modifier,
    actualTitle: String,
    actualAmount: Int,
    amount: Int,
    discount: Int,
    isTaxCodeFirstYear: Boolean,
    taxCode: Int
) = PaymentDetailsContent(modifier, actualTitle, actualAmount, amount, discount, isTaxCodeFirstYear, taxCode)

/**
 * Back-press EMI sheet. emiData.emiPaymentStructures must hold at least one entry, since index 0
 * is read without a check. isWorried switches the headlines, the summary wording and whether the
 * second button appears.
 */
@Composable
fun PaymentEmiBackPressBottomSheet(
    currentProductCost: String,
    productName: String,
    emiData: Emi,
    isWorried: Boolean,
    onPayNowClick: (String) -> Unit,
    onViewAllPlansClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Kept for the click lambdas, which are not composable and so cannot call stringResource; they
    // resolve labels through context.getString instead.
    val context = LocalContext.current
    val theme = MaterialTheme.colors
    // The outer column stacks a transparent close row above the rounded surface, so the close icon
    // sits outside the card.
    Column(modifier = Modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.Transparent)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            // Dismissal is left to the caller; the sheet holds no visibility state of its own.
            IconButton(
                onClick = { onDismissRequest() }
            ) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_close_24
                    ),
                    contentDescription = "close",
                    tint = theme.onSurface,
                )
            }
        }
        // Only the top corners are rounded, matching a sheet anchored to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    theme.surface,
                    RoundedCornerShape(topEnd = 16.dp, topStart = 16.dp)
                )
                .padding(16.dp)
        ) {
            // The worried headline embeds currentProductCost as given, with no formatting applied
            // here.
            Text(
                text = if (isWorried) {
                    stringResource(R.string.worried_about_paying_amount, currentProductCost)
                } else
                    stringResource(R.string.leaving_so_soon),
                style = AppTypography.bodySmall,
                color = theme.onSurface,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 4.dp)
                    .fillMaxWidth()
            )

            // Style and colour switch along with the text, so the worried variant is visually
            // heavier than the leaving-soon variant.
            Text(
                text = if (isWorried) stringResource(R.string.don_t_worry_here_s_an_emi_plan_for_you)
                else stringResource(R.string.don_t_miss_out_on_this_limited_time_emi_offer),
                style = if (isWorried) AppTypography.headlineLarge else AppTypography.bodySmall,
                color = if (isWorried) BaseColors.paragraph(theme) else theme.onSurface,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
            )

            // isEnrolled is the inverse of isWorried. Worried users get the instalment breakdown
            // and no-cost banner, and the others get the preparation and limited-time wording.
            PaymentDetailsContent(
                modifier = Modifier.padding(bottom = 16.dp),
                productName = productName,
                amount = emiData.emiPaymentStructures[0].amount,
                // Without a second instalment the first amount is shown again
                nextAmount = emiData.emiPaymentStructures.getOrNull(1)?.amount
                    ?: emiData.emiPaymentStructures[0].amount,
                emiCount = emiData.split,
                isEnrolled = !isWorried,
                raisePercentage = emiData.raisePercentage,
            )

            // The callback receives the localized Pay Now label, so callers get display text
            // rather than a fixed identifier.
            tbAppFilledButtonLarge(
                label = stringResource(R.string.pay_now),
                containerColor = BaseColors.offerTextColor(theme),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),

                onButtonClick = {
                    onPayNowClick(context.getString(R.string.pay_now))
                },
            )

            // Only the worried variant offers the full plan list. Its callback likewise receives
            // the localized label.
            if (isWorried)
                Button(
                    onClick = { onViewAllPlansClick(context.getString(R.string.view_all_emi_plans)) },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentPadding = PaddingValues(
                        vertical = 10.dp,
                        horizontal = 8.dp
                    )
                ) {
                    Text(text = stringResource(id = R.string.view_all_emi_plans))
                }
        }
    }
}
