/*
 * Shows a reattempt score as a vertical list of text lines. Each bind clears the card and adds
 * three TextViews through addLine: the bold remark, then accuracy and speed. A recycled holder
 * therefore never keeps lines from an earlier score.
 */
package viewholders

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.ReattemptScore

/**
 * The score card of the practice reattempt screen: the stage remark, then accuracy and speed
 * against their targets.
 */
class ReattemptScoreViewHolder(
    private val container: LinearLayout,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(container) {

    /**
     * Appends at the end of the container, so call order is display order; bold keeps the current
     * font family and adds bold style.
     */
    private fun addLine(text: String, bold: Boolean = false) {
        container.addView(TextView(container.context).apply {
            this.text = text
            if (bold) setTypeface(typeface, Typeface.BOLD)
        })
    }

    fun bind(score: ReattemptScore) {
        // Without this, each rebind would stack three more lines under the old ones.
        container.removeAllViews()
        addLine(score.remark, bold = true)
        with(score.score) {
            // The value comes before its target, in the order the string's two format arguments
            // take them.
            addLine(container.context.getString(R.string.reattempt_accuracy_x_of_y, accuracy, targetAccuracy))
            addLine(container.context.getString(R.string.reattempt_speed_x_of_y, speed, targetSpeed))
        }
    }

    companion object Factory {
        val layoutId: Int = R.layout.item_reattempt_score_card

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): ReattemptScoreViewHolder =
            ReattemptScoreViewHolder(inflater.inflate(layoutId, parent, false) as LinearLayout, fragmentManager)
    }
}
