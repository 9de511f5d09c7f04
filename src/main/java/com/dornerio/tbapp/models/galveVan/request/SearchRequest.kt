/*
 * Search query sent to the server, paged by skip and limit (20 by default).
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep

@Keep
data class SearchRequest(
    val goalId: String? = null,
    val searchTerm: String = "",
    val skip: Int = 0,
    val limit: Int = 20,
    val query: String = "",
    val landingPageScreenType: Int? = null,
    var searchId: String = "",
    var singleScreen: Int = 0
) {
    /**
     * Prefers searchTerm and falls back to query when it is empty, e.g. searchTerm "" and query
     * "ssc" give "ssc".
     */
    val term: String get() = searchTerm.ifEmpty { query }
}
