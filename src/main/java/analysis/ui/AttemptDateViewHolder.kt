/*
 * Holds one attempt-date card. The Factory companion inflates the card layout through data
 * binding, and bind fills the card's single text from an AttemptDateItem.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.analysis2.AttemptDateItem
import databinding.ItemAttemptDateCardBinding

class AttemptDateViewHolder(private val binding: ItemAttemptDateCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        val layoutId: Int = R.layout.item_attempt_date_card

        /**
         * Returns the companion itself, so a caller holding this reference can reach create,
         * layoutId and viewType.
         */
        val factory: Factory get() = this

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): AttemptDateViewHolder {
            val binding: ItemAttemptDateCardBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return AttemptDateViewHolder(binding)
        }
    }

    fun bind(item: AttemptDateItem) {
        // In the string template, {x} becomes the attempt number and {y} the preformatted date
        // string, so attempt 3 turns "{x}" into "3". A placeholder that is missing from the
        // template simply leaves that value out.
        binding.attemptText.text = itemView.context
            .getString(com.dornerio.tbapp.resource_module.R.string.attempt_x_was_made_on_y)
            .replace("{x}", item.attemptNo.toString())
            .replace("{y}", item.attemptedOnString)
    }
}
