package searchevents

import com.dornerio.tbapp.models.search.SearchTerm

/** Posted when a recent search term is tapped, to search it again. */
data class SearchTermClickedEvent(val searchTerm: SearchTerm)
