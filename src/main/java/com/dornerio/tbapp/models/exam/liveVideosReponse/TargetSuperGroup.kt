package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam group (super group) a product serves, and whether it is the product's main one. */
@Keep
data class TargetSuperGroup(
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("isPrimary") val isPrimary: Boolean = false,
    @SerializedName("title") val title: String? = null
)
