/*
 * Holds a lazy-list item lambda that only renders PreparationAnalysisEmptyState.
 */
package app.weltario

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calvevia.PreparationAnalysisEmptyState

object WeltaRioComposables {

    val itemLambda : @Composable LazyItemScope.() -> Unit = {
        PreparationAnalysisEmptyState()
    }
}
