package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's filter categories for a list (subjects, exams, ...), ordered child to parent. */
@Keep
data class FilterResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val filterData: FilterData = FilterData()
) {
    @Keep
    data class FilterData(
        @SerializedName("filter") val filter: Filter = Filter()
    )

    @Keep
    data class Filter(
        @SerializedName("filters") val filters: List<FilterCategory> = emptyList()
    )

    companion object {
        /** Asks only for the fields the filter dialog shows. */
        const val DEFAULT_PROJECTION =
            "{\"filter\":{\"filters\":{\"type\":1,\"filterItems\":{\"_id\":1,\"name\":1,\"count\":1,\"parId\":1}}}}"
    }
}
