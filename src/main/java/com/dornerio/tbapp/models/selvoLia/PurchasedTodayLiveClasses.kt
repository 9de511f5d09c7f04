package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep

@Keep
data class PurchasedTodayLiveClasses(
    val moduleList: MutableList<Any> = mutableListOf(),
    var onGoingClass: Boolean = false,
    val subTitle: Int = 0,
    val titleId: Int = 0
)
