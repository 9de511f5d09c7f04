/*
 * Binds one notes button per row: the button is hidden when the item has no resource urls, and
 * otherwise a tap hands the whole nested url list to the listener.
 */
package app.masterclass.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.google.android.material.button.MaterialButton

/** The lesson's notes: one button that hands the notes' resource urls to [Listener]. */
class DownloadNotesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Gets the list of lists unchanged, grouped as in DownloadNotesItem.
     */
    interface Listener {
        fun onNotesClicked(resourcesList: List<List<ResourceUrl>>)
    }

    private val notesBtn: MaterialButton = itemView.findViewById(R.id.mcDownloadNotesBtn)

    fun bind(item: DownloadNotesItem, listener: Listener) {
        notesBtn.visibility = if (item.resourceUrls.isEmpty()) View.GONE else View.VISIBLE
        // The click listener is reset on every bind, so a recycled holder never keeps an older
        // item's urls.
        notesBtn.setOnClickListener { listener.onNotesClicked(item.resourceUrls) }
    }

    companion object {
        /**
         * Inflates with attachToRoot false so that RecyclerView attaches the view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): DownloadNotesViewHolder =
            DownloadNotesViewHolder(inflater.inflate(R.layout.item_masterclass_video_notes, parent, false))
    }
}
