/*
 * Adds spacing around course-suggestion and banner rows by matching each row's adapter view type
 * against the layout values of their view holders; all offsets go through ToolbarUtils.dpToPx.
 */
package app.course.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.SuggestedCourseViewHolder
import center.banner.CenterBannerViewHolder
import com.dornerio.tbapp.base.utils.ToolbarUtils

class BannerItemDecoration():RecyclerView.ItemDecoration() {
    private var lastPosition = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Uses the adapter position, and the adapter is dereferenced with !!, so it must be
        // attached whenever offsets are measured.
        val position = parent.getChildAdapterPosition(view)
        val itemViewType: Int = parent.adapter!!.getItemViewType(position)
        lastPosition = position
        if (itemViewType == SuggestedCourseViewHolder.layoutRes) {
            if (position == 0) {
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(16)
                outRect.top = ToolbarUtils.dpToPx(20)
            } else if (position == state.itemCount - 1) {
                // This is the last item by state.itemCount; a one-item list takes the position 0
                // branch instead.
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(20)
            } else {
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(8)
            }
        }
        // This is a separate check, not an else branch, so banners get the same offsets as a
        // course row at position 0 wherever they sit.
        if (itemViewType == CenterBannerViewHolder.layoutRes) {
          outRect.left = ToolbarUtils.dpToPx(16)
          outRect.right = ToolbarUtils.dpToPx(16)
          outRect.bottom = ToolbarUtils.dpToPx(16)
          outRect.top = ToolbarUtils.dpToPx(20)
        }
    }
}
