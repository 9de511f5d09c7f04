// Adapter: the app's shortened names for Compose animation's AnimatedVisibility (called with an
// explicit composer and a compiled content lambda) and the enter and exit transitions it is given;
// a set mask bit leaves that argument at the library's default. Each hands on to
// androidx.compose.animation.
package m

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.expandIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/** Runs the content in the given composer, as a composable lambda is run. */
@Suppress("UNCHECKED_CAST")
private fun composeIn(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** AnimatedVisibility(visible, modifier, enter, exit, label, content) */
object f_2 {
    fun e(
        visible: Boolean,
        modifier: Modifier?,
        enter: EnterTransition?,
        exit: ExitTransition?,
        label: String?,
        content: Function3<Any?, Any?, Any?, Unit>,
        composer: Composer,
        changed: Int,
        default: Int
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        composeIn(composer) {
            AnimatedVisibility(
                visible = visible,
                modifier = if (given(1)) modifier!! else Modifier,
                enter = if (given(2)) enter!! else fadeIn() + expandIn(),
                exit = if (given(3)) exit!! else shrinkOut() + fadeOut(),
                label = if (given(4)) label!! else "AnimatedVisibility"
            ) {
                // The compiled content takes the scope, the composer and the changed flags.
                content(this as AnimatedVisibilityScope, currentComposer, 0)
            }
        }
    }
}

/** Enter and exit transitions */
object p_2 {
    /** slideInHorizontally(animationSpec, initialOffsetX) */
    fun I(animationSpec: FiniteAnimationSpec<IntOffset>, initialOffsetX: (Int) -> Int): EnterTransition =
        slideInHorizontally(animationSpec, initialOffsetX)

    /** fadeOut(animationSpec, targetAlpha) */
    fun x(animationSpec: FiniteAnimationSpec<Float>?, targetAlpha: Float, mask: Int, marker: Any?): ExitTransition =
        fadeOut(
            if (mask and 1 != 0) spring(stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow) else animationSpec!!,
            if (mask and 2 != 0) 0f else targetAlpha
        )
}
