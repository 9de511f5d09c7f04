/*
 * Adapts a list of announcement items for a RecyclerView, diffing updates through the announcement
 * diff callback. getItemViewType yields view type 0 for every element, onCreateViewHolder turns 0
 * into an AnnouncementViewHolder, and onBindViewHolder binds each AnnouncementItem to its holder
 * with the shared click listener.
 */
package announcements

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import announcement.AnnouncementItemListener
import announcementdiff.AnnouncementDiffCallback
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

class AnnouncementsAdapter2(
    private val context: Context,
    private val clickListener: AnnouncementItemListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(AnnouncementDiffCallback()) {

    /**
     * Made public so callers outside the adapter can read the element at a position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is AnnouncementItem -> 0
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentList = getItem(position)
        // Elements that are not an AnnouncementItem are left unbound, so their holder keeps
        // whatever it last showed.
        when (currentList) {
            is AnnouncementItem -> (holder as AnnouncementViewHolder).bind(currentList, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> return AnnouncementViewHolder.create(parent.context, inflater, parent)
            else -> null
        }!!
    }

    companion object
}
