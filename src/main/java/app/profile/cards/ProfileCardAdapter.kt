/*
 * Shows one profile card per entry of unavailableDataList, picking the card by the entry's name.
 * The layout resource id serves as the view type, so onCreateViewHolder turns it back into the
 * matching holder. Every bound holder receives its entry together with the shared list.
 */
package app.profile.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.profile.ProfileCardViewHolder
import app.dashboard.profile.ProfileEditViewHolder
import com.dornerio.tbapp.R

class ProfileCardAdapter(
    private val lifecycle: Lifecycle,
    unavailableDataList: List<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The cards take themselves out of this list once filled in: the list given is used itself
    // when it can change (as parsed from the response), else a mutable copy of it.
    private val unavailableDataList: MutableList<String> =
        unavailableDataList as? MutableList<String> ?: unavailableDataList.toMutableList()

    override fun getItemCount(): Int {
        return unavailableDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == R.layout.profile_card_with_buttons) {
            viewHolder = ProfileCardViewHolder.create(inflater, parent, lifecycle)
        } else if (viewType == R.layout.profile_card_with_edit_text) {
            viewHolder = ProfileEditViewHolder.create(inflater, parent)
        }
        // viewType comes from getItemViewType, which returns only one of the two layouts checked
        // above, so one branch always creates the holder.
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val cardType = unavailableDataList[position]
        // For example, "email" gets the edit-text card, while "name" or any other unlisted entry
        // gets the button card.
        return when (cardType) {
            "mobile",
            "pincode",
            "dob",
            "email" -> R.layout.profile_card_with_edit_text
            else -> R.layout.profile_card_with_buttons
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder kinds get the same list instance that the adapter counts, not a copy.
        val cardType = unavailableDataList[position]
        if (holder is ProfileCardViewHolder)
            holder.bind(cardType, unavailableDataList)
        else if (holder is ProfileEditViewHolder)
            holder.bind(cardType, unavailableDataList)
    }
}
