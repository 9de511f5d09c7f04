/*
 * Routes analytics events to providers. track records screen views, picks a context and then, for
 * each Provider in declaration order, asks the event whether it is enabled and dispatches through
 * send. Many public names simply forward to track. Calls that take no context depend on initialize
 * having stored the application context. Screen history keeps only the current and previous names,
 * both updated by enterScreen.
 */
package com.dornerio.tbapp.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.analytics.events.AnalyticsEvent3
import app.analytics.events.ScreenViewEvent
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.intercom.android.sdk.Intercom

/**
 * Sends analytics events to each provider that an event is enabled for, and keeps the current and
 * previous screen names. Nothing is sent while AnalyticsModule.isEnabled is false.
 */
object AnalyticsTracker {

    enum class Provider { FIREBASE, WEB_ENGAGE, BRANCH, MIX_PANEL, FB, INTERCOM }

    enum class AnalyticsEventName { EVENT_SIGN_UP, EVENT_SIGN_IN, EVENT_PURCHASED, EVENT_FIRST_PURCHASED, EVENT_THEME_CHANGE }

    private const val TAG = "AnalyticsTracker"
    private const val COURSE_SCREEN_NAME = "Specific Course - {courseName}"

    /**
     * Null until initialize runs. Until then, methods that need it return without doing anything.
     */
    private var appContext: Context? = null

    /**
     * Volatile, so a screen name written on one thread is seen by readers on others.
     */
    @Volatile
    private var currentScreen = ""

    @Volatile
    private var previousScreen = ""

    /** The tracker, for code that is handed it as a dependency. */
    @JvmStatic
    fun get(): AnalyticsTracker = this

    @JvmStatic
    fun initialize(application: Application) {
        appContext = application.applicationContext
        // If analytics are disabled at this point, WebEngage is not initialized here.
        if (AnalyticsModule.isEnabled) {
            WebEngageAnalytics.initWebEngage(application)
        }
    }

    /** Sends [event] to every provider it is enabled for; a screen view also becomes the current screen. */
    @JvmStatic
    fun track(event: AnalyticsEvent3, context: Context?) {
        // The screen is recorded before the enabled and context checks, so screen names update
        // even when nothing is sent.
        if (event is ScreenViewEvent) {
            enterScreen(event.screenName)
        }
        // Prefers the caller's application context, then the stored one. With neither, nothing is
        // sent.
        val ctx = context?.applicationContext ?: appContext ?: return
        if (!AnalyticsModule.isEnabled) return
        for (provider in Provider.values()) {
            // Each provider has its own try, so one failing provider does not stop the ones after
            // it.
            try {
                if (event.isEnabledFor(provider)) send(event, provider, ctx)
            } catch (e: Exception) {
                Log.e(TAG, "${event.eventName} not sent to $provider", e)
            }
        }
        if (event is ScreenViewEvent && event.trackOnWebEngage) {
            // A separate WebEngage screen call, made only when the event asks for it. Its failures
            // are swallowed.
            runCatching { WebEngageAnalytics.trackScreen(event.webEngageScreenName, HashMap()) }
        }
    }

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent3?, context: Context?) {
        if (event != null) track(event, context)
    }

    /**
     * This and the other one-line aliases behave exactly like track.
     */
    @JvmStatic
    fun logEvent(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun sendEvent(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun trackAnalyticsEvent(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun trackAction(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun trackScreenView(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun trackScreen(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun trackScreenEvent(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun logScreenView(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun logScreenViewEvent(event: AnalyticsEvent3, context: Context?) = track(event, context)

    @JvmStatic
    fun getCurrentScreenName(): String = currentScreen

    @JvmStatic
    fun currentScreenName(): String = currentScreen

    @JvmStatic
    fun getScreenName(): String = currentScreen

    @JvmStatic
    fun getPreviousScreenName(): String = previousScreen

    /** The screen name of a specific course page; "{courseName}" is left for the caller to fill. */
    @JvmStatic
    fun getCourseScreenName(): String = COURSE_SCREEN_NAME

    /** Sets the event's attributes on the user at each provider the event is enabled for. */
    @JvmStatic
    fun trackUserAttribute(event: AnalyticsEvent3) {
        for (provider in Provider.values()) {
            if (event.isEnabledFor(provider)) trackUserProperty(event, provider)
        }
    }

    @JvmStatic
    fun trackUserProperty(event: AnalyticsEvent3, provider: Provider) {
        // Uses only the stored context, so nothing is sent before initialize.
        val ctx = appContext ?: return
        if (!AnalyticsModule.isEnabled) return
        val attributes = stringKeyed(event.params)
        when (provider) {
            Provider.WEB_ENGAGE -> WebEngageAnalytics.setUserAttributes(attributes)
            Provider.FIREBASE -> {
                val firebase = FirebaseAnalytics.getInstance(ctx)
                // Values are converted with toString, and a null value stays null.
                attributes.forEach { (key, value) -> firebase.setUserProperty(key, value?.toString()) }
            }
            else -> Unit
        }
    }

    /** Sets one user property at Firebase and WebEngage. */
    @JvmStatic
    fun setUserProperty(name: String, value: String) {
        val ctx = appContext ?: return
        if (!AnalyticsModule.isEnabled) return
        FirebaseAnalytics.getInstance(ctx).setUserProperty(name, value)
        WebEngageAnalytics.setUserAttribute(name, value)
    }

    @JvmStatic
    fun trackWebEvent(event: AnalyticsEvent3) = track(event, appContext)

    @JvmStatic
    fun trackLogout(provider: Provider, activity: Activity?) {
        if (!AnalyticsModule.isEnabled) return
        when (provider) {
            Provider.WEB_ENGAGE -> WebEngageAnalytics.logout()
            // The activity is preferred, then the stored context. If both are null, nothing
            // happens.
            Provider.FIREBASE -> (activity ?: appContext)?.let { FirebaseAnalytics.getInstance(it).setUserId(null) }
            else -> Unit
        }
    }

    /** Ends the provider's tracking of [activity]; called as the activity stops. */
    @JvmStatic
    fun stopTracking(provider: Provider, activity: Activity?) {
        if (!AnalyticsModule.isEnabled || activity == null) return
        if (provider == Provider.WEB_ENGAGE) WebEngageAnalytics.stopAnalytics(activity)
    }

    /** Registers the device with the provider's push service. */
    @JvmStatic
    fun initProvider(provider: Provider, context: Context, packageManager: PackageManager) {
        if (!AnalyticsModule.isEnabled) return
        if (provider == Provider.WEB_ENGAGE) WebEngageAnalytics.registerGcm(context, packageManager)
    }

    @JvmStatic
    fun setWebEngageInAppEnabled(enabled: Boolean) {
        if (AnalyticsModule.isEnabled) WebEngageAnalytics.setInAppOptIn(enabled)
    }

    @JvmStatic
    fun setWebEngagePushEnabled(enabled: Boolean) {
        if (AnalyticsModule.isEnabled) WebEngageAnalytics.updatePushOptIn(enabled)
    }

    private fun enterScreen(name: String) {
        // Blank names are ignored and leave the history unchanged. Example: "Home" then "Course"
        // leaves previous "Home" and current "Course".
        if (name.isBlank()) return
        previousScreen = currentScreen
        currentScreen = name
    }

    private fun send(event: AnalyticsEvent3, provider: Provider, context: Context) {
        when (provider) {
            Provider.FIREBASE ->
                FirebaseAnalytics.getInstance(context).logEvent(firebaseName(event.eventName), event.bundle)
            Provider.WEB_ENGAGE -> WebEngageAnalytics.trackEvent(event.eventName, stringKeyed(event.webEngageParams))
            Provider.BRANCH -> AnalyticsEventRouter.track(context, event, anyKeyed(event.params))
            Provider.FB -> AppEventsLogger.newLogger(context).logEvent(event.eventName, event.bundleForFB)
            Provider.INTERCOM -> Intercom.client().logEvent(event.eventName, stringKeyed(event.params))
            // No Mixpanel library is served: the application's own hook gets these events.
            Provider.MIX_PANEL -> (context as? AnalyticsTracker2)?.track(event, provider)
        }
    }

    /** Firebase takes names of letters, digits and underscores, starting with a letter, 40 at most. */
    private fun firebaseName(name: String): String {
        // "Test Started - 2" becomes "Test_Started_2". "2nd try" becomes "event_2nd_try". Names
        // longer than 40 characters are cut.
        val cleaned = name.trim().replace(Regex("[^A-Za-z0-9_]+"), "_").trim('_')
        val named = if (cleaned.firstOrNull()?.isLetter() == true) cleaned else "event_$cleaned"
        return named.take(40)
    }

    private fun stringKeyed(params: Map<*, *>?): HashMap<String, Any?> {
        val out = HashMap<String, Any?>()
        // Entries with a null key are dropped; null values are kept.
        params?.forEach { (key, value) -> if (key != null) out[key.toString()] = value }
        return out
    }

    private fun anyKeyed(params: Map<*, *>?): HashMap<Any, Any> {
        val out = HashMap<Any, Any>()
        // Entries with a null key or a null value are dropped.
        params?.forEach { (key, value) -> if (key != null && value != null) out[key] = value }
        return out
    }
}
