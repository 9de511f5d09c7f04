package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/**
 * A live-class chat message as kept in the realtime database: who sent it, its text, emoji or doubt
 * image, how moderation marked it, and when it was sent in server and class time.
 */
@Keep
data class Chat(
    var _id: String? = null,
    var text: String? = null,
    var userId: String? = null,
    var role: String? = null,
    var userUniqueId: String? = null,
    var emojiId: String? = null,
    var msgType: String? = null,
    var dbtImg: String? = null,
    var operation: String? = null,
    var isBlocked: Boolean = false,
    var isDeleted: Boolean = false,
    var isHidden: Boolean = false,
    var isReported: Boolean = false,
    var selfUser: Boolean = false,
    var showAsHidden: Boolean = false,
    var createdOnServerTimestamp: Map<String, String>? = null,
    var currentLiveTime: Long = 0L,
    var messageId: String? = null,
    var emoUrl: String? = null
) {
    /** The emoji of an emoji message, under the name the chat list reads it by. */
    val emoID: String? get() = emojiId
}
