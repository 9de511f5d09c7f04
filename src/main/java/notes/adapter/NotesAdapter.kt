/*
 * Shows a diffed list of saved notes: every row gets a SavedNoteViewHolder, whatever its view
 * type, and each item is bound to it.
 */
package notes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import savednotes.ui.SavedNoteViewHolder

class NotesAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(NotesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SavedNoteViewHolder.FACTORY.create(LayoutInflater.from(parent.context), parent)
    }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are held as Any but are cast to StudentNote here, so a list holding any other type
        // throws ClassCastException on bind.
        val item = getItem(position)
        (holder as SavedNoteViewHolder).bind(item as StudentNote)
    }
}
