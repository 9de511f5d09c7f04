package events

import androidx.annotation.Keep

/** The search-result tracking event: the query, where it was made, and the result entities shown. */
@Keep
data class SearchResultEvent(
    val category: String? = null,
    val searchVersion: String? = null,
    val sourceId: String? = null,
    val timeStamp: Long = 0,
    val skip: Int = 0,
    val individualSearchPage: String? = null,
    val source: String? = null,
    val userId: String? = null,
    val projectId: String? = null,
    val term: String? = null,
    val searchKeyString: String? = null,
    val limit: Int = 0,
    val searchId: String? = null,
    val lang: String? = null,
    val entities: List<Any>? = null,
    val searchPage: String? = null
)
