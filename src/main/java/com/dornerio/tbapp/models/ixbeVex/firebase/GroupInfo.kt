package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/** A chat group's state as the realtime database keeps it; startChat is set once the chat is shown. */
@Keep
data class GroupInfo(
    var status: Int? = null,
    var classStatus: String? = null,
    var isLive: Boolean? = null,
    var userCount: Int? = null,
    var adminCount: Int? = null,
    var startChat: Boolean = false
)
