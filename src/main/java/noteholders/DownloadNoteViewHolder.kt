/*
 * A row whose whole view is a single TextView. bind sets its text from the DownloadNotes title and
 * posts a DownloadNotesEvent on the default EventBus when the row is tapped.
 */
package noteholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotesEvent
import de.greenrobot.event.EventBus

/** The "download notes" row: a tap asks VideoNotesFragment to save the notes as a PDF. */
class DownloadNoteViewHolder(
    private val textView: TextView,
    private val context: Context
) : RecyclerView.ViewHolder(textView) {

    fun bind(data: DownloadNotes) {
        textView.text = data.title
        textView.setOnClickListener {
            // The event carries no data, so the subscriber decides which notes to save.
            EventBus.getDefault().post(DownloadNotesEvent())
        }
    }

    companion object {
        /**
         * The cast needs the download item layout's root to be a TextView; otherwise create throws
         * ClassCastException.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, context: Context) = DownloadNoteViewHolder(
            inflater.inflate(R.layout.video_notes_download_item, parent, false) as TextView,
            context
        )
    }
}
