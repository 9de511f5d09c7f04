/*
 * Renders a promotional card with a live countdown banner, a logo, a personalised greeting, an
 * optional subtitle, badge and date, and a call-to-action button. SkillMiniBottomCurtainCard keeps
 * two remembered states, the remaining milliseconds and their formatted text. A keyed effect
 * updates both once per second. The banner is drawn only while the remaining time is zero or more.
 * SpannableText builds the two-colour greeting and date lines, and the button forwards taps to the
 * caller's onClick.
 */
package app.skill.curtain

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.velvira.VelviRaViewModel
import app.goal.state.AppPrefs
import app.resource_module.R as ResourceR
import app.select.R
import app.ui.components.largeOutlinedButton
import xv0.coloredShadow
import kotlinx.coroutines.delay
import theme.AppTypography
import theme.BaseColors
import java.util.concurrent.TimeUnit

/**
 * Each of date, subtitle and badgeText adds its element only when it is non-null. The caller's
 * modifier goes to the outer column only, and imageRes is painted across the whole card on top of
 * the card colour.
 */
@Composable
fun SkillMiniBottomCurtainCard(
    modifier: Modifier = Modifier,
    date: String? = null,
    subtitle: String? = null,
    badgeText: String? = null,
    @DrawableRes imageRes: Int,
    velviRaViewModel: VelviRaViewModel,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    // The countdown is held in remembered state, so it survives recomposition but restarts from
    // its initial value whenever the card leaves and re-enters composition.
    val remainingMillis = remember { mutableStateOf(1800000L) }
    // Starts empty, so the banner shows no time until the effect's first run fills it in.
    val formattedTime = remember { mutableStateOf("") }

    // Ticks the offer countdown once per second
    LaunchedEffect(remainingMillis.value) {
        // The effect is keyed on the remaining value, so the decrement at its end cancels and
        // relaunches it. That relaunch is what makes it loop: format, wait one second, subtract.
        val millis = remainingMillis.value
        // Minutes and seconds are totals minus the part already counted in the larger unit. For
        // example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
        // shown as 01:02:05.
        formattedTime.value = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            TimeUnit.MILLISECONDS.toSeconds(millis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        )
        // The delay suspends here, so if the card leaves composition during the wait the coroutine
        // is cancelled and the decrement never runs.
        delay(1000)
        remainingMillis.value -= 1000
    }

    // Modifier order matters here: background fills the top-rounded shape first, then paint
    // draws the image over it, and clip applies to the content after it.
    Column(
        modifier =
        modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                BaseColors.cardBackground(),
                RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
            )
            .paint(painterResource(imageRes), contentScale = ContentScale.Fit)
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // At exactly zero the banner still shows 00:00:00. The next tick takes the value to −1000,
        // and the banner drops out of the layout.
        if (remainingMillis.value >= 0) {
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        brush =
                        Brush.horizontalGradient(
                            colors =
                            listOf(
                                Color(0xFFF4707D),
                                Color(0xFFE03141),
                            )
                        ),
                        RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    )
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Offer Expires in ${formattedTime.value} I Grab Now!",
                    modifier = Modifier.wrapContentWidth(),
                    color = BaseColors.cardContent(),
                    style = AppTypography.titleLarge,
                )
            }
        }

        // The logo has a fixed 300 by 35 dp size, and its 10 dp top padding is taken from inside
        // that height.
        Image(
            painter = painterResource(R.drawable.skill_academy_light_iamge),
            modifier = Modifier
                .width(300.dp)
                .height(35.dp)
                .padding(top = 10.dp),
            contentDescription = "SkillLogo"
        )

        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The name is read from the student returned by AppPrefs each time this column is
            // composed.
            val fullName = AppPrefs.getStudent().name
            // The suffix is appended straight after the name with no space, and both are drawn in
            // white.
            SpannableText(
                "Hi, ",
                fullName,
                AppTypography.bodySmall,
                Color.White,
                suffix = "\uD83D\uDC4B\uD83C\uDFFB"
            )

            subtitle?.let { subTitle ->
                Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = subTitle,
                    color = BaseColors.cardContent(),
                    style = AppTypography.bodySmall,
                )
            }
        }
        // The fixed 68 dp height includes the 8 dp vertical padding applied before the background.
        // As a result, the translucent fill and the shadow cover only the inner 52 dp.
        Row(
            modifier =
            Modifier
                .wrapContentSize()
                .height(68.dp)
                .padding(vertical = 8.dp)
                .background(
                    BaseColors.cardContent().copy(alpha = 0.1f), RoundedCornerShape(8.dp)
                )
                .coloredShadow(
                    color = BaseColors.themeText(MaterialTheme.colors),
                    alpha = 0.25f,
                    cornerRadius = 8.dp,
                    blurRadius = 5.dp,
                    offsetY = 3.dp,
                    offsetX = 2.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The ribbon icon is always shown, so the row keeps its size and background even when
            // there is no badge text.
            Image(
                painter = painterResource(ResourceR.drawable.ic_bow),
                contentDescription = "ribbon",
                modifier = Modifier.wrapContentWidth().padding(start = 10.dp),
            )

            // Without badge text the row holds only the ribbon, with no text padding after it.
            if (badgeText != null) {
                Text(
                    text = badgeText.toString(),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    color = BaseColors.themeText(MaterialTheme.colors),
                    style = AppTypography.bodyMedium
                )
            }
        }
        // A null suffix means only the date value follows the "On " prefix, in the theme text
        // colour.
        date?.let { dateVal ->
            SpannableText(
                "On ",
                dateVal,
                AppTypography.headlineLarge,
                BaseColors.themeText(MaterialTheme.colors),
                null
            )
        }

        // The label is resolved from a string resource through the local context. Taps are passed
        // on to the caller's onClick.
        largeOutlinedButton(
            Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            text = context.getString(ResourceR.string.claim_offer_now),
            textStyle = null,
            backgroundColor = BaseColors.ctaButton(),
            borderColor = BaseColors.ctaButton(),
            iconTint = Color.White,
            onClick = {
                onClick.invoke()
            }
        )
    }
}

/**
 * Emits a single Text in which the prefix always takes the card content colour and the rest takes
 * the given color. With a null suffix only text is appended; otherwise text and suffix are joined
 * with no separator. For example, prefix "On " and text d give "On d", with "On " in the card
 * colour.
 */
@Composable
fun SpannableText(
    prefix: String = "",
    text: String = "",
    textStyle: TextStyle,
    color: Color = Color.White,
    suffix: String? = null
) {
    Text(
        buildAnnotatedString {
            withStyle(SpanStyle(color = BaseColors.cardContent())) {
                append(prefix)
            }
            withStyle(SpanStyle(color = color)) {
                if (suffix != null) {
                    append("$text$suffix")
                } else {
                    append(text)
                }
            }
        },

        style = textStyle
    )
}
