/*
 * Binds an image note row. It picks either a local file URI or the remote image URL as the source,
 * loads it into the screenshot view, and makes delete post an event on the default EventBus.
 */
package noteholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import de.greenrobot.event.EventBus
import java.io.File

/**
 * An image note (a screenshot of the video): the downloaded copy is shown when there is one, else
 * the uploaded image; the delete button raises NotesChangedEvent for VideoNotesFragment to remove it.
 */
class ScreenshotNoteViewHolder(
    view: View,
    private val context: Context
) : RecyclerView.ViewHolder(view) {

    private val screenshotIv: ImageView = view.findViewById(R.id.note_screenshot_iv)
    private val deleteIv: ImageView = view.findViewById(R.id.note_delete_iv)

    fun bind(note: Note, activity: FragmentActivity) {
        val offlinePath = note.offlineImagePath
        // The local copy is used only if the path is non-empty and the file still exists. For
        // example, if a path is set but the download was deleted, the uploaded imageUrl is loaded
        // instead.
        val source = if (!offlinePath.isNullOrEmpty() && File(offlinePath).exists()) {
            // The path becomes a file: URI string, so one URL loader handles both sources.
            File(offlinePath).toURI().toString()
        } else {
            note.imageUrl
        }
        screenshotIv.loadUrlWithDefaults(source)
        deleteIv.setOnClickListener {
            // The true flag marks this event as removing the note; the editor's next key sends
            // false instead.
            EventBus.getDefault().post(NotesChangedEvent(note, true))
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, context: Context) =
            ScreenshotNoteViewHolder(inflater.inflate(R.layout.video_notes_screenshot_item, parent, false), context)
    }
}
