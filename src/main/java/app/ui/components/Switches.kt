/*
 * Draws a toggle switch on a Canvas: a rounded track with a circular thumb whose horizontal center
 * animates between two ends when tapped. A tap flips a local copy of the state and then reports
 * the new value through onCheckedChange. Colors come from a SwitchColors, by default built by
 * switchDefaultColors from Material theme colors.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Switch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    colors: androidx.compose.material.SwitchColors = switchDefaultColors(),
    onCheckedChange: (Boolean) -> Unit,
    trackWidth: Dp = 32.dp,
    trackHeight: Dp = 20.dp,
    thumbPadding: Dp = 2.dp
) {
    // Local copy of checked, re-created whenever the caller passes a different checked value, so a
    // tap moves the thumb at once even before the parent recomposes.
    val checked_state = remember(checked) { mutableStateOf(checked) }

    // Used as the thumb radius; with the defaults, 20.dp / 2 - 2.dp gives 8.dp, so the thumb is
    // 16.dp across.
    val thumbSize = trackHeight / 2 - thumbPadding

    // enabled is fixed to true here, so the disabled colors in colors are never drawn by this
    // switch.
    val thumbConf = colors.thumbColor(enabled = true, checked = checked_state.value)

    val trackConf = colors.trackColor(enabled = true, checked = checked_state.value)

    // Target x of the thumb center in pixels: with the defaults it is 32 - 8 - 2 = 22.dp when
    // checked and 8 + 2 = 10.dp when not, leaving 2.dp between the thumb and the track end on each
    // side.
    val thumbAnimation = if (checked_state.value)
        LocalDensity.current.run { (trackWidth - thumbSize - thumbPadding).toPx() }
    else
        LocalDensity.current.run { (thumbSize + thumbPadding).toPx() }

    val thumbPositionOffset = animateFloatAsState(targetValue = thumbAnimation)

    Canvas(
        modifier = modifier
            .width(trackWidth)
            .height(trackHeight)
            .scale(1f)
            .pointerInput(checked_state, onCheckedChange) {
                detectTapGestures(
                    onTap = {
                        checked_state.value = checked_state.value.not()
                        onCheckedChange(checked_state.value)
                    }
                )
            }
    ) {
        // The fixed 10.dp corner radius gives fully round ends only when trackHeight is 20.dp.
        drawRoundRect(
            color = trackConf.value,
            cornerRadius = CornerRadius(10.dp.toPx())
        )

        drawCircle(
            color = thumbConf.value,
            radius = thumbSize.toPx(),
            center = Offset(
                x = thumbPositionOffset.value,
                y = size.height / 2
            )
        )
    }
}

/**
 * Disabled defaults are derived from the chosen enabled colors by lowering their alpha and
 * compositing them over the surface color, so the results are opaque.
 */
@Composable
fun switchDefaultColors(
    checkedThumbColor: Color = MaterialTheme.colors.secondaryVariant,
    checkedTrackColor: Color = checkedThumbColor,
    checkedTrackAlpha: Float = 1f,
    uncheckedThumbColor: Color = MaterialTheme.colors.surface,
    uncheckedTrackColor: Color = MaterialTheme.colors.onSurface,
    uncheckedTrackAlpha: Float = 1f,
    disabledCheckedThumbColor: Color =
        checkedThumbColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
    disabledCheckedTrackColor: Color =
        checkedTrackColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
    disabledUncheckedThumbColor: Color =
        uncheckedThumbColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
    disabledUncheckedTrackColor: Color =
        uncheckedTrackColor.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface)
): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = checkedThumbColor,
    checkedTrackColor = checkedTrackColor,
    checkedTrackAlpha = checkedTrackAlpha,
    uncheckedThumbColor = uncheckedThumbColor,
    uncheckedTrackColor = uncheckedTrackColor,
    uncheckedTrackAlpha = uncheckedTrackAlpha,
    disabledCheckedThumbColor = disabledCheckedThumbColor,
    disabledCheckedTrackColor = disabledCheckedTrackColor,
    disabledUncheckedThumbColor = disabledUncheckedThumbColor,
    disabledUncheckedTrackColor = disabledUncheckedTrackColor
)
