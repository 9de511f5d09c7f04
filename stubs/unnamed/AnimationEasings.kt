// Adapter: the app's shortened name for Compose animation-core's easing constants
// (androidx.compose.animation.core), handing on to the library.
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object `l2$e0` {
    /** LinearEasing */
    fun d(): Easing = LinearEasing
}
