package com.dornerio.tbapp.models.search

/** Posted when a search result is clicked: the search, the product, the page and position, and the result type. */
data class SearchClickedEvent(
    val searchId: String,
    val prodId: String,
    val prodName: String,
    val searchPage: String,
    val position: Int,
    val type: String
)
