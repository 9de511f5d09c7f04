package com.dornerio.tbapp.models.masterclassmodule.enroll

import androidx.annotation.Keep
import yl.c_2

/** The answer to enrolling in a masterclass series or lesson. */
@Keep
data class EnrolledModel(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String? = null
)
