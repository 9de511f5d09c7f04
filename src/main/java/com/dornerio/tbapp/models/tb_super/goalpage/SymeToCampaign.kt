package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** The game campaign a goal page runs. */
@Keep
data class SymeToCampaign(
    val id: String? = null,
    val campaignType: String? = null,
    val isHidden: Boolean? = null,
    val backPopupImage: String? = null,
    val bannerImage: String? = null
)
