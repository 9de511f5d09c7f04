package com.dornerio.tbapp.notifications

import android.os.Looper
import com.dornerio.tbapp.notifications.common.TbFCMService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Delivers pushes to the app's messaging service, as Firebase does when one arrives. */
object Pushes {

    fun send(data: Map<String, String>) {
        val service = Robolectric.setupService(TbFCMService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("server@fcm.googleapis.com").setData(data).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A "general" push with the given id, title and message; [body] adds fields to its extraData. */
    fun general(id: Int, body: String = "", title: String = "Mock test is live", message: String = "Attempt the free mock test now") =
        mapOf("action" to "general", "title" to title, "mp_message" to message, "extraData" to """{"id":$id$body}""")
}
