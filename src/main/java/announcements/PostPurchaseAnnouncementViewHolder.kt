/*
 * Shows announcements in a RecyclerView that is itself the holder's root view. The first bind
 * creates the adapter and a horizontal LinearLayoutManager and attaches both. Later binds reuse
 * them and only pass in the new list.
 */
package announcements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import announcement.AnnouncementItemListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList

/**
 * The announcements of a bought course or goal as one horizontal row of cards; read more and
 * dismiss go to the listener.
 */
class PostPurchaseAnnouncementViewHolder(private val recyclerView: RecyclerView) :
    RecyclerView.ViewHolder(recyclerView) {

    /**
     * Null until the first bind, then kept for the life of the holder.
     */
    private var adapter: AnnouncementsAdapter2? = null

    fun bind(item: AnnouncementList, clickListener: AnnouncementItemListener) {
        // The listener is captured only here, so a different listener passed on a later bind is
        // not used.
        val listAdapter = adapter ?: AnnouncementsAdapter2(itemView.context, clickListener).also {
            adapter = it
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = it
        }
        listAdapter.submitList(item.list)
    }

    companion object {
        /**
         * The same layout that create inflates.
         */
        fun getLayoutId(): Int = R.layout.post_purchase_announcements

        fun create(inflater: LayoutInflater, parent: ViewGroup): PostPurchaseAnnouncementViewHolder {
            // The layout's root must be a RecyclerView, or this cast throws ClassCastException.
            val view = inflater.inflate(R.layout.post_purchase_announcements, parent, false) as RecyclerView
            return PostPurchaseAnnouncementViewHolder(view)
        }
    }
}
