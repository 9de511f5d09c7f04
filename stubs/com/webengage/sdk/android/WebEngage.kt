// Stand-in for the WebEngage SDK (analytics, push and in-app messaging vendor), which is not served
// here: a plain stand-in that lets the app run; nothing is sent and no campaign or push ever arrives.
package com.webengage.sdk.android

import android.app.Activity
import android.content.Context
import android.util.Log

class WebEngage private constructor() {
    private val user = User()
    private val analytics = Analytics()

    fun user(): User = user

    fun analytics(): Analytics = analytics

    /** No push service is connected, so the registration id is not used. */
    fun setRegistrationID(registrationId: String?) = Unit

    /** Pushes from WebEngage are not handled here. */
    fun receive(data: Map<String, String>?) = Unit

    companion object {
        private val instance = WebEngage()

        @JvmStatic
        fun get(): WebEngage = instance

        /**
         * An empty body: the SDK is not started and the config is ignored, whereas WebEngage's
         * engage initialises the SDK with that config.
         */
        @JvmStatic
        fun engage(context: Context, config: WebEngageConfig?) = Unit

        @JvmStatic
        fun registerInAppNotificationCallback(callbacks: com.webengage.sdk.android.callbacks.InAppNotificationCallbacks?) = Unit

        @JvmStatic
        fun unregisterInAppNotificationCallback(callbacks: com.webengage.sdk.android.callbacks.InAppNotificationCallbacks?) = Unit

        @JvmStatic
        fun registerPushNotificationCallback(callbacks: com.webengage.sdk.android.callbacks.PushNotificationCallbacks?) = Unit

        @JvmStatic
        fun unregisterPushNotificationCallback(callbacks: com.webengage.sdk.android.callbacks.PushNotificationCallbacks?) = Unit

        /** Custom push layouts are never rendered, as no push arrives. */
        @JvmStatic
        fun registerCustomPushRenderCallback(callback: Any?) = Unit

        @JvmStatic
        fun registerCustomPushRerenderCallback(callback: Any?) = Unit
    }
}

class User internal constructor() {
    /**
     * The id is ignored, where WebEngage's login identifies the user so that later events and
     * attributes are tied to them; each User setter here drops its value the same way.
     */
    fun login(userId: String?) = Unit
    fun loggedIn(userId: String?) = Unit
    fun logout() = Unit
    fun setEmail(email: String?) = Unit
    fun setPhoneNumber(phone: String?) = Unit
    fun setFirstName(name: String?) = Unit
    fun setLastName(name: String?) = Unit
    fun setBirthDate(year: Int, month: Int, day: Int) = Unit
    fun setOptIn(channel: Channel, optIn: Boolean) = Unit
    fun setAttribute(key: String?, value: String?) = Unit
    fun setAttribute(key: String?, value: Boolean?) = Unit
    fun setAttributes(attributes: Map<String, Any?>?) = Unit
    fun deleteAttributes(keys: List<String>?) = Unit
    fun setUserProfile(profile: UserProfile?) = Unit
}

class Analytics internal constructor() {
    fun track(eventName: String?, attributes: Map<String, Any?>?) = Unit
    fun screenNavigated(screenName: String?, data: Map<String, Any?>?) = Unit
    fun start(activity: Activity?) = Unit
    fun stop(activity: Activity?) = Unit
}

enum class Channel { PUSH, IN_APP, SMS, WHATSAPP, EMAIL }

class PushChannelConfiguration private constructor() {
    class Builder {
        fun setNotificationChannelName(name: String?) = this
        fun setNotificationChannelDescription(description: String?) = this
        fun setNotificationChannelImportance(importance: Int) = this
        fun build() = PushChannelConfiguration()
    }
}

class WebEngageConfig private constructor() {
    class Builder {
        fun setDefaultPushChannelConfiguration(configuration: PushChannelConfiguration?) = this
        fun setEventReportingStrategy(strategy: com.webengage.sdk.android.actions.database.ReportingStrategy?) = this
        fun build() = WebEngageConfig()
    }
}

class UserProfile private constructor() {
    class Builder {
        fun setFirstName(value: String?) = this
        fun setLastName(value: String?) = this
        fun setEmail(value: String?) = this
        fun setBirthDate(value: String?) = this
        fun setPhoneNumber(value: String?) = this
        fun setGender(value: com.webengage.sdk.android.utils.Gender?) = this
        fun setCompany(value: String?) = this
        fun setHashedEmail(value: String?) = this
        fun setHashedPhoneNumber(value: String?) = this
        fun setOptIn(channel: Channel, optIn: Boolean) = this
        fun build() = UserProfile()
    }
}

/** The SDK's logger, writing to the Android log. */
object Logger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
