/*
 * Sets item spacing in a RecyclerView by adapter view type. Headings and view-more rows get
 * padding on all four sides, and super and enrolled course rows get only a bottom gap. The first
 * item's top and the last item's bottom are then overridden whatever their type.
 */
package itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import masterclass.ui.ViewMoreViewHolder
import app.ui.supercourses.EnrolledCourseViewHolder
import app.ui.supercourses.SuperAllCoursesViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder

open class ExtendedSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound reports NO_POSITION, and it gets no
        // offsets.
        if (position <= RecyclerView.NO_POSITION) {
            return
        }
        // View types here are compared against layout ids and other ids exposed by the view
        // holders, so the adapter must return those same values.
        val viewType = parent.adapter!!.getItemViewType(position)

        val marginSmall = ToolbarUtils.dpToPx(5)
        val marginStandard = ToolbarUtils.dpToPx(10)
        val marginMedium = ToolbarUtils.dpToPx(15)
        val marginLarge = ToolbarUtils.dpToPx(20)
        val marginExtraLarge = ToolbarUtils.dpToPx(25)
        val marginExtraExtraLarge = ToolbarUtils.dpToPx(30)

        when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> {
                outRect.top = marginStandard
                outRect.left = marginLarge
                outRect.right = marginLarge
                outRect.bottom = marginMedium
            }

            ViewMoreViewHolder.viewType -> {
                outRect.top = marginMedium
                outRect.bottom = marginSmall
                outRect.left = marginLarge
                outRect.right = marginLarge
            }
            // Only the bottom is set, so the other three sides keep whatever outRect already held.
            SuperAllCoursesViewHolder.layoutId,
            EnrolledCourseViewHolder.factory.layoutResId -> {
                outRect.bottom = marginStandard
            }
        }

        // These checks come after the type cases so they override them. A single-item list matches
        // both, getting 30dp on top and 20dp below.
        if (position == 0) {
            outRect.top = (marginExtraExtraLarge)
        }

        if (position == state.itemCount - 1) {
            outRect.bottom = (marginLarge)
        }
    }
}
