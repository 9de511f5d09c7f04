/*
 * Supplies per-item spacing for a RecyclerView based on each item's view type. RecyclerView calls
 * getItemOffsets for every child during layout. The method maps the child to its adapter position
 * and asks the adapter for that position's view type. It fills outRect from a table keyed by small
 * integers and by layout values that several view holders expose. Finally it forces top spacing on
 * the first item and bottom spacing on the last. No state is kept between calls, so offsets depend
 * only on position, view type and item count.
 */
package app.zaltetia.mainsanswer

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.adapter.NoDataComponentViewHolder
import app.ui.supercourses.EnrolledCourseViewHolder
import app.ui.supercourses.SuperAllCoursesViewHolder
import app.viewall.ui.ViewAllViewHolder
import attempted.AttemptedTestCardViewHolder
import app.obredex.postpurchase.ui.CategoryItemHorizontalViewHolder
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation.component.RoundedTabViewHolder
import calmetec.CalmeTecViewHolder
import enrolled.EnrolledTestsViewHolder
import drariRo.ProgressCardViewType
import simplecard.SimpleCardViewHolder2
import study.card.SimpleCardViewHolder
import testseries.TestSeriesSectionViewHolder

open class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Sides a branch does not assign keep the zero that RecyclerView puts in outRect before asking
     * each decoration, so the table lists only non-zero offsets.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Get the position of the item
        val position = parent.getChildAdapterPosition(view)

        // A child without a valid adapter position, such as one already removed from the adapter,
        // reports NO_POSITION (-1); it gets no offsets rather than passing -1 to getItemViewType.
        if (position <= RecyclerView.NO_POSITION) return

        // The non-null assertion throws if the RecyclerView has no adapter set.
        val itemViewType = parent.adapter!!.getItemViewType(position)

        // Sizes in dp, converted on every call, are 5, 10, 15, 16, 18, 20, 25, 250 and 30 in
        // declaration order, so the names do not sort by size; branches below use largeVertical
        // (20dp) as side padding.
        val VeryVerySmallHorizontal = DimenResolver.dpToPx(5)
        val verySmallHorizontal = DimenResolver.dpToPx(10)
        val smallHorizontal = DimenResolver.dpToPx(15)
        val largeHorizontal = DimenResolver.dpToPx(16)
        val mediumHorizontal = DimenResolver.dpToPx(18)
        val largeVertical = DimenResolver.dpToPx(20)
        val extraLargeVertical = DimenResolver.dpToPx(25)
        val extraExtraLargeVertical = DimenResolver.dpToPx(250)
        val extraExtraExtraLargeVertical = DimenResolver.dpToPx(30)

        // Spacing depends on the item's view type
        when (itemViewType) {
            // Branches are checked top to bottom and the first match wins, so a view type equal to
            // an earlier key never reaches a later branch; a type matching none gets no offsets
            // here, and only the first/last rules can apply.
            0 -> {
                outRect.top = 0
                outRect.bottom = largeVertical
            }
            18 -> {
                outRect.top = VeryVerySmallHorizontal
                outRect.bottom = verySmallHorizontal
            }
            // Only bottom is set, so this type's top offset stays zero.
            24 -> {
                outRect.bottom = extraLargeVertical
            }
            11 -> {
                outRect.top = verySmallHorizontal
                outRect.bottom = extraLargeVertical
            }
            1 -> {
                outRect.top = verySmallHorizontal
                outRect.bottom = verySmallHorizontal
            }
            3 -> {
                outRect.top = verySmallHorizontal
                outRect.right = verySmallHorizontal
                outRect.bottom = largeVertical
            }
            2 -> {
                outRect.top = largeVertical
                outRect.left = largeVertical
                outRect.right = largeVertical
            }
            4 -> {
                outRect.left = verySmallHorizontal
                outRect.bottom = verySmallHorizontal
            }
            6 -> {
                outRect.top = smallHorizontal
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = extraLargeVertical
            }
            // From here on the keys are values read from view holder classes, so these branches
            // apply only when the adapter reports that same value as the item's view type.
            EnrolledTestsViewHolder.layoutRes -> {
                outRect.bottom = largeVertical
            }
            TestSeriesSectionViewHolder.getLayout() -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = largeVertical
            }
            AttemptedTestCardViewHolder.getLayout() -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = largeVertical
            }
            RoundedTabViewHolder.ITEM_LAYOUT, ViewAllViewHolder.getLayoutRes() -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
            }
            SimpleCardViewHolder2.getLayout() -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = verySmallHorizontal
            }
            CategoryItemHorizontalViewHolder.getLayout() -> {
                outRect.bottom = verySmallHorizontal
            }
            SimpleCardViewHolder.layoutId -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = verySmallHorizontal
            }
            CalmeTecViewHolder.getLayoutRes(), ProgressCardViewType.layoutRes -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = verySmallHorizontal
            }
            EnrolledCourseViewHolder.factory.layoutResId, SuperAllCoursesViewHolder.layoutId -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = verySmallHorizontal
            }
            7, 8 -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = verySmallHorizontal
            }
            NoDataComponentViewHolder.getLayoutRes() -> {
                outRect.left = largeVertical
                outRect.right = largeVertical
                outRect.bottom = verySmallHorizontal
            }
            // The types in this group use 18dp side padding instead of the 20dp used by the card
            // branches above.
            13 -> {
                outRect.left = mediumHorizontal
                outRect.right = mediumHorizontal
                outRect.top = largeVertical
                outRect.bottom = largeVertical
            }
            14 -> {
                outRect.left = mediumHorizontal
                outRect.right = mediumHorizontal
                outRect.top = mediumHorizontal
                outRect.bottom = verySmallHorizontal
            }
            15 -> {
                outRect.left = mediumHorizontal
                outRect.right = mediumHorizontal
                outRect.bottom = verySmallHorizontal
            }
            16 -> {
                outRect.left = mediumHorizontal
                outRect.right = mediumHorizontal
                outRect.bottom = verySmallHorizontal
            }
            17 -> {
                outRect.left = mediumHorizontal
                outRect.right = mediumHorizontal
                outRect.bottom = verySmallHorizontal
            }
            20 -> {
                outRect.top = verySmallHorizontal
                outRect.left = mediumHorizontal
                outRect.right = mediumHorizontal
                outRect.bottom = largeVertical
            }
        }

        // First and last item spacing
        if (position == 0) {
            // Applied after the table, so it replaces any top value: a type 18 item at position 0
            // gets 20dp top instead of 5dp.
            outRect.top = largeVertical
        }

        // Uses the item count of the current layout pass and, like the top rule, overrides the
        // table: a type 11 item at the end gets 20dp bottom instead of 25dp, and a lone item gets
        // 20dp both above and below.
        if (position == state.itemCount - 1) { // -1 because positions start from 0
            outRect.bottom = largeVertical
        }
    }

}
