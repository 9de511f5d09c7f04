/*
 * Wraps suggestions under data.suggestions; the wrapper, the list and each entry may all be null.
 */
package com.dornerio.tbapp.models.search.searchSuggestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchSuggestionsResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("suggestions") val suggestions: List<Suggestion?>? = null
    )
}
