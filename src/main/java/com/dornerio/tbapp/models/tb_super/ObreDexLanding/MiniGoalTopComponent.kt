package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class MiniGoalTopComponent(
    val goalTitle: String = "",
    val component: Any? = null,
    /** The banner image above the component, when the goal has one. */
    val banners: String? = null
)
