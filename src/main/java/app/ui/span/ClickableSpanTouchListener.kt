/*
 * Touch listener that makes ClickableSpans inside a TextView respond to taps. It converts each
 * touch point into a character offset and looks up spans at that offset. On press it selects the
 * span's text, and on release it calls the span's onClick. The Spannable passed in must be the
 * same text the TextView displays, or the offsets will not match.
 */
package app.ui.span

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class ClickableSpanTouchListener(private var spannable: Spannable) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    val action = event.action
    if (v !is TextView) return false
    val widget = v
    if (action == MotionEvent.ACTION_DOWN
      || action == MotionEvent.ACTION_UP) {
      val x = event.x
      val y = event.y.toInt()
      // The touch point is converted to text coordinates by removing padding and adding scroll.
      // For example, x=100 with totalPaddingLeft=16 and scrollX=0 gives 84.
      val adjustedX = x - widget.totalPaddingLeft + widget.scrollX
      val adjustedY = y - widget.totalPaddingTop + widget.scrollY
      val layout = widget.layout
      val line = layout.getLineForVertical(adjustedY)
      val offset = layout.getOffsetForHorizontal(line, adjustedX)

      // When spans overlap, only the first one returned is used for selection and click.
      val spans = spannable.getSpans(offset, offset, ClickableSpan::class.java)
      if (spans.isNotEmpty()) {
        when (action) {
          MotionEvent.ACTION_DOWN -> Selection.setSelection(
            spannable,
            spannable.getSpanStart(spans[0]),
            spannable.getSpanEnd(spans[0])
          )
          MotionEvent.ACTION_UP -> spans[0].onClick(widget)
        }
        // Consumes the event only when a span is under the touch point. A press that misses every
        // span clears the selection and falls through to normal view handling.
        return true
      } else {
        Selection.removeSelection(spannable)
      }
    }
    // Other actions, such as ACTION_MOVE and ACTION_CANCEL, are never consumed and leave the
    // selection unchanged.
    return false
  }

}
