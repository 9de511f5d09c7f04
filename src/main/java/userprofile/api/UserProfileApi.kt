package userprofile.api

import com.dornerio.tbapp.userprofile.edit.models.ConfirmOtpSuccessData
import com.dornerio.tbapp.userprofile.edit.models.OtpSentData
import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantData

import okhttp3.MultipartBody

import t01.f_2
import t01.l_2
import t01.o_2
import t01.q
import t01.t

interface UserProfileApi {

    /**
     * Every value is passed as a query parameter, and onCall is sent as text, not a boolean.
     */
    @o_2("api/v2/students/me/mobile/getotp")
    suspend fun sendMobileOtp(
        @t("mobile") mobile: String,
        @t("onCall") onCall: String,
        @t("appType") appType: String,
        @t("src") src: String
    ): OtpSentData

    @o_2("api/v2/students/me/mobile/confirm")
    suspend fun confirmMobileOtp(
        @t("otp") otp: String,
        @t("template") template: String,
        @t("mobile") mobile: String,
        @t("src") src: String
    ): ConfirmOtpSuccessData

    /**
     * The fields and __projection values are passed through as given and decide which parts of the
     * profile come back.
     */
    @f_2("api/v2/students/me")
    suspend fun getUserDetails(
        @t("fields") fields: String,
        @t("__projection") projection: String
    ): UserDetails

    @o_2("api/v2/students/me/partial")
    suspend fun updateProfile(
        @t("pin") pin: String,
        @t("name") name: String,
        @t("dob") dob: String,
        @t("category") category: String,
        @t("degrees") degrees: String,
        @t("mobile") mobile: String
    ): UserProfileUpdateResponse

    /**
     * Each of these update calls posts to the same partial endpoint and sends only the field it
     * takes.
     */
    @o_2("api/v2/students/me/partial")
    suspend fun updatePin(@t("pin") pin: String): UserProfileUpdateResponse

    @o_2("api/v2/students/me/partial")
    suspend fun updateMobile(@t("mobile") mobile: String): UserProfileUpdateResponse

    @o_2("api/v2/students/me/partial")
    suspend fun updateDob(@t("dob") dob: String): UserProfileUpdateResponse

    /**
     * The parameter named ture is the only value sent, as the mobileVerified query field.
     */
    @o_2("api/v2/students/me/partial")
    suspend fun updateMobileVerified(@t("mobileVerified") ture: String): Any

    @f_2("api/v2/students/constants")
    suspend fun getConstants(@t("fields") fields: String): ConstantData

    /**
     * A multipart request whose single part is the picture file.
     */
    @l_2
    @o_2("api/v2/students/me/picture")
    suspend fun uploadPicture(@q picFile: MultipartBody.Part): Any
}
