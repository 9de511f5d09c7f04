package app.onboarding.items

/** The first row of search results, naming the query searched for. */
data class SearchQueryItem(val query: String)
