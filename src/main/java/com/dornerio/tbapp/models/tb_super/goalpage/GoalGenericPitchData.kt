/*
 * Describes one pitch card: its text, themed images, an optional details popup, a link, a trigger
 * type and a call-to-action, tied to a goal by goalId.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.misc.CTAData

data class GoalGenericPitchData(
    val title: String="",
    val subTitle: String?=null,
    val description: String?=null,
    val lightImage: String?=null,
    val darkImage: String?=null,
    val popupData: GoalFeatureDetailsPopupData?=null,
    val deeplink:String?=null,
    val triggerType:String?=null,
    val cta: CTAData? = null,
    val rightArrowIcon: Int? = null,
    val goalId: String = ""
)
