package com.dornerio.tbapp.masterclass

import android.app.Activity
import com.dornerio.tbapp.network.NetworkModule
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.lorlalix.LorlaLixActivity
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.UnknownHostException

// Job: a goal's student reviews (LorlaLixActivity) show the reviews and their totals, and page on
// from the last review shown. Its loading shimmer runs for ever, so the clock is advanced in steps.
@RunWith(RobolectricTestRunner::class)
class GoalReviewsTest {

    private val server = ServerAnswers()

    // ServerAnswers answers by path; the next page (skip=1) fails here as an unreachable server does.
    private val nextPageFails = Interceptor { chain ->
        if ("skip=1" !in chain.request().url.toString()) chain.proceed(chain.request())
        else throw UnknownHostException("${chain.request().url.host}: Name or service not known")
    }

    @After
    fun removeServer() {
        server.remove()
        NetworkModule.interceptors.remove(nextPageFails)
    }

    @Test
    fun goalReviewsShowTheReviewsAndPageOnFromTheLast() {
        server.answer(
            "/api/v1/goals/goal-1/student-reviews",
            """{"success":true,"data":{"goalId":"goal-1","studentReviews":{"totalReviews":2,"averageRating":4.5,"totalStudents":120,
              "reviews":[{"name":"Ravi","review":"Clear classes","rating":5.0,"reviewRating":5.0}]}}}"""
        ).install()
        Compose.pauseFrames()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LorlaLixActivity.launch(host, "goal-1", "SSC CGL", false)
        val screen = Robolectric.buildActivity(LorlaLixActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val texts = Compose.shownTexts(screen, "Ravi", "Clear classes")
        for (text in listOf("SSC CGL Reviews", "2 reviews by 120 students", "Ravi", "Clear classes")) {
            assertTrue(texts.toString(), text in texts)
        }
        // The next page is asked for from a background thread: step the clock until it is (up to 5 s).
        repeat(100) { if (server.calls.none { "skip=1&limit=3" in it }) { Compose.shownTexts(screen); Thread.sleep(50) } }
        assertTrue(server.calls.toString(), server.calls.any { "skip=1&limit=3" in it })
    }

    @Test
    fun aNextPageThatFailsOffersRetry() {
        server.answer(
            "/api/v1/goals/goal-1/student-reviews",
            """{"success":true,"data":{"goalId":"goal-1","studentReviews":{"totalReviews":2,"averageRating":4.5,"totalStudents":120,
              "reviews":[{"name":"Ravi","review":"Clear classes","rating":5.0,"reviewRating":5.0}]}}}"""
        ).install()
        NetworkModule.interceptors.add(1, nextPageFails)
        Compose.pauseFrames()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LorlaLixActivity.launch(host, "goal-1", "SSC CGL", false)
        val screen = Robolectric.buildActivity(LorlaLixActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The review shown is the last of the page, so the next page is asked for; it fails and the list offers Retry.
        val texts = Compose.shownTexts(screen, "Ravi", "Retry")
        assertTrue("$texts ${server.calls}", texts.containsAll(listOf("Ravi", "Retry")))
    }
}
