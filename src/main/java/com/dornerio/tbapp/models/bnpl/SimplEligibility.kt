package com.dornerio.tbapp.models.bnpl

import androidx.annotation.Keep

/** Whether the student may pay later through Simpl. */
@Keep
data class SimplEligibility(
    val isEligible: Boolean = false
)
