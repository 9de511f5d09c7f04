package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam group the student can explore; private groups hold skill courses. */
@Keep
data class SuperGroup(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("isPrivate") val isPrivate: Boolean = false,
    @field:SerializedName("targetCount") val targetCount: Int = 0
) {
    /** Whether the group's row is ticked in a list. */
    var checkBox = false
    var subTitle = ""
        private set

    /** The line under the group's name: how many exams it holds. */
    fun setSubTitle() {
        subTitle = if (targetCount == 1) "1 Exam" else "$targetCount Exams"
    }
}
