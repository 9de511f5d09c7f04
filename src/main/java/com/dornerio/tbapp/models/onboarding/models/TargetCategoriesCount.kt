package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with how many exam groups and states there are. */
@Keep
data class TargetCategoriesCount(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("superGroupCount") val superGroupCount: Int? = null,
        @field:c_2("stateCount") val stateCount: Int? = null
    )
}
