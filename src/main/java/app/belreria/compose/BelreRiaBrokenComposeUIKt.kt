/*
 * Draws a full-screen panel with a circular fire badge, a title, a longest-streak label and the
 * value from StudyStreakUiData.maxStreakText, and a message strip along the bottom. Each part
 * chooses dark or light colours from MaterialTheme.colors.isLight. BelreRiaBrokenUIComponent
 * builds the layout and calls StreakBrokenFireImageSection for the badge. The three brush helpers
 * supply the gradients. Five seconds after the panel enters composition, it notifies the optional
 * listener and then stops the optional player control source.
 */
package app.belreria.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.resource_module.R
import app.analytics.callbacks.PlayerControlSource
import kotlinx.coroutines.delay
import app.weltario.listener.WeltaRioListener
import xv0.coloredShadow
import theme.BaseColors.darkBackground
import theme.darkFireBorderStart
import theme.darkFireContainerStart
import theme.BaseColors.darkGradientStart
import theme.darkMessageTextColor
import theme.fireBorderEnd
import theme.fireIconColor
import theme.fireShadowColor
import theme.BaseColors.lightBackground
import theme.lightFireContainerEnd
import theme.BaseColors.lightGradientEnd
import theme.BaseColors.lightGradientStart
import theme.secondaryTextColor
import theme.streakLabelStyle
import theme.streakMessageStyle
import theme.streakTitleColor
import theme.streakTitleStyle
import theme.streakValueStyle
import kotlin.time.Duration.Companion.seconds

@Composable
public fun StreakBrokenFireImageSection(modifier: Modifier) {
    val dark = !MaterialTheme.colors.isLight
    // The caller's modifier comes first, so anything it sets is applied before the fixed 36 dp
    // size. coloredShadow sits before clip, so the circular clip does not apply to what
    // coloredShadow draws. The clip and the border then shape the gradient background that follows
    // into a circle.
    val w = modifier
        .width(36.dp)
        .height(36.dp)
        .coloredShadow(MaterialTheme.colors.fireShadowColor, 0.24f, 30.dp, 15.dp, 6.dp, 0.dp)
        .clip(CircleShape)
        .border(1.5.dp, getBelreRiaBrokenFireContainerBorderBrush(dark), CircleShape)
        .background(getBelreRiaBrokenFireContainerBackgroundBrush())
    Box(modifier = w, contentAlignment = Alignment.Center) {
        // The icon reuses the title string as its content description, so a screen reader hears
        // the same words as the visible title.
        Icon(
            painter = painterResource(R.drawable.ic_streak_fire),
            contentDescription = stringResource(R.string.super_streak_ended_title),
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colors.fireIconColor
        )
    }
}

@Composable
public fun BelreRiaBrokenUIComponent(
    studyStreakUiData: StudyStreakUiData,
    weltaRioListener: WeltaRioListener?,
    playerControlSource: PlayerControlSource?
) {
    val dark = !MaterialTheme.colors.isLight
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getBelreRiaBrokenBackgroundBrush(dark)),
        contentAlignment = Alignment.Center
    ) {
        Column(Modifier.fillMaxWidth()) {
            // Reports the streak as seen once it has been shown for five seconds
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts once when the panel enters composition and is not
                // restarted on recomposition. If the panel leaves composition before the five
                // seconds pass, the coroutine is cancelled and neither callback runs.
                delay(5.seconds)
                // Both receivers are nullable. Each call is skipped when its receiver is null, and
                // the listener is notified before onStop is called.
                weltaRioListener?.onPostStreakSeen("StreakBroken")
                playerControlSource?.onStop()
            }
            // weight(1f) gives this column the height the message row leaves over, which pushes
            // the row to the bottom of the outer column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
                    .padding(top = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StreakBrokenFireImageSection(Modifier)
                Text(
                    text = stringResource(R.string.super_streak_ended_title),
                    modifier = Modifier.padding(top = 10.dp),
                    color = MaterialTheme.colors.streakTitleColor,
                    style = streakTitleStyle
                )
                Text(
                    text = stringResource(R.string.your_longest_streak_title),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.secondaryTextColor,
                    style = streakLabelStyle
                )
                Text(
                    text = studyStreakUiData.maxStreakText,
                    modifier = Modifier.padding(top = 5.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = streakValueStyle
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (dark) darkBackground() else lightBackground),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.super_streak_ended_message),
                    modifier = Modifier.padding(10.dp),
                    color = if (dark) {
                        MaterialTheme.colors.darkMessageTextColor
                    } else {
                        MaterialTheme.colors.secondaryTextColor
                    },
                    textAlign = TextAlign.Center,
                    style = streakMessageStyle
                )
            }
        }
    }
}

@Composable
public fun getBelreRiaBrokenBackgroundBrush(isDark: Boolean = false): Brush {
    // verticalGradient spaces the listed colours evenly from top to bottom. The dark branch fades
    // from darkGradientStart at the top to darkBackground at the bottom. The isDark default of
    // false selects the light branch.
    val w = if (isDark) {
        Brush.verticalGradient(
            listOf(
                darkGradientStart(),
                darkBackground()
            )
        )
    } else {
        // Four colours give stops at 0, 1/3, 2/3 and 1. The top third is solid lightGradientStart,
        // the middle third blends into lightGradientEnd, and the bottom third stays solid
        // lightGradientEnd.
        Brush.verticalGradient(
            listOf(
                lightGradientStart(),
                lightGradientStart(),
                lightGradientEnd(),
                lightGradientEnd()
            )
        )
    }
    return w
}

@Composable
public fun getBelreRiaBrokenFireContainerBackgroundBrush(): Brush {
    // This helper reads the theme itself instead of taking isDark as a parameter. Its result still
    // matches the dark flag the badge passes to the border brush, because both come from
    // MaterialTheme.colors.isLight.
    val w = if (!MaterialTheme.colors.isLight) {
        Brush.verticalGradient(
            listOf(
                darkFireContainerStart,
                darkBackground()
            )
        )
    } else {
        // Three colours give stops at 0, 0.5 and 1. The top half blends from lightGradientEnd into
        // lightFireContainerEnd, and the bottom half stays solid lightFireContainerEnd.
        Brush.verticalGradient(
            listOf(
                lightGradientEnd(),
                lightFireContainerEnd,
                lightFireContainerEnd
            )
        )
    }
    return w
}

@Composable
public fun getBelreRiaBrokenFireContainerBorderBrush(isDark: Boolean): Brush {
    // Both branches end in fireBorderEnd at the bottom of the ring. Only the starting colour at
    // the top changes between dark and light.
    val w = if (isDark) {
        Brush.verticalGradient(
            listOf(
                darkFireBorderStart,
                fireBorderEnd
            )
        )
    } else {
        Brush.verticalGradient(
            listOf(
                lightGradientStart(),
                fireBorderEnd
            )
        )
    }
    return w
}
