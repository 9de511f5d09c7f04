package com.dornerio.tbapp.models.tb_super.norveRa

import androidx.annotation.Keep
import yl.c_2

/** Which goal pitches each exam (target): targetGoalMap maps a target id to a goal id. */
@Keep
data class NorveRaMapResponse(
    @field:c_2("data") val data: Data = Data(),
    @field:c_2("success") val success: Boolean = false
) {
    @Keep
    data class Data(
        @field:c_2("pitchMap") val pitchMap: PitchMap = PitchMap()
    )

    @Keep
    data class PitchMap(
        @field:c_2("targetGoalMap") val targetGoalMap: Map<String, String?> = emptyMap()
    )
}
