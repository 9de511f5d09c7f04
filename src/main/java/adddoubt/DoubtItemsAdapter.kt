package adddoubt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtDescription
import doubt.model.DoubtAttachments
import viewholders.DoubtAttachmentsViewHolder
import viewholders.DoubtDescriptionViewHolder

/**
 * The rows of the ask-a-doubt form: the text field ([DoubtDescription]), whose edits go to the
 * view model, and the attached images ([DoubtAttachments]). The screen changes the items in place
 * and calls notifyItemChanged.
 */
class DoubtItemsAdapter(
    val items: ArrayList<Any>,
    private val viewModel: AddDoubtViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is DoubtDescription) R.layout.item_doubt_description else R.layout.item_doubt_attachments

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.item_doubt_description) DoubtDescriptionViewHolder.create(inflater, parent)
        else DoubtAttachmentsViewHolder.create(parent.context, inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DoubtDescriptionViewHolder -> holder.bind(items[position] as DoubtDescription) { viewModel.onDescriptionChanged(it) }
            is DoubtAttachmentsViewHolder -> holder.bind(items[position] as DoubtAttachments)
        }
    }
}
