package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/** A user muted in chat, and what changed ("added", "removed", ...). */
@Keep
data class MutedUser(val id: String) {
    var operation: String = ""
}
