package app.dailyplan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** Spacing of the daily plan's day cards: 16 dp at the sides, 12 dp between days, 16 dp below the last day. */
class DailyPlanItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = ToolbarUtils.dpToPx(context, 16f)
        outRect.right = ToolbarUtils.dpToPx(context, 16f)
        outRect.top = if (position == 0) ToolbarUtils.dpToPx(context, 12f) else 0
        outRect.bottom = if (position == count - 1) ToolbarUtils.dpToPx(context, 16f) else ToolbarUtils.dpToPx(context, 12f)
    }
}
