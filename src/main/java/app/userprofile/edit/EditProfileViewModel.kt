/*
 * Runs the edit-profile network calls through EditProfileRepo and publishes each outcome as a
 * RequestResult in its own LiveData. Every request method launches in viewModelScope, posts
 * Loading, then posts either Success with the repository's return value or Error with the caught
 * exception. Form state lives in separate MutableLiveData fields that the screen reads and writes.
 * The degrees property is an alias of degreeOptions, so a write through either one changes the
 * same set.
 */
package app.userprofile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.userprofile.repo.EditProfileRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class EditProfileViewModel : ViewModel() {


    /**
     * A plain var rather than LiveData, so changing it notifies no observer.
     */
    var step = 0

    /**
     * Fed only by getConstantData. Its value is null until the first request posts Loading.
     */
    val constantDataResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Both flags start as false, and no method here changes them, so any change comes from the
     * screen.
     */
    val otpSentFlag = MutableLiveData(false)
    val mobileVerifiedFlag = MutableLiveData(false)

    val pinData = MutableLiveData<String>()
    val nameData = MutableLiveData<String>()
    /**
     * Created without an initial value, so observers read null until something sets it.
     */
    val categoryOptions = MutableLiveData<Set<String>>()
    val degreeOptions = MutableLiveData<Set<String>>()


    val categoryData = MutableLiveData<String>()
    val degreesData = MutableLiveData<String>()
    val mobileData = MutableLiveData<String>()
    val otpData = MutableLiveData<String>()
    val dobData = MutableLiveData<String>()
    val screenNameData = MutableLiveData<String>()

    /** The fields of the edit-profile form, as the screen edits them before saving. */
    val name = MutableLiveData<String>()
    val pincode = MutableLiveData<String>()
    val category = MutableLiveData<String>()
    val dob = MutableLiveData<String>()
    val mobile = MutableLiveData<String>()
    val verifiedMobile = MutableLiveData<String>()
    val profileImage = MutableLiveData<String>()

    /** The degrees of the form: the set the education dialog commits to. */
    val degrees: MutableLiveData<Set<String>>
        get() = degreeOptions

    /** Flipped on every edit, so the composables that observe it recompose. */
    val saveButtonToggle = MutableLiveData(false)


    /**
     * Each result LiveData has exactly one writer method below and holds null until that method
     * first runs.
     */
    val mobileVerificationResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val otpConfirmResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val userUpdateResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val otpRequestResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    val userDetailsResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val imageUploadResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()


    /**
     * viewModelScope runs on the main dispatcher, which is the thread that setting value requires.
     */
    fun uploadImage(body: MultipartBody.Part) {
        viewModelScope.launch {
            try {
                imageUploadResult.value = RequestResult.Loading("Loading")
                val result = repository.uploadProfileImage(body)
                // The cast to Any only widens the type and cannot fail.
                imageUploadResult.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                imageUploadResult.value = RequestResult.Error(e)
            }
        }
    }

    fun updateMobileVerificationNumber(
        mobileVerified: String
    ) {
        // Each call launches a separate coroutine, so with two overlapping calls the one that
        // finishes last sets the final value.
        viewModelScope.launch {
            try {
                mobileVerificationResult.value = RequestResult.Loading("Loading")
                val resource = repository.updateMobileVerificationNumber(mobileVerified)
                mobileVerificationResult.value = RequestResult.Success(resource as Any)
            } catch (exception: Exception) {
                exception.printStackTrace()
                mobileVerificationResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun updateUserDetails(
        pin: String,
        name: String,
        dob: String,
        category: String,
        degrees: String,
        mobile: String
    ) {
        viewModelScope.launch {
            try {
                userUpdateResult.value = RequestResult.Loading("Loading")
                // The named arguments map category to categoryType and mobile to phoneNumber.
                val resource = repository.updateProfile(
                    pin = pin,
                    name = name,
                    dob = dob,
                    categoryType = category,
                    degrees = degrees,
                    phoneNumber = mobile
                )
                userUpdateResult.value = RequestResult.Success(resource as Any)
            } catch (exception: Exception) {
                exception.printStackTrace()
                userUpdateResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun confirmOTPEditNumber(
        otp: String,
        otpSms: String,
        mobile: String,
        screenName: String
    ) {
        viewModelScope.launch {
            try {
                otpConfirmResult.value = RequestResult.Loading("Loading")
                // The arguments are positional, so their order (otp, otpSms, mobile, screenName)
                // must match the repository method's parameter order.
                val resource = repository.confirmOtpEditNumber(
                    otp, otpSms, mobile, screenName
                )
                otpConfirmResult.value = RequestResult.Success(resource as Any)
            } catch (exception: Exception) {
                exception.printStackTrace()
                otpConfirmResult.value = RequestResult.Error(exception)
            }
        }
    }


    fun getUserDetails() {
        viewModelScope.launch {
            try {
                userDetailsResult.value = RequestResult.Loading("Loading")
                val resource = repository.getUserDetails()
                // The cast checks only that the result is a List, not its element type. For
                // example, a non-list result throws ClassCastException here, and the catch reports
                // it as Error rather than Success.
                userDetailsResult.value = RequestResult.Success(resource as List<Any>)
            } catch (exception: Exception) {
                exception.printStackTrace()
                userDetailsResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun getOTPEditNumber(
        newMobile: String,
        onCall: String,
        appType: String,
        screenName: String
    ) {
        viewModelScope.launch {
            try {
                otpRequestResult.value = RequestResult.Loading("Loading")
                val resource = repository.getOtpEditNumber(
                    newMobile = newMobile,
                    onCall = onCall,
                    appType = appType,
                    screenName = screenName
                )
                otpRequestResult.value = RequestResult.Success(resource as Any)
            } catch (exception: Exception) {
                exception.printStackTrace()
                otpRequestResult.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Declared after the methods but initialized during construction, so it is set before any
     * method can be called from outside.
     */
    private val repository: EditProfileRepo = EditProfileRepo()

    fun getConstantData() {
        viewModelScope.launch {
            try {
                constantDataResult.value = RequestResult.Loading("Loading")
                // The cast sits inside the try block after Loading is posted, so a result that is
                // not a List ends as Error rather than crashing.
                val resource = repository.getConstantData() as List<Any>
                constantDataResult.value = RequestResult.Success(resource)
            } catch (exception: Exception) {
                exception.printStackTrace()
                constantDataResult.value = RequestResult.Error(exception)
            }
        }
    }
}
