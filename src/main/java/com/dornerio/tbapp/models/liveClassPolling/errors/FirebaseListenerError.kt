package com.dornerio.tbapp.models.liveClassPolling.errors

import androidx.annotation.Keep

/** A Realtime Database listener of a live poll that was cancelled: the message and the question it was for. */
@Keep
data class FirebaseListenerError(
    val errorMsg: String,
    val qid: String? = null
)
