package chattext

/** A tap on another user's chat message: who sent it and which message it is. */
data class ChatTextClickEvent(
    val userId: String,
    val messageId: String
)
