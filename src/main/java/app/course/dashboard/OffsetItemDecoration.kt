/*
 * Sets per-row spacing in a dashboard RecyclerView from each row's adapter view type, matched
 * against layout values exposed by several view holders. The checks are independent ifs followed
 * by a when, and each one writes only the sides it names. A view type that matches none of them
 * gets no offsets. All sizes are dp converted to pixels by ToolbarUtils.dpToPx.
 */
package app.course.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.OurPreviousBatchesTitleViewHolder
import app.select.holders.OurSuccessfulBatchViewHolder
import app.select.holders.ProgramParentViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.coaching.adapters.CourseCategoryTitleViewHolder
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder
import masterclass.ui.MasterclassCardViewHolder
import course.lesson.viewholder.LessonItemViewHolder
import masterclass.ui.MasterclassCategoryViewHolder

class OffsetItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var lastPosition = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // The adapter is dereferenced with !!, so it must be attached whenever offsets are
        // measured.
        val position = parent.getChildAdapterPosition(view)
        val itemViewType: Int = parent.adapter!!.getItemViewType(position)
        lastPosition = position
        if (itemViewType == SuggestedCourseViewHolder.layoutRes || itemViewType == SuggestedProgramViewHolder.layoutId) {
            // Position 0 is the start of the whole adapter, so a suggestion gets the 20dp top only
            // as the very first row. A one-item list takes this branch, not the last-item one.
            if (position == 0) {
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(8)
                outRect.top = ToolbarUtils.dpToPx(20)
            } else if (position == state.itemCount - 1) {
                // This matches state.itemCount - 1, so the 20dp bottom applies only when the
                // suggestion ends the entire list.
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(20)
            } else {
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(8)
            }
        }

        if (itemViewType == OurPreviousBatchesTitleViewHolder.layoutId) {
            outRect.left = ToolbarUtils.dpToPx(16)
            outRect.top = ToolbarUtils.dpToPx(48)
            outRect.bottom = ToolbarUtils.dpToPx(10)
        }

        // Sides are uneven, 17dp left and 15dp right, and the 6dp top and bottom of consecutive
        // cards add up to 12dp.
        if (itemViewType == OurSuccessfulBatchViewHolder.layoutId) {
            outRect.left = ToolbarUtils.dpToPx(17)
            outRect.right = ToolbarUtils.dpToPx(15)
            outRect.top = ToolbarUtils.dpToPx(6)
            outRect.bottom = ToolbarUtils.dpToPx(6)
        }

        if (itemViewType == CourseCategoryTitleViewHolder.getLayoutResId()) {
            outRect.top = ToolbarUtils.dpToPx(24)
            outRect.bottom = ToolbarUtils.dpToPx(16)
            outRect.left = ToolbarUtils.dpToPx(17)
        }
        // Only top and bottom are set, so the row's sides get no offsets.
        if (itemViewType == SuperGroupLoopingViewHolder.getLayoutRes()) {
            outRect.top = ToolbarUtils.dpToPx(16)
            outRect.bottom = ToolbarUtils.dpToPx(16)
        }
        when (itemViewType) {
            MasterclassCardViewHolder.ITEM.layoutId -> {
                // Position 0 gets 15dp left and every other card 8dp; with the 5dp right, cards
                // side by side are 5 + 8 = 13dp apart.
                outRect.left = ToolbarUtils.dpToPx(if (position == 0) 15 else 8)
                outRect.top = ToolbarUtils.dpToPx(25)
                outRect.right = ToolbarUtils.dpToPx(5)
            }
            // Uses the same first-item rule with 16dp, and sets no vertical offsets.
            MasterclassCategoryViewHolder.getLayoutId() -> {
                outRect.left = ToolbarUtils.dpToPx(if (position == 0) 16 else 8)
                outRect.right = ToolbarUtils.dpToPx(5)
            }
            LessonItemViewHolder.layoutId -> {
                outRect.left = ToolbarUtils.dpToPx(if (position == 0) 15 else 8)
                outRect.bottom = ToolbarUtils.dpToPx(5)
                outRect.right = ToolbarUtils.dpToPx(5)
            }
            // Program parent rows get 10dp on three sides and 5dp on the right, whatever their
            // position.
            ProgramParentViewHolder.layoutId -> {
                outRect.left = ToolbarUtils.dpToPx(10)
                outRect.top = ToolbarUtils.dpToPx(10)
                outRect.bottom = ToolbarUtils.dpToPx(10)
                outRect.right = ToolbarUtils.dpToPx(5)
            }
        }
    }
}
