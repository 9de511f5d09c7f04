/*
 * Adds spacing around RecyclerView items, chosen by the layout id their adapter reports as view
 * type. Course cards, two kinds of section titles and the UniqueFeatureParentViewHolder row each
 * get fixed dp offsets, converted to pixels with ToolbarUtils. Any other item keeps the offsets
 * set by the base call.
 */
package app.course.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.WhyCalveDexTitleViewHolder
import app.calvedex.adapters.SkillLandingScreenTitleViewHolder as CoachingSectionViewHolder
import app.select.holders.ProgramCourseCardViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import com.dornerio.tbapp.base.utils.ToolbarUtils

class SectionSpacingDecoration(private val context: Context, private val topPaddingEnabled: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // With no adapter the view type is null and matches no case. A view with no adapter
        // position yields -1; SuperGroupCategoryAdapter answers that with view type 0, which also
        // matches nothing.
        val viewType = parent.adapter?.getItemViewType(position)

        if (viewType == ProgramCourseCardViewHolder.layoutRes) {
            // The first card gets no top gap, so the list starts flush. Later cards get 16 dp; for
            // example, position 3 gets top 16 dp and bottom 8 dp.
            outRect.top = ToolbarUtils.dpToPx(if (position==0) 0 else 16)
            outRect.bottom = ToolbarUtils.dpToPx(8)
        }
        // A view type that matches none of these cases leaves outRect as set above.
        when(viewType){
            WhyCalveDexTitleViewHolder.getLayoutRes() -> {
                outRect.top = ToolbarUtils.dpToPx(32)
                outRect.bottom = ToolbarUtils.dpToPx(0)
            }
            UniqueFeatureParentViewHolder.layoutRes -> {
                outRect.top = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(0)
            }
            // Only this title type also gets 16 dp insets on the left and right.
            CoachingSectionViewHolder.layoutId -> {
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.top = ToolbarUtils.dpToPx(32)
                outRect.bottom = ToolbarUtils.dpToPx(0)
            }
        }
    }
}
