package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep

/** The past-winners stats row of a scholarship test: students who attended and scholarships won. */
@Keep
data class ScholarshipStats(
    val attended: Int? = null,
    val scholsWon: Int? = null
)
