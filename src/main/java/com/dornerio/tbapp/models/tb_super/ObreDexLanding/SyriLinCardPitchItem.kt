/*
 * The values of a goal pitch card. curriculum is an untyped Any that readers must cast, and
 * validity is a Long that defaults to 0.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class SyriLinCardPitchItem(
    val curriculum: Any? = null,
    val goalId: String = "",
    val goalName: String = "",
    val goalPitchId: String = "",
    val goalSubtitle: String = "",
    val goalTitle: String = "",
    val icon: String = "",
    val pitch: String = "",
    val validity: Long = 0L
)
