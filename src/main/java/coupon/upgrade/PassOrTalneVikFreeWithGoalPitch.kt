/*
 * Renders a promo banner with a dashed border: an icon tile on the left, a one-line offer with a
 * bold name and a price, and an optional second line about exams or mock tests. isPro swaps the
 * ticket icon, recolours the bold name and appends " PRO". isDarkMode() selects the dark or light
 * icon and colour variants and the border alpha. Nothing is stored, so every value is recomputed
 * from the parameters and the theme on each recomposition.
 */
package coupon.upgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R
import xv0.dashedBorder
import theme.AppTypography
import theme.BaseColors

/**
 * price is printed exactly as given after the currency sign, for example the default 499 shows
 * "₹499". mockTests is used only when examsCovered is null or blank.
 */
@Composable
fun PassAndTalneVikFreePitchUI(
    modifier: Modifier,
    mockTests: String?,
    price: Int = 499,
    isPro: Boolean = false,
    examsCovered: String? = null
) {
    val color = BaseColors.shadowElevationColorWithDarkSupport(MaterialTheme.colors)
    // The dashed border is drawn at 0.4 alpha in dark mode and 0.1 alpha otherwise, and the inner
    // tile reuses this value.
    val alphaColor = if (isDarkMode()) {
        0.4f
    } else {
        0.1f
    }
    // The clip comes after dashedBorder and uses the same 8dp radius, so the background fill has
    // the same rounded corners as the border drawn around it.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .dashedBorder(
                borderColor = color,
                alpha = alphaColor,
                cornerRadius = 8.dp,
                gap = 7.dp,
                dashLength = 4.dp
            )
            .clip(RoundedCornerShape(8.dp))
            .background(BaseColors.surfaceSecondary(MaterialTheme.colors)),
        contentAlignment = Alignment.TopStart
    ) {
        // In a dark theme the conditional adds an empty Modifier, so the outer Box's
        // surfaceSecondary background shows through instead of a gradient.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .then(
                    // Light theme only: soft gradient behind the row
                    if (MaterialTheme.colors.isLight) Modifier.background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFFDFDFF),
                                Color(0xFFF0F4FF)
                            )
                        )
                    ) else Modifier
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is applied before size, so the 40dp tile takes up a 64dp by 72dp footprint:
            // 40 plus 12 on each side, and 40 plus 16 above and below. Dark mode uses a tighter
            // dash gap of 6dp instead of 8dp.
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 16.dp)
                    .size(40.dp)
                    .dashedBorder(
                        borderColor = BaseColors.shadowElevationColorWithDarkSupport(
                            MaterialTheme.colors
                        ),
                        alpha = alphaColor,
                        cornerRadius = 8.dp,
                        gap = if (isDarkMode()) 6.dp else 8.dp,
                        dashLength = 4.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(BaseColors.surfaceSecondary(MaterialTheme.colors))
            ) {
                // The icon has three cases: pro in dark mode, pro in light mode, and one shared
                // drawable for non-pro in either theme.
                Image(
                    painter = painterResource(
                        id = if (isPro) {
                            if (isDarkMode()) R.drawable.ic_pass_pro_small_ticket_dark
                            else R.drawable.ic_pass_pro_small_ticket_light
                        } else R.drawable.ic_pass_selected_both_theme
                    ),
                    contentDescription = "pass logo",
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.Center),
                )
            }

            // weight(1f) gives the text column all the width left after the icon tile, so long
            // text wraps instead of overflowing the row.
            Column(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // For example, with isPro true and price 499 this reads "Also get" and then the
                // bold name plus " PRO" in gold, followed by " free Worth ₹499". Only the name and
                // the " PRO" suffix are inside the bold span.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = buildAnnotatedString {
                        append("Also get ")
                        withStyle(
                            style = SpanStyle(
                                color = if (isPro) {
                                    if (isDarkMode()) BaseColors.talneVikGoldDark()
                                    else BaseColors.talneVikGoldLight()
                                } else {
                                    MaterialTheme.colors.onSurface
                                },
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("Acme Premium")
                            if (isPro) {
                                append(" PRO")
                            }
                        }
                        append(" free Worth \u20b9$price")
                    },
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    style = AppTypography.headlineLarge.copy(fontSize = 12.sp)
                )
                // The second line appears if either value is non-blank, and examsCovered takes
                // priority. If examsCovered is blank and mockTests is "20", the string resource is
                // formatted with "20".
                if (examsCovered.isNullOrBlank().not() || mockTests.isNullOrBlank().not()) {
                    // This 2dp spacer and the Text's 2dp top padding together put 4dp between the
                    // two lines.
                    Spacer(modifier = Modifier.height((2.dp)))
                    // The resource fallback is reached only when examsCovered is null or blank,
                    // which the check above means mockTests is non-blank, so the template never
                    // formats a null.
                    val examsCoveredText =
                        if (!examsCovered.isNullOrBlank()) examsCovered else stringResource(
                            R.string.all_exams_covered_with_n_mock_tests,
                            "$mockTests"
                        )
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp),
                        color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors),
                        textAlign = TextAlign.Start,
                        style = AppTypography.titleLarge,
                        text = examsCoveredText
                    )
                }
            }
        }
    }
}
