/*
 * Renders the subjects tooltip when used as AnimatedVisibility content. It reads the anchor offset
 * that BoundsPositionUpdater stores, shifts it by fixed dp amounts chosen by the layout variant,
 * and passes the result with the names and a dismiss callback to SubjectsToolTip.
 */
package app.educator.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset

internal class AnimatedVisibilityContent(
    private val variant: Variant,
    private val density: Density,
    private val names: List<String>,
    private val isVisible: MutableState<Boolean>,
    private val offset: MutableState<IntOffset>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // Shift the popup away from the measured anchor position depending on the layout variant.
        val left = if (variant == Variant.Compact) {
            // The dp amounts are converted to pixels using the current density. At density 2 with
            // an anchor x of 400, Compact gives 400 - 200 = 200 and the other variant gives 400 -
            // 164 = 236.
            readSizeState(offset).x - density.run { 100.dp.roundToPx() }
        } else {
            readSizeState(offset).x - density.run { 82.dp.roundToPx() }
        }
        val top = if (variant == Variant.Compact) {
            // Compact puts the tooltip 250dp above the anchor. With y = 800 at density 2, top is
            // 800 - 500 = 300. Any other variant puts it 2dp below the anchor, giving 804.
            readSizeState(offset).y - density.run { 250.dp.roundToPx() }
        } else {
            readSizeState(offset).y + density.run { 2.dp.roundToPx() }
        }
        val pos = IntOffset(left, top)
        // Keyed on the state object, so the same HideFlagSetter is reused across recompositions
        // until a different isVisible is passed in.
        val onDismiss = remember(isVisible) { HideFlagSetter(isVisible) }
        SubjectsToolTip(
            pos,
            names,
            onDismiss
        )
    }
}
