package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/** The pinned message of a chat group, by message id, and what changed. */
@Keep
data class PinnedMessage(val id: String) {
    var operation: String = ""
}
