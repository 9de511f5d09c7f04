package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import yl.c_2

/** The label on a course card ("Starts in 3 days", "5 seats left"); background is set from condition. */
@Keep
data class LabelData(
    @field:c_2("label") var label: String? = null,
    @field:c_2("condition") var condition: String? = null,
    @field:c_2("value") var value: String? = null,
    @DrawableRes var background: Int? = null
)
