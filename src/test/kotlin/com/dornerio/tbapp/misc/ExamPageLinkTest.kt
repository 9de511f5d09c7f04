/*
 * Each test opens its link through the package manager, as the system would, and builds
 * ApplinkActivity with Robolectric from the resolved class name. Every controller is kept so
 * teardown can pause, stop and destroy it before removing the server. A signed-in student is saved
 * before each test. Tests then read the intent ApplinkActivity started, waiting for it where the
 * start depends on a server answer.
 */
package com.dornerio.tbapp.misc

// An exam page link of the website (exam slug / page slug) opened in the app: ApplinkActivity asks
// the server what the first slug is; an exam opens ExamInfoActivity at that page, anything else is
// handed to the browser, and a failed lookup falls back to the default screen with the link.
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import com.dornerio.tbapp.exam_pages.activities.ExamInfoActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExamPageLinkTest {

    private val server = ServerAnswers()
    /**
     * Every ApplinkActivity controller openLink built, kept for teardown.
     */
    private val opened = mutableListOf<ActivityController<ApplinkActivity>>()

    @Before
    fun signedInUser() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun cleanUp() {
        // Stops each ten-second fallback timer.
        opened.forEach { it.pause().stop().destroy() }
        // Removed only after the activities are destroyed.
        server.remove()
    }

    /**
     * Builds the ids answer with one entry per page type, all under the slug ssc-cgl;
     * ids("target") gives a single entry with pageType target and _id id-target.
     */
    private fun ids(vararg pageTypes: String) =
        """{"success":true,"message":"","curTime":"","data":{"Ids":[${pageTypes.joinToString(",") { """{"slug":"ssc-cgl","pageType":"$it","_id":"id-$it"}""" }}]}}"""

    private fun openLink(link: String): ApplinkActivity {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to this app, so the assertion below checks that the app
        // itself maps the link to ApplinkActivity.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(view, 0)!!
        assertEquals(ApplinkActivity::class.java.name, resolved.activityInfo.name)
        // setup takes the activity through create, start and resume, so its link handling has
        // begun by the time this returns.
        val controller = Robolectric.buildActivity(ApplinkActivity::class.java, view.setClassName(app.packageName, resolved.activityInfo.name)).setup()
        opened += controller
        return controller.get()
    }

    @Test
    fun examPageLinkOpensTheExamInfoPage() {
        server.answer("/api/v1/common/ids", ids("target")).install()
        val applink = openLink("sampleapp://mainapp/ssc-cgl/salary")
        // Waits because the start comes only after the ids request is answered.
        Screens.waitFor { shadowOf(applink).peekNextStartedActivity() != null }
        val next = shadowOf(applink).nextStartedActivity
        assertEquals(ExamInfoActivity::class.java.name, next.component!!.className)
        assertEquals("ssc-cgl", next.getStringExtra("target_slug"))
        assertEquals("salary", next.getStringExtra("childPage"))
        // single fails if any other request was made, so the ids lookup must be the only call.
        assertTrue(server.calls.single(), server.calls.single().startsWith("/api/v1/common/ids"))

        val page = Screens.open<ExamInfoActivity>(next)
        // The exam info page is checked by the fragment tag it adds.
        assertTrue(page.supportFragmentManager.findFragmentByTag("ExamInfoAndUpdatesFragment") != null)
    }

    @Test
    fun nonExamSlugGoesToTheBrowserAndAFailedLookupToTheDefaultScreen() {
        server.answer("/api/v1/common/ids", ids("blog")).install()
        val web = openLink("sampleapp://mainapp/ssc-cgl/salary")
        // Waits for the toast because the lookup answer arrives asynchronously.
        Screens.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // No browser here: the app asks for Chrome instead of opening the page.
        assertEquals("Please install and enable Chrome on your phone", ShadowToast.getTextOfLatestToast())
        // Idling after the toast lets any posted start run before the check that nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(web).nextStartedActivity)

        // Dropping the answer makes the same lookup fail, which is the fallback case.
        server.drop("/api/v1/common/ids")
        val failed = openLink("sampleapp://mainapp/ssc-cgl/salary")
        Screens.waitFor { shadowOf(failed).peekNextStartedActivity() != null }
        val next = shadowOf(failed).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // The fallback screen receives the original link as its data.
        assertEquals("sampleapp://mainapp/ssc-cgl/salary", next.dataString)
    }

    // A website's question link (objective or written) is kept as the app's own question link and
    // opens the question over the dashboard.
    @Test
    fun questionLinksOpenTheQuestionOverTheDashboard() {
        // Each pair is a link path segment and whether the question is expected to open as MCQ.
        for ((link, mcq) in listOf("objective-questions" to true, "question-answer" to false)) {
            // Read without waiting and with no server installed, so the dashboard start must
            // already be recorded when setup returns.
            val toDashboard = shadowOf(openLink("sampleapp://mainapp/$link/q-7")).nextStartedActivity
            assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
            val question = shadowOf(Screens.open<DashboardActivity>(toDashboard)).nextStartedActivity
            // The link is the failure message, which shows which of the two cases failed.
            assertEquals(link, QuestionAnswersActivity::class.java.name, question?.component?.className)
            assertEquals("q-7", question.getStringExtra("question_id"))
            // The default is the opposite of the expected value, so a missing extra fails the
            // check.
            assertEquals(mcq, question.getBooleanExtra("is_mcq", !mcq))
        }
    }
}
