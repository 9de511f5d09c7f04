/*
 * Builds each case from a real posted push, sent through the messaging service by Pushes.send,
 * then calls onReceive on a fresh receiver with a hand-built intent, as the system would deliver
 * it. Results are read back by id from Robolectric's shadow NotificationManager and from the
 * application's record of started activities and scheduled alarms. The @Before permission grant
 * runs ahead of every push. After a receiver runs, the main looper is idled so that anything it
 * queued there has run before the checks.
 */
package com.dornerio.tbapp.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.notifications.notificationTypes.services.NotificationClickBroadcast
import com.dornerio.tbapp.notifications.notificationTypes.services.NotificationDismissBroadcast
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
import java.util.concurrent.TimeUnit

// What a posted notification does afterwards: a tap on it (NotificationClickBroadcast) opens its
// deep link over the router and takes it down; a sticky one is taken down by an alarm
// (NotificationDismissBroadcast) once its hours have passed, and can be put back.
@RunWith(RobolectricTestRunner::class)
class NotificationActionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Null means nothing with that id is showing, which is how the tests check that a notification
     * was taken down.
     */
    private fun posted(id: Int): Notification? = shadowOf(manager).getNotification(id)

    @Test
    fun clickOpensTheDeepLinkOverTheRouterAndRemovesTheNotification() {
        Pushes.send(Pushes.general(31))
        assertNotNull(posted(31))

        // The receiver acts only on the "click" action carrying an id; the next test shows that
        // another action, or a missing id, leaves the notification in place.
        NotificationClickBroadcast().onReceive(app, Intent("click").putExtra("id", 31).putExtra("deeplink", "testbook://tbapp/pyp/pdf/r1/English"))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(posted(31))
        // The most recent start comes first, so this lists them in the order they were started.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        // Two starts are expected: first the router, named by its component, then one with no
        // component, which is the deep link's view intent whose data is checked next.
        assertEquals(listOf(RouterActivity::class.java.name, null), started.map { it.component?.className })
        assertEquals("testbook://tbapp/pyp/pdf/r1/English", started.last().dataString)
    }

    @Test
    fun clickWithoutItsActionOrIdDoesNothing() {
        Pushes.send(Pushes.general(32))
        NotificationClickBroadcast().onReceive(app, Intent("open").putExtra("id", 32))
        NotificationClickBroadcast().onReceive(app, Intent("click"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(posted(32))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun stickyNotificationIsTakenDownWhenItsHoursHavePassed() {
        val before = System.currentTimeMillis()
        // The extra text is spliced into extraData, making it
        // {"id":41,"isSticky":true,"stickyTill":2}; the alarm checks below read stickyTill as
        // hours.
        Pushes.send(Pushes.general(41, ""","isSticky":true,"stickyTill":2"""))
        assertTrue("sticky notifications stay until taken down", posted(41)!!.flags and Notification.FLAG_ONGOING_EVENT != 0)

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // Bracketing the trigger between before+2h and now+2h pins it to two hours after posting,
        // however long the test itself took; posting at t gives t + 7_200_000 ms.
        assertTrue(alarm.triggerAtTime >= before + TimeUnit.HOURS.toMillis(2))
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2))
        // The intent saved in the alarm's PendingIntent is delivered by hand, which stands in for
        // the alarm firing.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(NotificationDismissBroadcast::class.java.name, fired.component!!.className)

        NotificationDismissBroadcast().onReceive(app, fired)
        assertNull(posted(41))
    }

    @Test
    fun dismissBroadcastActsOnlyOnItsTypes() {
        Pushes.send(Pushes.general(51, ""","isSticky":true"""))
        // Builds an explicit intent to the receiver for notification 51, adding the type extra
        // only when one is given.
        fun dismiss(type: Int?) = NotificationDismissBroadcast().onReceive(app,
            Intent(app, NotificationDismissBroadcast::class.java).putExtra("id", 51).apply { if (type != null) putExtra("type", type) })

        dismiss(null)
        assertNotNull("no type: nothing happens", posted(51))

        // Restore is tried first with the preference off and then on, so the two outcomes differ
        // only in that setting.
        AppPrefs.setNotification(false)
        dismiss(NotificationDismissBroadcast.restoreAction)
        assertTrue("restore is off while notifications are off", posted(51)!!.flags and Notification.FLAG_ONGOING_EVENT != 0)

        AppPrefs.setNotification(true)
        dismiss(NotificationDismissBroadcast.restoreAction)
        // After a restore the flags are 0, so FLAG_ONGOING_EVENT is gone; cancelAction then
        // removes the notification outright.
        assertEquals("restored with its flags cleared", 0, posted(51)!!.flags)

        dismiss(NotificationDismissBroadcast.cancelAction)
        assertNull(posted(51))
    }
}
