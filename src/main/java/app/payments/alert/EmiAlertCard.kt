/*
 * Draws an EMI payment alert card whose colours, label and button depend on the PaymentAlert
 * subtype passed in. The card is a bordered column with the title and description beside a tinted
 * rupee icon, plus an optional full-width button. A pill label with the alert's title and gradient
 * is layered on top of the border. alertColorsFor picks the icon colours, while the label gradient
 * and the button gate come from the PaymentAlert's own properties.
 */
package app.payments.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors
import app.ui.components.tbAppFilledButtonLarge

/**
 * Callers pass text that is already formatted, so the description can carry styled spans such as a
 * bold due date. The caller's modifier goes on the outer Box, so it sizes both the card and the
 * overlapping label.
 */
@Composable
fun EMIPaymentDueAlertCardUI(
    modifier: Modifier,
    titleText: String,
    descriptionText: AnnotatedString,
    paymentAlertType: PaymentAlert,
    ctaText: String? = null,
    onCtaClick: (() -> Unit)? = null
) {
    val themeColors = MaterialTheme.colors
    val colors = alertColorsFor(paymentAlertType, themeColors)
    Box(
        modifier = modifier
            .wrapContentHeight()
            .background(
                color = MaterialTheme.colors.background,
            )
    ) {
        // Padding comes before border, so the border is inset 16 dp from each side and 24 dp from
        // the top, which leaves room above it for the label to overlap.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .border(
                    width = 1.dp,
                    color = BaseColors.surfaceBorder(themeColors),
                    shape = RoundedCornerShape(8.dp)
                )

        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the text all the width the 40 dp icon leaves, so long
                // descriptions wrap instead of pushing the icon off the row.
                Column(
                    modifier = Modifier
                        .padding(top = 4.dp, end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top)
                ) {
                    Text(
                        text = titleText,
                        style = AppTypography.tiny,
                        color = MaterialTheme.colors.onSurface
                    )
                    Text(
                        text = descriptionText,
                        style = AppTypography.titleLarge,
                        color = BaseColors.paragraph(themeColors)
                    )
                }
                // Background is applied before padding, so the rounded tint fills the full 40 dp
                // box while the drawing is inset to 40 − 2×9 = 22 dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_rupee_in_loop_22dp),
                    contentDescription = "Rupee Icon",
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = colors.imageBgColor,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(9.dp),
                    colorFilter = ColorFilter.tint(colors.iconColor)
                )
            }
            // The button needs the alert's dismissable flag, non-blank ctaText and a non-null
            // onCtaClick. With the subtypes shown, PaymentProcessing never gets a button,
            // UpcomingPayment gets one only when built with withCta, and PaymentFailed gets one
            // whenever text and a handler are given.
            if(paymentAlertType.dismissable && !ctaText.isNullOrBlank()){
                onCtaClick?.let {
                    tbAppFilledButtonLarge(
                        text = ctaText,
                        buttonColor = BaseColors.emiCtaColor(),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        onClick = it
                    )
                    // The spacer is inside the same branch, so the gap below the button goes away
                    // when the button is not shown.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // Alert label drawn over the card's top border
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 32.dp, top = 13.dp)
                .zIndex(10f)
                .wrapContentSize()
                .background(
                    brush = Brush.horizontalGradient(paymentAlertType.actions),
                    shape = RoundedCornerShape(50)
                )
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label row's 13 dp top offset puts it across the border line at 24 dp.
            // RoundedCornerShape(50) means 50 percent corners, which gives a pill. Only
            // PaymentFailed gets the red icon, and Color.Unspecified leaves the drawable's own
            // colours.
            Icon(
                painter = painterResource(
                    if (paymentAlertType is PaymentAlert.PaymentFailed) {
                        R.drawable.ic_alert_red_14dp
                    } else {
                        R.drawable.ic_alert_14dp
                    }
                ),
                contentDescription = "Alert Icon",
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(5.dp))
            // PaymentProcessing and PaymentFailed read the same string resource, so their labels
            // show the same text.
            Text(
                text = paymentAlertType.title.uppercase(),
                style = AppTypography.titleSmall,
                color = Color.White,
                modifier = Modifier
                    .padding(end = 4.dp)
            )

        }
    }
}

/**
 * The when is an expression over a sealed class, so a new subtype will not compile until it gets
 * colours here. Processing and failed alerts share the failed palette.
 */
private fun alertColorsFor(
    alertType: PaymentAlert,
    themeColors: Colors,
): RupeeImageColors {
    return when (alertType) {
        is PaymentAlert.UpcomingPayment -> RupeeImageColors(
            imageBgColor = BaseColors.upcomingImageBg(themeColors),
            iconColor = BaseColors.upcomingIcon(themeColors),
        )
        is PaymentAlert.PaymentProcessing,
        is PaymentAlert.PaymentFailed -> RupeeImageColors(
            imageBgColor = BaseColors.failedImageBg(themeColors),
            iconColor = BaseColors.failedIcon(themeColors),
        )
    }
}
