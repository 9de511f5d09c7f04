package com.dornerio.tbapp.models.search.searchSuggestions

import androidx.annotation.Keep
import yl.c_2

@Keep
data class SearchSuggestionsResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("suggestions") val suggestions: List<Suggestion?>? = null
    )
}
