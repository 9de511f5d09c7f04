/*
 * Runs sign-up and login requests through LoginSignupRepo inside viewModelScope and publishes each
 * outcome on a LiveData field that screens observe. Most request methods first set a Loading
 * value, then set Success or Error when the coroutine finishes, and wrap each value in Event2.
 * When a call fails with an HttpException, several methods parse the error body with Gson into the
 * expected response type and report it as Success, so observers must inspect the response's own
 * fields. The social and TrueCaller logins instead collect a NetworkResult flow, save the server
 * token to AppPrefs on success, and expose their results through read-only LiveData.
 */
package app.signup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.Event2
import app.errormessage.ErrorMessageMapper
import app.goal.state.AppPrefs
import app.mapping.EventChannel
import app.service.GSONInstance

import com.dornerio.tbapp.models.auth.TrueCallerProfileModel
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.dornerio.tbapp.network.NetworkResult
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import retrofit2.HttpException

class SignUpViewModel : ViewModel() {

    /**
     * Created once per view model, and every network method here delegates to this instance.
     */
    private var repository =
        LoginSignupRepo()


    val studentState = MutableLiveData<Event2<SignUpState>>()
    /**
     * Written only by signUpSendOTP, with either the normal response or a LoginDetailsResponse
     * parsed from an HTTP error body.
     */
    val loginDetailsResult =
        MutableLiveData<Event2<RequestResult<Any>>>()


    val numberLiveData = MutableLiveData<String>()

    var pageNumber = 0
    val otpSentFlag = MutableLiveData<Boolean>()
    /**
     * Written only by signUpUserWithOtp, and a Success here may hold a token response parsed from
     * an HTTP error body.
     */
    val signUpOtpResult =
        MutableLiveData<Event2<RequestResult<Any>>>()

    /**
     * Written only by getUserProfile, and a Success here may hold an EventGsonStudent parsed from
     * an HTTP error body.
     */
    val userProfileResult =
        MutableLiveData<Event2<RequestResult<Any>>>()


    /**
     * Although nameEmailResult is declared further down, it is initialized during construction,
     * before any method can be called.
     */
    fun setNameAndEmail(name: String, email: String) {
        // Loading is set before the coroutine starts, and since setValue is the main-thread
        // LiveData setter, this method must be called on the main thread.
        nameEmailResult.setValue(Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val serverResponse =
                    repository.updateEmailName(email, name)
                // A response with success false becomes an Error whose Throwable carries the
                // server's message.
                if (serverResponse.success) {
                    nameEmailResult.setValue(Event2(RequestResult.Success(serverResponse)))
                } else {
                    nameEmailResult.setValue(Event2(RequestResult.Error(Throwable(serverResponse.message))))
                }
            } catch (ex: Exception) {
                // An HTTP error may still carry a parseable response body
                if (ex is HttpException) {
                    // If the error body is missing or cannot be parsed, the Error carries the
                    // original HttpException, not the parsing exception.
                    try {
                        val json =
                            ex.response()?.errorBody()?.string()
                        val serverResponse = GSONInstance.getInstance()
                            .fromJson(json, EventSuccessSimpleGson::class.java)
                        nameEmailResult.setValue(Event2(RequestResult.Success(serverResponse)))
                    } catch (e: Exception) {
                        nameEmailResult.setValue(Event2(RequestResult.Error(ex)))
                    }
                } else {
                    nameEmailResult.setValue(Event2(RequestResult.Error(ex)))
                }
            }
        }
    }

    /**
     * Publishes no result; the save is cancelled if the view model is cleared before it finishes.
     */
    fun setStudentDataInSharedPrefs(data: Student) {
        viewModelScope.launch {
            repository.saveStudent(data)
        }
    }

    /**
     * Unlike setNameAndEmail, this does not check a success flag, so any returned response is
     * reported as Success.
     */
    fun signUpSendOTP(number: String) {
        loginDetailsResult.setValue(Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val serverResponse =
                    repository.sendOTPWithUserDetails(number)
                loginDetailsResult.setValue(Event2(RequestResult.Success(serverResponse)))
            } catch (ex: Exception) {
                if (ex is HttpException) {
                    try {
                        val json =
                            ex.response()?.errorBody()?.string()
                        val serverResponse: LoginDetailsResponse = GSONInstance.getInstance()
                            .fromJson(json, LoginDetailsResponse::class.java)
                        loginDetailsResult.setValue(Event2(RequestResult.Success(serverResponse)))
                    } catch (e: Exception) {
                        loginDetailsResult.setValue(Event2(RequestResult.Error(ex)))
                    }
                } else {
                    loginDetailsResult.setValue(Event2(RequestResult.Error(ex)))
                }
            }
        }

    }

    /**
     * The OTP arguments default to empty strings and are passed to the repository unchanged, so a
     * caller can send either kind of OTP.
     */
    fun signUpUserWithOtp(emailOrNumber: String, otp: String = "", otpSms: String = "") {
        signUpOtpResult.setValue(Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val serverResponse =
                    repository.loginSignUpUserWithOtp(emailOrNumber, otp, otpSms)
                signUpOtpResult.setValue(Event2(RequestResult.Success(serverResponse)))
            } catch (ex: Exception) {
                if (ex is HttpException) {
                    try {
                        val json =
                            ex.response()?.errorBody()?.string()
                        val serverResponse: EventGsonToken = GSONInstance.getInstance()
                            .fromJson(json, EventGsonToken::class.java)
                        signUpOtpResult.setValue(Event2(RequestResult.Success(serverResponse)))
                    } catch (e: Exception) {
                        signUpOtpResult.setValue(Event2(RequestResult.Error(ex)))
                    }
                } else {
                    signUpOtpResult.setValue(Event2(RequestResult.Error(ex)))
                }
            }
        }
    }

    /**
     * Only "gplus" and "fb" reach the repository; for example, network "apple" immediately yields
     * (false, "apple", ""). The third Triple element is the token response on success, an "Error:
     * message" string for a rejected response, or the value from ErrorMessageMapper for a network
     * error.
     */
    fun socialConnect(network: String, accessToken: String) {
        viewModelScope.launch {
            try {
                if (network == "gplus" || network == "fb") {
                    val response =
                        repository.socialConnect(network, accessToken)
                    // Each emission from the flow overwrites socialConnectResult, so observers see
                    // every result in order.
                    response.collect {
                        when (it) {
                            is NetworkResult.Success -> {
                                val tokenResponse = it.data
                                // The null check runs before isBlank, so a null token never
                                // reaches isBlank. A token of "   " fails here and produces
                                // (false, network, "Error: <message>") without saving anything.
                                if (tokenResponse.success && tokenResponse.data.token != null && !tokenResponse.data.token.isBlank()) {
                                    AppPrefs.saveServerToken(
                                        tokenResponse.data.token,
                                        tokenResponse.data.tokenExpiry
                                    )
                                    socialConnectResult.setValue(
                                        Triple(
                                            true,
                                            network,
                                            tokenResponse
                                        )
                                    )
                                } else {
                                    socialConnectResult.setValue(
                                        Triple(
                                            false,
                                            network,
                                            "Error: ${tokenResponse.message}"
                                        )
                                    )
                                }
                            }
                            is NetworkResult.Error -> {
                                val errorMsg = ErrorMessageMapper.instance.getErrorMessageRes(it.throwable)
                                socialConnectResult.setValue(
                                    Triple(false, network, errorMsg))
                            }
                        }
                    }
                } else {
                    socialConnectResult.setValue(Triple(false, network, ""))
                }
            } catch (e: Exception) {
                // Any exception thrown while requesting or collecting ends with a failure Triple
                // whose payload is an empty string.
                e.printStackTrace()
                socialConnectResult.setValue(Triple(false, network, ""))
            }
        }
    }

    /**
     * Follows the same token rules as socialConnect but reports a Pair without a network name, and
     * every call reaches the repository.
     */
    fun socialConnectTrueCaller(trueProfile: TrueCallerProfileModel) {
        viewModelScope.launch {
            try {
                repository.socialConnectTrueCaller(trueProfile).collect {
                    when (it) {
                        is NetworkResult.Success -> {
                            val tokenResponse = it.data
                            if (tokenResponse.success && tokenResponse.data.token != null && !tokenResponse.data.token.isBlank()) {
                                AppPrefs.saveServerToken(
                                    tokenResponse.data.token,
                                    tokenResponse.data.tokenExpiry
                                )
                                trueCallerResult.setValue(Pair(true, tokenResponse))
                            } else {
                                trueCallerResult.setValue(
                                    Pair(false, "Error: ${tokenResponse.message}")
                                )
                            }
                        }
                        is NetworkResult.Error -> {
                            val errorMsg = ErrorMessageMapper.instance.getErrorMessageRes(it.throwable)
                            trueCallerResult.setValue(Pair(false, errorMsg))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                trueCallerResult.setValue(Pair(false, ""))
            }
        }
    }

    /**
     * Passes the targets to the repository and discards the result; failures are only printed.
     */
    fun autoMideRen(targets: List<Target>) {
        viewModelScope.launch {
            try {
                repository.autoMideRen(targets)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike most results here, values are not wrapped in Event2.
     */
    val blockedUserResult =
        MutableLiveData<RequestResult<Any>>()

    fun getBlockedDetailsOfUser(userId: String) {
        viewModelScope.launch {
            try {
                // Here Loading is set inside the coroutine, not before launch as in the other
                // request methods.
                blockedUserResult.setValue(RequestResult.Loading(""))
                val serverResponse =
                    repository.fetchBlockedUserDetails(userId)
                // The cast widens the response so it fits RequestResult<Any>.
                blockedUserResult.setValue(RequestResult.Success(serverResponse as Any))
            } catch (e: Exception) {
                blockedUserResult.setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * On success the targets are sent to targetsLiveData. On failure only a stack trace is
     * printed, so observers get no emission.
     */
    fun getTargetsFromGid(goalId: String) {
        viewModelScope.launch {
            try {
                val targets = repository.getTargetsFromGid(goalId)
                targetsLiveData.setValue(targets)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The five singleton states carry no data, and StudentData wraps an EventGsonStudent. This is
     * the element type of studentState.
     */
    sealed class SignUpState {
        object Initial: SignUpState()

        object Ignored: SignUpState()

        object Pending: SignUpState()

        object Completed: SignUpState()

        object Cancelled: SignUpState()

        class StudentData(val eventGsonStudent: EventGsonStudent): SignUpState()

    }

    /**
     * Follows the same Loading, Success and Error pattern as signUpSendOTP, parsing an HTTP error
     * body as EventGsonStudent.
     */
    fun getUserProfile() {
        userProfileResult.setValue(Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val serverResponse =
                    repository.getUserProfile()
                userProfileResult.setValue(Event2(RequestResult.Success(serverResponse)))
            } catch (ex: Exception) {
                if (ex is HttpException) {
                    try {
                        val json =
                            ex.response()?.errorBody()?.string()
                        val serverResponse: EventGsonStudent = GSONInstance.getInstance()
                            .fromJson(json, EventGsonStudent::class.java)
                        userProfileResult.setValue(Event2(RequestResult.Success(serverResponse)))
                    } catch (e: Exception) {
                        userProfileResult.setValue(Event2(RequestResult.Error(ex)))
                    }
                } else {
                    userProfileResult.setValue(Event2(RequestResult.Error(ex)))
                }
            }
        }
    }

    /**
     * Written only by setNameAndEmail; a Success may hold an EventSuccessSimpleGson parsed from an
     * HTTP error body.
     */
    val nameEmailResult =
        MutableLiveData<Event2<RequestResult<Any>>>()

    val otpRequestResult =
        MutableLiveData<Event2<RequestResult<Any>>>()

    /**
     * sendSms defaults to true. The success flag is checked, but there is no error-body parsing,
     * so any exception, HTTP or not, becomes an Error.
     */
    fun requestOTP(mobile: String, otpSentVia: String, screenName: String, sendSms: Boolean = true) {
        otpRequestResult.setValue(Event2(RequestResult.Loading("")))
        viewModelScope.launch {
            try {
                val serverResponse =
                    repository.requestOtp(mobile, otpSentVia, screenName, sendSms)
                if (serverResponse.success) {
                    otpRequestResult.setValue(Event2(RequestResult.Success(serverResponse)))
                } else {
                    otpRequestResult.setValue(Event2(RequestResult.Error(Throwable(serverResponse.message))))
                }
            } catch (ex: Exception) {
                otpRequestResult.setValue(Event2(RequestResult.Error(ex)))
            }
        }
    }

    /**
     * These stay private so only this class can write them; screens read them through the LiveData
     * getters below.
     */
    private val trueCallerResult =
        MutableLiveData<Pair<Boolean, Any>>()
    private val socialConnectResult =
        MutableLiveData<Triple<Boolean, String, Any>>()

    val trueCallerLiveData: LiveData<Pair<Boolean, Any>>
        get() = trueCallerResult

    val socialConnectLiveData: LiveData<Triple<Boolean, String, Any>>
        get() = socialConnectResult

    /**
     * Runs without reporting a result; failures are only printed.
     */
    fun saveFbAppId(fbAppId: String) {
        viewModelScope.launch {
            try {
                repository.linkFacebookAppId(fbAppId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the targets loaded by getTargetsFromGid.
     */
    val targetsLiveData = EventChannel<List<Target>>()

}
