/*
 * An ItemDecoration that reserves an 8 dp gap below every row except the adapter's last one. It
 * draws a hairline, translucent black line halfway down each gap, spanning the list's width inside
 * its padding.
 */
package examfilter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The exam filter sheet's divider: a one-pixel line under each row but the last, with a little
 * space around it.
 */
class CourseViewModel(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 8 dp in pixels. At density 2.0 this is 16 px, and toInt drops any fraction.
     */
    private val space = (8 * context.resources.displayMetrics.density).toInt()
    private val paint = Paint().apply { color = 0x1F000000 }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers views that are being removed. For example, with a count of 3,
        // positions 0 and 1 get the gap and position 2 does not.
        if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.bottom = space
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Walks the attached children, not adapter positions. Each child except the last one in
        // the child list gets a line. For example, a bottom of 200 with a 16 px gap draws the line
        // at y = 208.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val y = child.bottom + space / 2f
            c.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }
}
