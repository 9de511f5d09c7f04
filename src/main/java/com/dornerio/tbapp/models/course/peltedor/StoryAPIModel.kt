package com.dornerio.tbapp.models.course.peltedor

import androidx.annotation.Keep
import yl.c_2

/** The stories of a course: the one shown before purchase and the one shown after. */
@Keep
data class StoryAPIModel(
    @field:c_2("prePurchaseResource") val prePurchaseResource: String? = null,
    @field:c_2("postPurchaseResource") val postPurchaseResource: String? = null
)
