/*
 * Handles a tap on a notification. It reads the notification id and an optional deeplink from the
 * intent extras and passes the deeplink to NotificationModule on its router-activity channel. It
 * then cancels the notification and collapses the status bar. Work happens only when the action
 * equals clickAction.
 */
package com.dornerio.tbapp.notifications.notificationTypes.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.channel.NotificationModule
import com.dornerio.tbapp.models.params.NotificationNavigationParams
import notificationhelpers.NotificationCanceller
import notificationkeys.NotificationExtraKeys

class NotificationClickBroadcast : BroadcastReceiver() {

    companion object {
        val clickAction = "click"
        /**
         * Service name passed to getSystemService before the reflective collapsePanels call.
         */
        private val statusBarService = "statusbar"
    }

    /**
     * Collapse the Android status bar via reflection on [android.app.StatusBarManager].
     */
    private fun collapseStatusBar(context: Context) {
        // Any failure in the lookup or the reflective call is caught here, so the click still
        // completes even if the status bar stays open.
        try {
            val statusBarManager = context.getSystemService(statusBarService)
            val statusBarClassDefinition = Class.forName("android.app.StatusBarManager")
            val collapseStatusBarMethod = statusBarClassDefinition.getMethod("collapsePanels")
            collapseStatusBarMethod.invoke(statusBarManager)
        } catch (e: Exception) {
            "Notification_UI_7 : $e"
        }
    }

    private fun handleNotificationClick(context: Context, id: Int, deeplink: String?) {
        val notificationNavigationParams = NotificationNavigationParams(deeplink)
        NotificationModule.initNotificationChannel(
            Triple(
                context,
                notificationNavigationParams,
                NotificationModule.ChannelType.START_DEEPLINK_VIA_ROUTER_ACTIVITY
            )
        )
        NotificationCanceller.cancel(context, id)
        collapseStatusBar(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Bundle.getInt returns 0 when "id" is missing, so id is null only when the intent or its
        // extras are null.
        val id = intent?.extras?.getInt("id")
        val deeplink = intent?.extras?.getString(NotificationExtraKeys.deeplinkKey)
        arrayOf(context, id, intent).checkAllPresent {
            // Any action other than clickAction falls through the when and does nothing.
            when (intent!!.action) {
                clickAction -> handleNotificationClick(context!!, id!!, deeplink)
            }
        }
    }
}
