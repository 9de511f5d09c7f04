package chatitem

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import app.livechat.binding.ItemChatAdminTextBinding
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.repo.repositories.ChatsRepo
import com.dornerio.tbapp.resource_module.R
import extensions.loadCircleCropped
import com.bumptech.glide.request.RequestOptions

/**
 * An admin's message in the live chat: the admin's avatar, then their name (or "Admin") in gray
 * followed by the text, whose links can be tapped. Admin rows open no profile.
 */
class AdminChatViewHolder(private val binding: ItemChatAdminTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(context: Context, chatsRepo: ChatsRepo, chat: Chat) {
        val member = chat.userId?.let { chatsRepo.membersMap[it] }
        val name = member?.name ?: context.getString(R.string.admin_title)
        val message = SpannableStringBuilder("$name ${chat.text.orEmpty()}")
        message.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_600)),
            0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.messageTV.text = message
        binding.messageTV.movementMethod = LinkMovementMethod.getInstance()
        // Linkify runs after the text is set, because it adds its spans to the current text.
        Linkify.addLinks(binding.messageTV, Linkify.WEB_URLS)

        val image = member?.image
        if (image != null) {
            binding.userIV.loadUrlWithDefaults(url = image, options = RequestOptions().apply { circleCrop() })
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_group_pass_added_user)?.let {
                binding.userIV.loadCircleCropped(it)
            }
        }
        binding.executePendingBindings()
    }
}
