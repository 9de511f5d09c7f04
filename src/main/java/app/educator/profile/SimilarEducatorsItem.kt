/*
 * Shows the similar-educators block through MultipleEducators and logs one explore event for it
 * through logExploreOpen.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import app.educator.state.IndividualEducatorPageUiState

class SimilarEducatorsItem(
    private val educators: PopularEducatorsList,
    private val title: String,
    private val state: IndividualEducatorPageUiState,
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        MultipleEducators(educators, title)
        // Keyed on Unit, this runs once each time the entry enters composition. Recomposition does
        // not log again.
        LaunchedEffect(Unit) {
            logExploreOpen(state, context, "SimilarEducatorsCardExplored", "Similar Educators")
        }
    }
}
