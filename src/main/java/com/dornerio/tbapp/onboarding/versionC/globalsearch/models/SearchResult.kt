package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.Target
import json.JsonKey

/** The server's answer to an exam search: the matching exams and how many there are in all. */
@Keep
data class SearchResult(
    @JsonKey("success") val success: Boolean? = null,
    @JsonKey("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @JsonKey("results") val results: Results? = null,
        @JsonKey("totalCount") val totalCount: TotalCount? = null
    )

    @Keep
    data class Results(@JsonKey("targets") val targets: List<Target>? = null)

    @Keep
    data class TotalCount(@JsonKey("value") val value: Int? = null)
}
