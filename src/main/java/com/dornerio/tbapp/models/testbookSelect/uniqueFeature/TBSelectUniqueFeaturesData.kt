package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import androidx.annotation.Keep

/** The unique features row: the select page's cards, or a skill course's. */
@Keep
data class TBSelectUniqueFeaturesData(
    val data: ArrayList<TBSelectUniqueFeatures> = ArrayList(),
    val skillData: ArrayList<TBSkillUniqueFeatures> = ArrayList()
)
