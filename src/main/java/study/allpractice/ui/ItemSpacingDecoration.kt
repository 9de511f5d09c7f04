/*
 * Gives RecyclerView rows margins by adapter view type. The search row gets 14dp sides, a 12dp top
 * and a 32dp bottom, explore-all rows get only a 48dp bottom gap, and every other type keeps the
 * zero offsets set by super.
 */
package study.allpractice.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import galvevan.viewholder.LandingScreenSearchViewHolder

class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    companion object{
        const val SPAN_COUNT = 8
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Reads the type from the attached adapter, so the codes checked below must match the ones
        // AllPracticeAdapter returns.
        val type = parent.adapter!!.getItemViewType(position)

        val leftSpacing: Int = ToolbarUtils.dpToPx(14)
        val topSpacing: Int = ToolbarUtils.dpToPx(12)
        // Right matches left so the search row has equal side margins.
        val rightSpacing: Int = leftSpacing
        val bottomSpacing: Int = ToolbarUtils.dpToPx(32)
        val exploreBottomSpacing: Int = ToolbarUtils.dpToPx(48)
        if (type == LandingScreenSearchViewHolder.layoutRes) {
            outRect.left = leftSpacing
            outRect.top = topSpacing
            outRect.right = rightSpacing
            outRect.bottom = bottomSpacing
        } else if (type == 10002) {
            // explore all practice view type
            outRect.bottom = exploreBottomSpacing
        }
    }

}
