package chatitem

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.loadUrlWithDefaults
import chattext.ChatTextClickEvent
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.resource_module.R
import extensions.loadCircleCropped
import com.bumptech.glide.request.RequestOptions

/**
 * The sender part of a chat row, shared by the emoji and doubt rows of the live and the replayed
 * chat: the avatar (the member's image, else the placeholder), the name (the member's, else
 * [fallbackName]), and a tap that opens the sender's actions unless the message is the user's own
 * or its sender is blocked.
 */
internal object ChatSenderViews {

    fun bindSender(avatar: ImageView, nameView: TextView, member: Member?, fallbackName: String?) {
        nameView.text = member?.name ?: fallbackName ?: nameView.context.getString(R.string.user)
        val image = member?.image
        if (image != null) {
            avatar.loadUrlWithDefaults(url = image, options = RequestOptions().apply { circleCrop() })
        } else {
            ContextCompat.getDrawable(avatar.context, R.drawable.ic_group_pass_added_user)?.let {
                avatar.loadCircleCropped(it)
            }
        }
    }

    fun onSenderClicked(
        listener: ChatInteractionListener,
        userId: String?,
        messageId: String?,
        selfUser: Boolean,
        isBlocked: Boolean
    ) {
        if (selfUser || isBlocked || userId == null || messageId == null) return
        listener.onChatTextClicked(ChatTextClickEvent(userId, messageId))
    }
}
