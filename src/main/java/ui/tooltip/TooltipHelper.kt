package ui.tooltip

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import utils.StringUtils

/**
 * Positions one shared tooltip layout at an anchor; the tooltip's top-left corner goes at the
 * anchor's top-left screen point, so it covers the anchor rather than sitting beside it.
 */
class TooltipHelper(private val context: Context, private val tooltipLl: LinearLayout, private val textViewId: Int) {

    private var tooltipTextView: TextView? = null
    private var anchorView: View? = null
    private var hideRunnable: Runnable? = null

    fun show(anchor: View, text: String, delayMillis: Long) {
        hideRunnable?.let { anchorView?.removeCallbacks(it) }
        this.anchorView = anchor
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        tooltipTextView = tooltipLl.findViewById(textViewId)
        tooltipTextView?.text = StringUtils.formatText(text)

        tooltipLl.x = location[0].toFloat()
        tooltipLl.y = location[1].toFloat()

        // A new runnable each call; the earlier posted one is cancelled at the start of show so
        // it cannot fire.
        hideRunnable = Runnable {
            tooltipLl.visibility = View.GONE
        }

        toggleVisibility(delayMillis)
    }


    /**
     * Also used to toggle: a visible tooltip becomes INVISIBLE (keeps layout space), while the
     * timed hide uses GONE.
     */
    fun toggleVisibility(delayMillis: Long) {
        if (tooltipLl.visibility == View.VISIBLE) {
            tooltipLl.visibility = View.INVISIBLE
            // Cancels the pending auto-hide so a stale runnable cannot hide the tooltip after it
            // is shown again.
            hideRunnable?.let { anchorView?.handler?.removeCallbacks(it) }
        } else {
            tooltipLl.visibility = View.VISIBLE
            // Hides the tooltip again once the delay has passed
            anchorView?.postDelayed(hideRunnable, delayMillis)

        }
    }
}
