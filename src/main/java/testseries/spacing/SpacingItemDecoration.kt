package testseries.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spacePx] pixels below every row of a vertical list (the test series analysis lists). */
class SpacingItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        outRect.bottom = spacePx
    }
}
