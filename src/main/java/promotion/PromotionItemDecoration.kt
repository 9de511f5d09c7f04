/*
 * Sets list spacing in getItemOffsets: every row but the first gets a top offset, and the last row
 * also gets a bottom offset. Both are PromotionAdapter.defaultSpacing converted from dp to pixels.
 */
package promotion

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.promotions.adapter.PromotionAdapter
import com.dornerio.tbapp.base.utils.DimenResolver

/**
 * Spacing of the test promotion list: PromotionAdapter.defaultSpacing (8dp) between rows and the
 * same under the last row.
 */
class PromotionItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A row being removed has no adapter position and keeps the zero offsets from super.
        if (position == RecyclerView.NO_POSITION) return
        // With three rows, row 0 gets no top gap, rows 1 and 2 get one, and row 2 also gets the
        // bottom gap.
        if (position > 0) outRect.top = DimenResolver.dpToPx(PromotionAdapter.defaultSpacing)
        if (position == state.itemCount - 1) outRect.bottom = DimenResolver.dpToPx(PromotionAdapter.defaultSpacing)
    }
}
