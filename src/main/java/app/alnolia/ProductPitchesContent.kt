/*
 * Wraps a list of product pitch numbers into lazy-list item content that renders them through
 * pitchNumberFlowGrid.
 */
package app.alnolia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import app.obdaria.pitchNumberFlowGrid

internal fun ProductPitchesContent(pitches: List<ProductPitchesNumber>): @Composable LazyItemScope.() -> Unit = {
    pitchNumberFlowGrid(pitches)
}
