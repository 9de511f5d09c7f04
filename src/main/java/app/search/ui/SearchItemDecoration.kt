/*
 * Adds spacing and dividers around search result rows in a RecyclerView whose adapter is a
 * SearchListAdapter. For each laid-out child, getItemOffsets looks up the adapter item and hands
 * it to applyOffsets, which picks margins from the item's type, its adapter position and pageType.
 * onDrawOver then paints the divider drawable below selected rows after the children are drawn.
 */
package app.search.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.search.SearchListAdapter

class SearchItemDecoration (context: Context, @DrawableRes drawableRes: Int, pageType: String? = "") : RecyclerView.ItemDecoration() {

    /**
     * Resolved once at construction; the non-null assertion throws if the resource does not
     * resolve to a drawable.
     */
    private var divider: Drawable
    private val drawableRes = drawableRes
    private val pageType = pageType
    private val context = context
    init {
        divider = ContextCompat.getDrawable(context, drawableRes)!!
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation zeroes outRect, so any side that applyOffsets leaves
        // untouched stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val absoluteAdapterPosition = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 (NO_POSITION) for views not bound to an adapter
        // position, such as ones being removed, and those get no offsets.
        if (absoluteAdapterPosition > -1){
            val item = (parent.adapter as SearchListAdapter).getItem(absoluteAdapterPosition)
            applyOffsets(outRect, view, item, absoluteAdapterPosition)
        }

    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dividers are inset by 16 on each side, measured from the parent's padding.
        val left = parent.paddingLeft + ToolbarUtils.dpToPx(context, 16f)
        val right = parent.width - parent.paddingRight - ToolbarUtils.dpToPx(context, 16f)

        val childCount = parent.childCount
        // Stopping one short of childCount means the last visible child never gets a divider, even
        // if it is not the last item.
        for (i in 0 until childCount - 1){
            val child = parent.getChildAt(i)
            val absoluteAdapterPosition = parent.getChildAdapterPosition(child)
            if (absoluteAdapterPosition > -1){
                val item = (parent.adapter as SearchListAdapter).getItem(absoluteAdapterPosition)
                // Only popular test series and entity rows draw a divider, and not when the item
                // is flagged as last; a null isLastItem on PopularTestSeries counts as not last.
                if ((item is PopularTestSeries && item.isLastItem != true) || (item is Entity && !item.isLastItem)) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // Get the top and bottom for the divider
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider.intrinsicHeight
                    // Set the dimensions of the divider
                    divider.setBounds(left, top, right, bottom)
                    // Draw the divider
                    divider.draw(c)
                }
            }

        }
    }

    private fun applyOffsets(outRect: Rect, view: View, item: Any?, absoluteAdapterPosition: Int) {
        view.context.run {
            if (item is ViewMoreItemViewType) {
                // Only the top offset from this chain survives, since bottom is overwritten just
                // below. Example: position 3 with pageType null or "" falls to the third branch
                // and gets top 32; position 3 on "pyp" gets top 16; position 0 on "pyp" gets no
                // top.
                if(absoluteAdapterPosition == 0 && pageType != "pyp") {
                    outRect.top = ToolbarUtils.dpToPx(this, 16f)
                    outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
                }else if(absoluteAdapterPosition != 0 && pageType == "pyp") {
                    outRect.top = ToolbarUtils.dpToPx(this, 16f)
                    outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
                }
                else if(pageType != "pyp"){
                    outRect.top = ToolbarUtils.dpToPx(this, 32f)
                    outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
                } else if(absoluteAdapterPosition == 0 && pageType == "pyp"){
                    outRect.bottom = ToolbarUtils.dpToPx(this, 8f)
                }

                // Every view-more row ends with bottom 0 for the masterClassLessons id and 12
                // otherwise.
                if(item.id == "masterClassLessons") {
                    outRect.bottom = ToolbarUtils.dpToPx(this, 0f)
                } else {
                    outRect.bottom = ToolbarUtils.dpToPx(this, 12f)
                }
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
            }

            // The type checks from here on are separate ifs rather than an else chain, so each one
            // adds to whatever the earlier ones set.
            if (item is TestSeriesSectionTest) {
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
                // Only the three named search pages get a bottom gap, and on AllResultsPage the
                // last item gets none; any other searchPage leaves bottom at 0.
                if(item.searchPage == "AllResultsPage" && !item.isLastItem) {
                    outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
                } else if(item.searchPage == "IndividualTestSearchPage") {
                    outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
                } else if(item.searchPage == "IndividualQuizzesSearchPage") {
                    outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
                }
            }

            if (item is BlogPost) {
                outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
            }

            if (item is SimpleCard) {
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
            }

            if (item is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) {
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
            }

            if (item is ArrayList<*>) {
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
            }

            if (item is VerticalCard) {
                // The first adapter position gets top 8, and every later one gets 16.
                if (absoluteAdapterPosition == 0) {
                    outRect.top = ToolbarUtils.dpToPx(this, 8f)
                } else {
                    outRect.top = ToolbarUtils.dpToPx(this, 16f)
                }
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
            }

            if (item is ChapterPracticeCard) {
                if (absoluteAdapterPosition == 0) {
                    outRect.top = ToolbarUtils.dpToPx(this, 8f)
                } else {
                    outRect.top = ToolbarUtils.dpToPx(this, 16f)
                }
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
            }

            // Lesson items get side and bottom gaps of 16 but no top.
            if (item is MasterclassUILessonItem) {
                outRect.left = ToolbarUtils.dpToPx(this, 16f)
                outRect.right = ToolbarUtils.dpToPx(this, 16f)
                outRect.bottom = ToolbarUtils.dpToPx(this, 16f)
            }
        }
    }
}
