package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PitchDetails
import com.google.gson.annotations.SerializedName

/** The comparison of the pass-pro and pass plans: the pitch lines to show. */
@Keep
data class TalneVikAndTbPassPlanDetails(
    @field:SerializedName("pitchDetails") val pitchDetails: PitchDetails? = null,
    @field:SerializedName("showPitch") val showPitch: Boolean? = null
)
