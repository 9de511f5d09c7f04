/*
 * Shows a mixed list in which only AttemptChipItem entries get a real chip view. getItemViewType
 * tags each position, onCreateViewHolder builds the matching holder for that tag, and
 * onBindViewHolder hands the chip and the shared click listener to it. ListAdapter diffs new lists
 * with AttemptChipDiffCallback.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.AttemptChipItem
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class AttemptChipAdapter(
    private val attemptClickInterface: AttemptClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(AttemptChipDiffCallback()) {

    companion object {}

    override fun getItemViewType(position: Int): Int {
        // 1 marks an attempt chip, 0 anything else
        return if (getItem(position) is AttemptChipItem) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Only chip holders are bound. The cast holds because a chip holder is created only for
        // positions whose item is an AttemptChipItem, and empty holders are left as created.
        when (holder) {
            is AttemptChipViewHolder -> holder.bind(
                data as AttemptChipItem,
                attemptClickInterface
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Type 1 comes only from an AttemptChipItem position. Any other value, including 0, gets
        // an empty placeholder holder.
        return if (viewType == 1) {
            AttemptChipViewHolder.create(inflater, parent)
        } else {
            EmptyItemViewHolder.create(parent)
        }
    }
}
