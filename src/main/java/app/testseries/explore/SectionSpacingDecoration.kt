/*
 * Adds spacing around the rows of a RecyclerView: for each child it looks up the adapter view type
 * at its position and fills outRect with dp offsets chosen by that type. The checks run in
 * sequence without else, so when several match the same type the later one overwrites the sides it
 * sets. How-it-works rows also look at the next position's type, so that only the end of a run of
 * them is spaced.
 */
package app.testseries.explore

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils
import com.dornerio.tbapp.R

class SectionSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var position = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view no longer tied
        // to an adapter item, such as one being removed; the check below skips those.
        val position = parent.getChildAdapterPosition(view)

        this.position = position
        if (position >= 0) {
            val adapter = parent.adapter!!
            val itemViewType = adapter.getItemViewType(position)

            // Title rows get 36dp above, 18dp below and 20dp on each side; item_your_exams_title
            // later has its top lowered to 26dp.
            if (itemViewType == R.layout.item_test_series_section_title ||
                itemViewType == R.layout.item_your_exams_title || itemViewType == R.layout.item_enrolled_exams_title) {
                outRect.top = CommonUtils.dpToPx(context, 36f)
                outRect.left = CommonUtils.dpToPx(context, 20f)
                outRect.right = CommonUtils.dpToPx(context, 20f)
                outRect.bottom = CommonUtils.dpToPx(context, 18f)
            }

            if (itemViewType == R.layout.item_your_exams) {
                outRect.left = CommonUtils.dpToPx(context, 20f)
                outRect.right = CommonUtils.dpToPx(context, 20f)
            }

            if (itemViewType == R.layout.item_view_attempted_test_card) {
                outRect.left = CommonUtils.dpToPx(context, 20f)
                outRect.right = CommonUtils.dpToPx(context, 20f)
                outRect.top = CommonUtils.dpToPx(context, 28f)
            }

            if (itemViewType == R.layout.item_exams_category_rv) {
                // The negative top pulls this row 10dp up into the space of the row above.
                outRect.top = CommonUtils.dpToPx(context, -10f)
                outRect.left = CommonUtils.dpToPx(context, 10f)
                outRect.right = CommonUtils.dpToPx(context, 10f)
                outRect.bottom = CommonUtils.dpToPx(context, 10f)
            }

            if (itemViewType == R.layout.referral_card_layout) {
                outRect.bottom = CommonUtils.dpToPx(context, 32f)
            }

            // Type 5 collects both bottom 20dp and left 20dp from these two separate checks.
            if (itemViewType == 5) {
                outRect.bottom = CommonUtils.dpToPx(context, 20f)
            }

            if (itemViewType == 5) {
                outRect.left = CommonUtils.dpToPx(context, 20f)
            }

            if (itemViewType == 10) {
                outRect.top = CommonUtils.dpToPx(context, 16f)
                outRect.left = CommonUtils.dpToPx(context, 16f)
                outRect.right = CommonUtils.dpToPx(context, 16f)
            }

            if (itemViewType == 8) {
                outRect.top = CommonUtils.dpToPx(context, 16f)
                outRect.left = CommonUtils.dpToPx(context, 16f)
                outRect.right = CommonUtils.dpToPx(context, 16f)
            }

            if (itemViewType == 11) {
                outRect.top = CommonUtils.dpToPx(context, 16f)
                outRect.left = CommonUtils.dpToPx(context, 16f)
                outRect.right = CommonUtils.dpToPx(context, 16f)
            }

            // Runs after the title block, so this type ends with top 26dp while keeping the 20dp
            // sides and 18dp bottom set there.
            if (itemViewType == R.layout.item_your_exams_title) {
                outRect.top = CommonUtils.dpToPx(context, 26f)
            }

            // The last item of a run of how-it-works items gets bottom padding
            if (itemViewType == R.layout.passes_how_it_works_items && state.itemCount > position + 1) {
                val adapter = parent.adapter!!
                val nextViewType = adapter.getItemViewType(position + 1)
                if (nextViewType != itemViewType) {
                    // This sets outRect rather than the view's own padding, so it is recomputed
                    // whenever the view is rebound.
                    outRect.bottom = CommonUtils.dpToPx(context, 18f)
                }
            }

            // Live test headings get the same 36dp top, 20dp sides and 18dp bottom as the other
            // section titles.
            if (itemViewType == R.layout.item_live_test_section_heading) {
                outRect.top = CommonUtils.dpToPx(context, 36f)
                outRect.left = CommonUtils.dpToPx(context, 20f)
                outRect.right = CommonUtils.dpToPx(context, 20f)
                outRect.bottom = CommonUtils.dpToPx(context, 18f)
            }
        }
    }
}
