package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** One "why participate" point: a title, a subtitle and an icon, as resources. */
@Keep
data class ScholarshipTestDesc(
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    @DrawableRes val icon: Int,
    val isFirstItem: Boolean = false,
    val isLastItem: Boolean = false
)
