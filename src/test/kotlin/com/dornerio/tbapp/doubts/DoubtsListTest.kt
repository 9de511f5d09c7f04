package com.dornerio.tbapp.doubts

// Job: a course's doubts (DoubtsActivity.start, as the doubts channel does) list the doubts the
// server holds under the all / my doubts / answers tabs; a doubt's "Answer doubt" opens that doubt.
// The tag step of a goal's doubt (DorlaViaActivity, from the ask form) shows the suggested tags and
// posts the drafted doubt under the one chosen; the similar doubts the server finds for it open in a
// sheet that its Close closes.
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.doubt.dorlaVia.DorlaViaActivity
import com.dornerio.tbapp.doubt.similarDoubts.SimilarDoubtBottomSheetFragment
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DoubtsListTest {
    private val server = ServerAnswers()

    @Before
    fun signIn() = AppPrefs.saveStudent(Student().apply { _id = "student-1" })

    @After
    fun removeServer() = server.remove()

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun courseDoubtsListTheDoubtsAndOpenOne() {
        server.answer("/api/v2/doubt", """{"success":true,"data":{"doubts":[{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"u1","name":"Asha"},"upVotes":4,"answersCount":2,"on":"2024-03-05T10:00:00Z"}]}}""")
            .answer("/api/v2/doubt/c1/subjects", """{"success":true,"data":{"subjects":[{"id":"sub1","name":"Physics","courseId":"c1","position":0}]}}""")
            .answer("/api/v2.1/doubt/me", """{"success":true,"data":{"doubts":[]}}""")
            .answer("/api/v2/doubts/myanswers", """{"success":true,"data":{"doubts":[{"_id":"d2","entityId":"c1","entityType":"product",
                "subjectId":"sub1","details":{"text":"What bends light?"},"user":{"_id":"u2","name":"Ravi"},"upVotes":0,"answersCount":1,"answered":true,"myAnswersCount":1,"on":"2024-03-05T10:00:00Z",
                "myAnswer":{"_id":"a1","details":{"text":"A prism."},"user":{"_id":"student-1","name":"You"},"on":"2024-03-06T10:00:00Z"}}]}}""")
            .install()
        val screen = Screens.open<DoubtsActivity> { DoubtsActivity.start(it, DoubtsBundle("c1", DoubtsBundle.DOUBT_COURSE), null) }
        val shown = Screens.waitForText(screen, "Why is the sky blue?")
        for (text in listOf("Asha", screen.getString(com.dornerio.tbapp.resource_module.R.string.all_doubts_title))) assertEquals(shown.toString(), true, text in shown)
        // The doubt's time reads as the time since it was asked ("• 3d"), as a similar doubt's does, not the server's timestamp.
        assertEquals(shown.toString(), true, shown.any { it.matches(Regex("\u2022 \\d+d")) })
        // The counts stand apart from their words ("4 Upvote", "2 Answer").
        assertEquals(shown.toString(), true, shown.containsAll(listOf("4 Upvote", "2 Answer")))
        // The list asks for the course's doubts and subjects by the course id it was opened with.
        assertEquals(server.calls.toString(), true, server.calls.any { it.startsWith("/api/v2/doubt?entityType=product&entityId=c1&") })

        var answer: View = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text == "Answer doubt" }
        while (!answer.hasOnClickListeners()) answer = answer.parent as View
        // The row ignores taps in its first 600 ms (a debounce from the clock's start).
        shadowOf(screen.mainLooper).idleFor(Duration.ofSeconds(1))
        answer.performClick()
        Screens.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DoubtActivity::class.java.name, next.component!!.className)
        assertEquals("d1", next.getParcelableExtra<DoubtBundle>("doubt_bundle")!!.doubtId)

        // Your answers: the student's answer reads the time since it was answered, as the doubts' rows do.
        var tab: View = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text == screen.getString(com.dornerio.tbapp.resource_module.R.string.your_answers) }
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        val answers = Screens.waitForText(screen, "A prism.")
        assertEquals(answers.toString(), true, answers.any { it.matches(Regex("\u2022 \\d+d")) } && answers.none { it.contains("2024-03-06") })
    }

    @Test
    fun courseDoubtsThatCannotLoadShowTheErrorAndRetry() {
        server.install()
        val screen = Screens.open<DoubtsActivity> { DoubtsActivity.start(it, DoubtsBundle("c1", DoubtsBundle.DOUBT_COURSE), null) }
        val retry = screen.getString(com.dornerio.tbapp.resource_module.R.string.retry)
        val shown = Screens.waitForText(screen, retry)
        assertEquals(shown.toString(), true, screen.getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong) in shown)
        server.answer("/api/v2/doubt", """{"success":true,"data":{"doubts":[{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"u1","name":"Asha"},"answersCount":2,"on":"2024-03-05T10:00:00Z"}]}}""")
            .answer("/api/v2/doubt/c1/subjects", """{"success":true,"data":{"subjects":[{"id":"sub1","name":"Physics","courseId":"c1","position":0}]}}""")
        // The All doubts tab's Retry (the other tabs' pages lie beside the window).
        views(screen.window.decorView).filterIsInstance<TextView>()
            .single { it.text == retry && it.isShown && IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] in 0 until screen.window.decorView.width }
            .performClick()
        Screens.waitForText(screen, "Why is the sky blue?")
        assertEquals(Screens.texts(screen).toString(), false, retry in Screens.texts(screen))
    }

    // Scrolled to its end, the list asks for the next page after the doubts already loaded: after
    // two pages of 15 the third starts at 30.
    @Test
    fun courseDoubtsScrolledToTheirEndAskForEachNextPage() {
        val page = { from: Int -> (from until from + 15).joinToString(",") { """{"_id":"d$it","entityId":"c1","entityType":"product",
            "details":{"text":"Doubt $it"},"user":{"_id":"u1","name":"Asha"},"answersCount":1,"on":"2024-03-05T10:00:00Z"}""" } }
        server.answer("/api/v2/doubt", """{"success":true,"data":{"doubts":[${page(0)}]}}""")
            .answer("/api/v2/doubt/c1/subjects", """{"success":true,"data":{"subjects":[{"id":"sub1","name":"Physics","courseId":"c1","position":0}]}}""")
            .install()
        val screen = Screens.open<DoubtsActivity> { DoubtsActivity.start(it, DoubtsBundle("c1", DoubtsBundle.DOUBT_COURSE), null) }
        Screens.waitForText(screen, "Doubt 0")
        fun pages() = server.calls.filter { it.startsWith("/api/v2/doubt?") }
        // The All doubts tab's list (the other tabs' pages lie beside the window).
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().single {
            it.id == com.dornerio.tbapp.R.id.allDoubtsRv && it.isShown && IntArray(2).also { xy -> it.getLocationInWindow(xy) }[0] in 0 until screen.window.decorView.width }
        for (next in listOf(15, 30)) {
            server.answer("/api/v2/doubt", """{"success":true,"data":{"doubts":[${page(next)}]}}""")
            val asked = pages().size
            // The user scrolls down to the list's end until the next page is asked for.
            Screens.waitFor {
                list.scrollBy(0, -1)
                list.scrollBy(0, list.height)
                pages().size > asked
            }
        }
        assertEquals(server.calls.toString(), listOf("0", "15", "30"), pages().map { Regex("[?&]skip=(\\d+)").find(it)!!.groupValues[1] })
    }

    @Test
    fun aGoalsDoubtIsPostedUnderTheSuggestedTagChosen() {
        server.answer("/api/v2.1/doubt", """{"success":true,"data":{"doubt":{"_id":"dr1"}}}""")
            .answer("/api/v1/doubt-tags/suggestions", """{"success":true,"data":{"tags":[{"_id":"t1","title":"Optics","type":"chapter","count":3},{"_id":"t2","title":"Polity","type":"subject"}]}}""")
            .answer("/api/v2.1/doubt/dr1", """{"success":true,"data":{"_id":"dr1"}}""")
            .install()
        val extras = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras("", "", "Why is the sky blue?", arrayListOf(), doubtGoalBundle = DoubtGoalBundle("g1", "SSC CGL"))
        val step = Screens.open<DorlaViaActivity> { DorlaViaActivity.start(it, extras) }
        Screens.waitForText(step, "Optics")
        Screens.waitFor { server.calls.any { it.startsWith("/api/v2.1/doubt?") } }
        views(step.window.decorView).filterIsInstance<TextView>().single { it.text == "Optics" }.performClick()
        views(step.window.decorView).single { it.id == com.dornerio.tbapp.doubt.R.id.postDoubt }.performClick()
        Screens.waitFor { step.isFinishing }
        assertEquals(true, server.calls.any { it.startsWith("/api/v2.1/doubt/dr1?") })
    }

    @Test
    fun aGoalsDoubtWhoseDraftFailedIsDraftedAgainFromTheHeadingAndPosted() {
        // The draft's first call fails, as an unreachable host does.
        server.answer("/api/v1/doubt-tags/suggestions", """{"success":true,"data":{"tags":[{"_id":"t1","title":"Optics","type":"chapter","count":3}]}}""")
            .answer("/api/v2.1/doubt/dr1", """{"success":true,"data":{"_id":"dr1"}}""")
            .install()
        val extras = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras("", "", "Why is the sky blue?", arrayListOf(), doubtGoalBundle = DoubtGoalBundle("g1", "SSC CGL"))
        val step = Screens.open<DorlaViaActivity> { DorlaViaActivity.start(it, extras) }
        Screens.waitForText(step, "Optics")
        Screens.waitFor { server.calls.any { it.startsWith("/api/v2.1/doubt?") } }
        server.answer("/api/v2.1/doubt", """{"success":true,"data":{"doubt":{"_id":"dr1"}}}""")
        // The heading tells of the failure; a tap on it drafts the doubt again, and the chosen tag's doubt is posted.
        val retry = "Could not load similar doubts. Tap to retry"
        Screens.waitForText(step, retry)
        views(step.window.decorView).filterIsInstance<TextView>().single { it.text == retry }.performClick()
        Screens.waitFor { server.calls.count { it.startsWith("/api/v2.1/doubt?") } == 2 }
        views(step.window.decorView).filterIsInstance<TextView>().single { it.text == "Optics" }.performClick()
        val post = views(step.window.decorView).single { it.id == com.dornerio.tbapp.doubt.R.id.postDoubt }
        Screens.waitFor { post.isEnabled }
        post.performClick()
        Screens.waitFor { step.isFinishing }
        assertEquals(true, server.calls.any { it.startsWith("/api/v2.1/doubt/dr1?") })
    }

    @Test
    fun aGoalsDoubtWithSimilarDoubtsShowsThemInASheetThatCloses() {
        server.answer("/api/v2.1/doubt", """{"success":true,"data":{"doubt":{"_id":"dr1"},"searchResult":{"showSuggestions":true,"doubtsAndQuestions":[
            {"type":"doubt","score":0.9,"doubt":{"_id":"d9","details":{"text":"Why does light bend in water?"},"user":{"_id":"u2","name":"Ravi"},"answersCount":1,"on":"2024-03-05T10:00:00Z"}}]}}}""")
            .answer("/api/v1/doubt-tags/suggestions", """{"success":true,"data":{"tags":[{"_id":"t1","title":"Optics","type":"chapter","count":3}]}}""")
            .install()
        val extras = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras("", "", "Why is the sky blue?", arrayListOf(), doubtGoalBundle = DoubtGoalBundle("g1", "SSC CGL"))
        val step = Screens.open<DorlaViaActivity> { DorlaViaActivity.start(it, extras) }
        fun sheet() = step.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SimilarDoubtBottomSheetFragment>().singleOrNull()?.dialog
        Screens.waitFor { sheet()?.window?.decorView?.let { "Why does light bend in water?" in StartScreen.texts(it) } == true }
        // The sheet's buttons each read their word (no Yes or No before a doubt is opened), Close at its head.
        val buttons = views(sheet()!!.window!!.decorView).filterIsInstance<com.google.android.material.button.MaterialButton>().filter { it.isShown }
        val words = listOf(com.dornerio.tbapp.resource_module.R.string.close, com.dornerio.tbapp.resource_module.R.string.done).map { step.getString(it) }
        assertEquals(words, buttons.map { it.text.toString() })
        buttons.first().performClick()
        Screens.waitFor { sheet()?.isShowing != true }
    }
}
