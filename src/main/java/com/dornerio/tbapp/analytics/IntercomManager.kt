package com.dornerio.tbapp.analytics

import android.os.Handler
import android.os.Looper
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import app.goal.state.AppPrefs

/**
 * Thin wrapper over the Intercom SDK launcher controls.
 */
object IntercomManager {

    /**
     * Read at each call, so a later change to AnalyticsModule.isEnabled is seen at once.
     */
    private val enabled get() = AnalyticsModule.isEnabled

    /**
     * Hides the Intercom Messenger from users
     */
    fun hideLauncher() {
        // With tracking disabled nothing happens, including the chat-opened preference.
        if (enabled) {
            val intercom =  Intercom.client()
            intercom.setLauncherVisibility(Intercom.Visibility.GONE)
            AppPrefs.setIntercomChatOpened(false)
        }
    }

    /**
     * Shows the Intercom Messenger to users
     *
     * @param customBottomPadding px value for aligning the Intercom launcher
     */
    fun showLauncher(customBottomPadding: Int) {
        showLauncherWithAttributes(customBottomPadding, null)
    }


    /**
     * Shows the launcher raised by customBottomPadding px, marks chat as opened, and updates the
     * user only when attributes are given.
     */
    fun showLauncherWithAttributes(customBottomPadding: Int, userAttributes: UserAttributes?) {
        if (enabled) {
            val intercom =  Intercom.client()
            intercom.setLauncherVisibility(Intercom.Visibility.VISIBLE)
            intercom.setBottomPadding(customBottomPadding)
            AppPrefs.setIntercomChatOpened(true)
            userAttributes?.let {
                IntercomUserHelper.updateUser(it)
            }
        }
    }

    /**
     * Shows the Intercom Messenger to users
     * Includes screen name
     */
    fun showLauncherForScreen(customBottomPadding: Int, screenName: String) {
        showLauncherWithAttributes(customBottomPadding, buildScreenAttributes(screenName))
    }

    private val updateHandler by lazy { Handler(Looper.getMainLooper()) }
    private var scheduledUpdate: Runnable? = null

    /**
     * Updates the Intercom user with [userAttributes] after [delayMillis], unless
     * [cancelScheduledUpdate] is called first. A new schedule replaces a pending one.
     */
    fun scheduleUpdate(delayMillis: Long, userAttributes: UserAttributes) {
        cancelScheduledUpdate()
        if (!enabled) return
        val update = Runnable {
            scheduledUpdate = null
            IntercomUserHelper.updateUser(userAttributes)
        }
        scheduledUpdate = update
        updateHandler.postDelayed(update, delayMillis)
    }

    /** Drops a pending [scheduleUpdate], if any. */
    fun cancelScheduledUpdate() {
        scheduledUpdate?.let { updateHandler.removeCallbacks(it) }
        scheduledUpdate = null
    }

    /**
     * Tags the user with the screen name under "currentScreenName".
     */
    private fun buildScreenAttributes(screenName: String): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", screenName)
            .build()
    }
}
