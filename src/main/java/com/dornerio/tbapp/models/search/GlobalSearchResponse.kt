package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a global search, with the term and page the app searched from. */
@Keep
data class GlobalSearchResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    var term: String? = null
    var searchPage: String? = null

    @Keep
    data class Data(
        @field:SerializedName("results") val results: SearchResults? = null,
        @field:SerializedName("searchId") val searchId: String? = null,
        @field:SerializedName("searchVersion") val searchVersion: String? = null
    )
}
