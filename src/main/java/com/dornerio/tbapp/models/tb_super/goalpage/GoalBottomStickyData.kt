/*
 * Nullable price-hiding and EMI flags, plus call-to-action entries, for a bottom sticky bar.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class GoalBottomStickyData(
    val isPriceHidden: Boolean?,
    val pitchEmi: Boolean?,
    val cta: ArrayList<BottomStickyCTAData>?
)
