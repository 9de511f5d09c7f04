package noteholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesClickedEvent
import de.greenrobot.event.EventBus

/** The "add a note" row after the notes: a tap asks VideoNotesFragment for a blank note here. */
class AddNotesViewHolder(
    view: View,
    private val context: Context
) : RecyclerView.ViewHolder(view) {

    fun bind() {
        itemView.setOnClickListener {
            EventBus.getDefault().post(AddNotesClickedEvent(bindingAdapterPosition))
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, context: Context) =
            AddNotesViewHolder(inflater.inflate(R.layout.video_notes_add_notes_item, parent, false), context)
    }
}
