/*
 * Wraps the login, signup, profile and target endpoints in suspend functions for callers running
 * in coroutines. Three Retrofit services are built from the inherited retrofit instance. Most
 * calls switch to ioDispatcher with withContext and return the parsed response directly. The two
 * social sign-on calls instead go through safeApiCall and hand back a Flow of NetworkResult.
 * Several requests read the advertising id or referrer from AppPrefs, and target selection updates
 * both AppPrefs and the server.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.GoalApi
import app.api2.LoginApi
import app.api2.StudentTargetApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.models.login.TrueCallerSignOnRequestBody
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.models.misc.Title
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class LoginSignupRepo : BaseRepo() {
    private val loginApi = retrofit.create(LoginApi::class.java)
    private val superCommonService = retrofit.create(GoalApi::class.java)
    private val targetService= retrofit.create(StudentTargetApi::class.java)

    /**
     * Saves the chosen targets locally, then sends their ids to the server. For example, targets
     * with ids "a" and "b" give the string "a,b" and two TargetInfo entries. Because the prefs are
     * written first, they already hold the new list if addTargets throws.
     */
    suspend fun autoMideRen(targets: List<Target>) {
        withContext(ioDispatcher) {
            val ids = targets.map { it.id }.joinToString(",")
            val titleObjects = targets.map {
                TargetInfo().apply {
                    id = it.id
                    // Both the English and Hindi titles take the target's single title, so the two
                    // entries carry the same text.
                    title = listOf(
                        Title().apply {
                            language = "English"; value = it.title
                        },
                        Title().apply {
                            language = "Hindi"; value = it.title
                        }
                    )
                }
            }
            AppPrefs.setTargetInfo(titleObjects)
            targetService.addTargets(ids)
        }
    }

    /**
     * Unlike the other loginApi calls, this one has no withContext, so it runs on the caller's
     * dispatcher.
     */
    suspend fun fetchBlockedUserDetails(userId: String): BlockedUserDetails = loginApi.getLoginState(userId)

    suspend fun getLoginDetails(user: String): LoginDetailsResponse = withContext(ioDispatcher) {
        loginApi.getLoginDetails(user)
    }

    /**
     * The result is null when the goal has no goalProperties, or when its target list is null.
     */
    suspend fun getTargetsFromGid(gid: String): List<Target>? = withContext(ioDispatcher) {
        val response = superCommonService.getGoalPageData(gid, buildGoalJson())
        response.data.goal.goalProperties?.target
    }

    // Requests only the goal's target property
    private fun buildGoalJson(): String {
        return "{\"goal\":{\"properties\":{\"target\":1}}}"
    }

    suspend fun getUserProfile(): EventGsonStudent = withContext(ioDispatcher) {
        loginApi.getStudentProfile()
    }

    suspend fun loginSignUpUserWithOtp(otpPhone: String, otp: String, referrer: String): EventGsonToken {
        // The advertising id is read before switching to ioDispatcher, so the prefs lookup happens
        // on the caller's context.
        val advertisingId = AppPrefs.getAaid()
        return withContext(ioDispatcher) {
            loginApi.verifyOtpLogin(
                otpPhone,
                otp,
                referrer,
                advertisingId,
                "android"
            )
        }
    }

    suspend fun loginUser(user: String, pwd: String): EventGsonToken {
        val advertisingId = AppPrefs.getAaid()
        return withContext(ioDispatcher) {
            loginApi.loginWithPassword(user, pwd, advertisingId, "android")
        }
    }

    suspend fun requestOtp(
        user: String,
        referrer: String,
        caller: String,
        isRepeat: Boolean
    ): EventSuccessSimpleGson = withContext(ioDispatcher) {
        loginApi.sendOtp(user, referrer, "tb", caller, isRepeat)
    }

    suspend fun sendOTPWithUserDetails(user: String): LoginDetailsResponse {
        // The referrer comes from prefs here, while requestOtp takes it as an argument.
        val refLink = AppPrefs.getReferrer()
        return withContext(ioDispatcher) {
            loginApi.signupWithMobile(user, refLink)
        }
    }

    suspend fun saveStudent(student: Student) {
        // This call does no dispatcher switch, so the prefs write runs on the caller's context.
        AppPrefs.saveStudent(student)
    }

    suspend fun linkFacebookAppId(id: String) {
        loginApi.linkFacebookAppId(id)
    }

    suspend fun socialConnect(
        id: String,
        method: String
    ): Flow<NetworkResult<EventGsonToken>> {
        // The result arrives through the Flow from safeApiCall rather than being returned
        // directly. The AppPrefs values are read inside the lambda, not at the moment
        // socialConnect is called.
        return safeApiCall(1) {
            loginApi.socialConnect(
                method,
                id,
                "tb",
                AppPrefs.getAaid(),
                "android",
                AppPrefs.getReferrer()
            )
        }
    }

    suspend fun socialConnectTrueCaller(
        trueProfile: TrueCallerProfileModel
    ): Flow<NetworkResult<EventGsonToken>> {
        return safeApiCall(1) {
            // Only the payload, signature and signature algorithm from the profile are sent,
            // wrapped in the request body.
            loginApi.trueCallerConnect(
                "truecaller",
                "tb",
                AppPrefs.getAaid(),
                "android",
                AppPrefs.getReferrer(),
                TrueCallerSignOnRequestBody(
                    trueProfile.payload,
                    trueProfile.signature,
                    trueProfile.signatureAlgorithm
                )
            )
        }
    }

    suspend fun updateEmailName(email: String, name: String): EventSuccessSimpleGson = withContext(ioDispatcher) {
        // The API takes name first and email second, the reverse of this method's parameter order.
        loginApi.updateStudentProfile(name, email)
    }
}
