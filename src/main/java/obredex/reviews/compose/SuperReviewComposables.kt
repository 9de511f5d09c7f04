/*
 * Holds two composable lambdas as object properties. One shows the goal reviews loading UI inside
 * a lazy list item; the other renders the review section from fixed sample data.
 */
package obredex.reviews.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.lorlalix.GoalReviewsLoadingUI
import com.dornerio.tbapp.models.tb_super.faculty.Review
import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews

/**
 * As a Kotlin object, its lambda properties are created once and every reference shares the same
 * instances.
 */
object SuperReviewComposables {

    /**
     * This lambda only wraps GoalReviewsLoadingUI, so it must run inside a LazyItemScope, such as
     * an item of a LazyColumn.
     */
    val lambda1: @Composable (LazyItemScope.() -> Unit) = {
        GoalReviewsLoadingUI()
    }

    /**
     * Builds a StudentReviews from two identical hard-coded reviews plus three positional values.
     * It then hands the result to ReviewSectionWithListInColumn with an empty lambda as the second
     * argument, so that callback does nothing here.
     */
    val lambda2: @Composable (() -> Unit) = {
        val data = StudentReviews(
            listOf(
                Review(
                    reviewImage = "",
                    reviewTitle = "Ram",
                    reviewRating = 4.5,
                    reviewDescription = "This online course exceeded my expectations! The content was engaging and well-structured, and the instructor's expertise made it a truly valuable learning experience. Highly recommend!"
                ),
                Review(
                    reviewImage = "",
                    reviewTitle = "Ram",
                    reviewRating = 4.5,
                    reviewDescription = "This online course exceeded my expectations! The content was engaging and well-structured, and the instructor's expertise made it a truly valuable learning experience. Highly recommend!"
                )
            ),
            5,
            4.5,
            56
        )

        ReviewSectionWithListInColumn(data , {

        })

    }

}
