/*
 * Declares Retrofit calls for referrals: the referral card, reminders, referred users and posting
 * enrollment data. Both RxJava Single and coroutine forms appear, and the referral-card path is
 * reachable through either form.
 */
package app.api2

import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParams
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.response.RNEParamsResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ReferralApi {
    /**
     * courseId is sent as entityId and formula as referrerCode. Retrofit omits any null argument.
     */
    @GET("api/v2/students/me/referral-card")
    fun getReferralCard(
        @Query("entityId") courseId: String?,
        @Query("entityType") entityType: String?,
        @Query("pageType") pageType: String?,
        @Query("referrerCode") formula: String?
    ): Single<ReferralCardResponse>

    /**
     * The argument named source fills the referrals query, and the raw body is returned.
     */
    @POST("api/v1/students/me/referrals/remind")
    fun sendReferralReminder(@Query("referrals") source: String): Single<ResponseBody>

    @POST
    suspend fun postReferralData(
        @Url url: String,
        @Body params: RNERequiredParams,
        @Query("ignore_defaults") ignoreDefaults: Boolean = true
    ): RNEParamsResponse

    @GET("api/v1/students/me/referrals")
    fun getReferredUsers(): Single<ReferredUserResponse>

    /**
     * The coroutine form of the referral-card GET, adding isSkillCourse, branchLink and projection
     * queries.
     */
    @GET("api/v2/students/me/referral-card")
    suspend fun getReferredCardComponent(
        @Query("entityId") entityId: String?,
        @Query("entityType") entityType: String?,
        @Query("pageType") pageType: String?,
        @Query("referrerCode") formula: String?,
        @Query("isSkillCourse") checkSkillCourse: Boolean = false,
        @Query("branchLink") branchLink: String = "",
        @Query("__projection") projection: String = ""
    ): ReferralCardResponse
}
