package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.app.Activity
import android.os.Bundle
import android.os.Looper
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

// A previous-year paper as a PDF: the viewer opens on the loading screen for the paper and language
// its launcher names, which fetches the paper; with the server out of reach it says the server did
// not respond.
@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperPDFActivityTest {

    private fun open(launch: (Activity) -> Unit): PreviousYearPaperPDFActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val screen = Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun PreviousYearPaperPDFActivity.loading(): Bundle? =
        supportFragmentManager.fragments.filterIsInstance<PreviousYearPaperLoadingFragment>().singleOrNull()?.arguments

    @Test
    fun paperLoadsForItsLanguageAndReportsTheUnreachableServer() {
        val screen = open { PreviousYearPaperPDFActivity.launch(it, "res-1", "English", false) }

        val loading = screen.loading()!!
        assertEquals("res-1", loading.getString("resourceId"))
        assertEquals("English", loading.getString("language"))
        assertEquals(screen.getString(ResourceR.string.server_did_not_respond), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun launchExtrasShapeTheLoadingScreen() {
        val deepLinked = open { PreviousYearPaperPDFActivity.launch(it, "res-2", "Hindi", true) }.loading()!!
        assertTrue(deepLinked.getBoolean("isDeepLink"))

        // From a test's analysis no language is given, so the paper's languages are looked up first.
        val fromAnalysis = open { PreviousYearPaperPDFActivity.launchFromAnalysis(it, "res-3", true) }.loading()!!
        assertEquals("res-3", fromAnalysis.getString("resourceId"))
        assertFalse(fromAnalysis.containsKey("language"))
        assertFalse(fromAnalysis.getBoolean("isDeepLink"))

        val withoutPaper = Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java).setup().get()
        assertEquals(null, withoutPaper.loading())
    }
}
