/*
 * Lays out a Compose section of a goal's reviews: a header row with the rating badge and counts at
 * the start and the "View all" button at the end, above a horizontally scrolling lazy row of
 * review cards. Each card takes its text, name and photo from the review-prefixed field, and falls
 * back to the plain field when that field is empty.
 */
package obredex.reviews.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.RatingsUI
import app.reviews.StudentReview
import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews

/**
 * The students' reviews of a goal: the average rating and count, the review cards in a row, and a
 * "View all" action that calls [onViewAllClick].
 */
@Composable
fun ReviewSectionWithListInColumn(reviewModel: StudentReviews, onViewAllClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The rating is handed over as text, in whatever form its toString gives.
                RatingsUI(ratings = reviewModel.averageRating.toString())
                Text(
                    text = "${reviewModel.totalReviews} reviews by ${reviewModel.totalStudents} students",
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            TextButton(onClick = onViewAllClick) {
                Text(text = "View all")
            }
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // ifEmpty takes the fallback only for an empty string. A review whose
            // reviewDescription is "" shows review instead, while one with any text, even spaces,
            // keeps its own. The rating has no fallback.
            items(reviewModel.reviews) { review ->
                StudentReview(
                    review = review.reviewDescription.ifEmpty { review.review },
                    name = review.reviewTitle.ifEmpty { review.name },
                    photo = review.reviewImage.ifEmpty { review.image },
                    rating = review.reviewRating,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}
