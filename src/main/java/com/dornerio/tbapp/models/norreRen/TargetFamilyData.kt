package com.dornerio.tbapp.models.norreRen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The target family a menu entry stands for. */
@Keep
data class TargetFamilyData(
    @SerializedName("_id") val id: String? = null,
    val title: String? = null
)
