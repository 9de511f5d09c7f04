package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a global search, with the term and page the app searched from. */
@Keep
data class GlobalSearchResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    var term: String? = null
    var searchPage: String? = null

    @Keep
    data class Data(
        @field:c_2("results") val results: SearchResults? = null,
        @field:c_2("searchId") val searchId: String? = null,
        @field:c_2("searchVersion") val searchVersion: String? = null
    )
}
