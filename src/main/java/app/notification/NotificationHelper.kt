/*
 * Builds and styles a notification from a CustomNotificationModel, filling in a default title and
 * bitmap when they are missing. It decides whether the notification leads its group by checking
 * the group ids of active notifications. Gating, builder creation and the final step come from
 * NotificationBase.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.goal.state.AppPrefs
import app.notification.base.NotificationBase
import com.dornerio.tbapp.notifications.notificationTypes.entity.CustomNotificationModel
import com.dornerio.tbapp.resource_module.R

class NotificationHelper : NotificationBase() {

    fun showNotification(context: Context, customNotificationModel: CustomNotificationModel) {
        // When notifications are off in AppPrefs, the message still goes through if shouldNotify
        // accepts it; when they are on, there is no check.
        if (!AppPrefs.isNotificationEnabled()) {
            if (!shouldNotify(customNotificationModel))
                return
        }

        if (TextUtils.isEmpty(customNotificationModel.title))
            customNotificationModel.title = context.getString(R.string.app_name_tb)

        if (customNotificationModel.bitmap == null) {
            customNotificationModel.bitmap = createDefaultBitmap(context)
        }

        var newSummaryNotification = true
        // activeNotifications needs API 23, so on older devices every notification is marked as a
        // group summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notifications: Array<StatusBarNotification> = mNotificationManager.activeNotifications

            for (eachNotification in notifications) {
                // A null or empty group never matches. So on API 23 and above, the first
                // notification of a group becomes its summary, and later ones with the same
                // groupId do not while it is still showing.
                if (eachNotification.notification.group?.isNotEmpty() == true && eachNotification.notification.group == customNotificationModel.groupId) {
                    newSummaryNotification = false
                }
            }
        }

        val builder = createBuilder(context, customNotificationModel)
        // If createBuilder returns null, none of the steps below run, including
        // onNotificationBuilt.
        builder?.apply {
            setGroup(customNotificationModel.groupId)
            setGroupSummary(newSummaryNotification)
            setContentTitle(customNotificationModel.title)
            setContentText(customNotificationModel.msg)
            setStyle(NotificationCompat.BigTextStyle().bigText(customNotificationModel.msg))
            // The action button uses the model's CTA text and pending intent, with the
            // notification icon from the notifications module.
            addAction(com.dornerio.tbapp.notifications.R.drawable.ic_notification, customNotificationModel.ctaText, customNotificationModel.pendingIntent)
            onNotificationBuilt(context, builder, customNotificationModel)
        }

    }
}
