/*
 * Holds chat settings; both nullable fields default to false and 0L.
 */
package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

@Keep
data class ChatInfo(
    var disableChat: Boolean? = false,
    var chatDisableOverrideAt: Long? = 0L,
)
