/*
 * Adds spacing around RecyclerView rows, choosing the offsets from each row's view type. View
 * types are compared with layout ids taken from the holder classes, so the adapter must use those
 * ids as its view types. After the per-type offsets are set, the first row's top and the last
 * row's bottom are overwritten.
 */
package testseries.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation.component.RoundedTabViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder
import app.viewall.ui.ViewAllViewHolder
import enrolled.EnrolledTestsViewHolder
import attempted.AttemptedTestCardViewHolder
import testseries.TestSeriesSectionViewHolder

open class TestSeriesItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // RecyclerView.NO_POSITION is -1 and is returned for a view no longer tied to an adapter
        // item, such as one being removed. Such a view gets no offsets.
        if (position <= -1) return
        val adapter = parent.adapter!!
        val type = adapter.getItemViewType(position)
        // dpToPx comes from ToolbarUtils through with. Any side not set below keeps the zero that
        // RecyclerView passes in.
        with(ToolbarUtils) {
            val _5dp = dpToPx(5)
            val _10dp = dpToPx(10)
            val _15dp = dpToPx(15)
            val _20dp = dpToPx(20)
            val _25dp = dpToPx(25)
            val _30dp = dpToPx(30)
            if (type == SyriLinHeadingViewHolder.getLayoutId()) {
                outRect.top = _10dp
                outRect.left = _20dp
                outRect.right = _20dp
                outRect.bottom = _15dp
            } else if (type == EnrolledTestsViewHolder.layoutRes) {
                outRect.bottom = _20dp
            } else if (type == TestSeriesSectionViewHolder.layoutRes) {
                outRect.left = _20dp
                outRect.right = _20dp
                outRect.bottom = _20dp
            } else if (type == AttemptedTestCardViewHolder.layoutRes) {
                outRect.left = _20dp
                outRect.right = _20dp
                outRect.bottom = _20dp
            } else if (
                type == RoundedTabViewHolder.Factory.ITEM_LAYOUT ||
                type == ViewAllViewHolder.getLayoutRes()
            ) {
                outRect.left = _20dp
                outRect.right = _20dp
            }
            // This runs after the type branches, so a heading at position 0 gets a top of 30dp
            // instead of 10dp.
            if (position == 0) {
                outRect.top = _30dp
            }
            // A heading that is also the last row ends with a bottom of 20dp instead of 15dp.
            if (position == state.itemCount - 1) {
                outRect.bottom = _20dp
            }
        }
    }
}
