/*
 * Adds extra RecyclerView spacing to two kinds of rows, picked by comparing the adapter's view
 * type against layout resource ids. Section title rows get 20dp above, 12dp below and 16dp on the
 * left. Demo module rows get 20dp above.
 */
package app.course.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils
import com.dornerio.tbapp.ui.R

class ExamSectionSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position reports -1, so it keeps the zero offsets that super set.
        if (-1 >= position) return
        when(parent.adapter?.getItemViewType(position)){
            R.layout.exam_item_section_title -> {
                outRect.bottom = CommonUtils.dpToPx(context, 12f)
                outRect.top = CommonUtils.dpToPx(context, 20f)
                outRect.left = CommonUtils.dpToPx(context, 16f)
            }
            com.dornerio.tbapp.select.R.layout.item_demo_module -> {
                outRect.top = CommonUtils.dpToPx(context, 20f)
            }
        }

    }

}
