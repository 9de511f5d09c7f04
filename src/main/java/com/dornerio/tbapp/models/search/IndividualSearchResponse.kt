package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a search within one kind of results, with the query the app sent. */
@Keep
data class IndividualSearchResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: GlobalSearchResponse.Data? = null
) {
    var term: String? = null
    var targetId: String? = null
    var searchPage: String? = null
    var skip: Int = 0
    var limit: Int = 0
}
