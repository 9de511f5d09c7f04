/*
 * Draws the reminder button's content in a row: a 14 dp circular bell icon, a 3 dp gap and a
 * label. The bell drawable depends on both the reminder state and dark mode, which gives four
 * possible images. The background, tint, label text and label colour depend only on whether
 * reminderSet is false.
 */
package app.liveclass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.BaseColors
import theme.AppTypography
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R

// Icon and label shown inside the reminder text button; anything but false counts as set
@Composable
private fun RowScope.ReminderButtonContent(reminderSet: Boolean?) {
    // For example, null in light mode falls to the else branch and picks the light ticked bell,
    // the same image that true gives.
    val resId = when {
        reminderSet == false -> {
            if (isDarkMode()) R.drawable.ic_reminder_bell_black else R.drawable.ic_bell_blue_white
        }
        else -> {
            if (isDarkMode()) R.drawable.ic_bell_tick_notification_dark else R.drawable.ic_bell_tick_notification_light
        }
    }
    Image(
        painter = painterResource(
            id = resId
        ),
        contentDescription = null,
        modifier = Modifier
            .size(14.dp)
            .clip(CircleShape)
            .background(
                when {
                    reminderSet == false -> BaseColors.outlineColor(MaterialTheme.colors)
                    else -> MaterialTheme.colors.primary
                }
            ),
        contentScale = ContentScale.Fit,
        colorFilter = when {
            // The ticked bell gets no colour filter, so its drawable colours show as drawn. Only
            // the unset bell is tinted to onSurface.
            reminderSet == false -> ColorFilter.tint(MaterialTheme.colors.onSurface)
            else -> null
        }
    )
    Spacer(modifier = Modifier.size(3.dp))
    // The label pairs remind_me with the onSurface colour for the unset state. Every other state
    // shows reminder_set in the paragraph colour.
    androidx.compose.material.Text(
        text = stringResource(
            id = if (reminderSet == false) R.string.remind_me else R.string.reminder_set
        ),
        color = when {
            reminderSet == false -> MaterialTheme.colors.onSurface
            else -> BaseColors.paragraph(MaterialTheme.colors)
        }, style = AppTypography.titleSmall
    )
}
