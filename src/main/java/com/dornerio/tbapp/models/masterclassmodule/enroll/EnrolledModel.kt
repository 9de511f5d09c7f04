package com.dornerio.tbapp.models.masterclassmodule.enroll

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to enrolling in a masterclass series or lesson. */
@Keep
data class EnrolledModel(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String? = null
)
