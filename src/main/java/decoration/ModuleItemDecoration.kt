package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

/** Spacing of a lesson's module list: a gap below every module and room after the last one. */
class ModuleItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.bottom = CommonUtils.dpToPx(context, if (position == state.itemCount - 1) LAST_BOTTOM else ITEM_BOTTOM)
    }

    private companion object {
        const val ITEM_BOTTOM = 8f
        const val LAST_BOTTOM = 24f
    }
}
