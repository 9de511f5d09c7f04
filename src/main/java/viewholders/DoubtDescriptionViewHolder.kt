package viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import addcomment.AddCommentEvent
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtDescription
import de.greenrobot.event.EventBus

/**
 * The text field of the add-answer and add-comment screens. Each change is kept on the item and
 * posted as an "on_text_change" AddCommentEvent on both event buses: the answer screen listens on
 * EventBus 2, the comment screen on EventBus 3 (as ImageChooserFragment posts its uploads).
 */
class DoubtDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val descriptionEt: EditText = itemView.findViewById(R.id.description_et)
    private var watcher: TextWatcher? = null

    /** [onTextChanged], when given, also receives each new text. */
    fun bind(item: DoubtDescription, onTextChanged: ((String) -> Unit)?) {
        // The old watcher goes first, so setting the bound text does not post it as an edit.
        watcher?.let { descriptionEt.removeTextChangedListener(it) }
        descriptionEt.setHint(item.hint)
        if (descriptionEt.text.toString() != item.description) {
            descriptionEt.setText(item.description)
        }
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                item.description = text
                val event = AddCommentEvent("on_text_change", text)
                EventBus.getDefault().post(event)
                org.greenrobot.eventbus.EventBus.getDefault().post(event)
                onTextChanged?.invoke(text)
            }
        }.also { descriptionEt.addTextChangedListener(it) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DoubtDescriptionViewHolder =
            DoubtDescriptionViewHolder(inflater.inflate(R.layout.item_doubt_description, parent, false))
    }
}
