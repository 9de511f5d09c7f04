// Stand-in for the WebEngage SDK (not served here): the callbacks an app registers for in-app and push messages.
package com.webengage.sdk.android.callbacks

import android.content.Context
import com.webengage.sdk.android.actions.render.InAppNotificationData
import com.webengage.sdk.android.actions.render.PushNotificationData

interface InAppNotificationCallbacks {
    fun onInAppNotificationPrepared(context: Context, data: InAppNotificationData): InAppNotificationData?
    fun onInAppNotificationShown(context: Context, data: InAppNotificationData)
    fun onInAppNotificationClicked(context: Context, data: InAppNotificationData, action: String): Boolean
    fun onInAppNotificationDismissed(context: Context, data: InAppNotificationData)
}

interface PushNotificationCallbacks {
    fun onPushNotificationReceived(context: Context, data: PushNotificationData): PushNotificationData?
    fun onPushNotificationShown(context: Context, data: PushNotificationData)
    fun onPushNotificationClicked(context: Context, data: PushNotificationData): Boolean
    fun onPushNotificationActionClicked(context: Context, data: PushNotificationData, action: String): Boolean
    fun onPushNotificationDismissed(context: Context, data: PushNotificationData)
}
