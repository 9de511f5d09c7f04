/*
 * Shows replayed chat messages in a RecyclerView, choosing one of three row kinds per item.
 * getItemViewType reads each ReplayMessage's msgType and payload to pick a view-type number,
 * onCreateViewHolder turns that number into a holder built from the matching layout, and
 * onBindViewHolder passes the item to whichever holder class it gets. Every holder receives the
 * same click listener, and ListAdapter works out list changes with ReplayMessageDiffCallback.
 */
package app.ixbevex.replay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ixbevex.replay.diff.ReplayMessageDiffCallback
import app.livechat.binding.DoubtChatBinding
import app.livechat.binding.EmojiChatBinding
import chatitem.DoubtChatViewHolder
import chatitem.EmojiChatViewHolder
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import livechat.replay.ui.ChatMessageViewHolder

class ReplayMessageAdapter(private val clickListener: ChatInteractionListener) :
    ListAdapter<Any?, RecyclerView.ViewHolder>(ReplayMessageDiffCallback()) {

    /**
     * View-type numbers must stay distinct from each other and from -1, because onCreateViewHolder
     * matches them by equality, checking the default first.
     */
    private var defaultViewType = 0
    private val emojiViewType = 3
    private val doubtViewType = 4

    override fun getItemViewType(position: Int): Int {
        // The inherited result is discarded, so the view type comes only from the when below.
        super.getItemViewType(position)
        return when {
            position < 0 -> return -1
            getItem(position) !is ReplayMessage -> return -1
            // Both the type string and its payload must match. For example, "type_emoji" with a
            // null emojiId falls through to defaultViewType (0), while "type_doubt" with non-null
            // text gives doubtViewType (4).
            getItem(position) is ReplayMessage -> return when {
                (getItem(position) as ReplayMessage).msgType == "type_emoji" && (getItem(position) as ReplayMessage).emojiId != null -> emojiViewType
                (getItem(position) as ReplayMessage).msgType == "type_doubt" && (getItem(position) as ReplayMessage).text != null -> doubtViewType
                else -> defaultViewType
            }

            else -> return -1
        }

    }

    /**
     * The holder's class, fixed when it was created from the view type, decides which bind runs,
     * and each bind receives the item cast to ReplayMessage.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ChatMessageViewHolder -> {
                holder.bind(item as ReplayMessage)
            }
            is DoubtChatViewHolder -> {
                holder.bind(item as ReplayMessage)
            }
            is EmojiChatViewHolder -> {
                holder.bind(item as ReplayMessage)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            defaultViewType -> {
                ChatMessageViewHolder.create(inflater, parent, clickListener)
            }
            emojiViewType -> {
                EmojiChatViewHolder(
                    DataBindingUtil.inflate<EmojiChatBinding>(
                        inflater,
                        R.layout.item_chat_emoji,
                        parent,
                        false
                    ),
                    clickListener
                )
            }
            doubtViewType -> {
                DoubtChatViewHolder(
                    DataBindingUtil.inflate<DoubtChatBinding>(
                        inflater,
                        R.layout.item_chat_doubt_view,
                        parent,
                        false
                    ),
                    clickListener
                )
            }
            else -> null
        }!!

    }
}
