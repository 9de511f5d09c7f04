/*
 * Renders one replay chat message as a list row: it loads the avatar, builds a single styled text
 * of sender name plus message, shows or hides the admin badge and wires clicks. bind stores the
 * message in a field before anything else, and openUser reads that field when a span or the row is
 * tapped, so taps act on the message most recently bound. openUser forwards an event to the
 * listener only for messages from other users that are not blocked and carry both a user id and a
 * message id. create inflates the row layout.
 */
package livechat.replay.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.extensions.loadUrlWithDefaults
import app.livechat.binding.ItemChatPinnedTextMessageBinding
import chattext.ChatTextClickEvent
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.resource_module.R
import com.bumptech.glide.request.RequestOptions as ExamLogoOptions

class ChatMessageViewHolder(
    val binding: ItemChatPinnedTextMessageBinding,
    val clickListener: ChatInteractionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, in which case openUser does nothing.
     */
    private var message: ReplayMessage? = null

    private fun openUser(clickListener: ChatInteractionListener) {
        message?.let {
            if (it.selfUser.not()&& it.isBlocked.not()) {
                // If either id is null no event is built and the listener is not called.
                val chatTextClickEvent = if ((it.userId != null) && (it.id != null))
                    ChatTextClickEvent(it.userId!!, it.id!!)
                else
                    null
                chatTextClickEvent?.let { data ->
                    clickListener.onChatTextClicked(data)
                }
            }
        }
    }
    private fun loadProfileImage(imageUrl: String?) {
        val options = ExamLogoOptions()
        options.placeholder(R.drawable.ic_group_pass_added_user)
        options.error(R.drawable.ic_group_pass_added_user)
        options.circleCrop()


        // With a null URL no load starts, so the view keeps whatever image it already showed; bind
        // also skips this call when memberInfo is null.
        if (imageUrl != null) {
            binding?.profileIV?.loadUrlWithDefaults(imageUrl, options = options)
        }
    }

    private fun bindMessage(_chat: ReplayMessage) {
        // userName wins only when it is non-empty and memberInfo is null; otherwise a non-empty
        // memberInfo name is used; failing both, the label is "Admin". Example: userName "abc"
        // with memberInfo present but its name empty gives "Admin".
        val username = (if (_chat.userName.isNullOrEmpty().not() && _chat.memberInfo == null) _chat.userName else
            if (_chat.memberInfo != null && _chat.memberInfo!=null && _chat.memberInfo!!.name.isNullOrEmpty().not())
                _chat.memberInfo!!.name!!
            else
                null) ?: "Admin"
        // Spans index into this string: the name covers [0, username.length) and the rest,
        // including the space, runs to the end. Example: "abc" and "hi" give "abc hi", name 0..3,
        // message 3..6.
        val senderName = username + " " + _chat.text
        val spannableString = SpannableStringBuilder(senderName)

        // The match is exact and case-sensitive. Admin names are greyed but not clickable, and
        // Linkify makes URLs, emails and phone numbers in the text tappable in the link color.
        if (_chat.role == "admin") {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.gray_600))
            spannableString.setSpan(colorSpan, 0, username.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.messageTV.text = spannableString

            binding.messageTV.isClickable = true
            binding.messageTV.movementMethod = LinkMovementMethod.getInstance()
            binding.messageTV.setLinkTextColor(ContextCompat.getColor(binding.root.context, com.dornerio.tbapp.analytics.R.color.testbook_blue))

            Linkify.addLinks(binding.messageTV, Linkify.ALL)
        } else {
            // Ordinary messages get two clickable spans, a grey name and the message in the
            // theme's primary text color, both calling openUser.
            if (!_chat.isReported && !_chat.isBlocked) {
                val strClickable: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUser(clickListener)
                    }

                    // Underline is turned off so the clickable name does not look like a link.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(binding.root.context, R.color.gray_600)
                        ds.isUnderlineText = false
                    }
                }

                spannableString.setSpan(strClickable, 0, username.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val messageClickable: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUser(clickListener)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ThemeUtils.getThemeValue(binding.root.context, R.attr.color_textPrimary)
                        ds.isUnderlineText = false
                    }
                }

                spannableString.setSpan(messageClickable, username.length, senderName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val fallbackClickable: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUser(clickListener)
                    }

                    override fun updateDrawState(tp: TextPaint) {
                        super.updateDrawState(tp)
                        tp.color = ContextCompat.getColor(binding.root.context, R.color.gray_600)
                        tp.isUnderlineText = false
                    }
                }

                spannableString.setSpan(fallbackClickable, 0, senderName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.messageTV.text = spannableString
            binding.messageTV.isClickable = true
            // ClickableSpan.onClick fires only when the TextView has a LinkMovementMethod.
            binding.messageTV.movementMethod = LinkMovementMethod.getInstance()
        }
    }


    private fun bindAdminBadge(_chat: ReplayMessage) {
        val usernameAdmin = _chat.role == "admin"
        if (usernameAdmin) {
            binding.adminBadge.visibility = View.VISIBLE
        } else
            binding.adminBadge.visibility = View.GONE

    }

    fun bind(_chat: ReplayMessage) {
        message = _chat
        _chat.memberInfo?.let { loadProfileImage(it.image) }
        bindMessage(_chat)
        bindAdminBadge(_chat)
        with(ToolbarUtils) {
            // Tapping the row opens the user for non-admin messages only, matching the admin text,
            // which carries no user span.
            binding.root.setDebouncedClickListener {
                if (_chat.role != "admin") {
                    openUser(clickListener)
                }
            }
        }
    }

    companion object {
        /**
         * The row is inflated without being attached, leaving attachment to the RecyclerView.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, liveChatItemClickListener: ChatInteractionListener) : ChatMessageViewHolder {
            val binding: ItemChatPinnedTextMessageBinding = DataBindingUtil.inflate(inflater,
                com.dornerio.tbapp.livechat_module.R.layout.chat_item, viewGroup, false)
            return ChatMessageViewHolder(binding, liveChatItemClickListener)
        }
    }
}
