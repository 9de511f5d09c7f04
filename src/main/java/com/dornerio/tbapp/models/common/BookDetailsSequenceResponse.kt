/*
 * Gson-mapped wrapper that holds an optional list of SequenceItemData under the sequence key.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

data class BookDetailsSequenceResponse (

        @SerializedName(
                "sequence"
        )
        var sequence: List<SequenceItemData>? = null
)
