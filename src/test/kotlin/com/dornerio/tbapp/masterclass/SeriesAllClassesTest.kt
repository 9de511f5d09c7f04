/*
 * Robolectric tests of the series classes screen opened as a deep link. openSeries installs
 * answers for the series and its lessons path and inserts noPastClasses into NetworkModule's
 * shared interceptor list. It then pauses Compose frames and builds the activity from the intent
 * its start helper recorded. Both tests step the clock with Compose.shownTexts until the expected
 * words appear. One checks the texts and the first upcoming-page query; the other, under native
 * graphics, checks that each Watch label lays out on one line.
 */
package com.dornerio.tbapp.masterclass

import android.app.Activity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.network.NetworkModule
import com.dornerio.tbapp.network.ServerAnswers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Job: a masterclass series' classes (the series deep link) show the series and its class cards from the
// server. Rule: a page asks for 10 classes from the number already loaded (skip=0&limit=10 first).
@RunWith(RobolectricTestRunner::class)
class SeriesAllClassesTest {

    /**
     * Answers are keyed by path; upcoming and past lessons share a path, hence the interceptor
     * below.
     */
    private val server = ServerAnswers()

    // ServerAnswers answers by path; the series' past classes (same path, lessonType=past) get none here.
    private val noPastClasses = Interceptor { chain ->
        if ("lessonType=past" !in chain.request().url.toString()) chain.proceed(chain.request())
        else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("""{"success":true,"data":{"lessons":[]}}""".toResponseBody("application/json".toMediaType())).build()
    }

    @After
    fun removeServer() {
        server.remove()
        // The interceptor list is shared beyond this test, so this exact instance is removed after
        // each test, as is the server.
        NetworkModule.interceptors.remove(noPastClasses)
    }

    @Test
    fun seriesClassesShowTheSeriesAndItsClasses() {
        val screen = openSeries()
        val texts = Compose.shownTexts(screen, "Polity Series", "Asha Rao")
        assertTrue("$texts ${server.calls}", texts.containsAll(listOf("Polity Series", "Asha Rao")))
        // The first page starts from nothing loaded (skip=0) and asks for 10 classes.
        assertTrue(server.calls.toString(), server.calls.any { "lessonType=upcoming&skip=0&limit=10" in it })
    }

    /** Drawn under native graphics, so that the card's words are measured with real fonts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aClassCardsWatchButtonReadsOnOneLine() {
        val screen = openSeries()
        // The result is not used; the call only steps the clock until "Watch" is also shown, so
        // the nodes read below exist.
        Compose.shownTexts(screen, "Polity Series", "Asha Rao", "Watch")

        // Both Watch buttons, on the class's picture (beside its play icon) and under the schedule, show their word on one line.
        val watch = Compose.nodes(screen).filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Watch" } == true }
        // Exactly two Watch nodes must exist before their layouts are checked; any other count
        // fails here.
        assertEquals(2, watch.size)
        for (node in watch) {
            val layouts = mutableListOf<TextLayoutResult>()
            // The action adds the node's text layouts to the list; single() then fails if there
            // are none or several.
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            // The bounds in the message tell which of the two buttons wrapped.
            assertEquals(node.boundsInWindow.toString(), 1, layouts.single().lineCount)
        }
    }

    private fun openSeries(): MasterclassSeriesAllClassesActivity {
        server.answer(
            "/api/v1/mclass-series/series-1",
            """{"success":true,"data":{"masterclassSeries":{"_id":"series-1","properties":{"title":"Polity Series","startTime":"2098-12-01T10:00:00Z",
              "instructors":[{"name":"Asha Rao","image":"https://img.example/asha.png"}]}}}}"""
        ).answer(
            "/api/v1/mclass-series/series-1/lessons",
            """{"success":true,"data":{"lessons":[{"_id":"les-1","mcSeriesId":"series-1","mcSeriesName":"Polity Series",
              "instructors":[{"name":"Asha Rao","image":"https://img.example/asha.png"}],
              "properties":{"name":"Fundamental Rights","startTime":"2099-01-01T10:00:00Z","endTime":"2099-01-01T11:00:00Z"}}]}}"""
        ).install()
        // It is added at index 1, after install, so past-lesson requests get an empty list here.
        // They never proceed down the chain, so later interceptors don't see them.
        NetworkModule.interceptors.add(1, noPastClasses)
        // Frames must be paused before the screen is built so the endless shimmer advances only as
        // shownTexts steps the clock.
        Compose.pauseFrames()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // "series-1" matches both answer paths, and the bundle marks the screen as opened from a
        // deep link.
        MasterclassSeriesAllClassesActivity.start(host, MasterclassSeriesAllClassesBundle("series-1", isFromDeeplink = true))
        return Robolectric.buildActivity(MasterclassSeriesAllClassesActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
    }
}
