/*
 * Each test builds a push's data map with Pushes.general, edits it with map plus and minus, and
 * sends it through the messaging service. It then finds the notification by the id carried in
 * extraData. Checks read the notification's extras, its channel, the NotificationManager's
 * channels, and the intents saved in its content PendingIntent. Tap intents are also resolved
 * against the package manager to see which activity would receive them. The notification
 * permission is granted before every test.
 */
package com.dornerio.tbapp.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.dornerio.tbapp.android.applink.ApplinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.viewmodel.SettingsViewModel

// Push notifications: a push from the app's server reaches TbFCMService, which hands "general"
// pushes to PushNotificationHandler; the notification is posted with its title, text, channel and
// tap intent, unless the student has turned notifications off in the settings.
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun push(data: Map<String, String>) = Pushes.send(data)

    /**
     * Later pairs replace keys of the same name, so "action" to "silent_sync" overwrites the
     * "general" action, while a new key such as "source" is added.
     */
    private fun general(id: Int, body: String = "", vararg more: Pair<String, String>) = Pushes.general(id, body) + more

    private fun posted(id: Int): Notification? = shadowOf(manager).getNotification(id)

    @Test
    fun generalPushIsPostedAndTapOpensItsLinkInTheApp() {
        push(general(7, ""","link":"testbook://tbapp/pyp/pdf/r1/English""""))

        val notification = posted(7)!!
        assertEquals("Mock test is live", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Attempt the free mock test now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The check takes the last of the intents saved in the content PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("testbook://tbapp/pyp/pdf/r1/English", tap.dataString)
        // Resolving with the package manager shows that the app's own manifest sends this link to
        // ApplinkActivity.
        assertEquals(ApplinkActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    }

    @Test
    fun turningNotificationsOffInTheSettingsDropsPushes() {
        val settings = SettingsViewModel()
        settings.setPushOptIn(false)
        // The same id 8 is sent twice: dropped while the opt-in is off, then posted once it is on
        // again.
        push(general(8))
        assertNull(posted(8))

        settings.setPushOptIn(true)
        push(general(8))
        assertNotNull(posted(8))
    }

    @Test
    fun onlyGeneralPushesThatParseAreShownByTheApp() {
        push(general(1, more = arrayOf("source" to "webengage")))
        assertNull("WebEngage shows its own pushes", posted(1))
        push(general(2, more = arrayOf("action" to "silent_sync")))
        assertNull("pushes of other actions are not shown", posted(2))
        // Minus removes the key entirely, unlike overwriting it with another value.
        push(general(3) - "action")
        assertNull("pushes without an action are not shown", posted(3))
        push(general(4) + ("extraData" to "{not json"))
        assertNull("a body that does not parse drops the push", posted(4))
        push(general(5, more = arrayOf("source" to "crm")))
        assertNotNull("any other source is shown by the app", posted(5))
        // Of the five pushes, only id 5 is posted.
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun aGeneralPushWithoutABodyIsDroppedAndTheNextOneShown() {
        // A normal push sent right after still shows, so the dropped one leaves nothing that
        // blocks later pushes.
        push(general(6) - "extraData")
        assertEquals("a push without extraData shows nothing", 0, shadowOf(manager).allNotifications.size)
        push(general(7))
        assertNotNull(posted(7))
    }

    @Test
    fun notificationChannelComesFromThePushOrTheDefault() {
        push(general(11))
        // With no channel in the push, the notification goes to channel "251", created as
        // "Important Updates" with high importance.
        val fallback = manager.getNotificationChannel("251")
        assertEquals("Important Updates", fallback.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, fallback.importance)

        push(general(12, ""","channel":{"cname":"Live classes","cid":300,"cdescription":"Class reminders","cpriority":3}"""))
        assertEquals("300", posted(12)!!.channelId)
        assertEquals("Live classes", manager.getNotificationChannel("300").name)
        // cpriority 3 yields IMPORTANCE_DEFAULT, whose platform value is also 3.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("300").importance)

        // With only cid given, the name and importance fall back to those of the default channel.
        push(general(13, ""","channel":{"cid":301}"""))
        assertEquals("Important Updates", manager.getNotificationChannel("301").name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("301").importance)

        // A channel the push names keeps its existing name unless the push asks for an update.
        manager.createNotificationChannel(NotificationChannel("302", "Offers", NotificationManager.IMPORTANCE_LOW))
        push(general(14, ""","channel":{"cname":"Sale","cid":302}"""))
        assertEquals("Offers", manager.getNotificationChannel("302").name)
        // idUpdate true lets the push rename a channel that already exists.
        push(general(15, ""","channel":{"cname":"Sale","cid":302,"idUpdate":true}"""))
        assertEquals("Sale", manager.getNotificationChannel("302").name)
    }

    @Test
    fun tapIntentCarriesThePushAndOnlyForLinksThatCanBeOpened() {
        // Here eventType is a top-level data field and comes back as the tap's "category" extra
        // ("article"); the "category":"blog" inside extraData is not what the tap carries.
        push(general(21, ""","link":"https://example.com/blog/post-1","entityId":"post-1","category":"blog"""", "eventType" to "article"))
        val tap = shadowOf(posted(21)!!.contentIntent).savedIntents.last()
        assertEquals("https://example.com/blog/post-1", tap.dataString)
        assertTrue(tap.getBooleanExtra("isFromBENotification", false))
        assertEquals("article", tap.getStringExtra("category"))
        assertEquals("post-1", tap.getStringExtra("entityId"))
        assertEquals("push", tap.getStringExtra("label"))

        // A link with the otherapp scheme still posts the notification but gives it no content
        // intent.
        push(general(22, ""","link":"otherapp://somewhere/page""""))
        assertNotNull("the notification is still shown", posted(22))
        assertNull("but tapping it opens nothing", posted(22)!!.contentIntent)

        // With no link, the tap falls back to the app's home deep link.
        push(general(23))
        val home = shadowOf(posted(23)!!.contentIntent).savedIntents.last()
        assertEquals("a push without a link opens the app's home", "testbook://tbapp/home", home.dataString)
        assertEquals(ApplinkActivity::class.java.name, app.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
    }
}
