package com.dornerio.tbapp.models.search.searchSuggestions

import androidx.annotation.Keep
import yl.c_2

/** A search suggestion; searchedText and the clicked position are filled in when it is shown. */
@Keep
data class Suggestion(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("query") val query: String? = null
) {
    var searchedText: String? = null
    var suggestionClickedPosition: Int = 0
}
