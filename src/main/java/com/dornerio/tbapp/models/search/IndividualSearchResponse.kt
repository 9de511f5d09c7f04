package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a search within one kind of results, with the query the app sent. */
@Keep
data class IndividualSearchResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: GlobalSearchResponse.Data? = null
) {
    var term: String? = null
    var targetId: String? = null
    var searchPage: String? = null
    var skip: Int = 0
    var limit: Int = 0
}
