package com.dornerio.tbapp.models.tb_super.norveRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Which goal pitches each exam (target): targetGoalMap maps a target id to a goal id. */
@Keep
data class NorveRaMapResponse(
    @field:SerializedName("data") val data: Data = Data(),
    @field:SerializedName("success") val success: Boolean = false
) {
    @Keep
    data class Data(
        @field:SerializedName("pitchMap") val pitchMap: PitchMap = PitchMap()
    )

    @Keep
    data class PitchMap(
        @field:SerializedName("targetGoalMap") val targetGoalMap: Map<String, String?> = emptyMap()
    )
}
