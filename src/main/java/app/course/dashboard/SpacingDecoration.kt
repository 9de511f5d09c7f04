/*
 * Sets the margins around each child of a RecyclerView from the view type its adapter reports. The
 * adapters here use a holder's layout id as its view type, so each branch compares against a
 * layout id and writes some sides of outRect in dp. Blocks run in order, and a later block can
 * overwrite what an earlier one wrote. hasHeader changes only the top gap of the course category
 * title.
 */
package app.course.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calvedex.adapters.SkillLandingScreenTitleViewHolder as SectionCardViewHolder
import app.coaching.adapters.LiveCoachingCardViewHolder
import app.coaching.adapters.WhyCalveDexTitleViewHolder
import app.course.holders.StudentReviewsViewHolder
import app.select.holders.AllCoursesViewHolder
import app.select.holders.DailyScheduleViewHolder
import app.select.holders.LiveTitleViewHolder
import app.select.holders.ProgramCourseCardViewHolder
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder as SelectBannerViewHolder
import app.select.holders.SelectListItemViewHolder
import app.select.holders.SelectSectionViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.select.instructor.InstructorAndSolnoDorViewHolder
import app.ui.viewholders.GenericModuleViewHolder
import com.dornerio.tbapp.base.utils.DimenResolver as DimenUtils
import com.dornerio.tbapp.select.R
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.SectionLabelViewHolder as MasterclassTitleViewHolder

class SpacingDecoration(
    private val context: Context,
    private val hasHeader: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation clears outRect to all zeros, so any side no branch below sets
        // ends up with no offset.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        if (adapter is TestimonialAdapter) {
            adapter.getItem(position)
        }
        // This is the adapter position of this child; position 0 gets a different top or left gap
        // in several branches below. The adapter must be set, or the assertion on the next line
        // throws.
        val position1 = parent.getChildAdapterPosition(view)
        val itemViewType = parent.adapter!!.getItemViewType(position1)

        if (itemViewType == R.layout.request_a_call) {
            outRect.left = DimenUtils.dpToPx(0)
            outRect.top = DimenUtils.dpToPx(24)
            outRect.right = DimenUtils.dpToPx(0)
        }
        if (itemViewType == R.layout.item_select_course_categories) {
            outRect.left = DimenUtils.dpToPx(16)
            outRect.right = DimenUtils.dpToPx(16)
            outRect.top = DimenUtils.dpToPx(8)
        }
        if (itemViewType == SuggestedCourseViewHolder.layoutRes) {
            outRect.left = DimenUtils.dpToPx(16)
            outRect.right = DimenUtils.dpToPx(16)
            outRect.top = DimenUtils.dpToPx(8)
        }
        // Course and program cards from CourseCategoryAdapter get 16dp on each side. A program
        // card first in the list gets a 4dp top instead of 8dp, so position 0 gives 4 and position
        // 3 gives 8.
        if (itemViewType == SuggestedProgramViewHolder.layoutId) {
            outRect.left = DimenUtils.dpToPx(16)
            outRect.right = DimenUtils.dpToPx(16)
            outRect.top = DimenUtils.dpToPx(if (position1 == 0) 4 else 8)
        }
        // A live title in the first row gets a 32dp top and later ones get 16dp, with 8dp below
        // before the next card.
        if (itemViewType == LiveTitleViewHolder.layoutId) {
            outRect.left = DimenUtils.dpToPx(16)
            outRect.right = DimenUtils.dpToPx(16)
            outRect.top = DimenUtils.dpToPx(if (position1 == 0) 32 else 16)
            outRect.bottom = DimenUtils.dpToPx(8)
        }
        // No side is set here, so this card's left and right stay at the zero from the base call.
        if (itemViewType == ProgramCourseCardViewHolder.layoutRes) {
            outRect.top =
                DimenUtils.dpToPx(if (position1 == 0) 0 else 16)
            outRect.bottom = DimenUtils.dpToPx(8)
        }
        // With a header above the list, the title sits flush with a 0dp top; without one it gets
        // 40dp. Its left and bottom are set in a second block further down, which adds those sides
        // and leaves top as set here.
        if (itemViewType == R.layout.tb_select_course_category_title) {
            if (hasHeader) {
                outRect.top = DimenUtils.dpToPx(0)
            } else {
                outRect.top = DimenUtils.dpToPx(40)
            }
        }
        if (itemViewType == LiveCoachingCardViewHolder.LAYOUT_RES_ID) {
            outRect.top = DimenUtils.dpToPx(8)
        }
        if (itemViewType == AllCoursesViewHolder.layoutRes) {
            outRect.top = DimenUtils.dpToPx(24)
            outRect.bottom = DimenUtils.dpToPx(8)
        }
        if (itemViewType == R.layout.tb_select_course_category_title) {
            outRect.bottom = DimenUtils.dpToPx(8)
            outRect.left = DimenUtils.dpToPx(16)
        }
        
        // This branch uses DimenUtils.calculateDynamicDp with the context rather than dpToPx, as
        // do the referral, instructor and generic module branches.
        if (itemViewType == SelectSectionViewHolder.FACTORY.layoutRes) {
            outRect.top = DimenUtils.calculateDynamicDp(context, 16f)
            outRect.bottom = DimenUtils.calculateDynamicDp(context, 24f)
        }
        if (itemViewType == DailyScheduleViewHolder.layoutRes) {
            outRect.left = DimenUtils.dpToPx(16)
            outRect.right = DimenUtils.dpToPx(16)
            outRect.bottom = DimenUtils.dpToPx(0)
        }
        if (itemViewType == SelectBannerViewHolder.getLayoutRes()) {
            outRect.top = DimenUtils.dpToPx(0)
        }
        if (itemViewType == R.layout.referral_card_layout) {
            outRect.top = DimenUtils.calculateDynamicDp(context, 16f)
        }
        if (itemViewType == R.layout.instructor_item) {
            outRect.top = DimenUtils.calculateDynamicDp(context, 16f)
        }
        // A generic module first in the list gets a top of 32 rather than 16.
        if (itemViewType == GenericModuleViewHolder.Factory.layoutRes) {
            outRect.top = DimenUtils.calculateDynamicDp(context, if (position1 == 0) 32f else 16f)
        }
        
        // From here the branches form one else-if chain, so at most one of them applies. They
        // still run after the independent blocks above and can overwrite them.
        if (itemViewType == MasterclassTitleViewHolder.layoutRes) {
            outRect.left = DimenUtils.dpToPx(15)
            outRect.top = DimenUtils.dpToPx(32)
            outRect.right = DimenUtils.dpToPx(15)
        } else if (itemViewType == HorizontalListViewHolder.layoutRes) {
            // In a horizontal list the first item gets 15dp on the left and the rest get 8dp, with
            // 5dp on the right, so two neighbours sit 13dp apart.
            outRect.left = DimenUtils.dpToPx(if (position1 == 0) 15 else 8)
            outRect.right = DimenUtils.dpToPx(5)
        } else if (itemViewType == R.layout.item_select_peltedor_layout) {
            outRect.top = DimenUtils.dpToPx(12)
            outRect.bottom = DimenUtils.dpToPx(0)
        } else if (itemViewType == SectionCardViewHolder.layoutId) {
            outRect.left = DimenUtils.dpToPx(16)
            outRect.right = DimenUtils.dpToPx(16)
            outRect.top = DimenUtils.dpToPx(32)
            outRect.bottom = DimenUtils.dpToPx(0)
        } else if (itemViewType == WhyCalveDexTitleViewHolder.getLayoutRes()) {
            outRect.top = DimenUtils.dpToPx(32)
            outRect.bottom = DimenUtils.dpToPx(0)
        } else if (itemViewType == UniqueFeatureParentViewHolder.layoutRes) {
            outRect.top = DimenUtils.dpToPx(16)
            outRect.bottom = DimenUtils.dpToPx(0)
        } else if (itemViewType == SelectListItemViewHolder.FACTORY.layoutRes) {
            outRect.top = DimenUtils.dpToPx(8)
            outRect.bottom = DimenUtils.dpToPx(0)
        } else if (itemViewType == StudentReviewsViewHolder.getLayoutRes()) {
            outRect.top = DimenUtils.dpToPx(8)
        } else if (itemViewType == InstructorAndSolnoDorViewHolder.layoutId) {
            outRect.top = DimenUtils.dpToPx(8)
        } else if (itemViewType == 1002) {
            outRect.top = DimenUtils.dpToPx(if (position1 == 0) 32 else 16)
            outRect.bottom = DimenUtils.dpToPx(0)
        } else if (itemViewType == 1003) {
            outRect.top = DimenUtils.dpToPx(if (position1 == 0) 32 else 16)
            outRect.bottom = DimenUtils.dpToPx(0)
        }
    }
}
