/*
 * Compose modifier that makes an element clickable while drawing no press indication.
 */
package com.dornerio.ui_kit.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clickable without the ripple that clickable draws. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // remember inside composed keeps one MutableInteractionSource per element across
    // recompositions. indication null drops the ripple, while enabled still gates clicks.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}
