/*
 * Declares Retrofit endpoints for the current student's profile: sending and confirming a mobile
 * OTP, reading details and constants, partial profile updates and a picture upload. Every value
 * except the picture is sent as a query string, even on POST calls. Several methods share the
 * partial-update path, and each sends a different set of fields.
 */
package userprofile.api

import com.dornerio.tbapp.userprofile.edit.models.ConfirmOtpSuccessData
import com.dornerio.tbapp.userprofile.edit.models.OtpSentData
import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantData

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UserProfileApi {

    /**
     * All four query values are non-null strings, so each request carries every parameter. onCall
     * is sent as text.
     */
    @POST("api/v2/students/me/mobile/getotp")
    suspend fun sendMobileOtp(
        @Query("mobile") mobile: String,
        @Query("onCall") onCall: String,
        @Query("appType") appType: String,
        @Query("src") src: String
    ): OtpSentData

    @POST("api/v2/students/me/mobile/confirm")
    suspend fun confirmMobileOtp(
        @Query("otp") otp: String,
        @Query("template") template: String,
        @Query("mobile") mobile: String,
        @Query("src") src: String
    ): ConfirmOtpSuccessData

    /**
     * The projection value goes out under the key "__projection".
     */
    @GET("api/v2/students/me")
    suspend fun getUserDetails(
        @Query("fields") fields: String,
        @Query("__projection") projection: String
    ): UserDetails

    /**
     * This sends all six fields in one request. The methods below hit the same path with a single
     * field each.
     */
    @POST("api/v2/students/me/partial")
    suspend fun updateProfile(
        @Query("pin") pin: String,
        @Query("name") name: String,
        @Query("dob") dob: String,
        @Query("category") category: String,
        @Query("degrees") degrees: String,
        @Query("mobile") mobile: String
    ): UserProfileUpdateResponse

    @POST("api/v2/students/me/partial")
    suspend fun updatePin(@Query("pin") pin: String): UserProfileUpdateResponse

    @POST("api/v2/students/me/partial")
    suspend fun updateMobile(@Query("mobile") mobile: String): UserProfileUpdateResponse

    @POST("api/v2/students/me/partial")
    suspend fun updateDob(@Query("dob") dob: String): UserProfileUpdateResponse

    /**
     * The argument goes out as mobileVerified. The result is typed Any, so the caller gets
     * whatever the converter builds from the body.
     */
    @POST("api/v2/students/me/partial")
    suspend fun updateMobileVerified(@Query("mobileVerified") ture: String): Any

    @GET("api/v2/students/constants")
    suspend fun getConstants(@Query("fields") fields: String): ConstantData

    @Multipart
    @POST("api/v2/students/me/picture")
    suspend fun uploadPicture(@Part picFile: MultipartBody.Part): Any
}
