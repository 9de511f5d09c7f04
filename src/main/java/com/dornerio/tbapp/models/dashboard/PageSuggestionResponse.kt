package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import yl.c_2

/** The page the dashboard suggests opening, e.g. "goalSelectionPage" with the goal ids on it. */
@Keep
data class PageSuggestionResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(@field:c_2("pageInfo") val pageInfo: PageInfo = PageInfo())

    @Keep
    data class PageInfo(
        @field:c_2("page") val page: String = "",
        @field:c_2("ids") val ids: List<String> = emptyList()
    )
}
