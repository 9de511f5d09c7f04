/*
 * Renders live chat messages in a RecyclerView, choosing a row layout for each Chat from its role
 * and message type. ListAdapter diffs submitted lists with ChatDiffCallback; getItemViewType maps
 * each Chat to one of four type codes or -1, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder dispatches on the holder's class to pass the Chat and the ChatsRepo, plus the
 * click listener for text rows. Emoji and doubt holders take the listener when they are built
 * rather than when they are bound.
 */
package livechat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.diff.ChatDiffCallback
import app.livechat.binding.ItemChatAdminTextBinding
import app.livechat.binding.DoubtChatBinding
import app.livechat.binding.EmojiChatBinding
import app.livechat.binding.ItemChatTextBinding
import chatitem.AdminChatViewHolder
import chatitem.ChatMessageViewHolder
import chatitem.DoubtChatViewHolder
import chatitem.EmojiChatViewHolder
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.repo.repositories.ChatsRepo

class LiveChatAdapter(
    private var chatsRepo: ChatsRepo,
    private val liveChatItemClickListener: ChatInteractionListener
) :
    ListAdapter<Chat, RecyclerView.ViewHolder>(ChatDiffCallback()) {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct from each other and from -1, which selects the empty holder.
     */
    private var textType = 0
    private val adminType = 1
    private val emojiType = 3
    private val doubtType = 4

    /**
     * Worked case: role "Participant" with msgType "type_emoji" and a non-null emoID gives 3,
     * while the same role with msgType "type_doubt" but null text falls back to 0. Role comparison
     * ignores case, but msgType comparison does not.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return if (item != null) {
            // A message with no role is drawn as a plain text row, the same as a participant
            // message with any other msgType.
            if (item.role == null) {
                textType
            } else {
                if (item.role.equals("admin", ignoreCase = true)) {
                    adminType
                } else if (item.role.equals("participant", ignoreCase = true)) {
                    if (item.msgType == "type_emoji" && item.emoID != null) {
                        emojiType
                    } else if (item.msgType == "type_doubt" && item.text != null) {
                        doubtType
                    } else {
                        textType
                    }
                } else {
                    -1
                }
            }
        } else {
            -1
        }
    }

    /**
     * Dispatch goes by the holder's class rather than by the view type, so each holder class must
     * match the one onCreateViewHolder built for that code.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chat = getItem(position)
        if (holder is ChatMessageViewHolder) {
            holder.bind(
                holder.itemView.context,
                chatsRepo = chatsRepo,
                _chat = chat,
                liveChatItemClickListener = liveChatItemClickListener
            )
        } else if (holder is AdminChatViewHolder) {
            holder.bind(holder.itemView.context, chatsRepo = chatsRepo, chat = chat)
        }
        else if (holder is EmojiChatViewHolder) {
            holder.bind(chatsRepo = chatsRepo, chat)
        } else if (holder is DoubtChatViewHolder) {
            holder.bind(holder.itemView.context, chatsRepo = chatsRepo, chat = chat)
        }
    }

    /**
     * A viewType with no branch, such as -1 from an unknown role, gets an empty holder,
     * which onBindViewHolder leaves unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Every when branch, including else, assigns viewHolder before the return reads it.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            textType -> {
                val textChatBinding: ItemChatTextBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.item_chat_text, parent, false
                )
                viewHolder = ChatMessageViewHolder(textChatBinding)
            }
            adminType -> {
                val adminBinding: ItemChatAdminTextBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.item_chat_admin_text, parent, false
                )
                viewHolder = AdminChatViewHolder(adminBinding)
            }
            emojiType -> {
                val emojiBinding: EmojiChatBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.item_chat_emoji, parent, false
                )
                viewHolder = EmojiChatViewHolder(emojiBinding, liveChatItemClickListener)
            }
            doubtType -> {
                val doubtBinding: DoubtChatBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.item_chat_doubt_view, parent, false
                )
                viewHolder = DoubtChatViewHolder(doubtBinding, liveChatItemClickListener)
            }
            else -> {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                viewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
            }
        }
        return viewHolder
    }
}
