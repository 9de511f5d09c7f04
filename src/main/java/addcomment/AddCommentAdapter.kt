/*
 * Shows a mixed list of description, attachments and doubt items in a RecyclerView.
 * getItemViewType turns each item's class into a layout resource ID, onCreateViewHolder maps that
 * ID back to a holder, and onBindViewHolder picks the binding by the holder's class. Every doubt
 * item holder's bind call shares one DoubtRepository, which is created together with the first
 * such holder.
 */
package addcomment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubts.item.DoubtItemViewHolder
import viewholders.DoubtAttachmentsViewHolder
import viewholders.DoubtDescriptionViewHolder
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.model.DoubtAttachments

class AddCommentAdapter(
    private val fragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(AddCommentDiffCallback()) {

    /**
     * Created lazily in onCreateViewHolder. onBindViewHolder reads it only for a
     * DoubtItemViewHolder, and such a holder exists only after that assignment, so the read always
     * follows it.
     */
    private lateinit var doubtsRepo: DoubtRepository

    /**
     * Layout resource IDs double as view types, and any class not matched falls through to the
     * doubt item layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is DoubtDescription -> {
                R.layout.item_doubt_description
            }
            item is DoubtAttachments -> {
                R.layout.item_doubt_attachments
            }
            item is DoubtItemViewType -> {
                com.dornerio.tbapp.base_doubt.R.layout.doubt_item
            }
            else -> com.dornerio.tbapp.base_doubt.R.layout.doubt_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is DoubtItemViewHolder -> {
                val item = getItem(position) as DoubtItemViewType
                // The type is overwritten on the shared item before every bind, so the holder
                // always sees "answer_doubt".
                item.type = "answer_doubt"
                holder.bind(item, doubtsRepo)
            }
            holder is DoubtDescriptionViewHolder -> {
                val item = getItem(position) as DoubtDescription
                holder.bind(item, null)
            }
            holder is DoubtAttachmentsViewHolder -> {
                val item = getItem(position) as DoubtAttachments
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType) {
             R.layout.item_doubt_description -> {
                DoubtDescriptionViewHolder.create(layoutInflater, parent)
            }
            R.layout.item_doubt_attachments -> {
                DoubtAttachmentsViewHolder.create(parent.context, layoutInflater, parent)
            }
            com.dornerio.tbapp.base_doubt.R.layout.doubt_item -> {
                // Only the first doubt item holder creates the repository; later holders reuse it.
                if (!::doubtsRepo.isInitialized) {
                    doubtsRepo = DoubtRepository()
                }
                DoubtItemViewHolder.create(
                    inflater = layoutInflater,
                    viewGroup = parent,
                    fragmentManager = fragmentManager,
                    isAnswerMode = false
                )
            }
            else -> {
                // Reached only for view types other than the three that getItemViewType returns.
                DoubtAttachmentsViewHolder.create(parent.context, layoutInflater, parent)
            }
        }
    }
}
