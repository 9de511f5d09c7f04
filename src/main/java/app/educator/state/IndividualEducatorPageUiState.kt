/*
 * Immutable state for an individual educator page, gathering bio, reviews, courses, lessons and
 * purchase data with loading and error flags. Every field defaults to null except showLoading,
 * which defaults to false.
 */
package app.educator.state

import app.goal.model.GoalMeta
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import obredex.model.BioSectionData
import obredex.model.EducatorCourses
import obredex.model.EducatorReviews
import obredex.model.PurchaseState

/**
 * uiComponents is List<Any?>, so it may hold null elements as well as untyped ones, and consumers
 * must check each item.
 */
data class IndividualEducatorPageUiState (
    val facultyBio : BioSectionData? = null,
    val reviews : EducatorReviews? = null,
    val educatorCourses : EducatorCourses? = null,
    val error: String? = null,
    val showLoading: Boolean? = false,
    val lessons : List<LessonModel>? = null,
    val goalMeta: GoalMeta? = null,
    val similarEducator: PopularEducatorsList? = null,
    val uiComponents : List<Any?>? = null,
    val purchaseState: PurchaseState? = null,
    val coupon: ObreDexDiscountOfferCouponModel? = null,
    val goalBottomStickyData: GoalBottomStickyData? = null
)
