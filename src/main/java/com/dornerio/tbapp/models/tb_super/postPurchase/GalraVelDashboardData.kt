/*
 * Bundles an untyped item list with nullable NPS parameters and continue-module data; the other
 * mutable fields default to empty strings or false.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import com.dornerio.tbapp.models.nps.NPSStartParams

data class GalraVelDashboardData(
    val list: List<Any>,
    var npsStartParams: NPSStartParams?,
    var continueModuleData: Any?,
    var intercomPriority: String = "",
    var isFutureMasterClassAvailableForThisGoal: Boolean = false,
    var courseId:String = "",
    var courseName:String = ""
)
