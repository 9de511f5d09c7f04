/*
 * Adds spacing around rows by asking the attached adapter for each child's view type and comparing
 * it with the category title and demo holder layout ids. Title rows get 16dp above, 4dp below and
 * 20dp on both sides; demo rows get 4dp above and below and none at the sides; other rows leave
 * outRect untouched.
 */
package app.course.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.CourseCategoryTitleViewHolder
import app.course.holders.SellingDemoViewHolder
import com.dornerio.tbapp.base.utils.ToolbarUtils

class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // A view being removed or not yet laid out can report NO_POSITION (-1); such views get no
        // offsets, and getItemViewType is never called with a negative index.
        val position = parent.getChildAdapterPosition(view)

        if (position <= RecyclerView.NO_POSITION) {
            return
        }

        val adapter = parent.adapter

        val viewType = adapter?.getItemViewType(position)

        if (viewType != null &&
            viewType == CourseCategoryTitleViewHolder.getLayoutResId()
        ) {
            outRect.top = ToolbarUtils.dpToPx(context, 16f)

            outRect.bottom = ToolbarUtils.dpToPx(context, 4f)

            outRect.left = ToolbarUtils.dpToPx(context, 20f)

            outRect.right = ToolbarUtils.dpToPx(context, 20f)
        }

        if (viewType != null &&
            viewType == SellingDemoViewHolder.getLayoutId()
        ) {
            outRect.top = ToolbarUtils.dpToPx(context, 4f)

            outRect.bottom = ToolbarUtils.dpToPx(context, 4f)

            outRect.left = ToolbarUtils.dpToPx(context, 0f)

            outRect.right = ToolbarUtils.dpToPx(context, 0f)
        }
    }
}
