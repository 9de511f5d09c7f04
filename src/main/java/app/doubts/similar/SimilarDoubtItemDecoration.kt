/*
 * Sets the spacing around each row of the similar-doubt list. Every row gets a top gap of 12. The
 * last row also gets a bottom gap of 64. Heading rows then get 16 dp on all four sides, which
 * overrides both earlier values.
 */
package app.doubts.similar

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

class SimilarDoubtItemDecoration: RecyclerView.ItemDecoration() {

    private fun applyHeadingPadding(rect: Rect, view: View, item: Any?, position: Int) {
        val context = view.context

        when(item) {
            is HeadingItemViewType -> {
                rect.top = DimenResolver.dpToPx(context, 16f)
                rect.left = DimenResolver.dpToPx(context, 16f)
                rect.right = DimenResolver.dpToPx(context, 16f)
                rect.bottom = DimenResolver.dpToPx(context, 16f)
            }
        }

    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position report -1 (NO_POSITION) and get no offsets.
        if (position <= -1) return

        val adapter = parent.adapter
        // The cast assumes the list's adapter is a SimilarDoubtAdapter; any other adapter throws
        // ClassCastException.
        val item = (adapter as SimilarDoubtAdapter).getItem(position)

        outRect.apply {
            top = DependencyRepository.dpToPx(12)
            // Example: with 5 items, only position 4 gets the larger bottom gap.
            if (position == parent.adapter?.itemCount?.minus(1)) {
                bottom = DependencyRepository.dpToPx(64)
            }
        }

        // Runs last, so a heading in the last place ends with a 16 dp bottom instead of 64.
        applyHeadingPadding(outRect, view, item, position)
    }
}
