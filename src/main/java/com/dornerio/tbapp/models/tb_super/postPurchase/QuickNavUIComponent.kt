/*
 * One quick navigation entry of a goal page; type defaults to QuickNavEnum's first constant, and
 * liveDot can change in place.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep

@Keep
data class QuickNavUIComponent(
    val type: QuickNavEnum = QuickNavEnum.values().first(),
    val goalId: String = "",
    val appId: String = "",
    val shouldAddNewTagOnThis: Boolean = false,
    var liveDot: Boolean = false
)
