package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep
import app.goal.state.AppPrefs

/** The landing screen version of each goal that has one, stored for ObreDexLandingActivity. */
@Keep
data class GoalLandingVersionToShowDataResponse(
    val data: List<AppPrefs.GoalLandingVersion>? = null
)
