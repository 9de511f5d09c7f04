package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The label on a course card ("Starts in 3 days", "5 seats left"); background is set from condition. */
@Keep
data class LabelData(
    @field:SerializedName("label") var label: String? = null,
    @field:SerializedName("condition") var condition: String? = null,
    @field:SerializedName("value") var value: String? = null,
    @DrawableRes var background: Int? = null
)
