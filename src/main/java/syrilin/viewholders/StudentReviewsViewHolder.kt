/*
 * Shows a student reviews section in a RecyclerView row through Compose. Factory.create wraps a
 * new ComposeView built from the parent's context, and bind draws ReviewSectionWithListInColumn
 * under appTheme, sending the goal type "student_review" to the shared view model whenever the
 * section's callback fires.
 */
package syrilin.viewholders

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews
import obredex.reviews.compose.ReviewSectionWithListInColumn
import theme.appTheme

class StudentReviewsViewHolder constructor(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        studentReviews: StudentReviews,
        clickListener: SyriLinSharedViewModel
    ) {
        // Calling setContent on each bind replaces whatever a recycled row showed before.
        composeView.setContent {
            appTheme {
                ReviewSectionWithListInColumn(reviewModel = studentReviews) {
                    clickListener.setGoalType("student_review")
                }
            }
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup): StudentReviewsViewHolder {
            return StudentReviewsViewHolder(
                ComposeView(parent.context)
            )
        }
    }
}
