/*
 * Adds spacing around RecyclerView rows according to their view type, matched against each view
 * holder's layout id. Offsets are dp values converted by ToolbarUtils.dpToPx. Rows of unlisted
 * types keep zero offsets, and only subject rows get a bottom offset.
 */
package gardatec.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import viewholders.QuestionDateViewHolder
import savedquestions.SavedQuestionViewHolder
import viewholders.SubjectViewHolder
import viewholders.SubjectListViewHolder
import components.DefaultPageTitleViewHolder

class ComboExamsItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation zeroes outRect, so any side a branch below leaves unset stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is no longer bound, for
        // example during removal, so such views get no offsets and no view-type lookup.
        if (position > -1) {
            val adapter = parent.adapter!!

            val viewType = adapter.getItemViewType(position)

            // Converted from 5, 10, 12, 14, 20 and 24 dp in that order, whatever the variable
            // names suggest.
            val px8 = ToolbarUtils.dpToPx(5)
            val px16 = ToolbarUtils.dpToPx(10)
            val px13 = ToolbarUtils.dpToPx(12)
            val px15 = ToolbarUtils.dpToPx(14)
            val px21 = ToolbarUtils.dpToPx(20)
            val px25 = ToolbarUtils.dpToPx(24)

            when (viewType) {
                // 10dp above and 14dp on each side, with nothing below.
                SubjectListViewHolder.getLayout() -> {
                    outRect.top = px16
                    outRect.left = px15
                    outRect.right = px15
                }
                // 5dp on every side, so two stacked subject rows end up 10dp apart: one row's
                // bottom plus the next row's top.
                SubjectViewHolder.getLayout() -> {
                    outRect.top = px8
                    outRect.left = px8
                    outRect.right = px8
                    outRect.bottom = px8
                }
                SavedQuestionViewHolder.getLayout() -> {
                    outRect.top = px16
                    outRect.left = px15
                    outRect.right = px15
                }
                // Gets a larger 24dp top gap than the subject list and question rows, which use 10dp.
                QuestionDateViewHolder.getLayout() -> {
                    outRect.left = px15
                    outRect.top = px25
                    outRect.right = px15
                }
                // Page titles use the same 24dp top and 14dp side offsets as date headers.
                DefaultPageTitleViewHolder.layoutId -> {
                    outRect.left = px15
                    outRect.top = px25
                    outRect.right = px15
                }
            }
        }
    }
}
