package com.dornerio.tbapp.models.courseResource

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A quick link card of a course: what it opens, for which class, its texts and look. */
data class ResourceEntityModel(
    val type: ResourceEnum,
    val classId: String?,
    val className: String?,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @ColorRes val color: Int,
    val link: String? = null
)
