/*
 * Attempt totals of a practice, split into correct and incorrect, with accuracy and speed.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class PracticeSummary(
    val summary: Summary = Summary()
) {

    /**
     * accuracy and speed are nullable, so a missing value stays distinct from 0.
     */
    @Keep
    data class Summary(
        val totalAttempts: Int = 0,
        val correctAttempts: Int = 0,
        val incorrectAttempts: Int = 0,
        /** Percent of attempts answered correctly. */
        val accuracy: Double? = null,
        /** Seconds per question. */
        val speed: Double? = null
    )
}
