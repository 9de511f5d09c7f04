package com.dornerio.tbapp.models.liveClassPolling.errors

import androidx.annotation.Keep

/** A failed live poll request: the message, and the question and its type it was about. */
@Keep
data class APIError(
    val errorMsg: String,
    val qid: String,
    val type: String
)
