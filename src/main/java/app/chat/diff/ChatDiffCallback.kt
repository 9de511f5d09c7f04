/*
 * Tells DiffUtil how to compare Chat messages: identity uses the id, the text and the report and
 * block flags, while contents also compare the deleted and hidden flags.
 */
package app.chat.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

class ChatDiffCallback : DiffUtil.ItemCallback<Chat>() {

    override fun areContentsTheSame(oldItem: Chat, newItem: Chat): Boolean {
        return (oldItem._id == newItem._id &&
                oldItem.text == newItem.text &&
                oldItem.isDeleted == newItem.isDeleted &&
                oldItem.isHidden == newItem.isHidden &&
                oldItem.isReported == newItem.isReported &&
                oldItem.isBlocked == newItem.isBlocked)
    }

    /**
     * Because text is part of identity, an edited message is treated as one item removed and
     * another inserted rather than as a changed item.
     */
    override fun areItemsTheSame(oldItem: Chat, newItem: Chat): Boolean {
        return (oldItem._id == newItem._id &&
                oldItem.text == newItem.text &&
                oldItem.isReported == newItem.isReported &&
                oldItem.isBlocked == newItem.isBlocked)
    }
}
