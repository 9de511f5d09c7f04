package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target super group a test is meant for. */
@Keep
data class TargetSuperGroup(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)
