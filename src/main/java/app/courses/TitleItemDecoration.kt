/*
 * Adds 12dp of top space above title rows in a list backed by CourseListAdapter; other adapters
 * and other item types get no extra offset. RecyclerView calls getItemOffsets for each child, and
 * it reads the item at the child's adapter position. When that position is negative, as for a view
 * that is being removed, it uses the object stored in the view's tag instead.
 */
package app.courses

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pass.pitch.DimensionUtils
import com.dornerio.tbapp.models.viewType.TitleItem

class TitleItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int
    ) {
        if (item is TitleItem) {
            // Only the top edge is set; dpToPx converts the 12dp to pixels for the display.
            outRect.top = DimensionUtils.dpToPx(12)
        }
    }

    // SetItemOffsetOnRemoval done when any item is removed from the adapter.
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A null tag adds no offset, so the fallback gives spacing only if the bound item was
        // stored as the view's tag.
        view.getTag()?.let {
            setItemOffset(outRect, view, parent, state, it, position)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default implementation sets the rect to zero, which is why items that are not titles
        // get no offset.
        super.getItemOffsets(outRect, view, parent, state)
        // Returns NO_POSITION (-1) when the view's adapter position is unknown, for example while
        // a removed item is animating out.
        val position = parent.getChildAdapterPosition(view)
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        if (adapter is CourseListAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
