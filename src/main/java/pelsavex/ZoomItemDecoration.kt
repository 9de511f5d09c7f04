/*
 * Spaces zoom content rows horizontally inside a RecyclerView. Only rows whose view type is
 * PelsaVexViewHolder's get offsets, and the first and last rows get a wider outer margin.
 */
package pelsavex

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver

class ZoomItemDecoration(private val context: Context): RecyclerView.ItemDecoration() {
    private var lastPosition: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Rows that are being removed or have no adapter position yet report a negative position,
        // so they get no offset.
        if (position < 0) {
            return
        }
        val viewType: Int? = parent.adapter?.getItemViewType(position)
        lastPosition = position
        when (viewType) {
            PelsaVexViewHolder.getViewType() -> {
                // Example with three items: position 0 gets 16 dp left and 5 dp right, position 2
                // gets 5 dp and 16 dp, and position 1 gets 5 dp on both sides, so neighbouring
                // rows are 10 dp apart. A single item matches position 0 first and gets 16 dp and
                // 5 dp.
                when {
                    position == 0 -> {
                        outRect.left = DimenResolver.dp(16)
                        outRect.right = DimenResolver.dp(5)
                    }
                    position == state.itemCount-1 -> {
                        outRect.left = DimenResolver.dp(5)
                        outRect.right = DimenResolver.dp(16)
                    }
                    else -> {
                        outRect.left = DimenResolver.dp(5)
                        outRect.right = DimenResolver.dp(5)
                    }
                }
            }
        }
    }

}
