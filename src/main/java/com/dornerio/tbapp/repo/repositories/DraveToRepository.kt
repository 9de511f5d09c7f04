package com.dornerio.tbapp.repo.repositories

import app.api2.CouponApi2
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/** Coupons offered for products, and the check of a coupon code the student enters. */
class DraveToRepository : BaseRepo() {

    private val service: CouponApi2 by lazy { retrofit.create(CouponApi2::class.java) }

    /** The student's coupons for the comma-separated [prodIds], for one goal when [goalId] is set. */
    suspend fun getCoupons(prodIds: String, goalId: String = "", isEmi: Boolean = false): DraveToResponse =
        withContext(ioDispatcher) {
            val forEmi = if (isEmi) true else null
            if (goalId.isBlank()) {
                service.getStudentCoupons(prodIds, showAllResults = true, forEMI = forEmi)
            } else {
                service.getStudentCouponsByGoalId(prodIds, showAllResults = true, goalId = goalId, forEMI = forEmi)
            }
        }

    /**
     * The student's coupons for [prodIds] on a skill course or not; [includeFree] asks for every
     * result, free ones included.
     */
    suspend fun getCoupons(prodIds: String, isSkillCourse: Boolean, goalId: String, includeFree: Boolean): DraveToResponse =
        withContext(ioDispatcher) {
            if (goalId.isBlank()) {
                service.getStudentCoupons(prodIds, isSkillCourse = isSkillCourse, showAllResults = includeFree)
            } else {
                service.getStudentCouponsByGoalId(prodIds, isSkillCourse = isSkillCourse, showAllResults = includeFree, goalId = goalId)
            }
        }

    /**
     * Checks [code] for the product [productFor] and item; the applied-from values say which
     * screen component the code came from and are not part of the check.
     */
    suspend fun verifyCouponCode(
        code: String,
        productFor: String,
        itemType: String,
        itemId: String,
        isNotEnrolled: Boolean,
        appliedFromId: String,
        appliedFromType: String,
        appliedFromFor: String,
        appliedFromComponent: String
    ): CouponCodeResponse = getCouponCodeResponse(code, itemType, itemId, productFor)

    suspend fun getCouponCodeResponse(
        code: String,
        itemType: String,
        itemId: String,
        productFor: String,
        isEmi: Boolean? = null
    ): CouponCodeResponse = withContext(ioDispatcher) {
        service.verifyCouponCode(code, CLIENT, productFor, isEmi, itemType, itemId)
    }

    private companion object {
        const val CLIENT = "android"
    }
}
