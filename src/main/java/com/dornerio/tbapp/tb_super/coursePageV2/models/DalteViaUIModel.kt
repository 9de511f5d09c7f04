/*
 * Immutable data class holding what a course page needs, from syllabus, coupons and FAQs to
 * curriculum PDFs and an EMI component. Only courseId is required, and every other field may be
 * null.
 */
package com.dornerio.tbapp.tb_super.coursePageV2.models

import androidx.annotation.Keep

import app.daltevia.model.CourseDetailsModel
import app.daltevia.model.SuperSyllabus

import app.goal.model.GoalMeta

import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel

import contract.Coupon2

import obredex.model.FaqModel

@Keep
data class DalteViaUIModel(
    val courseId: String,
    val syllabusList: List<SuperSyllabus>?,
    val alnoLia: AlnoLia?,
    val bottomStickyData: GoalBottomStickyData?,
    val coupons: List<Coupon2>?,
    val courseOverView: CourseDetailsModel?,
    val showGoToCourseDashBoard: Boolean?,
    val showEnrollNow: Boolean?,
    val goalMeta: GoalMeta?,
    val faqModel: FaqModel?,
    val promoEntityLessonId: String?,
    val bestCoupon: ObreDexDiscountOfferCouponModel?,
    val curriculumPdfs: List<CurrPdf>?,
    val payInEMIComponent: PayIn3ComponentUIModel?,
)
