package noteholders

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.VideoNotesRepo
import de.greenrobot.event.EventBus
import notesutil.CourseIds
import noteutils.NotesHelper

/**
 * A text note of a lesson video, edited in place: typing saves the note (through [notesHelper], so
 * a burst of keys is one save), the delete button and the keyboard's "next" raise NotesChangedEvent,
 * which VideoNotesFragment answers by removing the note or adding a blank one after it.
 */
class NoteViewHolder(
    view: View,
    private val context: Context,
    private val repository: VideoNotesRepo,
    private val notesHelper: NotesHelper
) : RecyclerView.ViewHolder(view) {

    private val noteEt: EditText = view.findViewById(R.id.note_text_et)
    private val deleteIv: ImageView = view.findViewById(R.id.note_delete_iv)
    private var textWatcher: TextWatcher? = null

    fun bind(note: Note, activity: FragmentActivity) {
        // The watcher of the previous note must go before the text is replaced, or it would save
        // this note's text into the old one.
        textWatcher?.let { noteEt.removeTextChangedListener(it) }
        noteEt.setText(note.text)
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                note.text = s?.toString().orEmpty()
                notesHelper.scheduleSave(activity.lifecycleScope) {
                    repository.updateNote(CourseIds.moduleId, note, !NetworkUtils.isConnected(context))
                }
            }
        }
        noteEt.addTextChangedListener(textWatcher)
        noteEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                EventBus.getDefault().post(NotesChangedEvent(note, false))
                true
            } else {
                false
            }
        }
        deleteIv.setOnClickListener {
            EventBus.getDefault().post(NotesChangedEvent(note, true))
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context,
            repository: VideoNotesRepo,
            notesHelper: NotesHelper
        ) = NoteViewHolder(
            inflater.inflate(R.layout.video_notes_item, parent, false),
            context,
            repository,
            notesHelper
        )
    }
}
