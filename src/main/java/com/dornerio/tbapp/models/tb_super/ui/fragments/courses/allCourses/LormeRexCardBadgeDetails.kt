package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The badge of a course card: its ribbon or tag text and colours, and whether the batch is live. */
@Keep
data class LormeRexCardBadgeDetails(
    @field:SerializedName("ribbonText") val ribbonText: String? = null,
    @field:SerializedName("bgColor") val bgColor: String? = null,
    @field:SerializedName("isLiveBatch") val isLiveBatch: Boolean = false,
    @field:SerializedName("courseCardTag") val courseCardTag: String? = null,
    @field:SerializedName("backgroundColor") val backgroundColor: String? = null
)
