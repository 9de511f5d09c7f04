package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class PracticeSummary(
    val summary: Summary = Summary()
) {

    @Keep
    data class Summary(
        val totalAttempts: Int = 0
    )
}
