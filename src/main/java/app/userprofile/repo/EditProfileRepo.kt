/*
 * Wraps the user-profile API in suspend functions for editing a profile: loading lookup constants
 * and the current user's details, uploading a picture, updating fields, and sending and confirming
 * a mobile OTP. The constant and detail reads, the mobile-verified update and both OTP calls run
 * on the inherited ioDispatcher. The constant and detail reads return their responses as lists of
 * Any with one element or none. The other update calls and the picture upload go straight to the
 * service on the caller's context. The only state held is the API proxy built from the inherited
 * retrofit instance.
 */
package app.userprofile.repo

import userprofile.api.UserProfileApi
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.userprofile.edit.models.ConfirmOtpSuccessData
import com.dornerio.tbapp.userprofile.edit.models.OtpSentData
import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantData
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class EditProfileRepo : BaseRepo() {

    /**
     * Built once per repository from the inherited retrofit instance, so every call below shares
     * the same API proxy.
     */
    private val service: UserProfileApi = retrofit.create(UserProfileApi::class.java)

    suspend fun getConstantData(): List<Any> = withContext(ioDispatcher) {
        // The async block is awaited at once, so the call runs sequentially inside ioDispatcher,
        // and any exception from the service propagates out of withContext to the caller.
        val data = async {
            service.getConstants(
                casteAndDegreeFields()
            )
        }.await()
        // Always yields a one-element list holding constantLists.
        data.toConstantList()
    }

    suspend fun getUserDetails(): List<Any> = withContext(ioDispatcher) {
        val data = async {
            service.getUserDetails(
                fields = userDetailsFields(),
                projection = userDetailsQuery()
            )
        }.await()
        data.toUserDetailsList()
    }

    suspend fun uploadProfileImage(
        part: MultipartBody.Part,
    ) = service.uploadPicture(part)

    //Update profile for All other fields
    suspend fun updateProfile(
        pin: String,
        name: String,
        dob: String,
        categoryType: String,
        degrees: String,
        phoneNumber: String
    ): UserProfileUpdateResponse {
        // Unlike the reads above, this call and the single-field updates below run on the caller's
        // dispatcher without withContext.
        return service.updateProfile(pin, name, dob, categoryType, degrees, phoneNumber)
    }

    //updateProfileForprofileText
    suspend fun updateProfileText(mString: String): UserProfileUpdateResponse {
        return service.updateDob(mString,
        )
    }

    //updateProfileFori pin
    suspend fun updateProfileValue(mString: String): UserProfileUpdateResponse {
        return service.updatePin(mString,
        )
    }

    //updateProfileFormobile
    suspend fun updateProfileDetail(mString: String): UserProfileUpdateResponse {
        return service.updateMobile(mString,
        )
    }

    //updateMobileVerifiedNumber
    suspend fun updateMobileVerificationNumber(mString: String): Any? {
        return withContext(ioDispatcher) {
            val response = async {
                service.updateMobileVerified(mString)
            }
            response.await()
        }
    }

    //Get OTP value Update Number
    suspend fun getOtpEditNumber(
        newMobile: String,
        onCall: String,
        appType: String,
        screenName: String
        ): OtpSentData {
        return  withContext(ioDispatcher) {
            val otpData = async {
                service.sendMobileOtp(
                    newMobile,
                    onCall,
                    appType,
                    screenName
                )
            }.await()
            otpData
        }
    }

    //Confirm OTP for editNumber
    suspend fun confirmOtpEditNumber(
        countryCode: String,
        mobile: String,
        otp: String,
        token: String,

        ): ConfirmOtpSuccessData {
        return  withContext(ioDispatcher) {
            val data = async {
                service.confirmMobileOtp(
                    countryCode,
                    mobile,
                    otp,
                    token,

                )
            }.await()
            data
        }
    }

    private fun ConstantData.toConstantList(): List<Any> {
        val list = mutableListOf<Any>()
        list.add(constantLists)
        return list
    }

    private fun UserDetails.toUserDetailsList(): List<Any> {
        val list = mutableListOf<Any>()
        // A null userDetailsData gives an empty list, so callers must handle size zero.
        userDetailsData?.let { list.add(it) }
        return list
    }

    private fun userDetailsFields(): String {
        return "_id,email,name,gender,location,dob,username,mobileVerified,mobile,confirm,image,createdOn,meta,globalPassExpiry,isPaidUser"
    }

    private fun casteAndDegreeFields() = "casteCategories,academicDegrees"

    private fun userDetailsQuery(): String {
        // Escaped quotes build a JSON object string, and the two pieces are joined with plus
        // across the line break.
        return "{\"_id\":1,\"email\":1,\"name\":1,\"gender\":1,\"location\":1,\"dob\":1,\"username\":1,\"mobileVerified\":1,\"mobile\":1," +
                "\"confirm\":1,\"image\":1,\"createdOn\":1,\"meta\":1,\"globalPassExpiry\":1,\"isPaidUser\":1}"
    }

}
