/*
 * Pairs optional feature details with the list of class cards to show.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses

import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData

data class SyriLinLiveCoursesData(
    val featureDetails: GoalGenericPitchData?,
    val listOfClasses: List<IxbeVexCardDataModel>
)
