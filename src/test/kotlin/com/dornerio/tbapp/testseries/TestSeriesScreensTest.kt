package com.dornerio.tbapp.testseries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.EnrolledTestsActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.WelnoLorActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries.EnrollNewTestSeriesActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.testSeriesCategoriesDetails.TestsListByCategoryFragment
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.android.unEnrollTestSeries.activity.QuaveToActivity
import com.dornerio.tbapp.mivivo.stateTestSeries.activities.StateTestSeriesExploreActivity
import com.dornerio.tbapp.mivivo.stateTestSeries.fragments.StateTestSeriesExploreFragment
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.TestSeriesAnalysisActivity
import com.dornerio.tbapp.mivivo.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.dornerio.tbapp.resource_module.R as ResourceR

// Test series jobs: the student's enrolled series of a state, the series of a category, the
// suggested tests, enrolling in new series, the unenrolled series, a state's series, one series'
// sections (also from a link) and a series' analysis, each opened by its own launcher; with the
// server out of reach the lists report it.
@RunWith(RobolectricTestRunner::class)
class TestSeriesScreensTest {

    private fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
    }

    private fun open(launch: (Context) -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return show(shadowOf(host).nextStartedActivity)
    }

    private fun show(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    /** The texts once the screen reports the unreachable server (its snackbar comes a moment later). */
    private fun textsAfterError(screen: Activity): List<String> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (noServer(screen) in texts(screen)) return texts(screen)
            Thread.sleep(20)
        }
        return texts(screen)
    }

    private fun noServer(screen: Activity) = screen.getString(ResourceR.string.server_did_not_respond)

    private inline fun <reified F> Activity.fragment(): F =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun enrolledSeriesOfAStateAreTitledWithTheState() {
        val screen = open { EnrolledTestsActivity.start(it, "state-1", "Bihar") }
        assertTrue(texts(screen).toString(), "Bihar" in texts(screen))
        assertEquals(noServer(screen), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun categorySeriesListTheCategoryUnderItsName() {
        val screen = open { TestsCategoryActivity.start(it, "cat-1", "Banking") }
        val texts = textsAfterError(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Banking", noServer(screen))))
        assertEquals("cat-1", screen.fragment<TestsListByCategoryFragment>().requireArguments().getString("CATEGORY_ID"))
    }

    @Test
    fun suggestedTestsReportTheUnreachableServer() {
        val screen = open { WelnoLorActivity.start(it) }
        val texts = textsAfterError(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Suggested tests", noServer(screen))))
    }

    @Test
    fun enrollNewSeriesShowsItsTitle() {
        val screen = open { EnrollNewTestSeriesActivity.start(it) }
        val texts = textsAfterError(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.enroll_new_test_series), noServer(screen))))
    }

    @Test
    fun unenrolledSeriesShowsItsTitle() {
        val screen = open { QuaveToActivity.start(it) }
        val texts = textsAfterError(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.unenrolled_test_series), noServer(screen))))
    }

    @Test
    fun stateSeriesOpenForTheChosenState() {
        val screen = open { StateTestSeriesExploreActivity.launch(it, StateSupergroup.SuperGroup(id = "sg-1")) }
        assertEquals("sg-1", screen.fragment<StateTestSeriesExploreFragment>().requireArguments().getString("stateSuperGroupId"))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun seriesSectionsOpenForTheSeries() {
        signIn()
        val screen = open { TestSeriesSectionsActivity.launchWithId(it, "ts-1") }
        val bundle = sectionsBundle(screen)
        assertEquals("ts-1", bundle.testSeriesId)
        assertTrue(bundle.showShareBtn)
        assertFalse(screen.isFinishing)
    }

    private fun sectionsBundle(screen: Activity): TestSeriesSectionsBundle =
        screen.fragment<TestSeriesSectionsFragment>().requireArguments()
            .get(TestSeriesSectionsFragment.getBundleKey()) as TestSeriesSectionsBundle

    @Test
    fun seriesSectionsNeedASignedInUserAndTakeTheSeriesFromALink() {
        // Signed out: the language screen opens instead of the series.
        val signedOut = open { TestSeriesSectionsActivity.launchWithId(it, "ts-1") }
        assertEquals(SelectLangActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)
        assertTrue((signedOut as FragmentActivity).supportFragmentManager.fragments.none { it is TestSeriesSectionsFragment })

        signIn()
        // A link names the series in its second path segment.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/test-series/ts-9"))
            .setClass(signedOut, TestSeriesSectionsActivity::class.java)
        assertEquals("ts-9", sectionsBundle(show(link)).testSeriesId)

        // A link without a series goes to the dashboard and closes the screen.
        val short = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/test-series"))
            .setClass(signedOut, TestSeriesSectionsActivity::class.java)
        val closed = show(short)
        assertTrue(closed.isFinishing)
        assertEquals(DashboardActivity::class.java.name, shadowOf(closed).nextStartedActivity.component!!.className)
    }

    @Test
    fun seriesAnalysisShowsItsAnalysisAndLeaderboardTabs() {
        val screen = open { TestSeriesAnalysisActivity.launch(it, android.os.Bundle().apply { putString("tsid", "ts-1") }) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Analysis", "Leaderboard")))
    }
}
