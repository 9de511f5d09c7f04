/*
 * Makes the element clickable with no ripple indication; the click handler is empty, so taps
 * trigger no action.
 */
package app.ui.viewall

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.foundation.interaction.MutableInteractionSource

fun Modifier.applyNoRipple(): Modifier {
    // composed lets remember keep one interaction source for each modified element.
    return composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null // Disables the ripple effect
        ) {
        }
    }
}
