/*
 * Tells ListAdapter which rows are the same StudentNote (matching entityId) and whether its
 * contents changed (equals). Items of any other type never match, so they are removed and inserted
 * rather than updated.
 */
package notes.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote

class NotesDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is StudentNote
            && newItem is StudentNote) {
            oldItem.entityId == newItem.entityId

        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is StudentNote
            && newItem is StudentNote) {
            oldItem == newItem
        } else false
    }
}
