/*
 * Shows a mixed list of Note, AddNotesItem and DownloadNotes rows. getItemViewType maps each item
 * to a layout id. onCreateViewHolder maps that id back to a holder, and onBindViewHolder casts the
 * item according to the holder it gets. Only text-note holders receive the shared VideoNotesRepo
 * and a NotesHelper. List updates are diffed by NotesDiffCallback, and getItem is public so
 * NotesItemDecoration can look up the item behind a row.
 */
package video.notes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.repo.repositories.VideoNotesRepo
import noteutils.NotesHelper
import noteholders.AddNotesViewHolder
import noteholders.DownloadNoteViewHolder
import noteholders.NoteViewHolder
import noteholders.ScreenshotNoteViewHolder

/**
 * Adapter to create notes list item view.
 * This adapter initialises all notes view holders and differ class to update those items
 * whose view content changes.
 *
 * @See androidx.recyclerview.widget.ListAdapter
 */
class NotesAdapter(
        private val context: Context,
        private val requireActivity: FragmentActivity,
        moduleId: String,
) :
        ListAdapter<Any, RecyclerView.ViewHolder>(NotesDiffCallback(context)) {

    /**
     * One repository per adapter, passed to every NoteViewHolder this adapter creates.
     */
    private val repository: VideoNotesRepo = VideoNotesRepo()

    /**
     * Made public so code outside the adapter, such as NotesItemDecoration, can read the item at
     * an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Gets the view type as per notes fetched list items
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Layout ids serve as view types, so each type is distinct and onCreateViewHolder can
        // switch on them directly.
        return when (val item = getItem(position)) {
            is Note -> {
                // Any note type other than "text", including "image", uses the screenshot layout.
                if (item.type == "text") {
                    R.layout.video_notes_item
                } else {
                    R.layout.video_notes_screenshot_item
                }
            }
            is AddNotesItem -> R.layout.video_notes_add_notes_item
            is DownloadNotes -> R.layout.video_notes_download_item
            else -> R.layout.video_notes_item
        }
    }

    /**
     * Binds holder with respective view items
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder type decides the cast, so the item must be the type that getItemViewType
        // paired with that holder's layout.
        when (holder) {
            is NoteViewHolder -> {
                holder.bind(item as Note, requireActivity)
            }
            is AddNotesViewHolder -> holder.bind()
            is ScreenshotNoteViewHolder -> holder.bind(item as Note, requireActivity)
            is DownloadNoteViewHolder -> holder.bind(item as DownloadNotes)
        }
    }

    /**
     * Creates the view holder as per the respective view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // An unrecognised view type yields null, and the !! below then throws a
        // NullPointerException.
        return when (viewType) {
            R.layout.video_notes_item -> NoteViewHolder.create(inflater, parent, context, repository, NotesHelper.create())
            R.layout.video_notes_add_notes_item -> {
                AddNotesViewHolder.create(inflater, parent, context)
            }
            R.layout.video_notes_screenshot_item -> ScreenshotNoteViewHolder.create(inflater, parent, context)
            R.layout.video_notes_download_item -> DownloadNoteViewHolder.create(inflater, parent, context)
            else -> null
        }!!
    }
}
