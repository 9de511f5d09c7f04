/*
 * Routes incoming Firebase Cloud Messaging pushes and token refreshes to the app's push consumers.
 * When push is disabled in preferences, both are skipped. A received message is first offered to
 * Intercom when analytics is enabled. It is then sent either to WebEngage or to
 * PushNotificationHandler, depending on its "source" field. A new token is registered only while a
 * user token is stored. It goes to the backend through StudentApi, to Intercom and to WebEngage.
 */
package com.dornerio.tbapp.notifications.common

import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.misc.LoadingInterface
import com.webengage.sdk.android.WebEngage
import io.intercom.android.sdk.push.IntercomPushClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api2.StudentApi
import prefs.AppPreferences
import push.notify.PushNotificationHandler

class TbFCMService : FirebaseMessagingService() {

    private val intercomClient = IntercomPushClient()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (AppPreferences.isPushDisabled()) {
            return
        }

        val data = message.data
        data.toString()
        data.keys.toString().let { Log.e("NotifModule", it) }

        if (AnalyticsModule.instance.isEnabled) {
            val dataForIntercom = data
            // Intercom handling does not end routing: the same data still reaches the WebEngage or
            // PushNotificationHandler branch below.
            if (intercomClient.isIntercomPush(dataForIntercom as Map<String, String>))
                intercomClient.handlePush(
                    application,
                    dataForIntercom
                )
        }

        // A message without a "source" key, or with any other value, falls through to
        // PushNotificationHandler.
        val webEngage = data.containsKey("source") && "webengage" == data["source"]
        if (webEngage) {
            WebEngage.get().receive(data)

        } else {
            val handler = PushNotificationHandler
            // Messages the handler cannot handle are dropped without showing anything.
            if (handler.canHandle(data)) {
                handler.handle(applicationContext, data)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // TextUtils.isEmpty treats null as empty, so a missing user token also stops registration.
        if (TextUtils.isEmpty(AppPreferences.getUserToken()) || AppPreferences.isPushDisabled()) {
            return
        }
        try {
            // The launch returns at once, so the WebEngage provider setup runs alongside the
            // registration calls below. The catch only covers the launch call itself, not
            // exceptions thrown inside the coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                AnalyticsTracker.initProvider(
                    AnalyticsTracker.Provider.WEB_ENGAGE,
                    applicationContext,
                    packageManager
                )
            }

            StudentApi().updateFcmId(baseContext, token, LoadingInterface.DUMMY)

            intercomClient.sendTokenToIntercom(application, token)
            WebEngage.get().setRegistrationID(token)
        } catch (e: Exception) {
            // token registration failures are ignored
        }
    }
}
