package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target (exam) a test is meant for. */
@Keep
data class Target(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)
