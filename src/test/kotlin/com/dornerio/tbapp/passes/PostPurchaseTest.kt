/*
 * Drives the post-purchase screen under Robolectric. Each test saves a signed-in student, has
 * ServerAnswers answer the student endpoint and launches the screen through a plain host activity.
 * It then builds the activity from the intent the host recorded and polls the main looper until
 * the page has loaded. Only then does it assert on the drawn texts or on the layout. The answers
 * are installed before the launch, and removeServer runs after every test, so one test's answers
 * never reach the next.
 */
package com.dornerio.tbapp.passes

import android.app.Activity
import android.os.Looper
import android.view.View
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments.PostEnrollmentInfoFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job: after a pass is bought, the pass pages open the post-purchase screen
// (PostEnrollmentInfoActivity.launch, as CombinedPassActivity does): it reads the student's pass
// expiry from the server and shows that the payment succeeded, with the referral card.
@RunWith(RobolectricTestRunner::class)
class PostPurchaseTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test builds its own answers
     * on its own ServerAnswers.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun postPurchaseScreenShowsThePaymentSucceeded() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // The student record carries two expiry objects, one far ahead and one already past;
        // thePassExpiryReadsAsADate expects the one under globalPassExpiry to be shown.
        server.answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1",
            "globalPassExpiry":{"expiry":"2030-03-05T10:00:00Z"},"talneVikExpiry":{"expiry":"2020-03-05T10:00:00Z"}}}""")
            .install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // launch only records an intent on the host, because Robolectric does not start activities
        // by itself; the next line reads that intent back from the host's shadow and builds the
        // real screen from it.
        PostEnrollmentInfoActivity.launch(host, "", "", "", 0, "", false)
        val screen = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The fragment is looked up by its tag string, so a change to the tag the activity adds it
        // under makes this cast fail with a null.
        val list = (screen.supportFragmentManager.findFragmentByTag("PostEnrollmentInfoFragment") as PostEnrollmentInfoFragment)
            .binding.selectCourseRv
        // Waits until the list's adapter has at least one row, which needs the server answer to
        // have arrived and been bound; a null adapter counts as zero rows, and a timeout prints
        // the recorded server calls.
        waitFor({ server.calls.toString() }) { (list.adapter?.itemCount ?: 0) > 0 }

        // The page's stand-in layout leaves the list no height, so it is laid out here at screen size.
        val metrics = list.resources.displayMetrics
        // Both specs are EXACTLY, and the height is four screen heights, so the list binds more
        // rows than fit on one screen before its texts are collected.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels * 4, View.MeasureSpec.EXACTLY)
        )
        // Placing the list at the window's origin with the same size as the measure gives its
        // children real positions for the later text and position checks.
        list.layout(0, 0, metrics.widthPixels, metrics.heightPixels * 4)
        // Runs work the layout posted to the main thread before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(screen.window.decorView)
        // containsAll ignores order and extra texts; the message prints every text found, so a
        // failure shows what was actually drawn.
        assertTrue(texts.toString(), texts.containsAll(listOf("Payment Successful", "Refer your friend")))
    }

    @Test
    fun theReferralCardLiesBelowThePurchaseRows() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1",
            "globalPassExpiry":{"expiry":"2030-03-05T10:00:00Z"},"talneVikExpiry":{"expiry":"2020-03-05T10:00:00Z"}}}""")
            .install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PostEnrollmentInfoActivity.launch(host, "", "", "", 0, "", false)
        val screen = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = screen.supportFragmentManager.findFragmentByTag("PostEnrollmentInfoFragment") as PostEnrollmentInfoFragment
        // This wait watches the visible text itself rather than the adapter count, and its failure
        // message shows the texts instead of the server calls.
        waitFor({ StartScreen.texts(screen.window.decorView).toString() }) { "Payment Successful" in StartScreen.texts(screen.window.decorView) }

        // The referral card's buttons lie under the rows of the purchase, not over its first one.
        val firstRow = page.binding.selectCourseRv.getChildAt(0)
        // getLocationInWindow fills [x, y] in window coordinates and index 1 is y, so the card and
        // the row are compared on one axis whatever their parents are.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val card = page.binding.referFriend.root
        // Passes when the card's top is at or below the first row's bottom: a row at y=200 with
        // height 150 ends at 350, so a card at 350 passes and one at 300 fails.
        assertTrue("card at ${top(card)}, first row ends at ${top(firstRow) + firstRow.height}", top(card) >= top(firstRow) + firstRow.height)
    }

    @Test
    fun thePassExpiryReadsAsADate() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1",
            "globalPassExpiry":{"expiry":"2030-03-05T10:00:00Z"},"talneVikExpiry":{"expiry":"2020-03-05T10:00:00Z"}}}""")
            .install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PostEnrollmentInfoActivity.launch(host, "", "", "", 0, "", false)
        val screen = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor({ StartScreen.texts(screen.window.decorView).toString() }) { "Payment Successful" in StartScreen.texts(screen.window.decorView) }

        val texts = StartScreen.texts(screen.window.decorView)
        // The match is on the whole string, so the expiry must be formatted as a two-digit day, a
        // three-letter month name and a four-digit year.
        assertTrue(texts.toString(), "Pass valid till 05 Mar 2030" in texts)
    }

    /**
     * Polls up to 250 times with a 20 ms sleep, about 5 s of wall time. Each round drains the main
     * looper so callbacks posted from network threads run. shown is evaluated only to build the
     * failure message.
     */
    private fun waitFor(shown: () -> String, done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // Reached only when done never returned true; the message pairs the recorded server calls
        // with the caller's snapshot of the screen.
        throw AssertionError("timed out; calls: ${server.calls}; texts: ${shown()}")
    }
}
