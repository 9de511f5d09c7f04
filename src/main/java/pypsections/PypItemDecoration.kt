package pypsections

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.ui.R

/**
 * Spacing of the previous-year-paper section page by row type: cards (trending exams and papers)
 * get side margins and a gap below; section titles a gap above, except at the top of the list.
 */
class PypItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION while the row is being removed: its offsets are left as they are.
        if (position == RecyclerView.NO_POSITION) return
        when (parent.adapter?.getItemViewType(position)) {
            R.layout.layout_pyp_trending_exams_item, R.layout.item_pyp_individual_target_cards -> {
                outRect.left = DependencyRepository.dpToPx(16)
                outRect.right = DependencyRepository.dpToPx(16)
                outRect.bottom = DependencyRepository.dpToPx(12)
            }
            R.layout.exam_item_section_title -> {
                if (position > 0) outRect.top = DependencyRepository.dpToPx(8)
            }
        }
    }
}
