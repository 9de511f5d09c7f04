/*
 * Binds a saved student note into a data-bound list row and sends taps on it to the saved-channel
 * video screen. The FACTORY companion inflates the item layout and wraps the binding. bind then
 * fills the class and entity labels and installs a click listener. On click it builds
 * CourseVideoActivityParams from the note and hands them, with the row's context, to SavedModule.
 * When the source is "search", it also posts an analytics event on the default EventBus.
 */
package savednotes.ui

import app.analytics.SearchAnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.savedchannel.SavedModule
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R
import databinding.SavedNotesItemBinding
import org.greenrobot.eventbus.EventBus

class SavedNoteViewHolder(private val binding : SavedNotesItemBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * Recycled rows call bind again with a new note, so each label is written on every call
         * rather than only when data is present.
         */
        fun bind(studentNote: StudentNote,source: String? = null) {

            when {

                // When no class name is set, the label comes from parentType; any other parentType
                // clears the text, so a recycled row does not keep the previous note's label.
                studentNote.className.isNullOrEmpty() -> {
                    if (studentNote.parentType == "galveVan")
                        binding.classNameTv.text = "Study Section Videos"
                    else if (studentNote.parentType == "masterClassSeries")
                        binding.classNameTv.text = "Master Class Series Videos"
                    else
                        binding.classNameTv.text = ""
                }
                else -> studentNote.className?.get(0)?.value?.let{binding.classNameTv.text = it}

            }

            // A non-empty entityName list shows its first entry's value, while a null or empty
            // list clears the label.
            if (!studentNote.entityName.isNullOrEmpty())
            studentNote.entityName?.get(0)?.value?.let{binding.entityNameTv.text = it}
            else
            binding.entityNameTv.text = ""

            // A new listener replaces the old one on each bind, so it captures the current note
            // and source.
            binding.noteContainer.setOnClickListener(View.OnClickListener {
                // Navigation happens only when both entityId and parentId are non-null; entityId
                // is used as moduleId and parentId as courseId.
                studentNote.entityId?.let { entityId ->
                    studentNote.parentId?.let { parentId ->
                        val savedChannelRouteToVideoResult = CourseVideoActivityParams().apply {
                            moduleId = entityId
                            courseId = parentId
                            parentType = studentNote.parentType
                            lessonId = studentNote.lessonId
                        }
                        SavedModule
                            .initSavedChannel(Pair(itemView.context, savedChannelRouteToVideoResult))
                    }
                }
                // This check sits outside the null checks, so the event is posted even when
                // navigation was skipped; the default null source never posts it.
                if (source == "search") {
                    EventBus.getDefault().post(SearchAnalyticsEvent(studentNote,"search_library_notes_click"))
                }
            })
        }

    companion object FACTORY {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SavedNoteViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding =
                DataBindingUtil.inflate<SavedNotesItemBinding>(inflater, R.layout.item_saved_notes, viewGroup, false)
            return SavedNoteViewHolder(binding)
        }
    }
}
