package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import yl.c_2

/** An exam group the student can explore; private groups hold skill courses. */
@Keep
data class SuperGroup(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("logo") val logo: String? = null,
    @field:c_2("isPrivate") val isPrivate: Boolean = false
)
