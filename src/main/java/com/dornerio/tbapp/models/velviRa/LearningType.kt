package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

import yl.c_2

/**
 * Both fields nullable; callers must handle a missing id or name.
 */
@Keep
data class LearningType(
        @c_2("id") val id: String?,
        @c_2("name") val name: String?,
)
