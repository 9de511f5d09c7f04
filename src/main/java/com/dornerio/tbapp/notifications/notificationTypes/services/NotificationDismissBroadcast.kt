/*
 * Cancels or restores a posted notification later, at a set time. scheduleAlarm sets an
 * alarm-clock alarm that fires this receiver with the notification id and an action type.
 * onReceive then dispatches on that type to cancel the notification or post it again. A restore
 * reposts the matching active notification with its flags cleared, and only while the feature gate
 * is on.
 */
package com.dornerio.tbapp.notifications.notificationTypes.services

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import notificationhelpers.NotificationCanceller
import notificationhelpers.NotificationFeatureGate
import notificationkeys.NotificationExtraKeys

class NotificationDismissBroadcast : BroadcastReceiver() {
    companion object {
        /**
         * Values sent under typeKey; they also set the request code in scheduleAlarm, so they must
         * stay 1 and 2 to keep request codes distinct.
         */
        val cancelAction = 1
        val restoreAction = 2

        /**
         * delay is in milliseconds and is added to the current wall-clock time, e.g. 5000
         * schedules the alarm five seconds from now.
         */
        fun scheduleAlarm(context: Context, delay: Long, id: Int, type: Int) {
            val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, NotificationDismissBroadcast::class.java).apply {
                putExtra("id", id)
                putExtra(NotificationExtraKeys.typeKey, type)
            }
            // The request code is id * 2 + type, so every cancel and restore alarm gets a separate
            // PendingIntent, e.g. id 10 gives 21 for cancel and 22 for restore.
            val alarmIntent: PendingIntent = PendingIntent.getBroadcast(
                context,
                id * 2 + type,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val info = AlarmManager.AlarmClockInfo(
                delay + System.currentTimeMillis(),
                alarmIntent
            )

            // AlarmManager cancels an earlier alarm with an equal PendingIntent, so scheduling the
            // same id and type again replaces the earlier alarm.
            alarmMgr.setAlarmClock(info, alarmIntent)
        }
    }

    private fun Context.restoreNotification(id: Int) {
        if (!NotificationFeatureGate.isEnabled()) return
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Only a notification this app is still showing with the same id can be restored; if none
        // is active, nothing is posted.
        val statusBarNotification = notificationManager?.activeNotifications?.firstOrNull { it.id == id }
        statusBarNotification?.notification?.apply {
            // Clear all flags before posting the notification again.
            flags = 0
        }?.let {
            NotificationManagerCompat.from(this).notify(id, it)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val id = intent?.extras?.getInt("id")
        // getInt returns 0 when typeKey is absent, which matches neither action, so such
        // broadcasts do nothing.
        val type = intent?.extras?.getInt(NotificationExtraKeys.typeKey)
        // The intent is not part of this check; a null intent already makes id null.
        arrayOf(context, id).checkAllPresent {
            when (type) {
                cancelAction -> NotificationCanceller.cancel(context!!, id!!)
                restoreAction -> context!!.restoreNotification(id!!)
            }
        }
    }
}
