package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import yl.c_2

/** The order of the sections on the skill landing screen. */
@Keep
data class SkillLandingResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("sections") val sections: List<String>? = null)
}
