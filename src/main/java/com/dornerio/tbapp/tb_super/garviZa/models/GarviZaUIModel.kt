/*
 * Collects the data the curriculum screen renders: covered subjects, demo data, sticky bottom
 * data, coupons, goal data and goal meta. Every one of these is nullable, so consumers must handle
 * absence. curTime is the only field that must be given, and isPremium defaults to false.
 */
package com.dornerio.tbapp.tb_super.garviZa.models

import androidx.annotation.Keep
import app.goal.model.GoalMeta
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.CourseDemoData

@Keep
data class GarviZaUIModel(
    val horizontalPageData: List<WhatIsCoveredSubject>?,
    val courseDemoResponse: List<CourseDemoData>?,
    val alnoLia: AlnoLia?,
    val goalBottomStickyData: GoalBottomStickyData?,
    val coupons: ObreDexDiscountOfferCouponModel?,
    val goalData: GoalWithSubData?,
    val isPremium: Boolean = false,
    val curTime: String,
    val goalMeta: GoalMeta?

)
