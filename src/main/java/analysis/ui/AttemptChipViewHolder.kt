/*
 * Binds one attempt chip from an AttemptChipItem. Text, selection state, typeface and colours are
 * all set on every bind, so a recycled chip shows no leftovers from its previous item.
 */
package analysis.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.analysis2.AttemptChipItem

/** One "Attempt N" chip of a reattempted test; the selected attempt is drawn filled and bold. */
class AttemptChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val chipText: TextView = view.findViewById(R.id.attempt_chip_text)

    fun bind(item: AttemptChipItem, clickListener: AttemptClickListener) {
        // For example, an attemptNo of 2 is shown as "Attempt 2".
        chipText.text = "Attempt ${item.attemptNo}"
        // Setting isSelected also lets state-based drawables on the view react to the selection.
        chipText.isSelected = item.isSelected
        chipText.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        chipText.setBackgroundColor(if (item.isSelected) SELECTED_COLOR else Color.TRANSPARENT)
        chipText.setTextColor(if (item.isSelected) Color.WHITE else UNSELECTED_TEXT_COLOR)
        // The listener gets the attempt number, the item's bookmarksType and the tapped view's
        // context, and it decides what to open.
        chipText.setOnClickListener {
            clickListener.onAttemptSelected(item.attemptNo, item.bookmarksType, it.context)
        }
    }

    companion object {
        /**
         * The colours are parsed once in the companion and reused for every chip.
         */
        private val SELECTED_COLOR = Color.parseColor("#1FA6CF")
        private val UNSELECTED_TEXT_COLOR = Color.parseColor("#5F6368")

        fun create(inflater: LayoutInflater, parent: ViewGroup): AttemptChipViewHolder =
            AttemptChipViewHolder(inflater.inflate(R.layout.item_attempt_chip, parent, false))
    }
}
