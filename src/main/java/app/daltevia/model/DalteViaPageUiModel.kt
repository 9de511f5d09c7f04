/*
 * Holds everything one page shows as an immutable value: syllabus entries, lessons, coupons,
 * course details, FAQs, curriculum PDFs and an EMI component. Every property is nullable and
 * defaults to null, so a caller can build it with just the sections it has and fill the rest later
 * through the generated copy.
 */
package app.daltevia.model

import androidx.annotation.Keep
import app.goal.model.GoalMeta
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import contract.Coupon2
import obredex.model.FaqModel

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class DalteViaPageUiModel(
    val syllabusList: List<SuperSyllabus>? = null,
    val lessonsList: List<LessonModel>? = null,
    val alnoLia: AlnoLia? = null,
    val bottomStickyData: GoalBottomStickyData? = null,
    val coupons: List<Coupon2>? = null,
    val courseOverView : CourseDetailsModel? = null ,
    val showGoToCourseDashBoard : Boolean? = null ,
    val showEnrollNow : Boolean? = null ,
    val goalMeta: GoalMeta? = null,
    val faqModel: FaqModel? = null,
    val promoEntityLessonId: String? = null,
    val bestCoupon: ObreDexDiscountOfferCouponModel? = null,
    val curriculumPdfs:List<CurrPdf>? = null,
    val payInEMIComponent: PayIn3ComponentUIModel? = null
)
