/*
 * Lays the reviews of a screen state into one lazy column: an optional rating header, a row per
 * loaded review, then a loading row or a retry row chosen by the state's isPaginating and
 * paginationFailed flags. Paging is driven by composition itself: composing the last review fires
 * onLoadMore, and the next page shows once the state passed in holds more reviews.
 */
package reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lorlalix.GoalReviewsPagingUI
import app.lorlalix.LorlaLixScreenState
import app.reviews.RatingsUI
import app.reviews.StudentReview

/**
 * All reviews of a goal, one under the other, under the goal's average rating and review count
 * (left out when [isBundle], the first reviews having been shown already). Reaching the last review
 * asks for the next page through [onLoadMore]; a failed page offers a retry.
 */
@Composable
fun ReviewSection(response: LorlaLixScreenState, isBundle: Boolean, onLoadMore: () -> Unit) {
    // Without studentReviews nothing is emitted, not even the loading or retry rows.
    val studentReviews = response.studentReviews ?: return
    val reviews = studentReviews.reviews
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (!isBundle) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RatingsUI(ratings = studentReviews.averageRating.toString())
                    Text(
                        text = "${studentReviews.totalReviews} reviews by ${studentReviews.totalStudents} students",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }
        // Each field falls back from the review-prefixed value to the plain one when that is
        // empty: reviewTitle "" with name "X" shows "X".
        itemsIndexed(reviews) { index, review ->
            StudentReview(
                review = review.reviewDescription.ifEmpty { review.review },
                name = review.reviewTitle.ifEmpty { review.name },
                photo = review.reviewImage.ifEmpty { review.image },
                rating = review.reviewRating,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // Fires only on the last row, only while no page is loading or has failed, and only
            // while fewer reviews are loaded than totalReviews. With 10 of 25 loaded it fires at
            // index 9; at 25 of 25 it stops.
            if (index == reviews.lastIndex && !response.isPaginating && !response.paginationFailed &&
                reviews.size < studentReviews.totalReviews
            ) {
                // Keyed on the list size, so recomposing the same last row doesn't request again;
                // a grown list gives a new key and a new last row.
                LaunchedEffect(reviews.size) { onLoadMore() }
            }
        }
        if (response.isPaginating) {
            item { GoalReviewsPagingUI() }
        }
        if (response.paginationFailed) {
            item {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Retry calls onLoadMore directly, since the guard above blocks the effect
                    // while paginationFailed is set.
                    TextButton(onClick = onLoadMore) { Text(text = "Retry") }
                }
            }
        }
    }
}
