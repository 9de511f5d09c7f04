package itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver

/** Leaves [spaceDp] between the rows of a vertical list, and as much above the first. */
class SpaceItemDecoration(private val spaceDp: Int = 12) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = DimenResolver.dpToPx(spaceDp)
        if (position == 0) outRect.top = space
        outRect.bottom = space
    }
}
