/*
 * Declares Retrofit suspend endpoints for verifying a coupon and for listing a student's coupons.
 * Each name is overloaded: both versions hit the same path but send different query parameters,
 * one keyed by product ids and the other by user id. Paths have no leading slash, so they are
 * appended to the base URL's path.
 */
package app.api2

import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CouponApi2 {

    /**
     * The query key comes from the annotation, not the Kotlin name, so productId is sent as for.
     * forEMI defaults to null, which Retrofit drops from the query.
     */
    @GET("api/v2.1/students/coupon")
    suspend fun verifyCouponCode(
        @Query("coupon") coupon: String,
        @Query("client") client: String,
        @Query("for") productId: String,
        @Query("forEMI") emi: Boolean? = null,
        @Query("itemType") itemType: String,
        @Query("itemId") itemId: String,
    ): CouponCodeResponse

    @GET("api/v2/student-coupons")
    suspend fun getStudentCoupons(
        @Query("prodIds") prodIds: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("showAllResults") showAllResults: Boolean = false,
        @Query("isBest") isBest: Boolean = false,
        @Query("type") type: String = "",
        @Query("forEMI") forEMI:Boolean? = null
    ): DraveToResponse

    /**
     * Uses the same path as getStudentCoupons but narrows the results by goalId. sendRenewalCoupon
     * and the other flags default to false.
     */
    @GET("api/v2/student-coupons")
    suspend fun getStudentCouponsByGoalId(
        @Query("prodIds") prodIds: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("showAllResults") showAllResults: Boolean = false,
        @Query("goalId") goalId: String = "",
        @Query("sendRenewalCoupon") sendRenewalCoupon: Boolean = false,
        @Query("forEMI") forEMI:Boolean? = null
    ): DraveToResponse

    @GET("api/v2/student-coupons")
    suspend fun getStudentCoupons(
        @Query("userId") userId: String,
        @Query("includeExpired") includeExpired: Boolean,
        @Query("premiumCoupons") premiumCoupons: Boolean? = null
    ): DraveToResponse

    @GET("api/v2/student-coupons")
    suspend fun getStudentCouponsByGoalId(
        @Query("userId") userId: String,
        @Query("includeExpired") includeExpired: Boolean,
        @Query("goalId") goalId: String,
        @Query("isDateString") isDateString: Boolean,
        @Query("premiumCoupons") premiumCoupons: Boolean? = null
    ): DraveToResponse

    /**
     * This overload sends leadType as client and courseId as for. premiumUserId is a Boolean flag
     * that is left out of the query when it is null.
     */
    @GET("api/v2.1/students/coupon")
    suspend fun verifyCouponCode(
        @Query("userId") userId: String,
        @Query("client") leadType: String,
        @Query("coupon") couponCode: String,
        @Query("for") courseId: String,
        @Query("goalId") goalId: String,
        @Query("premiumUserId") premiumUserId: Boolean? = null
    ): CouponCodeResponse
}
