/*
 * Renders a selectable pass plan card in Compose. The card shows a themed fill and border chosen
 * from the selection state and dark mode, a header with the pass icon and a radio button, the
 * validity text and prices, an optional list of pitch lines, and a countdown strip when a
 * lucky-deal offer is active. planTalneVikPitch reads prices and offers from TBPass and the bullet
 * lines from PitchDetails, and hands the countdown strip to the private bottomOfferTag. The card
 * click and the radio button both call the same onClick, so the caller owns the selection and
 * passes it back in as isSelected.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PitchDetails
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import java.util.regex.Pattern
import app.faq.SubscriptionComponent
import theme.BaseColors
import theme.AppTypography
import app.reviews.SeparatorSpec
import app.ui.components.isDarkMode

/**
 * Light-theme fill for a selected card, shared by every card since the brushes are built once at
 * file level.
 */
private val offerBannerBrush = Brush.linearGradient(listOf(Color(0xFFFDF8E3), BaseColors.white))
/**
 * Three-stop gradient behind the countdown strip, starting and ending on the primary color with a
 * pale middle band.
 */
private val offerTimerBrush = Brush.linearGradient(listOf(BaseColors.primary, Color(0xFFFFF4C6), BaseColors.primary))
/**
 * Gold gradient used as the border of a selected card in both themes.
 */
private val proPitchBrush = Brush.linearGradient(listOf(Color(0xFFBBA85D), Color(0xFFE5D17D)))
/**
 * Draws the countdown strip for an offer end time given as a server time string. The parse is
 * remembered with no key, so if a different offerEndTime later arrives at the same call site, the
 * first parsed Date is kept.
 */
@Composable
private fun bottomOfferTag(offerEndTime: String){
    // A null parse result makes the function return before anything is drawn, so an unparseable
    // end time hides the whole strip.
    val endTimeDate = remember {
        AppUtils.parseServerTime(offerEndTime)
    } ?: return

    // Starts empty, so only the stopwatch icon shows until the countdown callback delivers its
    // first text.
    var offerEndText by remember {
        mutableStateOf("")
    }

    // This runs once per end time, handed a fresh Date() as the start point; the callback updates
    // offerEndText, whose change in turn recomposes this function.
    LaunchedEffect(endTimeDate) {
        SubscriptionComponent.startCountdown(
            endTimeDate,
            Date(),
            "Offer ends in",
            ", Hurry up!"
        ) {
            offerEndText = it
        }
    }

    Row(
        modifier = Modifier.background(brush = offerTimerBrush).fillMaxWidth().padding(vertical = 8.dp, horizontal = 16.dp)
    ) {
        Image(modifier = Modifier.size(16.dp), contentDescription = "stopwatch", painter = painterResource(id = R.drawable.ic_timer_new_black), colorFilter = ColorFilter.tint(color = BaseColors.iconTint(MaterialTheme.colors)))
        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text =  offerEndText, color = BaseColors.iconTint(colors = MaterialTheme.colors), style = AppTypography.titleMedium
        )
    }
}

/**
 * Builds the plan card. isSelected only changes the colors and the radio state, and a null pitch
 * drops the separator and the bullet list.
 */
@Composable
fun planTalneVikPitch(isSelected: Boolean, tbPass: TBPass, pitch: PitchDetails?, onClick :() -> Unit) {
    // Card fill has four cases: light and selected gives offerBannerBrush, light and unselected
    // gives flat white, dark and selected gives a translucent accent tint, and dark and unselected
    // gives flat cardBackground. Each single color is wrapped in a two-stop linearGradient so that
    // every branch yields a Brush.
    val card = if (isDarkMode().not()){
        if (isSelected) {
            offerBannerBrush
        }else{
            Brush.linearGradient(listOf(BaseColors.white, BaseColors.white))
        }
    }else{
        if (isSelected) {
            Brush.linearGradient(listOf(BaseColors.accent.copy(alpha = 0.14F), BaseColors.accent.copy(alpha = 0.14F)))
        }else{
            Brush.linearGradient(listOf(BaseColors.cardBackground, BaseColors.cardBackground))
        }
    }

    // A selected card always gets the gold border. Otherwise the border is flat grey in light mode
    // and darkCard in dark mode.
    val border = if (isSelected) {
        proPitchBrush
    }else{
        if (isDarkMode().not()) {
            Brush.linearGradient(listOf(BaseColors.greyBorder, BaseColors.greyBorder))
        }else{
            Brush.linearGradient(listOf(BaseColors.darkCard, BaseColors.darkCard))
        }
    }
    val icon = if (isDarkMode()) R.drawable.ic_testbook_pass_pro_dark_theme else R.drawable.ic_testbook_pass_pro_light_theme


    // Border, background and clip all use the same 12dp rounded shape. Clipping before clickable
    // keeps the click ripple inside the rounded corners.
    Column(
        modifier = Modifier.fillMaxWidth()
            .border(2.dp, border, RoundedCornerShape(12.dp))
            .background(card, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                onClick()
            }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, start = 16.dp, end = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically

                ) {

                Image(
                    modifier = Modifier.height(28.dp),
                    contentDescription = "talneVikLongIcon",
                    painter = painterResource(id = icon),
                    contentScale = ContentScale.FillHeight
                )

                // Shares onClick with the whole card, so tapping either one reports the same
                // selection to the caller.
                RadioButton(modifier = Modifier.padding(end = 4.dp).size(18.dp), selected = isSelected, onClick = onClick,
                    colors = RadioButtonDefaults.colors(selectedColor =if (isDarkMode().not()) BaseColors.primary else Color(0xFFBBA85D), unselectedColor = BaseColors.onPrimary))
            }
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = tbPass.validityString.toString(), color = MaterialTheme.colors.onSurface, style = AppTypography.bodySmall
                )

                Column(horizontalAlignment = Alignment.End) {
                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // The struck-through old price appears only when oldCost is greater than
                        // cost. An equal or lower old price shows just the current price. "%,d"
                        // groups digits with the default locale's separator, for example 12999
                        // becomes "12,999".
                        if (tbPass.oldCost > tbPass.cost) {
                            Text(
                                text = "₹"+String.format("%,d",tbPass.oldCost), color = BaseColors.oldPriceText, style = AppTypography.bodyLarge.copy(textDecoration = TextDecoration.LineThrough)
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                        }

                        Text(
                            text = "₹"+String.format("%,d",tbPass.cost), color = MaterialTheme.colors.onSurface, style = AppTypography.titleLarge
                        )
                    }
                    if (tbPass.oldCost > tbPass.cost) {
                        // Savings are the plain difference, for example oldCost 4999 and cost 2999
                        // give "Your Savings ₹2,000". Like the strike-through price, this badge
                        // appears only when oldCost is greater than cost.
                        Text(
                            text = "Your Savings ₹" + String.format("%,d", (tbPass.oldCost - tbPass.cost)), color = if (isDarkMode().not()) BaseColors.savingsGreen(MaterialTheme.colors) else BaseColors.savingsGreenDark, style = AppTypography.titleSmall,
                            modifier = Modifier.background(if (isDarkMode().not()) BaseColors.savingsBackground(MaterialTheme.colors) else BaseColors.savingsBackgroundDark.copy(alpha = 0.24F)).padding(vertical = 2.dp, horizontal = 4.dp)
                        )
                    }
                }
            }


            Spacer(modifier = Modifier.height(12.dp))

            // The separator and the 12dp gap after it are drawn only when pitch details exist. A
            // null inner pitch list leaves the separator with nothing below it.
            pitch?.let { pitchDetails ->
                Spacer(modifier = Modifier.height(1.dp).fillMaxWidth().background(if (isDarkMode()) BaseColors.darkCard else BaseColors.greyBorder, SeparatorSpec(10.dp)))
                Spacer(modifier = Modifier.height(12.dp))

                // Each pitch entry becomes a row with a tick icon and a text line, followed by a
                // 12dp gap.
                pitchDetails.pitch?.forEach { data ->
                    val heading = data.heading
                    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically
                    ) {

                        Image(
                            modifier = Modifier.size(16.dp),
                            contentDescription = "tick",
                            painter = painterResource(id = R.drawable.ic_tick)
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        // A heading containing the marker "<pass_icon>" is split around it, and
                        // the marker is replaced by an inline pass image. For example, "Get
                        // <pass_icon> access" splits into "Get " and " access" and renders as "Get
                        // [icon] access • " followed by subHeading. Only the first two pieces are
                        // used, so a second marker and any text after it are dropped.
                        if (heading?.contains(Regex("<pass_icon>")) == true){
                            // Pattern.split drops trailing empty strings, so "Unlock <pass_icon>"
                            // yields only "Unlock ". The getOrNull(1) fallback then supplies an
                            // empty tail.
                            val tempHeading = heading?.let { Pattern.compile("<pass_icon>").split(it) }
                            val body = buildAnnotatedString {
                                append(tempHeading?.getOrNull(0)?:"")
                                // This id must match the key in the inlineContent map below, or
                                // the placeholder space renders empty.
                                appendInlineContent(id = "imageId")
                                append(tempHeading?.getOrNull(1)?:"")
                                append(" • ")
                                append(data.subHeading)
                            }

                            // The placeholder is sized in sp (66 by 16), so the inline image
                            // scales with the text size and sits centered on the text line. It
                            // always uses the light-theme drawable, whatever the dark-mode
                            // setting.
                            val inlineContent = mapOf(
                                "imageId" to InlineTextContent(
                                    Placeholder(
                                        width = 66.sp,
                                        height = 16.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                    )
                                ) {
                                    Image(
                                        modifier = Modifier.fillMaxSize(),
                                        contentDescription = null,
                                        painter = painterResource(id = R.drawable.ic_testbook_pass_pro_light_theme)
                                    )
                                }
                            )

                            Text(
                                text = body,
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.bodyLarge,
                                inlineContent = inlineContent
                            )
                        } else{
                            // Without the marker, count leads the line, for example count "500+",
                            // heading "Mock Tests" and subHeading "for all exams" give "500+ Mock
                            // Tests for all exams". A null heading becomes empty, leaving two
                            // spaces between count and subHeading.
                            val body = buildAnnotatedString {
                                append(data.count)
                                append(" ")
                                append(heading ?: "")
                                append(" ")
                                append(data.subHeading)
                            }
                            Text(
                                text = body,
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.bodyLarge
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
        // Remembered with no key, so the offer is checked against the moment this card first
        // entered composition. An offer that expires while the card stays on screen keeps its
        // strip until the card leaves composition.
        val currentDate = remember {
            Date()
        }
        tbPass.offers?.luckyDeal?.let {
            // The strip appears only for an offer active at currentDate that also has an end time.
            // It sits outside the padded inner column, so it spans the full card width at the
            // bottom, clipped by the card's rounded corners.
            if (it.isOfferActive(currentDate) && it.endTime != null){
                it.endTime?.let { endTime ->
                    bottomOfferTag(offerEndTime = endTime)
                }
            }

        }
    }
}
