package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep

/** A scholarship test's marketing page: the test card, its rewards, past winners and FAQ. */
@Keep
data class ScholarshipTestMarketing(
    val success: Boolean = false,
    val curTime: String? = null,
    val data: Data? = null
)
