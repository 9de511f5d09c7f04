package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/** A participant of a chat group, by user id. */
@Keep
data class UserId(val id: String)
