/*
 * Sets the spacing around each row of the onboarding lists by reading the child's view type, which
 * is a layout resource id, from the attached adapter. Every row starts with 16dp on the left and
 * right, and its layout id can then replace those sides or add space above and below.
 */
package app.onboarding2

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

class OnboardingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The result is used as an adapter position; a value of -1 for a view being
        // removed gets no offsets and never reaches getItemViewType.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter!!.getItemViewType(position)

        val converter = DependencyRepository.Converter
        outRect.left = converter.dpToPx(16)
        outRect.right = converter.dpToPx(16)
        // Layout ids not listed here keep the 16dp sides and the zero top and bottom left by
        // super.getItemOffsets.
        when (viewType) {
            // Rows using exam_category_item end up with 12dp on top and 20dp on each side, which
            // replaces the 16dp default.
            R.layout.exam_category_item -> {
                outRect.top = converter.dpToPx(12)
                outRect.left = converter.dpToPx(20)
                outRect.right = converter.dpToPx(20)
            }
            R.layout.onboarding_target_rv_item -> {
                outRect.left = converter.dpToPx(0)
                outRect.right = converter.dpToPx(0)
            }
            R.layout.popular_course_tag -> {
                // The negative top pulls each popular course tag 8dp up into the space above it,
                // and 16dp below separates it from the next row; its sides keep the 16dp default.
                outRect.top = converter.dpToPx(-8)
                outRect.bottom = converter.dpToPx(16)
            }
            R.layout.onboarding_subtitle_rv_item -> {
                outRect.left = converter.dpToPx(0)
                outRect.right = converter.dpToPx(0)
            }
            R.layout.exam_category_rv_item -> {
                outRect.left = converter.dpToPx(0)
                outRect.right = converter.dpToPx(0)
            }
            R.layout.onboarding_search_rv_item -> {
                outRect.left = converter.dpToPx(0)
                outRect.right = converter.dpToPx(0)
            }
        }
    }
}
