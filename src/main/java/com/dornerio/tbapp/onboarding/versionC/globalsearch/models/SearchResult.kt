package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.Target
import com.google.gson.annotations.SerializedName

/** The server's answer to an exam search: the matching exams and how many there are in all. */
@Keep
data class SearchResult(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("results") val results: Results? = null,
        @SerializedName("totalCount") val totalCount: TotalCount? = null
    )

    @Keep
    data class Results(@SerializedName("targets") val targets: List<Target>? = null)

    @Keep
    data class TotalCount(@SerializedName("value") val value: Int? = null)
}
