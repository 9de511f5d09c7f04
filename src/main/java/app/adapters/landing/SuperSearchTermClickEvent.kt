package app.adapters.landing

import com.dornerio.tbapp.models.search.SuperSearchTerm

/** Posted on the event bus when a suggested search term is tapped. */
class SuperSearchTermClickEvent(val searchTerm: SuperSearchTerm)
