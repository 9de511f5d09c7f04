package com.dornerio.tbapp.onboarding

// Onboarding: a signed-in user with no exam targets is routed to the exam picker, which lists the
// popular exams and exam groups of the answers; choosing an exam enables Continue, and the saved
// choice finishes onboarding and opens the dashboard (or, when the screen was opened to add more
// exams, just closes it).
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.exams.ExamAddedEvent
import app.goal.state.AppPrefs
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.courses.touchText
import com.dornerio.tbapp.models.exam.examSelection.PostTargetAddDeleteResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.onboarding.versionC.examCategoriesFragment.ExamCategoriesFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    private fun idleFor(ms: Long) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun sharedModel(screen: OnboardingActivity) =
        ViewModelProvider(screen)[OnboardingSharedViewModel::class.java]

    private fun addExam(screen: OnboardingActivity, id: String, name: String) =
        sharedModel(screen).onExamAdded(ExamAddedEvent(id, name, null, listOf(SuperGroupInfo("g-$id", true, name)), 1))

    private fun <T> await(what: String, get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; calls: ${server.calls}")
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun signedInUserPicksAnExamFromTheAnswersAndGoesOnToTheDashboard() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1"; name = "Asha" })
        val noTargets = """{"success":true,"data":{"targets":[]}}"""
        server.answer("/api/v1/tsg", """{"success":true,"data":{"superGroup":[
                {"_id":"sg-ssc","title":"SSC Exams","logo":"https://cdn.example/ssc.png","targetCount":12},{"_id":"sg-bank","title":"Banking Exams","logo":"https://cdn.example/bank.png","targetCount":1}]}}""")
            .answer("/api/v2/target/popular", """{"success":true,"data":{"targets":[
                {"_id":"t-cgl","properties":{"title":"SSC CGL","logo":"https://cdn.example/cgl.png","superGroupInfo":[{"_id":"sg-ssc","title":"SSC Exams","isPrimary":true}]}},
                {"_id":"t-po","properties":{"title":"SBI PO","logo":"https://cdn.example/po.png","superGroupInfo":[{"_id":"sg-bank","title":"Banking Exams","isPrimary":true}]}}]}}""")
            .answer("/api/v1/target-categories/count", """{"success":true,"data":{"superGroupCount":2,"stateCount":36}}""")
            .answer("/api/v1/students/targets", noTargets) // the enrolled exams (none yet), and the answer to adding exams
            .answer("/api/v1/page-suggestion", """{"success":false}""")
            .install()

        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()

        await("the popular exams") { screen.window.decorView.withText("SSC CGL") }
        // The category counts come in an answer of their own, which may follow the exams: wait for them too.
        await("the category counts") { screen.window.decorView.withText("36 States and UTs") }
        val first = StartScreen.texts(screen.window.decorView)
        // The exam categories are below a small window: scroll the exams list as the user does.
        screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.let { it.scrollBy(0, it.height) }
        val texts = first + StartScreen.texts(screen.window.decorView)
        for (shown in listOf("Hi there Asha", "SBI PO", "2 Categories", "36 States and UTs", "SSC Exams")) {
            assertTrue(texts.toString(), shown in texts)
        }
        assertFalse(screen.findViewById<View>(R.id.continue_cl)!!.isClickable)
        // The exam search opens over the page with its field out to type in and a Back button, whose touch closes it.
        screen.window.decorView.withText("Search target exams")!!.performClick()
        await("the exam search's Back") { screen.window.decorView.withText("Back") }
        val field = screen.findViewById<View>(R.id.onboardingSearchSv)!!.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)!!
        assertTrue(field.isShown)
        assertEquals("Search for your exam", field.hint.toString())
        // A search's results stand with no spinner over them; a failed one shows Retry.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"results":{"targets":[
            {"_id":"t-uptet","properties":{"title":"UP TET","logo":"https://cdn.example/uptet.png","superGroupInfo":[{"_id":"sg-teach","title":"Teaching Exams","isPrimary":true}]}}]}}}""")
        val page = screen.findViewById<View>(R.id.onboardingSearchSv)!!.parent as View
        val spinner = page.findViewById<View>(R.id.progress_bar)!!
        field.setText("tet")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search waits for the typing to stop
        await("the search's results") { screen.window.decorView.withText("UP TET") }
        assertTrue("UP TET" in StartScreen.texts(screen.window.decorView))
        assertFalse(spinner.isShown)
        server.drop("/api/v1/search/individual")
        field.setText("reet")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search waits for the typing to stop
        await("the search's Retry") { StartScreen.texts(screen.window.decorView).takeIf { "Retry" in it } }
        assertFalse(spinner.isShown)
        // Retry searches again and shows the results.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"results":{"targets":[
            {"_id":"t-reet","properties":{"title":"REET Level 2","logo":"https://cdn.example/reet.png","superGroupInfo":[{"_id":"sg-teach","title":"Teaching Exams","isPrimary":true}]}}]}}}""")
        page.withText("Retry")!!.performClick()
        await("the results after Retry") { StartScreen.texts(screen.window.decorView).takeIf { "REET Level 2" in it } }
        assertFalse("Retry" in StartScreen.texts(screen.window.decorView))
        assertFalse(spinner.isShown)
        touchText(screen.window.decorView, "Back")
        assertNull(screen.window.decorView.withText("Back"))

        // The picker takes the user's touches again: an exam, then Continue.
        screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.let { it.scrollBy(0, -it.height) }
        assertTrue("SSC CGL" in StartScreen.texts(screen.window.decorView))
        touchText(screen.window.decorView, "SSC CGL")
        assertEquals("1 exams selected", screen.findViewById<TextView>(R.id.exams_selected_tv)!!.text.toString())
        // Continue ignores taps within 600 ms of the clock's start, as a phone's clock never is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touchText(screen.window.decorView, "Continue")

        val dashboard = await("the dashboard") { shadowOf(screen).nextStartedActivity }
        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        assertTrue(AppPrefs.isUserOnboardingCompleted())
        assertTrue(server.calls.toString(), server.calls.count { it.startsWith("/api/v1/students/targets?") } == 2)
    }

    @Test
    fun anExamGroupTouchedOpensItsExams() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1"; name = "Asha" })
        server.answer("/api/v1/tsg", """{"success":true,"data":{"superGroup":[
                {"_id":"sg-ssc","title":"SSC Exams","logo":"https://cdn.example/ssc.png","targetCount":12},{"_id":"sg-bank","title":"Banking Exams","logo":"https://cdn.example/bank.png","targetCount":1}]}}""")
            .answer("/api/v2/target/popular", """{"success":true,"data":{"targets":[]}}""")
            .answer("/api/v1/target-categories/count", """{"success":true,"data":{"superGroupCount":2,"stateCount":36}}""")
            .answer("/api/v1/students/targets", """{"success":true,"data":{"targets":[]}}""")
            .answer("/api/v1/page-suggestion", """{"success":false}""")
            .install()
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        await("the exam groups") { screen.window.decorView.withText("Banking Exams") }
        // The category counts come in an answer of their own, which may follow the exams: wait for them too.
        await("the category counts") { screen.window.decorView.withText("36 States and UTs") }
        // The groups lie below a small window: scroll the exams list as the user does, until the group shows whole.
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        val shownWhole = { StartScreen.texts(screen.window.decorView); list.withText("Banking Exams")?.let { v -> Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height } } == true }
        await("the group shown whole") { if (shownWhole()) true else { list.scrollBy(0, list.height / 3); null } }
        assertTrue(StartScreen.texts(screen.window.decorView).toString(), "Banking Exams" in StartScreen.texts(screen.window.decorView))

        touchText(screen.window.decorView, "Banking Exams")
        val exams = await("the group's exams page") {
            screen.supportFragmentManager.fragments.filterIsInstance<ExamCategoriesFragment>().firstOrNull()
        }
        assertEquals("sg-bank", exams.requireArguments().getParcelable<OnboardingCategoryClickedEvent>("pageBundle")!!.id)

        // The group's exams can't be loaded: the page says so and offers Retry, which lists them once the answers are back.
        val retry = await("the group page's Retry") { exams.requireView().withText("Retry")?.takeIf { it.isShown } }
        assertTrue(StartScreen.texts(screen.window.decorView).toString(), "Something went wrong" in StartScreen.texts(screen.window.decorView))
        server.answer("/api/v1/target-categories/target_supergroup/sg-bank", """{"success":true,"data":{"targetCategory":{"properties":{"_id":"sg-bank","title":"Banking Exams","logo":"https://cdn.example/bank.png"}},"discoverableTGs":[]}}""")
            .answer("/api/v1/student/target-categories/target_supergroup/sg-bank/targets", """{"success":true,"data":{"targets":[
                {"_id":"t-po","properties":{"title":"SBI PO","logo":"https://cdn.example/po.png","superGroupInfo":[{"_id":"sg-bank","title":"Banking Exams","isPrimary":true}]}},
                {"_id":"t-clerk","properties":{"title":"IBPS Clerk","logo":"https://cdn.example/clerk.png","superGroupInfo":[{"_id":"sg-bank","title":"Banking Exams","isPrimary":true}]}}]}}""")
        retry.performClick()
        await("the group's exams after Retry") { StartScreen.texts(screen.window.decorView).takeIf { "IBPS Clerk" in it } }
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), "SBI PO" in texts && "Something went wrong" !in texts && "Retry" !in texts)
        // The section heading above the exams is drawn whole inside the window, none of it cut off by the list's edge.
        val heading = exams.requireView().withText("Popular exam")!!
        val at = IntArray(2).also { heading.getLocationOnScreen(it) }
        val shown = Rect().also { heading.getGlobalVisibleRect(it) }
        assertEquals("\"Popular exam\" drawn whole", Rect(at[0], at[1], at[0] + heading.width, at[1] + heading.height), shown)
    }

    // An exam the search can't find is requested by name from the search's "Request exam", which the server takes.
    @Test
    fun anExamTheSearchCantFindIsRequestedByName() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"results":{"targets":[]}}}""")
            .answer("/api/v2/target/request", """{"success":true,"message":"Exam requested"}""")
            .answer("/api/v2/target/popular", """{"success":true,"data":{"targets":[]}}""")
            .answer("/api/v1/tsg", """{"success":true,"data":{"superGroup":[]}}""")
            .answer("/api/v1/target-categories/count", """{"success":true,"data":{"superGroupCount":2,"stateCount":36}}""").install()
        val app = RuntimeEnvironment.getApplication()
        OnboardingActivity.launch(app, clearTask = true)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await("the exam search") { screen.window.decorView.withText("Search target exams") }.performClick()
        await("the search's field") { screen.findViewById<View>(R.id.onboardingSearchSv) }
            .findViewById<TextView>(androidx.appcompat.R.id.search_src_text)!!.setText("kerala psc")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search waits for the typing to stop
        await("Request exam") { screen.window.decorView.withText("Request exam") }.performClick()
        val form = await("the request form") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        form.findViewById<TextView>(R.id.examNameEt)!!.text = "Kerala PSC LDC"
        touchText(form, "Submit")
        await("the request") { server.calls.firstOrNull { it.startsWith("/api/v2/target/request?title=Kerala PSC LDC") } }
        // Its confirmation offers Continue with the exams chosen so far, or Cancel.
        val done = await("the confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window!!.decorView != form }?.window?.decorView }
        assertTrue(StartScreen.texts(done).toString(), StartScreen.texts(done).containsAll(listOf("Cancel", "Continue", "0 exams selected")))
    }

    // The count of chosen exams opens the sheet that lists them, whose Continue saves them as Continue does.
    @Test
    fun selectedExamsSheetListsTheExamsAndItsContinueSavesThem() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer("/api/v1/students/targets", """{"success":true,"data":{"targets":[]}}""")
            .answer("/api/v2/target/popular", """{"success":true,"data":{"targets":[
                {"_id":"t-cgl","properties":{"title":"SSC CGL","logo":"https://cdn.example/cgl.png","superGroupInfo":[{"_id":"sg-ssc","title":"SSC Exams","isPrimary":true}]}},
                {"_id":"t-po","properties":{"title":"SBI PO","logo":"https://cdn.example/po.png","superGroupInfo":[{"_id":"sg-bank","title":"Banking Exams","isPrimary":true}]}}]}}""")
            .answer("/api/v1/tsg", """{"success":true,"data":{"superGroup":[]}}""")
            .answer("/api/v1/target-categories/count", """{"success":true,"data":{"superGroupCount":2,"stateCount":36}}""").install()
        val app = RuntimeEnvironment.getApplication()
        OnboardingActivity.launch(app, clearTask = true)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await("the popular exams") { screen.window.decorView.withText("SBI PO") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touchText(screen.window.decorView, "SSC CGL")
        touchText(screen.window.decorView, "SBI PO")

        assertTrue("2 exams selected" in StartScreen.texts(screen.window.decorView))
        touchText(screen.window.decorView, "2 exams selected")
        val sheet = await("the selected exams' sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        val texts = StartScreen.texts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC CGL", "Continue")))
        touchText(sheet, "Continue")
        val dashboard = await("the dashboard") { shadowOf(screen).nextStartedActivity }
        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/students/targets?ids=t-cgl,t-po") })
    }

    // An exam group's page shows the group's own groups side by side after All Exams, as chips to pick from.
    @Test
    fun anExamGroupsPageShowsItsGroupsSideBySide() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.answer("/api/v1/tsg", """{"success":true,"data":{"superGroup":[{"_id":"sg-bank","title":"Banking Exams","logo":"https://cdn.example/bank.png","targetCount":12}]}}""")
            .answer("/api/v2/target/popular", """{"success":true,"data":{"targets":[]}}""")
            .answer("/api/v1/target-categories/count", """{"success":true,"data":{"superGroupCount":1,"stateCount":36}}""")
            .answer("/api/v1/students/targets", """{"success":true,"data":{"targets":[]}}""")
            .answer("/api/v1/target-categories/target_supergroup/sg-bank", """{"success":true,"data":{"targetCategory":{"properties":{"_id":"sg-bank","title":"Banking Exams","logo":"https://cdn.example/bank.png"},"discoverableTGs":[
                {"_id":"tg-po","title":"PO","targetCount":6},{"_id":"tg-clerk","title":"Clerk","targetCount":6}]}}}""")
            .answer("/api/v1/student/target-categories/target_supergroup/sg-bank/targets", """{"success":true,"data":{"targets":[
                {"_id":"t-po","properties":{"title":"SBI PO","logo":"https://cdn.example/po.png","superGroupInfo":[{"_id":"sg-bank","title":"Banking Exams","isPrimary":true}]}}]}}""").install()
        val app = RuntimeEnvironment.getApplication()
        OnboardingActivity.launch(app, clearTask = true)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await("the exam groups") { screen.window.decorView.withText("Banking Exams") }
        // The category counts come in an answer of their own, which may follow the exams: wait for them too.
        await("the category counts") { screen.window.decorView.withText("36 States and UTs") }
        screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.let { it.scrollBy(0, it.height) }
        assertTrue("Banking Exams" in StartScreen.texts(screen.window.decorView))
        touchText(screen.window.decorView, "Banking Exams")
        val texts = await("the group's groups") { StartScreen.texts(screen.window.decorView).takeIf { "All Exams" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("All Exams", "PO", "Clerk")))
    }

    @Test
    fun continueSavesTheChosenExamsAndRoutesOnTheAnswer() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val app = RuntimeEnvironment.getApplication()
        OnboardingActivity.launch(app, clearTask = true)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        addExam(screen, "ssc-cgl", "SSC CGL")
        addExam(screen, "rrb-ntpc", "RRB NTPC")
        assertEquals("2 exams selected", screen.findViewById<TextView>(R.id.exams_selected_tv)!!.text.toString())
        assertTrue(screen.findViewById<View>(R.id.continue_cl)!!.isClickable)

        ShadowToast.reset()
        // The server can't be reached: the error is shown and the user stays on the picker.
        screen.findViewById<View>(R.id.continue_cl)!!.performClick()
        // The picker's own page loads fail too and may toast after it: each toast is kept as it shows. The app's
        // failure toast for an unreachable server is Continue's exception, or the page loads' "Server did not respond".
        val unreachable = { toast: String -> "Exception" in toast || toast == app.getString(R.string.server_did_not_respond) }
        val toasts = mutableSetOf<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while (toasts.none(unreachable) && System.currentTimeMillis() < deadline) {
            idleFor(50)
            ShadowToast.getTextOfLatestToast()?.let { toasts += it }
        }
        assertTrue(toasts.toString(), toasts.any(unreachable))
        assertFalse(AppPrefs.isUserOnboardingCompleted())
        assertFalse(screen.isFinishing)

        // A saved choice completes onboarding and opens the dashboard.
        sharedModel(screen).targetsAddDeleteResult.value = RequestResult.Success(PostTargetAddDeleteResponse(null, null))
        idleFor(300)
        assertTrue(AppPrefs.isUserOnboardingCompleted())
        assertEquals(DashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(screen.isFinishing)

        // Opened from the dashboard to add exams, the screen says Save and only closes.
        val addMore = Robolectric.buildActivity(
            OnboardingActivity::class.java,
            Intent(app, OnboardingActivity::class.java).putExtra("from_add_more_exams", true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Save", addMore.findViewById<TextView>(R.id.continue_tv)!!.text.toString())
        sharedModel(addMore).targetsAddDeleteResult.value = RequestResult.Success(PostTargetAddDeleteResponse(null, null))
        idleFor(300)
        assertTrue(addMore.isFinishing)
        assertNull(shadowOf(addMore).nextStartedActivity)
    }
}
