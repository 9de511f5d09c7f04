package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import yl.c_2

/** An exam (target) a product serves, and whether it is the product's main one. */
@Keep
data class TargetGroup(
    @c_2("_id") val _id: String? = null,
    @c_2("isPrimary") val isPrimary: Boolean = false,
    @c_2("title") val title: String? = null
)
