/*
 * A mutable untyped item list with an ongoing flag and two Int title fields.
 */
package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep

@Keep
data class PurchasedTodayLiveClasses(
    val moduleList: MutableList<Any> = mutableListOf(),
    var onGoingClass: Boolean = false,
    var subTitle: Int = 0,
    var titleId: Int = 0
)
