/*
 * Adds margins around RecyclerView rows according to their adapter view type. Each view type is
 * compared with a layout resource id, so the adapter must return layout ids from getItemViewType.
 * Every listed type gets equal left and right insets and a top gap. Section titles get a larger
 * top gap than cards, and bottom is never set. Types that match no branch keep whatever offsets
 * the superclass call leaves.
 */
package app.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import simplecard.SimpleCardViewHolder2
import galvevan.practice.card.ChapterPracticeViewHolder
import app.galvevan.cards.VerticalCardViewHolder
import com.dornerio.tbapp.R
import drariRo.ProgressCardViewType
import app.study.adapter.LandingScreenTitleViewHolder
import app.study.adapter.ViewAllTitleViewHolder
import com.dornerio.tbapp.base.utils.ToolbarUtils

class ItemSpacingDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An adapter must be attached before layout, because the !! throws when none is set.
        val adapter: RecyclerView.Adapter<*> = parent.adapter!!
        val viewType = adapter.getItemViewType(position)

        // Raw sizes are converted through ToolbarUtils.toUnit on each call instead of being
        // cached.
        val spacingTiny = ToolbarUtils.toUnit(5)
        val spacingSmall = ToolbarUtils.toUnit(10)
        val paddingSmall = ToolbarUtils.toUnit(12)
        val paddingNormal = ToolbarUtils.toUnit(14)
        val paddingHigh = ToolbarUtils.toUnit(15)
        val cardRadius = ToolbarUtils.toUnit(20)
        val cardMargin = ToolbarUtils.toUnit(24)

        // Unlisted view types fall through without changes.
        when (viewType) {
            // Title rows take cardMargin (24 units) on top, for example, while most cards take
            // paddingHigh (15), so headings open a wider gap above each section.
            LandingScreenTitleViewHolder.LAYOUT_RES -> {
                outRect.left = paddingNormal
                outRect.top = cardMargin
                outRect.right = paddingNormal
            }
            ViewAllTitleViewHolder.LAYOUT_RES -> {
                outRect.left = paddingNormal
                outRect.top = cardMargin
                outRect.right = paddingNormal
            }

            SimpleCardViewHolder2.LAYOUT_RES -> {
                outRect.left = paddingNormal
                outRect.top = paddingHigh
                outRect.right = paddingNormal
            }
            VerticalCardViewHolder.layoutRes -> {
                outRect.left = paddingNormal
                outRect.top = paddingHigh
                outRect.right = paddingNormal
            }
            R.layout.new_testbook_pass_heading_combo -> {
                outRect.left = paddingNormal
                outRect.top = paddingHigh
                outRect.right = paddingNormal
            }
            // Chapter practice cards use paddingNormal (14) on top, one unit tighter than the
            // other cards.
            ChapterPracticeViewHolder.layoutRes -> {
                outRect.left = paddingNormal
                outRect.top = paddingNormal
                outRect.right = paddingNormal
            }
            ProgressCardViewType.layoutRes -> {
                outRect.left = paddingNormal
                outRect.top = paddingHigh
                outRect.right = paddingNormal
            }
        }
    }
}
