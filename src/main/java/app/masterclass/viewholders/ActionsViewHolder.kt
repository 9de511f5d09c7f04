package app.masterclass.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ResourceLoadCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import com.google.android.material.button.MaterialButton

/**
 * The lesson's action row: the notes button (shown when notes exist, the lesson is not a prelaunch
 * and downloads are on) hands the notes' resources to [ResourceLoadCallback].
 */
class ActionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val notesBtn: MaterialButton = itemView.findViewById(R.id.mcActionNotesBtn)

    fun bind(item: MasterclassVideoActionsModel, callback: ResourceLoadCallback?) {
        val notes = item.downloadNotesItem as? DownloadNotesItem
        val showNotes = notes != null && notes.resourceUrls.isNotEmpty() && item.downloadVisible && !item.isPrelaunch
        notesBtn.visibility = if (showNotes) View.VISIBLE else View.GONE
        notesBtn.setOnClickListener { notes?.let { callback?.onResourcesLoaded(it.resourceUrls) } }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ActionsViewHolder =
            ActionsViewHolder(inflater.inflate(R.layout.item_masterclass_video_actions, parent, false))
    }
}
