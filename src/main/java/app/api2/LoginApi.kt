/*
 * Declares the Retrofit calls for signing in and for the signed-in student's profile: account
 * lookup, mobile signup, sending and verifying an OTP, and password, social and Truecaller
 * sign-on. It also covers reading and updating the profile and reading the login state. All are
 * suspend functions, so each request runs when awaited and failures surface as exceptions. The
 * sign-on calls that return EventGsonToken share nullable aaid and client parameters, which
 * Retrofit leaves out of the URL when null.
 */
package app.api2

import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.models.login.TrueCallerSignOnRequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoginApi {

    // USER LOGIN DETAILS
    @GET("api/v2/signon/login-details")
    suspend fun getLoginDetails(
        @Query("emailOrUserNameOrMobile") emailOrUserNameOrMobile: String?,
    ): LoginDetailsResponse

    @POST("api/v1/mobile/signup")
    suspend fun signupWithMobile(
        @Query("mobile") mobile: String,
        @Query("refLink") refLink: String?,
    ): LoginDetailsResponse

    /**
     * resend goes out as the text true or false; a null appType or src is omitted.
     */
    @POST("api/v2/otp/send")
    suspend fun sendOtp(
        @Query("emailOrMobile") emailOrMobile: String,
        @Query("otpSentVia") otpSentVia: String,
        @Query("appType") appType: String?,
        @Query("src") src: String?,
        @Query("resend") resend: Boolean,
    ): EventSuccessSimpleGson

    /**
     * FormUrlEncoded is required for the Field parameter, so the password travels in the form body
     * while the other arguments stay in the query string.
     */
    @FormUrlEncoded
    @POST("api/v2/signon/login")
    suspend fun loginWithPassword(
        @Query("emailOrUserNameOrMobile") emailOrUserNameOrMobile: String,
        @Field("password") password: String,
        @Query("aaid") aaid: String?,
        @Query("client") client: String?,
    ): EventGsonToken

    @POST("api/v1/otp/login")
    suspend fun verifyOtpLogin(
        @Query("emailOrMobile") emailOrMobile: String,
        @Query("otp") otp: String,
        @Query("otpSMS") otpSMS: String,
        @Query("aaid") aaid: String?,
        @Query("client") client: String?,
    ): EventGsonToken

    @POST("api/v2/signon/social/connect")
    suspend fun socialConnect(
        @Query("token") token: String,
        @Query("network") network: String,
        @Query("appType") appType: String,
        @Query("aaid") aaid: String?,
        @Query("client") client: String?,
        @Query("refLink") refLink: String?,
    ): EventGsonToken

    /**
     * Unlike socialConnect, no token query is sent; the sign-on data goes in the request body
     * serialized from TrueCallerSignOnRequestBody.
     */
    @POST("api/v2/signon/true-caller/connect")
    suspend fun trueCallerConnect(
        @Query("network") network: String,
        @Query("appType") appType: String,
        @Query("aaid") aaid: String?,
        @Query("client") client: String?,
        @Query("refLink") refLink: String?,
        @Body body: TrueCallerSignOnRequestBody,
    ): EventGsonToken

    @GET("api/v2/students/me")
    suspend fun getStudentProfile(): EventGsonStudent

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL that the relative paths here keep.
     */
    @PATCH("/api/v1/students/me")
    suspend fun updateStudentProfile(
        @Query("name") name: String?,
        @Query("email") email: String?,
    ): EventSuccessSimpleGson

    @GET("api/v1/students/{sid}/login-state")
    suspend fun getLoginState(
        @Path("sid") sid: String,
    ): BlockedUserDetails

    /**
     * Hits the same endpoint as updateStudentProfile but declares no result, so the caller learns
     * only that the call completed or threw.
     */
    @PATCH("/api/v1/students/me")
    suspend fun linkFacebookAppId(
        @Query("fbAppId") fbAppId: String?,
    )
}
