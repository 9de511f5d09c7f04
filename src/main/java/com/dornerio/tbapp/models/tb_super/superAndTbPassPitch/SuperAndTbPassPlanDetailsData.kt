package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import yl.c_2

/**
 * ShowPitch is nullable, so callers decide how a missing flag is treated.
 */
@Keep
data class SuperAndTbPassPlanDetailsData(
        @c_2("pitchDetails")
        val pitchDetails: PitchDetails?,
        @c_2("showPitch")
        val showPitch: Boolean?
)
