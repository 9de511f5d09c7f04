package chatitem

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import app.livechat.binding.DoubtChatBinding
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.repo.repositories.ChatsRepo

/**
 * A doubt asked in the chat: the sender's avatar and name, the doubt's text and, when one was
 * attached, its screenshot, which opens in a preview on tap. A tap on the sender opens their
 * actions through [listener].
 */
class DoubtChatViewHolder(
    private val binding: DoubtChatBinding,
    private val listener: ChatInteractionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(context: Context, chatsRepo: ChatsRepo, chat: Chat) {
        val member = chat.userId?.let { chatsRepo.membersMap[it] }
        ChatSenderViews.bindSender(binding.userIV, binding.userNameTV, member, null)
        binding.doubtTV.text = chat.text
        showDoubtImage(chat.dbtImg)
        val onSender = View.OnClickListener {
            ChatSenderViews.onSenderClicked(listener, chat.userId, chat._id, chat.selfUser, chat.isBlocked)
        }
        binding.userIV.setOnClickListener(onSender)
        binding.userNameTV.setOnClickListener(onSender)
        binding.executePendingBindings()
    }

    /** A replayed doubt; replayed messages carry no screenshot. */
    fun bind(message: ReplayMessage) {
        ChatSenderViews.bindSender(binding.userIV, binding.userNameTV, message.memberInfo, message.userName)
        binding.doubtTV.text = message.text
        showDoubtImage(null)
        val onSender = View.OnClickListener {
            ChatSenderViews.onSenderClicked(listener, message.userId, message.id, message.selfUser, message.isBlocked)
        }
        binding.userIV.setOnClickListener(onSender)
        binding.userNameTV.setOnClickListener(onSender)
        binding.executePendingBindings()
    }

    private fun showDoubtImage(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.doubtIV.visibility = View.GONE
            binding.doubtIV.setOnClickListener(null)
        } else {
            binding.doubtIV.visibility = View.VISIBLE
            binding.doubtIV.loadUrlWithDefaults(url)
            binding.doubtIV.setOnClickListener { listener.onDbtImgClicked(url) }
        }
    }
}
