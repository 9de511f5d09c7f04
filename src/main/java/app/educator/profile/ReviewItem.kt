/*
 * Draws the review at a given lazy-list index with StudentReview. A null review text or name
 * becomes an empty string, while photo and rating pass through as they are.
 */
package app.educator.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.faculty.Review
import app.reviews.StudentReview

class ReviewItem(
    private val reviews: List<Review>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val review = reviews[index]
        StudentReview(
            review = review.review ?: "",
            name = review.name ?: "",
            photo = review.image,
            rating = review.rating
        )
    }
}
