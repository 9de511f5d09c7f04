/*
 * Builds the celebration card shown when the daily study goal is reached: a themed gradient
 * backdrop, a tick with the goal title and a reached label above the streak section, and confetti
 * drawn over everything. The confetti plays one pass. Its completion callback reports the streak
 * as seen and stops the player source, so both side effects depend on the animation reaching its
 * end.
 */
package app.streak.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.callbacks.PlayerControlSource
import app.weltario.listener.WeltaRioListener
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * Plays the confetti once at half speed and calls onFinish from composition when progress is
 * exactly 1f, so the callback runs on every recomposition that still reads full progress.
 */
@Composable
fun ConfettiLottie(modifier: Modifier, onFinish: () -> Unit) {
    // The composition loads asynchronously from the raw resource, so its value is null until
    // loaded and nothing is drawn before then.
    val animatable = rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            resId = R.raw.confetti_lottie_animation
        )
    )
    // iterations = 1 stops after a single run, and speed 0.5f makes that run take twice the
    // composition's authored duration.
    val progress by animateLottieCompositionAsState(
        composition = animatable.value,
        iterations = 1,
        speed = 0.5f
    )
    LottieAnimation(
        composition = animatable.value,
        progress = progress,
        modifier = modifier,
    )
    if (progress == 1f) onFinish()
}

/**
 * ConfettiLottie is emitted after the Column inside the same Box, so it draws on top of both
 * sections. When it ends, the listener gets onPostStreakSeen("DailyStreak") and the player source
 * gets onStop; either call is skipped if its argument is null.
 */
@Composable
fun StudyStreakAnimationComponent(
    studyStreakUiData: StudyStreakUiData,
    weltaRioListener: WeltaRioListener?,
    playerControlSource: PlayerControlSource?
) {
    val baseColors = BaseColors
    val theme = MaterialTheme.colors
    val isDark = !theme.isLight

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(getStreakBorderBrush(isDark)), contentAlignment = Alignment.Center
    ) {
        // The tick column below carries weight 1f, so it is sized from the space left over after
        // the unweighted streak section is measured.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //Congrats / tick section
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The content description joins the title and the reached label with a space, so
                // screen readers hear the same two strings the Texts show.
                Image(
                    painter = painterResource(id = R.drawable.green_tick),
                    contentDescription = stringResource(R.string.daily_goal_title) + " " + stringResource(
                        R.string.reached_label
                    ),
                    modifier = Modifier.width(32.dp).height(32.dp)
                )
                Text(
                    text = stringResource(R.string.daily_goal_title),
                    modifier = Modifier.padding(top = 8.dp),
                    color = baseColors.paragraph(theme),
                    style = AppTypography.titleMedium,
                )

                Text(
                    text = stringResource(R.string.reached_label),
                    modifier = Modifier.padding(top = 4.dp),
                    color = theme.onSurface,
                    style = AppTypography.bodySmall,
                )
            }

            //Streak section
            StreakBottomNavSection(
                Modifier.fillMaxSize(),
                studyStreakUiData,
                weltaRioListener
            )
        }
        ConfettiLottie(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 45.dp),
            onFinish = {
                weltaRioListener?.onPostStreakSeen(
                    "DailyStreak"
                )
                playerControlSource?.onStop()
            }
        )
    }
}

/**
 * The three stops are spaced evenly, so the middle color sits at half height. In dark mode the
 * gradient runs from black at 0.24 alpha to black at 0.16 alpha, then blends to white at the
 * bottom.
 */
fun getStreakBorderBrush(isDark: Boolean): Brush {
    val darkTheme = isDark
    if (darkTheme) {
        return Brush.verticalGradient(
            listOf(
                BaseColors.black().copy(alpha = 0.24f),
                BaseColors.black().copy(alpha = 0.16f),
                BaseColors.white()
            )
        )
    } else {
        // Repeating the literal at the first two stops keeps the top half one solid tint, which
        // blends into grey10 over the lower half.
        return Brush.verticalGradient(
            listOf(
                Color(0XFFE4FEEF),
                Color(0XFFE4FEEF),
                BaseColors.grey10()
            )
        )
    }
}
