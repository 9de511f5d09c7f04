package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep

/**
 * Posted on the event bus when an action (its [type], e.g. "add_to_my_doubts") is taken on a
 * similar doubt; [fromQuestion] is true when the item was a question rather than a doubt.
 */
@Keep
data class SimilarDoubtActionPerformedEvent(
    val handled: Boolean,
    val type: String,
    val fromQuestion: Boolean = false
)
