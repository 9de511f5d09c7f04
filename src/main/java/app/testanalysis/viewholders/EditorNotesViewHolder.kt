/*
 * Displays an editor's note in the analysis list; create inflates the row and bind writes the note
 * text.
 */
package app.testanalysis.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.test.R
import app.databinding3.EditorNoteBindingBase

class EditorNotesViewHolder(private val binding: EditorNoteBindingBase) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes: Int = R.layout.list_item_analysis_editors_note

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutRes

        fun getLayoutRes(): Int {
            return layoutRes
        }

        /**
         * attachToRoot is false because RecyclerView adds the row to its parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): EditorNotesViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(), parent, false
            ) as EditorNoteBindingBase
            return EditorNotesViewHolder(binding)
        }
    }

    fun bind(item: TestAnalysis2EditorNotesItem) {
        // The note is shown wrapped in literal double-quote characters, so Revise appears as
        // "Revise".
        val notes = "\"" + item.notes + "\""
        binding.editorNoteText.text = notes
    }
}
