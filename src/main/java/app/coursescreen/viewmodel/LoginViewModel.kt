/*
 * Runs login, OTP, token, profile and blocked-user requests through LoginSignupRepo inside
 * viewModelScope, and publishes each outcome as a RequestResult on its own LiveData. Most request
 * methods set Loading before launching the coroutine, then replace it with Success or Error from
 * inside it. The login, token and profile calls share a fallback: on an HttpException they parse
 * the error body into the expected response type with the shared Gson instance and report it as
 * Success. They report the original exception only when that parsing throws. Callers must be on
 * the main thread, since most updates use setValue.
 */
package app.coursescreen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.service.GSONInstance
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoginViewModel (
        val repo: LoginSignupRepo
) : ViewModel() {
    var retryCount = 0
    val studentState = MutableLiveData<Event2<StudentState>>()
    val loginResult = MutableLiveData<Event2<RequestResult<Any>>>()
    val tokenResult = MutableLiveData<Event2<RequestResult<Any>>>()
    val profileResult = MutableLiveData<Event2<RequestResult<Any>>>()
    val otpRequestResult = MutableLiveData<Event2<RequestResult<Any>>>()
    /**
     * Holds a bare RequestResult rather than an Event2 wrapper like the other result fields.
     */
    val blockedDetails = MutableLiveData<RequestResult<Any>>()

    /**
     * The states a student record can be in; only Loaded carries data, in the form of the fetched
     * EventGsonStudent.
     */
    sealed class StudentState {
        class Loaded(val eventGsonStudent: EventGsonStudent) : StudentState()
        object Idle : StudentState()
        object Pending : StudentState()
        object Failed : StudentState()
        object Empty : StudentState()
        object Expired : StudentState()
        object Blocked : StudentState()
        object Unverified : StudentState()
    }

    /**
     * Unlike the other request methods, Loading is set inside the coroutine rather than before
     * launch. Any exception, HTTP or not, becomes Error directly, with no error-body parsing.
     */
    fun getBlockedDetailsOfUser(userId: String) {
        viewModelScope.launch {
            try {
                blockedDetails.value = RequestResult.Loading("")
                val blockedDetailsList = repo.fetchBlockedUserDetails(userId)
                // The repo result is cast to Any to fit RequestResult<Any>.
                blockedDetails.value = RequestResult.Success(blockedDetailsList as Any)
            } catch (e: Exception) {
                blockedDetails.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Loading is published before launch, so observers see it immediately. Success carries a
     * LoginDetailsResponse, taken either from the normal reply or from a parsed HTTP error body.
     */
    fun getLoginDetails(emailOrNumber: String) {
        loginResult.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val loginDetailsResponse = repo.getLoginDetails(emailOrNumber)
                loginResult.value = Event2(RequestResult.Success(loginDetailsResponse))
            } catch (ex: Exception) {
                if (ex is HttpException) {
                    // An HTTP error body may still hold a usable response
                    try {
                        // A missing response or error body leaves errBody null rather than
                        // throwing here.
                        val errBody = ex.response()?.errorBody()?.string()
                        val loginDetailsResponse = GSONInstance.getInstance().fromJson(errBody, LoginDetailsResponse::class.java)
                        loginResult.value = Event2(RequestResult.Success(loginDetailsResponse))

                    } catch (e: Exception) {
                        // Reports the original HTTP exception ex, not the parse failure e, so
                        // observers see the server error.
                        loginResult.value = Event2(RequestResult.Error(ex))
                    }

                } else {
                    loginResult.value = Event2(RequestResult.Error(ex))
                }

            }
        }
    }

    /**
     * otp and otpSms default to empty strings, so a caller can pass only the code it has; all
     * three values go to the repo unchanged.
     */
    fun getUserLoggedInWithOtp(emailOrNumber: String, otp: String = "", otpSms: String = "") {
        tokenResult.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val eventGsonToken = repo.loginSignUpUserWithOtp(emailOrNumber, otp, otpSms)
                tokenResult.value = Event2(RequestResult.Success(eventGsonToken))

            } catch (ex: Exception) {
                if (ex is HttpException) {
                    // An HTTP error body may still hold a usable token response
                    try {
                        val errBody = ex.response()?.errorBody()?.string()
                        val eventGsonToken = GSONInstance.getInstance().fromJson(errBody, EventGsonToken::class.java)
                        // This branch uses postValue, which queues the update for the main thread
                        // instead of setting it at once as the other branches do.
                        tokenResult.postValue(Event2(RequestResult.Success(eventGsonToken)))

                    } catch (e: Exception) {
                        tokenResult.value = (Event2(RequestResult.Error(ex)))
                    }

                } else {
                    tokenResult.value =(Event2(RequestResult.Error(ex)))
                }
            }
        }
    }

    /**
     * Shares tokenResult with the OTP login, so an observer cannot tell from the LiveData alone
     * which method produced a result.
     */
    fun getUserLoggedInWithPassword(emailOrNumber: String, password: String) {
        tokenResult.value = (Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val eventGsonToken = repo.loginUser(emailOrNumber, password)
                tokenResult.value = (Event2(RequestResult.Success(eventGsonToken)))

            } catch (ex: Exception) {
                if (ex is HttpException) {
                    // An HTTP error body may still hold a usable token response
                    try {
                        val errBody = ex.response()?.errorBody()?.string()
                        val gsonToken = GSONInstance.getInstance().fromJson(errBody, EventGsonToken::class.java)
                        tokenResult.value = (Event2(RequestResult.Success(gsonToken)))

                    } catch (e: Exception) {
                        tokenResult.value =(Event2(RequestResult.Error(ex)))
                    }

                } else {
                    tokenResult.value =(Event2(RequestResult.Error(ex)))
                }
            }
        }
    }

    /**
     * Takes no arguments; the repo call decides whose profile is fetched. The result is published
     * on profileResult as EventGsonStudent, through the same error-body fallback.
     */
    fun getUserProfile() {
        profileResult.value = (Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val gsonStudent = repo.getUserProfile()
                profileResult.value = (Event2(RequestResult.Success(gsonStudent)))

            } catch (ex: Exception) {
                if (ex is HttpException) {
                    // An HTTP error body may still hold a usable profile response
                    try {
                        val errBody = ex.response()?.errorBody()?.string()
                        val gsonStudent = GSONInstance.getInstance().fromJson(errBody, EventGsonStudent::class.java)
                        profileResult.value =(Event2(RequestResult.Success(gsonStudent)))

                    } catch (e: Exception) {
                        profileResult.value =(Event2(RequestResult.Error(ex)))
                    }

                } else {
                    profileResult.value = (Event2(RequestResult.Error(ex)))
                }
            }
        }
    }

    /**
     * Here a reply can fail without an exception: when success is false, its message becomes the
     * Error's Throwable. Unlike the login calls, HTTP errors get no error-body parsing.
     */
    fun requestOTP(mobile: String, otpSentVia: String, screenName: String, resend: Boolean = true) {
        otpRequestResult.value = (Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val gsonSimple = repo.requestOtp(mobile, otpSentVia, screenName, resend)
                if (gsonSimple.success) {
                    otpRequestResult.value = (Event2(RequestResult.Success(gsonSimple)))

                } else {
                    otpRequestResult.value = (Event2(RequestResult.Error(Throwable(gsonSimple.message))))
                }

            } catch (ex: Exception) {
                otpRequestResult.value = (Event2(RequestResult.Error(ex)))
            }
        }
    }

    /**
     * No LiveData is updated; failures are only printed, so callers get no signal either way.
     */
    fun saveFbAppId(fbAppId: String) {
            viewModelScope.launch {
                try {
                repo.linkFacebookAppId(fbAppId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
        }
    }

    /**
     * Publishes no result and catches no exception; the save runs as a plain launch in
     * viewModelScope.
     */
    fun setStudentDataInSharedPrefs(data: Student) {
        viewModelScope.launch {
            repo.saveStudent(data)
        }
    }

}
