package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PitchDetails
import yl.c_2

/** The comparison of the pass-pro and pass plans: the pitch lines to show. */
@Keep
data class TalneVikAndTbPassPlanDetails(
    @field:c_2("pitchDetails") val pitchDetails: PitchDetails? = null,
    @field:c_2("showPitch") val showPitch: Boolean? = null
)
