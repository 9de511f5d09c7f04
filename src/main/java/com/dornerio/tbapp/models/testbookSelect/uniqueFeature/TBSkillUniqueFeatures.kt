package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A unique feature card of a skill course page; position is its 1-based place in the row. */
@Keep
data class TBSkillUniqueFeatures(
    @StringRes val title: Int,
    @StringRes val desc: Int,
    @DrawableRes val img: Int,
    val position: Int = 0
)
