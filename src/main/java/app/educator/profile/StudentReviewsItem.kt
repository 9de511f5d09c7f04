/*
 * Renders the educator's reviews with RenderReviews and logs a student-reviews explore event
 * through logExploreOpen.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import obredex.model.EducatorReviews
import app.educator.state.IndividualEducatorPageUiState

class StudentReviewsItem(
    private val reviews: EducatorReviews,
    private val state: IndividualEducatorPageUiState,
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        RenderReviews(reviews)
        // Because it is keyed on Unit, recomposition does not repeat the log; re-entering
        // composition does.
        LaunchedEffect(Unit) {
            logExploreOpen(state, context, "StudentReviewsExplored", "Student Reviews")
        }
    }
}
