/*
 * Gson reads the analysis doubts reply into these nested classes; every field is nullable and
 * defaults to null, so data, the doubts list or any entry in it may be missing.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.User
import com.google.gson.annotations.SerializedName

/** The server's answer with the doubts asked on a test analysis. */
@Keep
data class DoubtsResponseOnAnalysis(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("doubts") val doubts: List<Doubt?>? = null)

    /**
     * One doubt: its id, author and tags.
     */
    @Keep
    data class Doubt(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("user") val user: User? = null,
        @field:SerializedName("tags") val tags: List<DorlaVia?>? = null
    )
}
