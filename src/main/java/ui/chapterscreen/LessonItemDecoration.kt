package ui.chapterscreen

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver

/**
 * Spacing of a chapter's lesson, practice and notes lists: 14dp side insets, 12dp between rows,
 * and room under the last row so the floating topics button does not cover it.
 */
class LessonItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = DimenResolver.dpToPx(14)
        outRect.right = DimenResolver.dpToPx(14)
        outRect.top = DimenResolver.dpToPx(12)
        if (position == state.itemCount - 1) outRect.bottom = DimenResolver.dpToPx(72)
    }
}
