/*
 * Sets RecyclerView item margins by view type. Cards and the empty-state component get side and
 * bottom gaps, headings get gaps on all four sides, and horizontal category rows get only a bottom
 * gap. After these per-type margins are set, the first and last positions get larger top and
 * bottom gaps that override them.
 */
package cyvoria

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.adapter.NoDataComponentViewHolder
import simplecard.SimpleCardViewHolder2
import drariRo.ProgressCardViewType
import app.obredex.postpurchase.ui.CategoryItemHorizontalViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.base.utils.ToolbarUtils
import study.card.SimpleCardViewHolder
import galvevan.practice.card.ChapterPracticeViewHolder

/**
 * Adds item spacing based on the adapter's view type, using the same type ids as
 * CyvoRiaAdapter.
 */
open class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position, such as one being removed, returns here and gets no
        // offsets.
        val position = parent.getChildAdapterPosition(view).takeIf { it >= 0 } ?: return
        val adapter = parent.adapter!!
        val itemViewType = adapter.getItemViewType(position)
        val avd = ToolbarUtils.dp(5)
        val sm = ToolbarUtils.dp(10)
        val md = ToolbarUtils.dp(15)
        val lg = ToolbarUtils.dp(20)
        val bn = ToolbarUtils.dp(25)
        val snb = ToolbarUtils.dp(30)

        // Types not listed here get no side or bottom margin from this block, but the
        // first-position and last-position rules below still apply to them.
        when (itemViewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> {
                with(outRect) {
                    top = sm
                    left = lg
                    right = lg
                    bottom = md
                }
            }
            SimpleCardViewHolder2.getViewType() -> {
                with(outRect) {
                    left = lg
                    right = lg
                    bottom = sm
                }
            }
            CategoryItemHorizontalViewHolder.getViewType() -> {
                with(outRect) {
                    bottom = sm
                }
            }
            SimpleCardViewHolder.layoutId -> {
                with(outRect) {
                    left = lg
                    right = lg
                    bottom = sm
                }
            }
            // ProgressCardViewType shares the chapter card margins, so an adapter that produces it
            // gets the same spacing.
            ChapterPracticeViewHolder.layoutRes, ProgressCardViewType.layoutRes -> {
                with(outRect) {
                    left = lg
                    right = lg
                    bottom = sm
                }
            }
            NoDataComponentViewHolder.getLayoutRes() -> {
                with(outRect) {
                    left = lg
                    right = lg
                    bottom = sm
                }
            }
        }
        // This replaces any top margin set above: a heading at position 0 ends with a 30 top, 20
        // on each side and 15 bottom. A one-item list gets both this rule and the last-item rule.
        if (position == 0)
        {
            outRect.top = snb
        }
        if (position == state.itemCount - 1)
        {
            outRect.bottom = lg
        }
    }
}
