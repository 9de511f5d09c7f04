package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class MiniGoalTopComponent(
    val goalTitle: String = "",
    val component: Any? = null
) {
    val banners: Any? get() = component
}
