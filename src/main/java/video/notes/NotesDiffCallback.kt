/*
 * Notes match by == and their contents are compared by type: text notes by their text, image notes
 * by offline path and image URL. Add and download rows use == for both checks, and rows of
 * different types never match.
 */
package video.notes

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note

/**
 * Differ method to calculate difference of two objects in a list and hence updating only the relevant items.
 */
class NotesDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Worked case: two "text" notes with the same text are unchanged; a note whose type is
            // neither "text" nor "image" always counts as changed and is rebound on every diff.
            oldItem is Note && newItem is Note -> {
                (oldItem.type == newItem.type && oldItem.type == "text" && oldItem.text == newItem.text) ||
                        (oldItem.type == newItem.type && oldItem.type == "image" && oldItem.offlineImagePath == newItem.offlineImagePath && oldItem.imageUrl == newItem.imageUrl)
            }

            oldItem is AddNotesItem && newItem is AddNotesItem -> {
                oldItem == newItem
            }
            oldItem is DownloadNotes && newItem is DownloadNotes -> {
                oldItem == newItem
            }
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Because identity uses ==, the fields Note.equals compares decide whether an edited
            // note counts as the same row changed or as a removal plus an insertion.
            oldItem is Note && newItem is Note -> {
                oldItem == newItem
            }
            oldItem is AddNotesItem && newItem is AddNotesItem -> {
                oldItem == newItem
            }
            oldItem is DownloadNotes && newItem is DownloadNotes -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
