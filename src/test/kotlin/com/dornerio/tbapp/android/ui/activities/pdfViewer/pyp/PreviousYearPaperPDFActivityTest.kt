/*
 * Tests the routes into PreviousYearPaperPDFActivity under Robolectric. One route opens a paper
 * whose file is already on the device, one is the View PDF button on a previous-year test's
 * instructions, and one checks the launch extras that reach the loading fragment. loading() reads
 * that fragment's arguments and returns null once the fragment is gone, so null marks the handoff
 * to the viewer. Answers are installed per test and removed after each one.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.saved.Screens
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import java.io.File
import org.junit.After
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A previous-year paper as a PDF: the viewer opens on the loading screen for the paper and language
// its launcher names, which fetches the paper and hands its file on to the viewer.
@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperPDFActivityTest {

    private val server = ServerAnswers()

    /**
     * Runs the given launch from a host activity, then builds the screen from the intent the host
     * fired, so the screen sees only the extras that launch set. Idling lets the first posted work
     * run.
     */
    private fun open(launch: (Activity) -> Unit): PreviousYearPaperPDFActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val screen = Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * singleOrNull gives null when no such fragment is present and also when there is more than
     * one. The tests read null as "loading finished" or "never started".
     */
    private fun PreviousYearPaperPDFActivity.loading(): Bundle? =
        supportFragmentManager.fragments.filterIsInstance<PreviousYearPaperLoadingFragment>().singleOrNull()?.arguments

    @After
    fun removeServer() = server.remove()

    @Test
    fun paperOnTheDeviceOpensInTheViewerAndItsTestStarts() {
        // The answer has one English resource, a target whose title goes into the breadcrumb, and
        // testId t-1, which the test button needs.
        server.answer("/api/v1/resource/res-1", """{"success":true,"data":{"resourceInfo":{"resources":[{"language":"English","url":"https://cdn.app-host.example/cgl.pdf","name":"SSC CGL 2023"}],"targets":[{"_id":"tg-1","title":"SSC CGL"}],"testId":"t-1","isFree":true,"hasSolution":true}}}""").install()
        // Already downloaded (named by paper, resource and language), so no download is polled.
        val downloads = ApplicationProvider.getApplicationContext<Context>().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The name is the paper name with spaces turned into underscores, then the resource id,
        // then the language in parentheses. For example, "SSC CGL 2023", res-1 and English give
        // the name used here. The file's content begins with a PDF header.
        File(downloads, "SSC_CGL_2023_res-1_(English)").writeText("%PDF-1.4")
        val screen = Screens.open<PreviousYearPaperPDFActivity> { PreviousYearPaperPDFActivity.launch(it, "res-1", "English", false) }

        // Waits until the loading fragment is gone, that is, until the file has been handed to the
        // viewer.
        Screens.waitFor { screen.loading() == null }
        // The resource request must ask for type=tests, because that answer is what carries the
        // testId used by the button.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/resource/res-1?type=tests") })
        // The breadcrumb joins PYP and the first target's title with " > ".
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(listOf("SSC CGL 2023", "PYP > SSC CGL")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pager).visibility)
        assertTrue(screen.findViewById<ViewPager>(R.id.pager).adapter is PDFPagerAdapter)

        screen.findViewById<View>(R.id.testButton).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        assertEquals(TestAttemptActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Starting the test attempt must also finish the viewer.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPapersViewPdfOnItsInstructionsOpensThePaper() {
        server.answer("/api/v1/tests/t-2/instructions", """{"success":true,"data":{"title":"Paper 2","duration":30,"languages":["English"],"sections":[{"title":"Maths","qCount":2,"maxM":4}]}}""").install()
        // isFromPyp together with isDownloadPdfAvailable must give the instructions a View PDF
        // button. The button passes pdfId on as the viewer's resourceId, as checked below.
        val paper = Screens.open<TestAttemptActivity> { com.dornerio.tbapp.revampedTest.RevampedTestLauncher.launch(it, galralin.RevampedTestBundle(testId = "t-2", isFromPyp = true, isDownloadPdfAvailable = true, pdfId = "pdf-2")) }
        Screens.waitForText(paper, "View PDF")
        paper.findViewById<View>(R.id.view_pdf_button).performClick()
        // The test channel opens the PDF from a coroutine: wait for it.
        var next: android.content.Intent? = null
        Screens.waitFor { next = shadowOf(paper).nextStartedActivity; next != null }
        assertEquals(PreviousYearPaperPDFActivity::class.java.name, next!!.component!!.className)
        assertEquals("pdf-2", next!!.getStringExtra("resourceId"))
    }

    @Test
    fun launchExtrasShapeTheLoadingScreen() {
        // A deep-linked launch must carry isDeepLink through to the loading fragment's arguments.
        val deepLinked = open { PreviousYearPaperPDFActivity.launch(it, "res-2", "Hindi", true) }.loading()!!
        assertTrue(deepLinked.getBoolean("isDeepLink"))

        // From a test's analysis no language is given, so the paper's languages are looked up first.
        val fromAnalysis = open { PreviousYearPaperPDFActivity.launchFromAnalysis(it, "res-3", true) }.loading()!!
        assertEquals("res-3", fromAnalysis.getString("resourceId"))
        // The language argument is absent, not empty, and isDeepLink defaults to false for this
        // route.
        assertFalse(fromAnalysis.containsKey("language"))
        assertFalse(fromAnalysis.getBoolean("isDeepLink"))

        // Built with no extras, the screen must add no loading fragment.
        val withoutPaper = Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java).setup().get()
        assertEquals(null, withoutPaper.loading())
    }
}
