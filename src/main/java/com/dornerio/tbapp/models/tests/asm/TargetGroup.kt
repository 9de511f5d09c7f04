package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target group (exam category) a test is meant for. */
@Keep
data class TargetGroup(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)
