package practicecourses

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the practice dashboard's grid: an even gap around every card. */
class PracticeItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = (8 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
