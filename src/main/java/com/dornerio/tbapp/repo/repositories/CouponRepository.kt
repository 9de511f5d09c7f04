/*
 * Wraps two coupon APIs. Suspend calls list a student's coupons and verify a code on the IO
 * dispatcher, an RxJava call applies a coupon, and a helper turns an HTTP error body into a
 * Throwable that carries the server's message. A caller of applyCoupon can pass its failure to
 * mapCouponError to get a readable error.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.CouponApi
import app.api2.CouponApi2
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.models.coupon.CouponError
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import io.reactivex.Single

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
            // A blank goalId, meaning empty or only whitespace, selects the endpoint without a
            // goal. Otherwise the goal id is sent along with whether DependencyRepository reads it
            // as a date string.
            if(goalId.isBlank())
                 async{draveToService.getStudentCoupons(userId,includeExpired,premiumCoupons = premiumCoupons)}.await()
            else {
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
            // The lead type is always sent as android, and the call runs directly inside
            // withContext, so its response or exception reaches the caller.
            draveToService.verifyCouponCode(userId = userId,leadType = "android",couponCode = couponCode,premiumUserId = premiumUserId,courseId = courseId,goalId = goalId)
                    }
    }

    private val couponService = getRetrofit().create(CouponApi::class.java)

    fun applyCoupon(
        couponCode: String,
        _for: String,
        itemType: String,
        itemId: String,
        forceApply: Boolean = false,
        appliedFromId: String = "",
        appliedFromType: String = "",
        appliedFromFor: String = "",
        appliedFromComponent: String = "",
    ): Single<CouponCodeResponse>? {
        // Sends the platform as android, and forceApply is false unless the caller sets it.
        return couponService?.getCouponResponse(
            couponCode,
            "android",
            _for,
            itemType,
            itemId,
            forceApply
        )
    }

    /**
     * Non-HTTP errors pass through unchanged, and a null input yields null. For an HttpException,
     * the error body is parsed into CouponError with Retrofit's converter. A body with success
     * false becomes a Throwable carrying its message. Success true or a null parse result yields
     * null.
     */
    fun mapCouponError(e: Throwable?): Throwable? {
        return if (e is HttpException) {
            val errorConverter: Converter<ResponseBody, CouponError?> = getRetrofit()
                .responseBodyConverter(CouponError::class.java, arrayOfNulls<Annotation>(0))
            val error = errorConverter.convert(e.response()?.errorBody())
            if (error != null) {
                if (!error.success) Throwable(error.message) else null
            } else {
                null
            }
        } else e
    }
}
