package com.dornerio.tbapp.models.ixbeVex.firebase

import androidx.annotation.Keep

/** An admin of a chat group, by user id. */
@Keep
data class AdminId(val id: String)
