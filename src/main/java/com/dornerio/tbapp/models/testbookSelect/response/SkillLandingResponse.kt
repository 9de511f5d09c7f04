package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The order of the sections on the skill landing screen. */
@Keep
data class SkillLandingResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("sections") val sections: List<String>? = null)
}
