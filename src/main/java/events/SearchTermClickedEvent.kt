package events

import com.dornerio.tbapp.models.search.PypSearchTerm

/** Posted when a recent previous-year-paper search term is tapped, to search it again. */
data class SearchTermClickedEvent(val searchTerm: PypSearchTerm)
