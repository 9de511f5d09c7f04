/*
 * Listens on NotificationModule.channelFlow and handles only one case: a
 * START_DEEPLINK_VIA_ROUTER_ACTIVITY event with a Context and NotificationNavigationParams. It
 * starts RouterActivity and the deeplink's view intent together as one back stack. Every other
 * event is ignored.
 */
package app.channel

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.models.params.NotificationNavigationParams

/**
 * Receive (context, payload, [NotificationModule.ChannelType]) triples through [NotificationModule.channelFlow]
 * to perform the matching navigation
 */
suspend fun initNotificationModuleChannelCoroutine() {
    for (event in NotificationModule.channelFlow) {
        val context = event.first
        val data = event.second
        if (context is Context) {
            // The third value is cast with as, so a value that is not a ChannelType throws
            // ClassCastException and ends this loop.
            when (event.third as NotificationModule.ChannelType) {
                NotificationModule.ChannelType.START_DEEPLINK_VIA_ROUTER_ACTIVITY -> {
                    if (data !is NotificationNavigationParams) {
                        // continue moves on to the next event and leaves the loop running.
                        continue
                    }
                    // With no deeplink, a fixed home URI is used, so the notification still opens
                    // a screen.
                    val deeplink = data.deeplink ?: "testbook://tbapp/home"
                    val destinationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    val routerIntent = Intent(context, RouterActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        // The router is addressed by an explicit package and class name.
                        setClassName(
                            "com.dornerio.tbapp",
                            "com.dornerio.tbapp.android.router.RouterActivity"
                        )
                    }
                    // The array order puts routerIntent beneath destinationIntent, so pressing
                    // back from the deeplinked screen returns to RouterActivity.
                    context.startActivities(arrayOf(routerIntent, destinationIntent))
                }
                else -> {
                }
            }
        }
    }
}
