package km0

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver

/** Spacing of the post-payment list: 16dp at the sides and below each row, 16dp above the first. */
class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view).takeIf { it >= 0 } ?: return
        val space = DimenResolver.dpToPx(context, 16f)
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        if (position == 0) outRect.top = space
    }
}
