package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with an exam category: its details and the exam groups it can be browsed by. */
@Keep
data class TargetSuperGroup(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("targetCategory") val targetCategory: TargetCategory? = null) {
        @Keep
        data class TargetCategory(
            @field:c_2("properties") val properties: Properties? = null,
            @field:c_2("discoverableTGs") val discoverableTGs: MutableList<TargetGroups.TargetGroup>? = null
        ) {
            @Keep
            data class Properties(
                @field:c_2("_id") var id: String? = null,
                @field:c_2("title") val title: String? = null,
                @field:c_2("smallTitle") val smallTitle: String? = null,
                @field:c_2("logo") val logo: String? = null,
                @field:c_2("description") val description: String? = null
            )
        }
    }
}
