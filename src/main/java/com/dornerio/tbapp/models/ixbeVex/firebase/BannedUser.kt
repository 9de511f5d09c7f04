package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/** A user banned from chat (in one group, or everywhere when isGlobalBanned), and what changed. */
@Keep
data class BannedUser(val id: String, val state: Boolean) {
    var operation: String = ""
    var isGlobalBanned: Boolean = false

    /** The value stored under the banned user's id: whether their messages are to be hidden too. */
    val deleteAllMessages: Boolean get() = state
}
