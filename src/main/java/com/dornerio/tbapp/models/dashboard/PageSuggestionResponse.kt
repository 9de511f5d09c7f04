package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The page the dashboard suggests opening, e.g. "goalSelectionPage" with the goal ids on it. */
@Keep
data class PageSuggestionResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(@field:SerializedName("pageInfo") val pageInfo: PageInfo = PageInfo())

    @Keep
    data class PageInfo(
        @field:SerializedName("page") val page: String = "",
        @field:SerializedName("ids") val ids: List<String> = emptyList()
    )
}
