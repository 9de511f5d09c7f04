/*
 * Groups the goal, coupon, partners and EMI choice that go with a buy click.
 */
package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData

/**
 * componentClickedData defaults to null, so callers may leave it out.
 */
data class SuperBuyClickBundle(
    val goalId: String,
    val goalName: String,
    val coupon: String,
    val partners: String,
    val payInEMI: Boolean,
    val componentClickedData: ComponentClickedData?=null
)
