/*
 * Pitch data for one goal: its name, monthly cost text, pitch entries, id and title are required,
 * with optional display flags, targets and costs.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem

/**
 * The first seven properties are var and can be reassigned after construction; globalPassCost
 * defaults to 499 while talneVikCost stays null unless given.
 */
data class SyriLinPitchesItem(
    var goalName:String,
    var goalPerMonthCost:String,
    var pitchesList: List<ProductPitchesNumber>,
    var goalId:String,
    var pitchTitle:String,
    var showJoinButton:Boolean = true,
    var goalTargets: TargetListItem? = null,
    val showPassPitch: Boolean? = false,
    val isTalneVik: Boolean = false,
    val globalPassCost: Int? = 499,
    val talneVikCost: Int? = null,
    val descriptionText: String? = null,
    val mockTestCount: String? = null,
    val shouldShowPerMonthInCTA: Boolean = false
)
