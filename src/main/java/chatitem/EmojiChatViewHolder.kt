package chatitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import app.livechat.binding.EmojiChatBinding
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.repo.repositories.ChatsRepo

/**
 * An emoji sent in the chat: the sender's avatar and name, then the emoji's image. A tap on the
 * sender opens their actions through [listener].
 */
class EmojiChatViewHolder(
    private val binding: EmojiChatBinding,
    private val listener: ChatInteractionListener
) : RecyclerView.ViewHolder(binding.root) {

    /** A live chat message; the emoji's image url is the one the repository looked up for it. */
    fun bind(chatsRepo: ChatsRepo, chat: Chat) {
        val member = chat.userId?.let { chatsRepo.membersMap[it] }
        ChatSenderViews.bindSender(binding.userIV, binding.userNameTV, member, null)
        showEmoji(chat.emoUrl)
        binding.root.setOnClickListener {
            ChatSenderViews.onSenderClicked(listener, chat.userId, chat._id, chat.selfUser, chat.isBlocked)
        }
        binding.executePendingBindings()
    }

    /** A replayed message; it carries the emoji's id only, so no image is shown for it. */
    fun bind(message: ReplayMessage) {
        ChatSenderViews.bindSender(binding.userIV, binding.userNameTV, message.memberInfo, message.userName)
        showEmoji(null)
        binding.root.setOnClickListener {
            ChatSenderViews.onSenderClicked(listener, message.userId, message.id, message.selfUser, message.isBlocked)
        }
        binding.executePendingBindings()
    }

    private fun showEmoji(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.emojiIV.visibility = View.GONE
        } else {
            binding.emojiIV.visibility = View.VISIBLE
            binding.emojiIV.loadUrlWithDefaults(url)
        }
    }
}
