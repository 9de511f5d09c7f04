package com.dornerio.tbapp.repo.repositories

import app.api2.CouponApi2
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CouponRepository : BaseRepo() {

    private val draveToService = retrofit.create(CouponApi2::class.java)

    suspend fun fetchCoupons(
            userId: String,
            includeExpired: Boolean = false,
            goalId: String = "",
            isDemo: Boolean = false,
            premiumCoupons: Boolean? = null
    ): DraveToResponse {
        return withContext(ioDispatcher) {
            // A blank goalId, including the default "", uses the endpoint without a goal filter,
            // so whitespace-only IDs also skip goal filtering.
            if(goalId.isBlank())
                 async{draveToService.getStudentCoupons(userId,includeExpired,premiumCoupons = premiumCoupons)}.await()
            else {
                // The goal endpoint gets told whether goalId looks like a date string, as decided
                // by DependencyRepository.isDateString.
                val isDateString = DependencyRepository.isDateString(goalId)
                async{ draveToService.getStudentCouponsByGoalId(userId,includeExpired,goalId = goalId,isDateString = isDateString,premiumCoupons = premiumCoupons)}.await()
            }
        }
    }

    suspend fun verifyCouponCode(
	    userId: String,
	    couponCode: String,
            courseId: String,
            goalId: String,
            premiumUserId: Boolean? = null,
            utmSource: String = "",
            utmMedium: String = "",
            utmCampaign: String = "",
            utmContent: String = ""
    ): CouponCodeResponse {
        return withContext(ioDispatcher) {
            // leadType is always "android" here. The utm parameters are never sent with this
            // request.
            draveToService.verifyCouponCode(userId = userId,leadType = "android",couponCode = couponCode,premiumUserId = premiumUserId,courseId = courseId,goalId = goalId)
                    }
    }
}
