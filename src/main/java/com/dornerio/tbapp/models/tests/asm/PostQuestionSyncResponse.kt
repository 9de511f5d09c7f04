package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

/** The answer to a synced response: the attempt's remaining time (remT, seconds). */
@Keep
data class PostQuestionSyncResponse(
    val success: Boolean = false,
    val data: Data? = null
) {
    @Keep
    data class Data(val remT: Long? = null)
}
