/*
 * Insets every row by 20dp on the left and the right, and only the first adapter position by 20dp
 * at the top. onDrawOver draws nothing over the list.
 */
package app.testseries.popular

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

internal class TestSeriesItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION (-1), so it never gets the top inset.
        val position = parent.getChildAdapterPosition(view)

        // First Item
        if (position == 0) {
            outRect.top = CommonUtils.dpToPx(context, 20f)
        }

        outRect.left = CommonUtils.dpToPx(context, 20f)
        outRect.right = CommonUtils.dpToPx(context, 20f)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    }
}
