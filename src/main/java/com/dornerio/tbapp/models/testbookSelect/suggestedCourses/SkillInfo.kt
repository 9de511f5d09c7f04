package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The skill level a career program teaches to, shown as an icon and a label. */
@Keep
data class SkillInfo(
    @SerializedName("skillLevel") val skillLevel: SkillLevel? = null
) {
    @Keep
    data class SkillLevel(
        @SerializedName("text") val text: String? = null,
        @SerializedName("image") val image: ProgramImage? = null
    )
}
