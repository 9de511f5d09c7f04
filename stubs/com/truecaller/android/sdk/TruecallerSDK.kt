// Stand-in for the Truecaller sign-in SDK, which is not served here: sign-in reports that it is
// unavailable (isUsable is false, and a profile request fails), so the app offers its other logins.
package com.truecaller.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.util.Locale

interface ITrueCallback {
    fun onSuccessProfileShared(profile: TrueProfile)
    fun onFailureProfileShared(error: TrueError)
    fun onVerificationRequired(error: TrueError?)
}

class TrueProfile(
    @JvmField val payload: String?,
    @JvmField val signature: String?,
    @JvmField val signatureAlgorithm: String?,
    @JvmField val phoneNumber: String?
)

class TrueError(val errorType: Int) {
    companion object {
        /** Truecaller sign-in cannot be used on this device. */
        const val ERROR_TYPE_UNAVAILABLE = 1
    }
}

class TruecallerSdkScope private constructor(val context: Context, val callback: ITrueCallback) {
    class Builder(private val context: Context, private val callback: ITrueCallback) {
        fun consentMode(mode: Int) = this
        fun buttonColor(color: Int) = this
        fun buttonTextColor(color: Int) = this
        fun loginTextPrefix(option: Int) = this
        fun loginTextSuffix(option: Int) = this
        fun ctaTextPrefix(option: Int) = this
        fun buttonShapeOptions(option: Int) = this
        fun footerType(type: Int) = this
        fun privacyPolicyUrl(url: String) = this
        fun termsOfServiceUrl(url: String) = this
        fun consentTitleOption(option: Int) = this
        fun build() = TruecallerSdkScope(context, callback)
    }
}

class TruecallerSDK private constructor(private val scope: TruecallerSdkScope?) {
    val isUsable: Boolean
        get() = false

    fun setLocale(locale: Locale) = Unit

    fun getUserProfile(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            scope?.callback?.onFailureProfileShared(TrueError(TrueError.ERROR_TYPE_UNAVAILABLE))
        }
    }

    /** No Truecaller screen is ever opened, so no result belongs to it. */
    fun onActivityResultObtained(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    companion object {
        private var instance: TruecallerSDK? = null

        @JvmStatic
        fun init(scope: TruecallerSdkScope) {
            instance = TruecallerSDK(scope)
        }

        /** Before init() there is no callback to report to; the instance still says it is not usable. */
        @JvmStatic
        fun getInstance(): TruecallerSDK = instance ?: TruecallerSDK(null)

        @JvmStatic
        fun clear() {
            instance = null
        }
    }
}
