// Jobs: a goal's course and purchase pages — the goal course page (DalteViaActivity.launch) shows the
// course, its goal and its syllabus subjects of the answers, drawn (the calls with no answer fail as an
// unreachable host does), and "View full syllabus" opens the syllabus page; the goal's plans page (AlnoLiaActivity.start)
// lists the plans of the answers with the recommended one chosen, and "Pay now" opens the payment page
// on that plan; a course's syllabus page (GarviZaActivity.start) opens on its syllabus; a purchased goal's
// course category (GalraVelCourseDetailActivity.start, which passes no "from") opens under its title.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.goal.Screens.waitForFrames
import com.dornerio.tbapp.tb_super.garviZa.GarviZaActivity
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.GalraVelCourseDetailActivity
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.GalraVelCourseDetailFragment
import org.junit.Assert.assertTrue
import com.dornerio.tbapp.tb_super.ui.alnolia.AlnoLiaActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import android.os.Looper
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import org.robolectric.Shadows.shadowOf
import org.junit.After
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class GoalCourseScreensTest {

    /**
     * Each test instance has its own server, and removeServer takes it down after the test.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /** Drawn under native graphics: its Material icons (back, share) are Compose vectors, whose draw cache asks for a bitmap that legacy graphics can't create. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun goalCourseShowsTheCourseOfTheAnswers() {
        // The course's purchaseInfo links it to goal-1, whose title comes from the goals answer.
        // The subjects' sectionCount values 4 and 2 are expected as "4 chapters" and "2 chapters",
        // and the two subjects as "2 Subjects".
        server.answer("/api/v2.1/classes", """{"data":{"classes":[{"_id":"course-1","titles":"Maths Foundation Course","coachingName":"SSC Pass",
                "purchaseInfo":[{"type":"goalSubs","id":"goal-1"}]}]}}""")
            .answer("/api/v2.2/classes/course-1/demo", """{"data":{"entities":{},"sectionModule":[]}}""")
            .answer("/api/v2/products/course-1/subjects", """{"success":true,"data":{"subjects":[
                {"id":"s-1","name":"Algebra","sectionCount":4},{"id":"s-2","name":"Geometry","sectionCount":2}]}}""")
            .answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass"}}}}""")
            .install()
        // The course id and the goal id must match the answered paths.
        val screen = open(DalteViaActivity::class.java) { DalteViaActivity.launch(it, "course-1", "goal-1") }
        // Waiting for "Geometry", the last subject, means the whole subject list has been drawn
        // before the assertions.
        val texts = waitForFrames(screen) { "Geometry" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths Foundation Course", "SSC Pass", "2 Subjects", "Algebra", "4 chapters", "2 chapters")))

        clickText(screen.window.decorView, "View full syllabus")
        shadowOf(Looper.getMainLooper()).idle()
        // "View full syllabus" starts a new activity, so its intent is read from the screen's
        // shadow.
        val syllabus = shadowOf(screen).nextStartedActivity
        assertEquals(GarviZaActivity::class.java.name, syllabus.component!!.className)
        // Both ids reach the syllabus page as string extras.
        assertEquals("goal-1" to "course-1", syllabus.getStringExtra("goalId") to syllabus.getStringExtra("courseId"))
    }

    @Test
    fun goalPlansPageShowsThePlansOfTheAnswers() {
        // The dashboard sequence must include the goal_subscription component for the plans to be
        // shown. The 12-month plan carries isRecommended, so it is the one chosen.
        server.answer("/api/v1/dashboard-info", """{"success":true,"data":{"sequence":[{"type":"alnoLiaPage","componentSequence":[
                {"id":"goal_subscription","title":"Plans","component":"goal_subscription","weight":1,"isHidden":false}]}]}}""")
            .answer("/api/v1/products/goal-subscription", """{"success":true,"data":{"goalProperties":{"title":"SSC Pass"},"subscriptions":[
                {"_id":"plan-12","title":"12 Months Plan","description":"","type":"goalSubs","goalId":"goal-1","oldCost":6000,"cost":4000,"priceDrop":2000,"releaseDate":"","validity":0,"isJuspayTrans":true,"isRecommended":true},
                {"_id":"plan-6","title":"6 Months Plan","description":"","type":"goalSubs","goalId":"goal-1","oldCost":3000,"cost":2500,"priceDrop":500,"releaseDate":"","validity":0,"isJuspayTrans":true}]}}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9876543210"}}""")
            .install()
        // "goal-1" and "SSC Pass" are passed in, and the goal-subscription answer also names the
        // goal "SSC Pass".
        val screen = open(AlnoLiaActivity::class.java) { AlnoLiaActivity.start(it, "goal-1", "SSC Pass", screen = "Goal Landing") }
        val texts = waitForFrames(screen) { "6 Months Plan" in it }
        // "Total ₹4,000" is the recommended plan's cost of 4000, shown with a grouping separator.
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC Pass", "Select your plan", "12 Months Plan", "Total ₹4,000", "Recommended", "₹2500/month", "Pay now")))

        // BasePaymentActivity drops a tap within 500 ms (wall clock) of the page's start, as a double tap.
        Thread.sleep(600)
        clickText(screen.window.decorView, "Pay now")
        // Polls up to 200 rounds of idle plus 20 ms until an activity is started. peek leaves the
        // intent in place, so the line below can still take it.
        repeat(200) { if (shadowOf(screen).peekNextStartedActivity() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(AllPaymentsActivity::class.java.name, payment.component!!.className)
        // The plan travels as a Parcelable extra under "to_purchase".
        val plan = payment.getParcelableExtra<ToPurchaseModel>("to_purchase")!!
        // The recommended plan-12 at cost 4000 is what "Pay now" pays for, with no plan tapped
        // first.
        assertEquals("plan-12" to 4000, plan.productId to plan.cost)
    }

    @Test
    fun goalPlansPageShowsALuckyDealsCountdownAfterKnowMore() {
        // The luckyDeal ends in 2099, so its countdown is still running while the test runs.
        server.answer("/api/v1/dashboard-info", """{"success":true,"data":{"sequence":[{"type":"alnoLiaPage","componentSequence":[
                {"id":"goal_subscription","title":"Plans","component":"goal_subscription","weight":1,"isHidden":false}]}]}}""")
            .answer("/api/v1/products/goal-subscription", """{"success":true,"data":{"goalProperties":{"title":"SSC Pass"},"subscriptions":[
                {"_id":"plan-12","title":"12 Months Plan","description":"","type":"goalSubs","goalId":"goal-1","oldCost":6000,"cost":4000,"priceDrop":2000,"releaseDate":"","validity":0,"isJuspayTrans":true,"isRecommended":true,
                "offers":{"luckyDeal":{"endTime":"2099-01-01T00:00:00Z","prize":"A tablet"}}}]}}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9876543210"}}""")
            .install()
        val screen = open(AlnoLiaActivity::class.java) { AlnoLiaActivity.start(it, "goal-1", "SSC Pass", screen = "Goal Landing") }
        // The countdown is read as one text that starts with "Know More" and ends with "Hurry
        // Up!", so the wait is on that combined string.
        val texts = waitForFrames(screen) { shown -> shown.any { it.startsWith("Know More") && it.endsWith("Hurry Up!") } }
        val offer = texts.first { it.startsWith("Know More") }
        // The countdown wording must follow "Know More" directly.
        assertTrue(offer, offer.startsWith("Know More Offer ends in"))
    }

    @Test
    fun courseSyllabusPageOpens() {
        val screen = open(GarviZaActivity::class.java) {
            // No answers are installed. The screen is expected to show "Syllabus" all the same.
            GarviZaActivity.start(it, "goal-1", "course-1", "SSC Pass", 0, "Maths", enrollNow = false)
        }
        waitForTexts(screen) { "Syllabus" in it }
    }

    @Test
    fun purchasedGoalCourseCategoryOpensUnderItsTitle() {
        val screen = open(GalraVelCourseDetailActivity::class.java) {
            // No "from" value is passed, as the header notes. The title "Maths" is what the test
            // waits for.
            GalraVelCourseDetailActivity.start(it, "goal-1", "SSC Pass", "sub-1", "tag-1", 0, "Maths")
        }
        waitForTexts(screen) { "Maths" in it }
        // single() throws unless exactly one fragment is attached, and that fragment must be the
        // course detail fragment.
        assertTrue(screen.supportFragmentManager.fragments.single() is GalraVelCourseDetailFragment)
    }
}
