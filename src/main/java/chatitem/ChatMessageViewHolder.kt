/*
 * Binds one chat message row: the sender's avatar, and message text that starts with the sender's
 * name, with taps that open the sender's profile through the listener. bind fills the views first
 * and only then stores the chat in the chat field. openProfile reads that field when a tap
 * happens, so both the row listener and the text spans act on the chat most recently bound to this
 * holder. If the sender is found in chatsRepo.membersMap, the avatar and styled spans come from
 * that member. Otherwise the placeholder avatar and the plain text are shown.
 */
package chatitem

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.livechat.binding.ItemChatTextBinding
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.repo.repositories.ChatsRepo
import com.dornerio.tbapp.resource_module.R
import chattext.ChatTextClickEvent
import extensions.loadCircleCropped
import app.extensions.loadUrlWithDefaults
import com.bumptech.glide.request.RequestOptions

class ChatMessageViewHolder(private val binding: ItemChatTextBinding) : RecyclerView.ViewHolder(binding.root) {
    private val tag = ChatMessageViewHolder::class.java.simpleName
    /**
     * Set on every bind and read later by openProfile, which does nothing while it is still null.
     */
    private var chat: Chat? = null

    fun bind(
        context: Context,
        chatsRepo: ChatsRepo,
        _chat: Chat,
        liveChatItemClickListener: ChatInteractionListener
    ) {
        // The views are filled before this.chat is assigned; this is harmless because span and row
        // clicks read the field only when tapped.
        bindWithRole(context, chatsRepo, _chat, binding, liveChatItemClickListener)
        binding.executePendingBindings()
        this.chat = _chat
        // Throttled, so quick repeated taps on the row do not send several profile events.
        ToolbarUtils.setThrottledOnClickListener(binding.root) {
            openProfile(liveChatItemClickListener)
        }
    }

    private fun bindWithRole(context: Context, chatsRepo: ChatsRepo, chat: Chat, binding: ItemChatTextBinding, listener: ChatInteractionListener) {
        // A null or empty role counts as a participant; for any other role nothing is bound here
        // and the views are left as they were.
        if (TextUtils.isEmpty(chat.role) || chat.role.equals("participant")) {
            bindSender(context, chatsRepo, chat, binding, listener)
        }
    }

    private fun bindAvatar(context: Context, member: Member?, itemChatTextBinding: ItemChatTextBinding) {
        if (member != null) {
            // A member with no image gets the placeholder avatar.
            member.image?.let {
                // Glide options: the same drawable shows while the image loads and if the load
                // fails, and the result is cropped to a circle.
                val options = RequestOptions().apply {
                    this.placeholder(R.drawable.ic_group_pass_added_user)
                    this.error(R.drawable.ic_group_pass_added_user)
                    this.circleCrop()
                }
                itemChatTextBinding.userIV.loadUrlWithDefaults(
                    url = it,
                    options = options
                )
            }
            // Complements the let above: exactly one of the two branches sets the image of a
            // non-null member.
            if (member.image == null) {
                ContextCompat.getDrawable(itemChatTextBinding.userIV.context,R.drawable.ic_group_pass_added_user)?.run {
                    itemChatTextBinding.userIV.loadCircleCropped(
                        this
                    )
                }
            }
        } else {
            ContextCompat.getDrawable(itemChatTextBinding.userIV.context,R.drawable.ic_group_pass_added_user)?.run {
                itemChatTextBinding.userIV.loadCircleCropped(
                    this
                )
            }

        }
    }

    private fun bindSender(context: Context, chatsRepo: ChatsRepo, chat: Chat, binding: ItemChatTextBinding, listener: ChatInteractionListener) {
        chat.userId?.let {
            // Only senders found in the members map get their name and spans bound; unknown senders
            // get the placeholder avatar and the plain message text.
            if (chatsRepo.membersMap.containsKey(it)) {
                val member = chatsRepo.membersMap[it]
                bindAvatar(context, member, binding)
                bindMessageText(chat, member, listener)
            } else {
                bindAvatar(context, null, binding)
                binding.messageTV.text = chat.text
            }
        }
        // Exclusive with the let above, so a chat with no userId still gets the placeholder avatar
        // and its raw text.
        if (chat.userId == null) {
            bindAvatar(context, null, binding)
            binding.messageTV.text = chat.text
        }


    }

    private fun bindMessageText(chat: Chat, member: Member?, listener: ChatInteractionListener) {
        val senderName = member?.name
        // The name and the text are joined by one space, for example name "Ana" and text "hi" give
        // "Ana hi".
        val message = "$senderName ${chat.text}"
        val ssb = SpannableStringBuilder(message)

        // Reported or blocked messages get a single gray span over the whole string instead of
        // separate name and text colours. For blocked chats, openProfile returns early, so the tap
        // does nothing.
        if(chat.isReported || chat.isBlocked) {
            ssb.setSpan(object: ClickableSpan() {
                override fun onClick(widget: View) {
                    openProfile(listener)
                }

                override fun updateDrawState(tp: TextPaint) {
                    super.updateDrawState(tp)
                    tp.color = ContextCompat.getColor(binding.root.context, R.color.gray_600)
                    tp.isUnderlineText = false
                }
            }, 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        } else {
            senderName?.let {
                // With "Ana hi", nameLength is 3: the name span covers 0 to 3, and the text span
                // covers 3 to 6, including the space.
                val nameLength = it.length
                ssb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openProfile(listener)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(binding.root.context, R.color.gray_600)
                        ds.isUnderlineText = false
                    }
                }, 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // This span is also clickable, so a tap anywhere in the text, not only on the
                // name, opens the profile.
                ssb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openProfile(listener)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ThemeUtils.getThemeValue(
                            binding.root.context,
                            R.attr.color_textPrimary
                        )
                        ds.isUnderlineText = false
                    }
                }, nameLength, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.messageTV.text = ssb
        binding.messageTV.isClickable = true
        // ClickableSpan.onClick is only delivered when the TextView uses a LinkMovementMethod;
        // without it the spans would just be coloured text.
        binding.messageTV.movementMethod = LinkMovementMethod.getInstance()
        // On Xiaomi devices long clicks on the message are consumed
        if(Build.MANUFACTURER.equals("Xiaomi", true)) {
            binding.messageTV.setOnLongClickListener { true }
        }
    }

    private fun openProfile(listener: ChatInteractionListener) {
        val chat = chat ?: return
        // The user's own messages and blocked chats never raise a profile event.
        if (chat.selfUser || chat.isBlocked) return
        val chatTextClickEvent = chat.let { userModel ->
            val objId = userModel.userId
            val userName = userModel._id
            // Both userId and _id are needed to build the event; if either is null the tap is
            // silently ignored.
            if (objId == null || userName == null) {
                null
            } else {
                ChatTextClickEvent(objId, userName)
            }
        }
        chatTextClickEvent?.let {
            listener.onChatTextClicked(it)
        }
    }
}
