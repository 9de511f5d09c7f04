/*
 * Declares one Retrofit endpoint that checks a coupon against an item and returns an RxJava
 * Single, which sends the request again on each subscription.
 */
package app.api2

import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CouponApi {

    /**
     * Only the two booleans have defaults, and each is sent as false when the caller leaves it
     * out.
     */
    @GET("api/v2.1/students/coupon")
    fun getCouponResponse(
        @Query("coupon")
        coupon: String,
        @Query("client")
        client: String,
        @Query("for")
        forType: String,
        @Query("itemType")
        itemType: String,
        @Query("itemId")
        itemId: String,
        @Query("isSkillCourse")
        isSkillCourse: Boolean = false,
        @Query("showAllResults")
        showAllResults: Boolean = false
    ): Single<CouponCodeResponse>
}
