/*
 * Builds a Compose streak card and the flame badge inside it. BelreRiaComponent reads the streak
 * status string. It shows the super streak layout directly, or otherwise switches between the
 * super and study streak layouts based on a progress value observed from the PlayerControlSource.
 * FireImageSection draws a looping flame Lottie inside a shadowed, gradient-filled circle ringed
 * by a dashed circle; for "BelreRiaReached" the ring's inset animates from the observed duration
 * value. The brush and colour helpers read MaterialTheme.colors.isLight, so they must be called
 * during composition under a MaterialTheme.
 */
package belreria

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import app.analytics.callbacks.PlayerControlSource
import app.reviews.DashedCircle
import app.streak.ui.StudyStreakUIComponent
import ui.leaderboard.getScrollToTopBgColor
import app.weltario.listener.WeltaRioListener
import xv0.coloredShadow
import theme.AppTypography
import theme.BaseColors

/**
 * Shows currentStreakText in headlineLarge painted with a gradient. The four colours are spaced
 * evenly at 0, 1/3, 2/3 and 1, so the highlight blends into the secondary colour over the first
 * third and the remaining two thirds are solid secondary.
 */
@Composable
fun BelreRiaCountSection(
    modifier: Modifier,
    studyStreakUiData: StudyStreakUiData
) {
    androidx.compose.material.Text(
        text = studyStreakUiData.currentStreakText,
        modifier = modifier,
        style = AppTypography.headlineLarge.copy(
            brush = Brush.linearGradient(
                colors = listOf(
                    BaseColors.streakHighlight(),
                    BaseColors.streakHighlightSecondary(),
                    BaseColors.streakHighlightSecondary(),
                    BaseColors.streakHighlightSecondary()
                ),
                tileMode = TileMode.Mirror
            )
        )
    )
}
/**
 * Fill for the flame circle, a two-stop diagonal gradient chosen by theme; isDark is the inverse
 * of MaterialTheme.colors.isLight.
 */
@Composable
fun getFireContainerBackgroundBrush(): Brush {
    val isDark = MaterialTheme.colors.isLight.not()
    return if (isDark) {
        Brush.linearGradient(
            colors = listOf(
                BaseColors.fireBackgroundDark(),
                BaseColors.fireBackgroundDarkEnd()
            )
        )
    } else {
        Brush.linearGradient(
            colors = listOf(
                BaseColors.fireBackgroundLight(),
                BaseColors.fireBackgroundLightEnd()
            )
        )
    }
}
/**
 * Ring around the flame circle; in dark theme it ends on fireBackgroundDark, the same colour that
 * starts the dark fill, so the border fades into the fill along the gradient.
 */
@Composable
fun getFireContainerBorderBrush(): Brush {
    val isDark = MaterialTheme.colors.isLight.not()
    return if (isDark) {
        Brush.linearGradient(
            colors = listOf(
                BaseColors.fireBorderDark(),
                BaseColors.fireBackgroundDark()
            )
        )
    } else {
        Brush.linearGradient(
            colors = listOf(
                BaseColors.fireBorderLight(),
                BaseColors.fireBorderAccent()
            )
        )
    }
}
/**
 * Stroke brush for DashedCircle; both branches build the same fireBorderAccent-to-streakHighlight
 * gradient, so the result is the same in either theme.
 */
@Composable
fun getFireContainerDashedBorderBrush(): Brush {
    val isDark = MaterialTheme.colors.isLight.not()
    return if (isDark) {
        val startColor = BaseColors.fireBorderAccent()
        val endColor = BaseColors.streakHighlight()

        Brush.linearGradient(
            colors = listOf(startColor, endColor)
        )
    }
    else {
        val startColor = BaseColors.fireBorderAccent()
        val endColor = BaseColors.streakHighlight()

        Brush.linearGradient(
            colors = listOf(startColor, endColor)
        )
    }
}
/**
 * Colour handed to coloredShadow in FireImageSection, picked by theme.
 */
@Composable
fun getFireContainerShadowColor(): Color {
    val isDark = MaterialTheme.colors.isLight.not()
    return if (isDark) {
        BaseColors.fireShadowDark()
    } else {
        BaseColors.fireShadowLight()
    }
}
/**
 * Unlike the other helpers, the theme comes from the isDark argument rather than MaterialTheme,
 * and it defaults to false, which selects the light branch. The gradients run top to bottom.
 */
@Composable
fun getRootCardBorderBrush(
    isDark: Boolean = false,
    studyStreakUiData: StudyStreakUiData

): Brush {

    return if (isDark) {

        // A "BelreRiaBroken" status gets the same brush in both themes: the broken border at half
        // alpha fading to fully transparent at the bottom edge of the card.
        if (studyStreakUiData.streakStatus == "BelreRiaBroken") {
            Brush.verticalGradient(
                listOf(
                    BaseColors.brokenStreakBorder().copy(alpha = 0.5f),
                    BaseColors.fireBorderDark().copy(alpha = 0f)
                )
            )
        } else {
            // In dark theme, a streak that is not broken fades from fireBorderDark into the
            // theme's primary colour.
            Brush.verticalGradient(
                listOf(
                    BaseColors.fireBorderDark(),
                    MaterialTheme.colors.primary
                )
            )

        }
    } else {
        if (studyStreakUiData.streakStatus == "BelreRiaBroken") {
            Brush.verticalGradient(
                listOf(
                    BaseColors.brokenStreakBorder().copy(alpha = 0.5f),
                    BaseColors.fireBorderDark().copy(alpha = 0f)
                )
            )
        } else {
            Brush.verticalGradient(
                listOf(
                    BaseColors.fireBorderLight(),
                    BaseColors.fireBackgroundLight()
                )
            )
        }

    }
}
/**
 * Sizes depend on isLarge: large gives a 60.dp outer box, 50.dp circle, 38.dp flame and a stroke
 * value of 6f; small gives 44.dp, 38.dp, 28.dp and 4f. The dashed ring is drawn after the filled
 * circle, so it sits on top of it inside the outer box.
 */
@Composable
fun FireImageSection(
    modifier: Modifier,
    studyStreakUiData: StudyStreakUiData,
    playerControlSource: PlayerControlSource?,
    isLarge: Boolean = false
) {
    val outerSize = if (isLarge) 60.dp else 44.dp
    val middleSize = if (isLarge) 50.dp else 38.dp
    val innerSize = if (!isLarge) 28.dp else 38.dp
    val borderWidth = if (isLarge) 6f else 4f
    Box(
        modifier = modifier
            .width(outerSize)
            .height(outerSize),
        contentAlignment = Alignment.Center

    ) {
        // The caller's modifier applies only to the outer box, so the inner circle keeps its own
        // size. clip comes after coloredShadow so the shadow is drawn outside
        // the circular clip.
        Box(
            modifier = Modifier
                .width(middleSize)
                .height(middleSize)
                .coloredShadow(getFireContainerShadowColor(), 0.24f, 30.dp, 15.dp, 6.dp, 0.dp)
                .clip(CircleShape)
                .border(2.dp, getFireContainerBorderBrush(), CircleShape)
                .background(brush = getFireContainerBackgroundBrush()),
            contentAlignment = Alignment.Center
        ) {

            // The bottom padding of 5.dp raises the flame inside its square, and the empty
            // onDismiss means reaching progress 1f has no effect here.
            FireLottie(
                modifier = Modifier
                    .width(innerSize)
                    .height(innerSize)
                    .padding(bottom = 5.dp),
                onDismiss = {

                }
            )
        }
        // The animated dashed border appears only for the "BelreRiaReached" status; every other
        // status draws a static border with no padding.
        if (studyStreakUiData.streakStatus == "BelreRiaReached") {
            // The ring animates only when a source exists. With a null source the state is null
            // and the transition target is null, which maps to 0.dp, so the ring stays at full
            // size.
            val fireBorderState =
                playerControlSource?.observeDuration()?.collectAsStateWithLifecycle()
            // The transition retargets whenever the observed value changes. A change from 0 to any
            // other value shrinks the inset from 6.dp to 0.dp over 500 ms with linear easing, and
            // a change back to 0 grows it again.
            val transition = updateTransition(
                fireBorderState?.value,
                label = "FireContainerMovingBorderTransition"
            )
            // The dashed border is pushed out by 6.dp while the state is 0
            val animatedBorderWidth by transition.animateDp(
                transitionSpec = { tween(durationMillis = 500, easing = LinearEasing) },
                label = "FireContainerMovingBorder"
            ) { state ->
                if (state == 0) {
                    6.dp
                } else {
                    0.dp
                }
            }
            // intervals of 12f and 8f make a 12f dash followed by an 8f gap; the animated padding
            // insets the ring from the outer box edge.
            DashedCircle(
                borderWidth,
                getFireContainerDashedBorderBrush(),
                intervals = floatArrayOf(12f, 8f),
                modifier = Modifier.padding(animatedBorderWidth)
            )
        } else {
            // For every status other than "BelreRiaReached", the ring fills the outer box with no
            // animation and no observation of the source.
            DashedCircle(
                borderWidth,
                getFireContainerDashedBorderBrush(),
                intervals = floatArrayOf(12f, 8f),
                modifier = Modifier.padding(0.dp)
            )
        }

    }

}
/**
 * The flame animation loads from a raw resource and loops forever. Until the composition loads,
 * LottieAnimation receives null and draws nothing.
 */
@Composable
fun FireLottie(modifier: Modifier, onDismiss: () -> Unit) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(com.dornerio.tbapp.resource_module.R.raw.fire_flame)
    )

    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
    // onDismiss runs from the composable body, so it fires on each recomposition that reads
    // progress as exactly 1f, not once per loop.
    if (progress == 1f) {
        onDismiss()
    }
}
/**
 * isDark is read from the theme here and passed down to getRootCardBorderBrush, which does not
 * read the theme itself.
 */
@Composable
fun BelreRiaComponent(
    studyStreakUiData: StudyStreakUiData,
    weltaRioListener: WeltaRioListener?,
    playerControlSource: PlayerControlSource?
) {
    val isDark = MaterialTheme.colors.isLight.not()
    val cornerRadius = 12.dp
    val border = BorderStroke(
        width = 1.dp,
        brush = getRootCardBorderBrush(isDark ,studyStreakUiData)
    )
    Card(
        modifier = Modifier.fillMaxWidth().padding(start = 1.dp, end = 1.dp, bottom = 3.dp),
        elevation = 2.dp,
        border = border,
        shape = RoundedCornerShape(cornerRadius)
    ) {

        // The fixed 180.dp height keeps the card the same size while AnimatedContent swaps between
        // layouts of different heights.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(getScrollToTopBgColor())
                .height(180.dp),
            contentAlignment = Alignment.Center
        ) {
                // The "BelreRia" status skips the progress observation entirely and always
                // shows the super streak layout.
                if (studyStreakUiData.streakStatus == "BelreRia") {
                    BelreRiaUIComponent(
                        studyStreakUiData,
                        weltaRioListener = weltaRioListener,
                        playerControlSource = playerControlSource
                    )
                } else {
                    // The flow is collected only on this branch, and only while the lifecycle is
                    // at least STARTED. A null source gives a null target, which falls through to
                    // StudyStreakUIComponent.
                    val showFirePremiumSuccess =
                        playerControlSource?.observeProgress()?.collectAsStateWithLifecycle()

                    // State 2 switches to the super streak layout
                    AnimatedContent(
                        targetState = showFirePremiumSuccess?.value
                    ) { progress ->
                        if (progress == 2) {
                            BelreRiaUIComponent(
                                studyStreakUiData,
                                weltaRioListener = weltaRioListener,
                                playerControlSource = playerControlSource
                            )
                        } else {
                            // Any progress value other than 2, including null, 0 and 1, shows the
                            // regular study streak layout; changing between two such values still
                            // plays the AnimatedContent transition.
                            StudyStreakUIComponent(
                                studyStreakUiData,
                                weltaRioListener,
                                playerControlSource
                            )

                        }
                    }
                }
        }
    }
}
