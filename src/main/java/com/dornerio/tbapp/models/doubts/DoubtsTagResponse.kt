/*
 * Holds a tag list, which Gson reads from the key "tags".
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep

@Keep
data class DoubtsTagResponse(
    val tags: List<GenericTag>?
)
