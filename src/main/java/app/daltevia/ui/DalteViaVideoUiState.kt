/*
 * Gathers everything a video page screen draws into one immutable value. Every field has a
 * default, mostly null, so a caller can build a partial state with named arguments and change it
 * later with copy. Error text, loading, purchase state, educators, courses, coupon and sticky
 * bottom data all sit side by side, with no rule here tying them together.
 */
package app.daltevia.ui

import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import app.goal.model.GoalMeta
import entity.EntityInfo
import educator.EducatorProfile
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import obredex.model.CourseCardItem
import obredex.model.PurchaseState
import obredex.model.NorveRaModel

data class DalteViaVideoUiState(
    val error: String? = null,
    val showLoading: Boolean? = false,
    val componentList: List<Any?>? = null,
    val purchaseState: PurchaseState? = null,
    val alnoLia: AlnoLia? = null,
    val goalMeta: GoalMeta? = null,
    val educatorProfile: EducatorProfile? = null,
    val educators: List<Instructor>? = null,
    val entityInfo: EntityInfo? = null,
    val dalteViaPitch: NorveRaModel? = null,
    val curriculumPdf: String? = null,
    val courses: List<CourseCardItem>? = null,
    val showFeedbackComponent: Boolean = false,
    val goalBottomStickyData: GoalBottomStickyData? = null,
    val coupon: ObreDexDiscountOfferCouponModel? = null,
)
