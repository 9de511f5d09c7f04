package com.dornerio.tbapp.models.search.searchSuggestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A search suggestion; searchedText and the clicked position are filled in when it is shown. */
@Keep
data class Suggestion(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("query") val query: String? = null
) {
    var searchedText: String? = null
    var suggestionClickedPosition: Int = 0
}
