package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class SyriLinPurchaseButtonItem(
    val goalTitle: String = "",
    val progress: Int = 0,
    val goalId: String = "",
    val showEntirePrice: Boolean = false
)
