/*
 * Draws one selectable subscription plan card in Jetpack Compose: a logo with a radio button, the
 * validity text, the price with an optional struck-through old price and savings badge, an
 * optional tick list of features and, when the pass carries an active lucky deal, a countdown
 * strip along the bottom. Background and outline brushes are chosen from the theme mode and the
 * isPro flag before the layout is built. Both the whole card and its radio button call the same
 * onClick. The countdown strip is a private composable that parses the deal's end time once and
 * feeds the strings from a countdown helper into its text.
 */
package app.pass.pitch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.LuckyDeal
import com.dornerio.tbapp.resource_module.R
import app.faq.SubscriptionComponent
import theme.BaseColors
import theme.AppTypography
import app.ui.components.isDarkMode
import app.reviews.SeparatorSpec
import java.util.Date

/**
 * Light-mode brush for the pro card; built once when the file loads, so BaseColors.lightSurface()
 * is read then and not on each recomposition.
 */
private val cardBackground: Brush = Brush.linearGradient(
    colors = listOf(
        Color(0xFFE9EFFF),
        BaseColors.lightSurface()
    )
)

/**
 * Two equal colour stops give a solid colour while keeping the Brush type that the border modifier
 * takes.
 */
private val borderBrush: Brush =
    Brush.linearGradient(colors = listOf(BaseColors.proBorder(), BaseColors.proBorder()))

/**
 * isPro both marks the radio button as selected and switches to the pro colours; features may be
 * null to hide the separator and the list.
 */
@Composable
fun planPassPitch(
    isPro: Boolean,
    tbPass: TBPass,
    features: List<String>?,
    onClick: () -> Unit
) {

    // Each branch below assigns both vals exactly once, which Kotlin checks before they are used
    // in the layout.
    val backgroundColorBrush: Brush
    val outlineColorBrush: Brush

    if (isDarkMode()) {
        if (isPro){
            // The pro card in dark mode uses its background colour at 24% alpha, so the darker
            // surface behind it shows through.
            backgroundColorBrush = Brush.linearGradient(listOf(
                BaseColors.proBackgroundDark().copy(alpha = 0.24f),
                BaseColors.proBackgroundDark().copy(alpha = 0.24f)
            ))
        }else {
            backgroundColorBrush = Brush.linearGradient(listOf(
                BaseColors.cardBackgroundDark(),
                BaseColors.cardBackgroundDark()
            ))
        }
        outlineColorBrush = if (isPro) {
            Brush.linearGradient(listOf(
                BaseColors.proBorderDark(),
                BaseColors.proBorderDark()
            ))
        } else {
            Brush.linearGradient(listOf(
                BaseColors.cardBorderDark(),
                BaseColors.cardBorderDark()
            ))
        }
    } else {
        if (isPro){
            backgroundColorBrush = cardBackground
        }else {
            backgroundColorBrush = Brush.linearGradient(listOf(
                BaseColors.lightSurface(),
                BaseColors.lightSurface()
            ))
        }
        outlineColorBrush = if (isPro) {
            borderBrush
        } else {
            Brush.linearGradient(listOf(
                BaseColors.cardBorder(),
                BaseColors.cardBorder()
            ))
        }
    }

    // Only the logo drawable changes with the theme; the rest of the header row is the same in
    // both modes.
    val logoRes = if (isDarkMode()) R.drawable.ic_testbook_pass_dark_theme else R.drawable.ic_testbook_pass_light_theme

    // The same 12dp shape is given to border, background and clip so their edges line up; clip
    // comes before clickable so the press ripple stays inside the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, outlineColorBrush, RoundedCornerShape(12.dp))
            .background(backgroundColorBrush, shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this inner column is padded; the offer strip added after it sits outside the
        // padding, so it reaches the card edges and is rounded by the outer clip.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = logoRes),
                    contentDescription = "talneVikLongIcon",
                    modifier = Modifier.height(28.dp),
                    contentScale = ContentScale.Fit
                )
                // The radio is driven only by isPro, so tapping it changes nothing by itself; it
                // forwards to the same onClick as the card.
                RadioButton(
                    selected = isPro,
                    onClick = onClick,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(18.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = BaseColors.radioSelected(MaterialTheme.colors),
                        unselectedColor = BaseColors.radioUnselected()
                    )
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = tbPass.validityString.toString(),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.bodyMedium
                )

                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The old price shows only for a real discount; an old cost equal to or
                        // below the cost hides both it and the savings badge further down.
                        if (tbPass.oldCost > tbPass.cost) {
                            // %,d adds the default locale's grouping separators, so 4999 becomes
                            // "4,999" in an English locale.
                            val oldPrice = String.format("%,d", tbPass.oldCost)
                            Text(
                                text = "₹$oldPrice",
                                color = BaseColors.strikedPrice(),
                                style = AppTypography.bodyRegular.copy(textDecoration = TextDecoration.LineThrough)
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                        }

                        val planPrice = String.format("%,d", tbPass.cost)
                        Text(
                            text = "₹$planPrice",
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.titleLarge
                        )
                    }

                    if (tbPass.oldCost > tbPass.cost) {
                        // With oldCost 4999 and cost 3999 this gives "1,000", shown as "Your
                        // Savings ₹1,000".
                        val savings = String.format("%,d", tbPass.oldCost - tbPass.cost)
                        val savingsColor = if (!isDarkMode()) {
                            BaseColors.savingsText(MaterialTheme.colors)
                        } else {
                            BaseColors.savingsTextDark()
                        }
                        val savingsBackground = if (!isDarkMode()) {
                            BaseColors.savingsBackground(MaterialTheme.colors)
                        } else {
                            // Dark mode dims the savings background to 24% alpha, matching the pro
                            // card background in dark mode.
                            BaseColors.savingsBackgroundDark().copy(alpha = 0.24f)
                        }
                        Text(
                            text = "Your Savings ₹$savings",
                            modifier = Modifier
                                .background(savingsBackground)
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            color = savingsColor,
                            style = AppTypography.titleSmall
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // A null list drops the separator and the rows; an empty list still draws the
            // separator followed by one 12dp gap.
            if (features != null) {
                // dashed separator above the feature list
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(
                            if (isDarkMode()) BaseColors.cardBorderDark() else BaseColors.cardBorder(),
                            SeparatorSpec(10.dp)
                        )
                )
                Spacer(modifier = Modifier.height(12.dp))

                features.forEach { feature ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_tick),
                            contentDescription = "tick",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = feature,
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.bodyRegular
                        )
                    }
                    // Each row is followed by a gap, so the last feature also leaves 12dp before
                    // the card edge or the offer strip.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }

        // Remembered, so the active check keeps using the moment the card was first composed and
        // not the time of each recomposition.
        val currentDate = remember { Date() }
        val luckyDeal: LuckyDeal? = tbPass.offers?.luckyDeal

        if (luckyDeal != null) {
            // The tag appears only for a deal that is active at that moment and has an end time to
            // count down to.
            if (luckyDeal.isOfferActive(currentDate) && luckyDeal.endTime != null) {
                luckyDeal.endTime?.let { endTime ->
                    bottomOfferTag(endTime)
                }
            }
        }
    }
}

@Composable
private fun bottomOfferTag(offerEndTime: String) {
    // Light mode uses a horizontal gradient between two offer colours; dark mode uses one flat
    // colour in a brush.
    val bottomOfferBrush: Brush = if (!isDarkMode()) {
        Brush.horizontalGradient(listOf(BaseColors.offerTagStart(), BaseColors.offerTagEnd()))
    } else {
        Brush.horizontalGradient(listOf(BaseColors.proBorderDark(), BaseColors.proBorderDark()))
    }

    // Parsed on first composition only; an end time that fails to parse gives null, and the early
    // return below draws no strip at all.
    val offerEndTimeDate: Date? = remember { AppUtils.parseServerTime(offerEndTime) }
    if (offerEndTimeDate == null) {
     return
    }

    // Holds the latest countdown text; it starts empty, so the strip shows only the icon until the
    // first tick arrives.
    remember { mutableStateOf("") }.let { timerTextState ->
        val currentDate = Date()
        // Each `onTick` writes the new string into the state, which recomposes the Text below;
        // the countdown starts once per end time, not on each of those recompositions.
        LaunchedEffect(offerEndTimeDate) {
            // Receives the end date, the date captured when the effect launched and two fixed
            // phrases; every tick replaces the whole displayed string.
            SubscriptionComponent.startCountdown(
                offerEndTimeDate,
                currentDate,
                "Offer ends in",
                ", Hurry up!",
                onTick = { timerString ->
                    timerTextState.value = timerString
                }
            )
        }

        Row(
            modifier = Modifier
                .background(bottomOfferBrush)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // Tinted with the light surface colour so the icon matches the text on the coloured
            // strip.
            Image(
                painter = painterResource(id = R.drawable.ic_timer_new_black),
                contentDescription = "stopwatch",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(BaseColors.lightSurface())
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = timerTextState.value,
                color = BaseColors.lightSurface(),
                style = AppTypography.titleMedium
            )
        }
    }
}
