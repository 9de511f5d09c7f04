// Adapter: the app's shortened names for Compose foundation's content-less Box (called with an
// explicit composer) and Compose animation-core's tween spec in its default-argument form (a set
// mask bit leaves that argument at the library's default); each hands on to the library.
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Runs the content in the given composer, as a composable lambda is run. */
@Suppress("UNCHECKED_CAST")
private fun composeIn(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

object `r2$l` {
    /** Box(modifier): a box with no content, drawn by its modifier alone */
    fun a(modifier: Modifier, composer: Composer, changed: Int) = composeIn(composer) { Box(modifier) }
}

object `l2$l` {
    /** tween(durationMillis, delayMillis, easing) */
    fun <T> k(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int, marker: Any?): TweenSpec<T> =
        tween(
            if (mask and 1 != 0) 300 else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0) FastOutSlowInEasing else easing!!
        )
}
