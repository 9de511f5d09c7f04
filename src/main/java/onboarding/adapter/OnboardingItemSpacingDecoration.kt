package onboarding.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** Spaces the rows of the selected-exams sheet 16dp from the sides and 12dp apart. */
class OnboardingItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = context.resources.displayMetrics.density
        outRect.left = (16 * density).roundToInt()
        outRect.right = (16 * density).roundToInt()
        outRect.bottom = (12 * density).roundToInt()
    }
}
