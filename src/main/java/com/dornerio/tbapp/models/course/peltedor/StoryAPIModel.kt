package com.dornerio.tbapp.models.course.peltedor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The stories of a course: the one shown before purchase and the one shown after. */
@Keep
data class StoryAPIModel(
    @field:SerializedName("prePurchaseResource") val prePurchaseResource: String? = null,
    @field:SerializedName("postPurchaseResource") val postPurchaseResource: String? = null
)
