/*
 * Each test saves a signed-in student, sets up a ServerAnswers fake and opens a scholarship screen
 * either through the in-app link, which passes ApplinkActivity and the dashboard, or by a plain
 * intent with extras. A screen is judged by the requests it sends, by the text it shows, or by not
 * finishing.
 */
package com.dornerio.tbapp.misc

// Scholarship tests: the in-app scholarship link opens the scholarship's detail page, which asks the
// server for that scholarship (the link carries only its id); the scholarship survey asks the server
// for the scholarship test's feedback form.
import android.content.Intent
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.scholarship_module.scholarshipTest.survey.ScholarshipSurveyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScholarshipTest {

    /**
     * Removed after each test by removeServer.
     */
    private val server = ServerAnswers()

    @Before
    fun signedInUser() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun scholarshipLinkOpensItsDetailPage() {
        // Installed with no answers: only the request matters here.
        server.install()
        val next = Screens.linkTarget("testbook://tbapp/scholarshiptest/sch-1")
        assertEquals(ScholarshipTestDetailActivity::class.java.name, next.component!!.className)
        // The id from the link's last segment arrives as the scholarship_id extra.
        assertEquals("sch-1", next.getStringExtra("scholarship_id"))
        val screen = Screens.open<ScholarshipTestDetailActivity>(next)
        // On timeout the calls made so far are shown.
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.contains("sch-1") } }
        // The screen must stay open after its request.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aScholarshipWithoutPromotedCoursesOrImageShowsItsDetailPage() {
        // A scholarship with no image field, an empty test list and no promoted classes.
        server.answer("/api/v1/scholarship/sch-1", """{"success":true,"data":{"test":{"id":"t-1","scholarshipId":"sch-1"},"scholarship":{"rewardTitle":"Win a scholarship"}}}""")
            .answer("/api/v1/tests/scholarship", """{"success":true,"data":{"tests":[]}}""")
            .answer("/api/v1/scholarship/sch-1/promo", """{"success":true,"data":{"classes":[]}}""")
            .install()
        val screen = Screens.open<ScholarshipTestDetailActivity>(Screens.linkTarget("testbook://tbapp/scholarshiptest/sch-1"))
        // "Prev winners" showing means the page rendered despite the empty lists; on timeout both
        // texts and calls are shown.
        Screens.waitFor(shown = { Screens.texts(screen) + server.calls }) { "Prev winners" in Screens.texts(screen) }
    }

    @Test
    fun surveyAsksForTheScholarshipFeedbackForm() {
        server.install()
        // Opened by a plain intent carrying test_id, test_name and scholarship_id.
        val screen = Screens.open<ScholarshipSurveyActivity>(Screens.launched {
            it.startActivity(Intent(it, ScholarshipSurveyActivity::class.java)
                .putExtra("test_id", "t-1").putExtra("test_name", "Scholarship Test").putExtra("scholarship_id", "sch-1"))
        })
        Screens.waitFor(shown = { server.calls }) {
            // The feedback form request must carry both the scholarships collection and the
            // scholarshipTest type.
            server.calls.any { it.startsWith("/api/v1/feedback-form?") && it.contains("collection=scholarships") && it.contains("type=scholarshipTest") }
        }
        assertFalse(screen.isFinishing)
    }
}
