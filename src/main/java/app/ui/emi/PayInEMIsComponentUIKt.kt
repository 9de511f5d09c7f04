/*
 * Two stateless Compose views promote paying in EMIs: a full card built from a
 * PayWithEMIComponentUIModel and a compact clickable strip driven by plain parameters. The card
 * stacks an optional gradient label, a title, an image beside the validity and first instalment
 * amount, and a button. The strip shows either a detailed "pay in N EMIs" line or a fallback
 * availability message, followed by a chevron in both cases. Neither view holds state, and every
 * click is passed back through the lambda the caller supplies.
 */
package app.ui.emi

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.PayWithEMIComponentUIModel
import com.dornerio.tbapp.resource_module.R
import app.ui.components.TextWithGradientBackground
import app.ui.components.HtmlTextTB
import app.ui.components.tbAppFilledButtonLarge as TbAppFilledButtonLarge
import app.ui.components.isDarkMode
import theme.BaseColors
import theme.AppTypography

/**
 * Renders the EMI card top to bottom in one surface-coloured column with 16dp padding. Each
 * section after the label is offset by its own top padding, and the button reports the fixed text
 * "View Plans" to onButtonClick.
 */
@Composable
fun PayInEMIsComponentUI(
    modifier: Modifier,
    componentDetails: PayWithEMIComponentUIModel,
    onButtonClick: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
    ) {
        // The label appears only when labelText is non-null and not blank, so null and
        // whitespace-only values both leave it out.
        componentDetails.labelText?.let { labelText ->
            if (labelText.isNotBlank()) {
                TextWithGradientBackground(
                    text = labelText,
                    modifier = Modifier,
                    color = BaseColors.payInEmisLabelTextColor(),
                    style = AppTypography.getFontFamily(),
                    gradientColors = listOf(
                        BaseColors.payInEmisLabelGradientStartColor(),
                        BaseColors.payInEmisLabelGradientEndColor()
                    ),
                    paddingVertical = 2.dp,
                    paddingHorizontal = 6.dp,
                    cornerRadius = 4.dp
                )
            }
        }

        // A non-blank model title is rendered as HTML markup. Otherwise a fixed sentence is
        // assembled from string resources.
        if (componentDetails.title.isNotBlank()) {
            HtmlTextTB(
                text = componentDetails.title,
                modifier = Modifier.padding(top = 12.dp),
                style = AppTypography.getTitleSmall().copy(color = MaterialTheme.colors.onSurface)
            )
        } else {
            val emisDetailText = buildAnnotatedString {
                append(stringResource(id = R.string.dont_want_to_pay_full_amount))
                append(" ")
                append(stringResource(id = R.string.you_can_pay_in_installments))
                // Only a raisePercentage of exactly 0 adds the coloured zero-interest phrase. Any
                // other value leaves the sentence as the two joined resource strings.
                if (componentDetails.emiDetail.raisePercentage == 0) {
                    withStyle(
                        style = SpanStyle(
                            color = BaseColors.payInEmisZeroInterestTextColor(MaterialTheme.colors),
                        )
                    ) {
                        append("at " + stringResource(id = R.string.zero_percent_interest))
                    }
                }
            }
            Text(
                text = emisDetailText,
                style = AppTypography.getTitleSmall().copy(color = MaterialTheme.colors.onSurface),
                modifier = Modifier.padding(top = 12.dp)
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The drawable is picked from isDarkMode() on each composition, so the light and dark
            // artwork follow the current mode, and it is drawn at 66dp.
            Image(
                painter = painterResource(
                    id = if (isDarkMode()) {
                        R.drawable.ic_emi_money_with_hand_dark_80dp
                    } else {
                        R.drawable.ic_emi_money_with_hand_light_80dp
                    }
                ),
                contentDescription = "EMI Image",
                modifier = Modifier
                    .size(66.dp)
            )
            // weight(1f) gives this text column all the row width left after the 66dp image and
            // the 16dp gap.
            Column(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .weight(1f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Get ${componentDetails.validityText} @ just",
                    color = BaseColors.payInEmisValidityTextColor(MaterialTheme.colors),
                    style = AppTypography.getTitleSmall(),
                )
                // Only the first payment structure is read, so emiPaymentStructures must be
                // non-empty or indexing throws. For example, split 3 and a first amount of 1500
                // give "3 EMIs of ₹1500".
                Text(
                    text = "${componentDetails.emiDetail.split} EMIs of ₹${componentDetails.emiDetail.emiPaymentStructures[0].amount}",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.getBodyLarge()
                )
            }
        }

        // The button label comes from a resource, but the value passed to onButtonClick is always
        // the literal "View Plans".
        TbAppFilledButtonLarge(
            onClick = {
                onButtonClick("View Plans")
            },
            text = stringResource(id = R.string.view_plans),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Draws a one-row EMI entry point with an optional divider above it. The row's content depends on
 * which of its nullable inputs are present, and a click anywhere on the row calls onClick.
 */
@Composable
fun PayInEMIsStrip(
    modifier: Modifier,
    showTopDivider: Boolean,
    labelText: String?,
    showPayInEMITextFlag: Boolean,
    numberOfEmis: Int?,
    emiAmount: String?,
    isEmiAvailableForUser: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // When the divider is shown, the row's vertical padding drops from 6dp to 5dp on each
        // side. The strip then measures 1dp of divider plus 10dp of padding instead of 12dp of
        // padding.
        if (showTopDivider) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(BaseColors.dividerGrey(MaterialTheme.colors))
            )
        }
        // The background is applied before clickable and clickable before padding, so the padded
        // area is painted and also responds to taps.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(BaseColors.bgWhite(MaterialTheme.colors))
                .clickable { onClick() }
                .padding(
                    horizontal = 16.dp,
                    vertical = if (showTopDivider) 5.dp else 6.dp
                )
        ) {
            // All three checks must pass for the detailed text. For example, showPayInEMITextFlag
            // true with numberOfEmis 6 but emiAmount blank falls to the else branch.
            if (showPayInEMITextFlag && numberOfEmis != null && !emiAmount.isNullOrBlank()) {
                // In the detailed branch the label is added only when it is non-blank, and an 8dp
                // spacer separates it from the text.
                if (!labelText.isNullOrBlank()) {
                    TextWithGradientBackground(
                        modifier = Modifier,
                        text = labelText,
                        color = BaseColors.payInEmisLabelTextColor(),
                        style = AppTypography.getFontFamily(),
                        gradientColors = listOf(
                            BaseColors.payInEmisLabelGradientStartColor(),
                            BaseColors.payInEmisLabelGradientEndColor()
                        ),
                        paddingVertical = 2.dp,
                        paddingHorizontal = 6.dp,
                        cornerRadius = 4.dp
                    )
                    Spacer(Modifier.width(8.dp))
                }

                val annotatedString = buildAnnotatedString {
                    // numberOfEmis is passed as a format argument to the pay_in_x_emis_of
                    // resource.
                    append(
                        stringResource(
                            id = R.string.pay_in_x_emis_of,
                            numberOfEmis
                        )
                    )
                    // A non-breaking space follows the formatted text, and the styled span then
                    // adds its own leading space. With numberOfEmis 6 and emiAmount "999", the
                    // result is the formatted resource, a no-break space, then " ₹999" in the EMI
                    // text colour.
                    append('\u00a0')
                    withStyle(style = SpanStyle(color = BaseColors.payInEmisTextColor(MaterialTheme.colors))) {
                        append(" ₹$emiAmount")
                    }
                }
                // weight(1f) stretches the text over the free width, which keeps the chevron
                // pinned at the row's end.
                Text(
                    text = annotatedString,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.getTitleSmall()
                )
            } else {
                // The fallback message depends only on isEmiAvailableForUser, and it is drawn in
                // the EMI text colour instead of onSurface.
                val emiText = stringResource(
                    id = if (isEmiAvailableForUser) {
                        R.string.no_cost_emi_available_now
                    } else {
                        R.string.emi_available
                    }
                )
                Text(
                    text = emiText,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    color = BaseColors.payInEmisTextColor(MaterialTheme.colors),
                    style = AppTypography.getTitleSmall()
                )
            }

            // Modifier order matters here: the outer 2dp padding sits outside the circle, the
            // circle is painted at 14dp, and the inner padding (2dp at the start, 1dp elsewhere)
            // shrinks the glyph inside it.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right_16dp),
                contentDescription = "Right Arrow",
                modifier = Modifier
                    .padding(2.dp)
                    .background(BaseColors.payInEmisChevronBgColor(MaterialTheme.colors), CircleShape)
                    .size(14.dp)
                    .padding(
                        top = 1.dp,
                        bottom = 1.dp,
                        start = 2.dp,
                        end = 1.dp
                    ),
                tint = BaseColors.payInEmisViewPlanChevronColor(MaterialTheme.colors)
            )
        }
    }
}
