// Jobs: a goal's pages — the landing page (ObreDexLandingActivity.start) with the overview sections
// that the server's page info names, one after another, whose Join Now opens the goal's plan sheet
// (or, when the page info fails, one error with its Retry), the tabbed landing page of a goal whose
// version the signed-in dashboard stored at its start, and the free lessons page
// (ZalteTiaBeldaRixActivity.start).
package com.dornerio.tbapp.goal

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForFrames
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.beldaRix.ZalteTiaBeldaRixActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.dornerio.tbapp.start.StartScreen
import android.view.View
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.misc.Student
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.TestSeriesLockedDialogFragment
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.CaltaZaLockedDialogFragment
import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Each test opens a goal page against canned server answers and reads the texts laid out in its
 * window. Tests of the tabbed landing first start a signed-in DashboardActivity and wait for it to
 * store the goal's landing version in AppPrefs, and only then open the landing.
 */
@RunWith(RobolectricTestRunner::class)
class GoalLandingTest {

    /**
     * Each test instance has one ServerAnswers. A test adds its answers and calls install before
     * opening a screen.
     */
    private val server = ServerAnswers()

    /**
     * Runs after every test, passed or failed, so one test's answers are not left in place for the
     * next test.
     */
    @After
    fun removeServer() = server.remove()

    /** The goal's page info, goal, plans and the other calls its overview makes. */
    private fun answerGoal(): ServerAnswers {
        // Builds one overview component whose id and component name are the same string. Its order
        // places it in the overview, so the four sections below come as features 1, about 2,
        // educators 3 and FAQ 4.
        fun section(id: String, order: Int) = """{"id":"$id","component":"$id","order":$order,"goalId":"goal-1"}"""
        // Returns the ServerAnswers without installing it, so a test can add or replace answers
        // before calling install. The page info names a single Overview tab holding the four
        // sections, and the goal answer carries what they show: the description title, one pitch
        // entry and one FAQ.
        return server.answer("/api/v1/page-info", """{"success":true,"data":{"pageInfo":{"pageId":"goal-1","tabs":[{"id":"ov","title":"Overview",
                "components":[${section("goal_features", 1)},${section("about_goal", 2)},${section("top_educators", 3)},${section("faq", 4)}]}]}}}""")
            .answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass",
                "descriptionTitle":"About SSC Pass","description":"Daily live classes.","pitch":[{"count":"600+","heading":"Live classes"}],
                "faqs":[{"ques":"Are the classes recorded?","ans":"Yes."}]}}}}""")
            .answer("/api/v1/products/goal-subscription", """{"success":true,"data":{"goalProperties":{"title":"SSC Pass"},"subscriptions":[
                {"_id":"plan-12","title":"12 Months Plan","description":"","type":"goalSubs","goalId":"goal-1","oldCost":9000,"cost":7499,"priceDrop":1501,"releaseDate":"","validity":31104000000000000,"isJuspayTrans":true,"isRecommended":true}]}}""")
            .answer("/api/v1/promotion-state", """{"success":true,"data":{"promotionState":{}}}""")
            .answer("/api/v1/feedback/goal", """{"success":true,"data":{}}""")
            .answer("/api/v1/goals/purchase-state", """{"success":true,"data":{}}""")
            .answer("/api/v1/goals/goal-1/tag-stats", """{"success":true,"data":{}}""")
            .answer("/api/v1/goals/cards", """{"success":true,"data":{"goalCards":[]}}""")
            .answer("/api/v2/doubts/global", """{"success":true,"data":{"doubts":[]}}""")
            .answer("/api/v1/goals/goal-1/student-reviews", """{"success":true,"data":{}}""")
            .answer("/api/v1/promotional-entity/lessons", """{"success":true,"data":{"lessons":[]}}""")
            .answer("/api/v1/dashboard-info", """{"success":true,"data":{"sequence":[{"type":"alnoLiaPage","componentSequence":[
                {"id":"goal_subscription","title":"Plans","component":"goal_subscription","weight":1,"isHidden":false}]}]}}""")
            .answer("/api/v1/goals/goal-1/faculty", """{"success":true,"data":{"faculties":[{"_id":"f-1","properties":{"name":"Meera Iyer"}}]}}""")
    }

    @Test
    fun landingShowsItsOverviewSectionsOneAfterAnother() {
        // Only the answers from answerGoal are installed here.
        answerGoal().install()
        val screen = open(ObreDexLandingActivity::class.java) { ObreDexLandingActivity.start(it, "goal-1", "SSC Pass") }
        // The first window holds the features with their Join now button and the next section's
        // title under them; the toolbar holds no quiz Submit button.
        val first = waitForFrames(screen, draw = false) { "About SSC Pass" in it }
        // "600+ Live classes" is the pitch entry's count and heading, from the goal answer, joined
        // into one text with a space.
        assertTrue(first.toString(), "600+ Live classes" in first && "Join now" in first)
        // The toolbar is checked to carry no quiz Submit button.
        assertFalse(first.toString(), "Submit" in first)
        // Swiping up through the list brings the educators, their header naming the goal, the
        // questions and the Join Now button at the end.
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.rvSyriLin)
        // Starts from the first window's texts so that sections seen before any scrolling also
        // count.
        val seen = first.toMutableList()
        // Runs eight half-height scroll steps. Once canScrollVertically(1) is false at the list's
        // end, the remaining steps only run frames and collect the same texts again.
        repeat(8) {
            if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2)
            // The always-true predicate makes waitForFrames return the texts of the first frame it
            // runs, so each step records what the window shows just after that scroll.
            seen += waitForFrames(screen, draw = false) { true }
        }
        // "Clear SSC Pass with" is the educators' header with the goal's title put in it. "Meera
        // Iyer" comes from the faculty answer.
        assertTrue(seen.toString(), seen.containsAll(listOf("Clear SSC Pass with", "Meera Iyer", "Frequently asked questions", "Join Now")))
        // Join Now opens the goal's plan sheet, with the plan's price a month in whole rupees
        // (7,499 over 12 months).
        val views = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches text that contains the search case-insensitively, so the
        // features' "Join now" button is found along with "Join Now".
        screen.window.decorView.findViewsWithText(views, "Join Now", View.FIND_VIEWS_WITH_TEXT)
        // The exact-text filter keeps only the capitalised Join Now at the list's end. single
        // fails if there are none or several.
        views.single { (it as TextView).text == "Join Now" }.performClick()
        // Filled inside the wait, so it holds the last sheet texts seen even if the wait runs out.
        var sheet = emptyList<String>()
        // Reads the latest dialog's texts each frame. runCatching swallows a timeout, so an absent
        // plan sheet fails on the assertion below, which shows the collected texts, rather than on
        // a bare timeout.
        runCatching { waitForFrames(screen, draw = false) { sheet = ShadowDialog.getLatestDialog()?.let { StartScreen.texts(it.window!!.decorView) }.orEmpty(); "12 Months Plan" in sheet } }
        // The monthly price: a cost of 7499 over the plan's 12 months is about 624.92, shown as
        // 625 in whole rupees after the rupee sign.
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Select your plan", "12 Months Plan", "\u20b9625/month")))
    }

    @Test
    fun aTouchedQuestionOfTheGoalsFaqsOpensItsAnswer() {
        // The goal answer is given again with a second FAQ. The test counts on this later answer
        // for the same path taking the place of the one answerGoal set.
        answerGoal().answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass",
                "descriptionTitle":"About SSC Pass","description":"Daily live classes.","pitch":[{"count":"600+","heading":"Live classes"}],
                "faqs":[{"ques":"Are the classes recorded?","ans":"Yes."},{"ques":"Can I pay monthly?","ans":"Yes, in EMIs."}]}}}}""").install()
        // Opens the landing on the goal, like the first test.
        val screen = open(ObreDexLandingActivity::class.java) { ObreDexLandingActivity.start(it, "goal-1", "SSC Pass") }
        // Waits until the about section is in the window.
        waitForFrames(screen, draw = false) { "About SSC Pass" in it }
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.rvSyriLin)
        // Scrolls down half a list height up to eight times. It returns every text seen along the
        // way, duplicates included.
        fun scrollDown(): List<String> {
            val seen = mutableListOf<String>()
            repeat(8) {
                if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2)
                seen += waitForFrames(screen, draw = false) { true }
            }
            return seen
        }
        // The FAQ header has to be scrolled into the window before it can be tapped.
        assertTrue("Frequently asked questions" in scrollDown())
        // The questions open under their header, the first one open; touching the second opens it.
        clickText(screen.window.decorView, "Frequently asked questions")
        // Runs one frame so the header's tap settles before the second question is touched.
        waitForFrames(screen, draw = false) { true }
        // The second question starts closed, so its answer can only appear after this tap.
        clickText(screen.window.decorView, "Can I pay monthly?")
        // Scrolls again, since the opened answer may lie below the window.
        val seen = scrollDown()
        assertTrue(seen.toString(), "Yes, in EMIs." in seen)
    }

    /**
     * The page info is replaced so the overview starts with the feedback form and then the
     * features. The feedback answer holds two questions, the first with two options.
     */
    @Test
    fun answeringTheFeedbackFormsFirstQuestionKeepsTheFormOpen() {
        // The overview starts with the goal's feedback form, of two questions.
        answerGoal().answer("/api/v1/page-info", """{"success":true,"data":{"pageInfo":{"pageId":"goal-1","tabs":[{"id":"ov","title":"Overview",
                "components":[{"id":"feedback_form","component":"feedback_form","order":1,"goalId":"goal-1"},
                {"id":"goal_features","component":"goal_features","order":2,"goalId":"goal-1"}]}]}}}""")
            .answer("/api/v1/feedback/goal", """{"success":true,"data":{"feedbackForms":[
                {"id":"q-1","title":"How did you hear of us?","options":[{"_id":"o-1","text":"From a friend"},{"_id":"o-2","text":"From an advert"}]},
                {"id":"q-2","title":"Which exam are you preparing for?","options":[{"_id":"o-3","text":"SSC CGL"}]}]}}""").install()
        // Opens the landing that now starts with the feedback form.
        val screen = open(ObreDexLandingActivity::class.java) { ObreDexLandingActivity.start(it, "goal-1", "SSC Pass") }
        // Waits until the first question's options are laid out.
        waitForFrames(screen, draw = false) { "From a friend" in it }
        val views = ArrayList<View>()
        // Collects every view whose text contains the first option's words.
        screen.window.decorView.findViewsWithText(views, "From a friend", View.FIND_VIEWS_WITH_TEXT)
        // single requires exactly one such view. Clicking it answers the first of the two
        // questions.
        views.single().performClick()
        // Reads the window's texts after one frame following the click.
        val texts = waitForFrames(screen, draw = false) { true }
        // The first answer leaves the form's questions in place, with no closing greeting yet.
        assertTrue(texts.toString(), texts.none { it.startsWith("Hi ") })
        // The questions list must still be on screen after only the first of two questions is
        // answered.
        assertTrue(screen.findViewById<View>(com.dornerio.tbapp.tb_super.R.id.questionsList).isShown)
    }

    /** Under native graphics, as only there the tab titles are laid out at their drawn widths. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun goalWithATabbedLandingShowsItsTabsOverTheWholeWindow() {
        // The versions answer marks goal-1 as "v2". The dashboard-info menu has nine entries, one
        // for each tab title checked below.
        answerGoal().answer("/api/v2/goals/versions", """{"success":true,"data":[{"goalId":"goal-1","version":"v2"}]}""")
            .answer("/api/v1/dashboard-info", """{"success":true,"data":{"menu":["overview","courses","testSeries",
                "liveClass","drariRo","practice","teachers","mains Questions","student_reviews"]}}""")
            .install()
        // The signed-in dashboard asks for each goal's landing version when it starts.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // Both prefs are set before the dashboard is built.
        AppPrefs.markOnboardingCompleted()
        // Builds the signed-in dashboard whose start stores the landing version.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // waitForTexts is used here only to run frames. Its predicate ignores the texts and waits
        // for the stored landing version.
        waitForTexts(dashboard) { AppPrefs.goalLandingVersionToShowData != null }
        // The landing opens only after that value is stored.
        val screen = open(ObreDexLandingActivity::class.java) { ObreDexLandingActivity.start(it, "goal-1", "SSC Pass") }
        // Waits for the Overview tab title.
        val texts = waitForFrames(screen, draw = false) { "Overview" in it }
        // Once the overview loads, the toolbar names the goal again, not the "Goal" placeholder.
        val title = screen.findViewById<TextView>(com.dornerio.tbapp.R.id.toolbarTitle)
        // runCatching lets a timeout pass, so the assertEquals below reports the title actually
        // shown, together with the page's texts.
        runCatching { waitForFrames(screen, draw = false) { "600+ Live classes" in it && title.text == "SSC Pass" } }
        assertEquals(texts.toString(), "SSC Pass", title.text.toString())
        // The tabs scroll, each title drawn in full, and the pager reaches the window's bottom.
        val tabs = screen.findViewById<TabLayout>(com.dornerio.tbapp.R.id.tabs)
        // Takes the children of each tab's view. The filters keep the shown TextViews that have
        // text, which are the tab titles.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.flatMap { tab -> (0 until tab.childCount).map { tab.getChildAt(it) } }
            .filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }
        assertTrue(texts.toString(), titles.size == 9 && titles.all { it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 })
        // Finds the pager under the tabs.
        val pager = screen.findViewById<View>(com.dornerio.tbapp.R.id.view_pager)
        // Takes the pager's top edge in window coordinates.
        val location = IntArray(2).also { pager.getLocationInWindow(it) }
        // The pager's bottom, its top in the window plus its height, must be within 2 px of the
        // decor view's height.
        assertEquals(screen.window.decorView.height.toFloat(), (location[1] + pager.height).toFloat(), 2f)
    }

    // The tabbed landing's Test Series tab: a series' card opens its locked dialog, and the phone
    // turns while it shows: the recreated page shows no empty dialog over it.
    @Test
    fun tabbedLandingsLockedTestSeriesDialogClosesWhenThePageIsRecreated() {
        // The menu holds only overview and testSeries. The test-series answer has one series with
        // 2 free and 8 paid tests.
        answerGoal().answer("/api/v2/goals/versions", """{"success":true,"data":[{"goalId":"goal-1","version":"v2"}]}""")
            .answer("/api/v1/dashboard-info", """{"success":true,"data":{"menu":["overview","testSeries"]}}""")
            .answer("/api/v2/test-series", """{"success":true,"data":{"testSeries":[
                {"details":{"_id":"ts-1","name":"SSC CGL Mock Tests","freeTestCount":2,"paidTestCount":8,"sections":[]}}]}}""")
            .install()
        // Same signed-in setup as the nine-tab test.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // Marks onboarding done, as in the nine-tab test.
        AppPrefs.markOnboardingCompleted()
        // Builds the dashboard that stores the goal's landing version.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waits until the landing version is stored.
        waitForTexts(dashboard) { AppPrefs.goalLandingVersionToShowData != null }
        // start is called on the dashboard, and the intent it starts is built into the landing by
        // hand below.
        ObreDexLandingActivity.start(dashboard, "goal-1", "SSC Pass")
        // Kept as a controller so the activity can be recreated later. get returns the current
        // instance, which is the new one after recreate.
        val controller = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        // Waits until the Test Series tab title is shown.
        waitForFrames(controller.get(), draw = false) { "Test Series" in it }
        // Finds the landing's tab row.
        val tabs = controller.get().findViewById<TabLayout>(com.dornerio.tbapp.R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Test Series" }.view.performClick()
        // Waits for the series' card on the tapped tab's page.
        waitForFrames(controller.get(), draw = false) { "SSC CGL Mock Tests" in it }
        // Tapping the series' card opens its locked dialog.
        clickText(controller.get().window.decorView, "SSC CGL Mock Tests")
        // Runs the main looper's queued tasks so the dialog fragment's transaction is committed
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle()
        // Collects the locked dialogs from each fragment and, recursively, from its child
        // fragments. A dialog added by a tab's page is found as well as one added by the activity.
        fun lockedDialogs(fragments: List<Fragment>): List<TestSeriesLockedDialogFragment> =
            fragments.filterIsInstance<TestSeriesLockedDialogFragment>() + fragments.flatMap { lockedDialogs(it.childFragmentManager.fragments) }
        // Exactly one locked dialog must exist, and it must be showing.
        assertTrue(lockedDialogs(controller.get().supportFragmentManager.fragments).single().dialog!!.isShowing)

        // Recreates the activity as a rotation does. Fragments saved in the old instance's state
        // are restored into the new one.
        controller.recreate()
        // Lets the restored fragments settle before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // No locked dialog fragment may remain anywhere in the new activity's fragment tree.
        assertEquals(emptyList<TestSeriesLockedDialogFragment>(), lockedDialogs(controller.get().supportFragmentManager.fragments))
    }

    // The tabbed landing's Live Classes tab: a series' card opens its locked dialog, and the phone
    // turns while it shows: the recreated page shows no empty dialog over it.
    @Test
    fun tabbedLandingsLockedLiveSeriesDialogClosesWhenThePageIsRecreated() {
        // The menu holds overview and liveClass. tag-stats names a Maths tag, and the
        // ongoing-series answer holds one series whose features list is empty.
        answerGoal().answer("/api/v2/goals/versions", """{"success":true,"data":[{"goalId":"goal-1","version":"v2"}]}""")
            .answer("/api/v1/dashboard-info", """{"success":true,"data":{"menu":["overview","liveClass"]}}""")
            .answer("/api/v1/goals/goal-1/tag-stats", """{"success":true,"data":{"masterClassSeries":[{"_id":"tag-maths","titles":"Maths"}]}}""")
            .answer("/api/v1/mclass-series/ongoing", """{"success":true,"details":{"ongoingSeries":[
                {"_id":"ms-1","properties":{"title":"Quant Marathon Series","features":[]},"marketingDetails":{"seriesImage":""}}]}}""")
            .install()
        // Same signed-in setup as the test series test.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // Marks onboarding done before the dashboard starts.
        AppPrefs.markOnboardingCompleted()
        // Builds the dashboard that stores the goal's landing version.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waits until the landing version is stored.
        waitForTexts(dashboard) { AppPrefs.goalLandingVersionToShowData != null }
        // start is called on the dashboard, and its intent is built into the landing below.
        ObreDexLandingActivity.start(dashboard, "goal-1", "SSC Pass")
        // Kept as a controller for the later recreate.
        val controller = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        // Waits until the Live Classes tab title is shown.
        waitForFrames(controller.get(), draw = false) { "Live Classes" in it }
        // Finds the landing's tab row.
        val tabs = controller.get().findViewById<TabLayout>(com.dornerio.tbapp.R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Live Classes" }.view.performClick()
        // Waits for the series' card on the Live Classes page.
        waitForFrames(controller.get(), draw = false) { "Quant Marathon Series" in it }
        // Tapping the series' card opens its locked dialog.
        clickText(controller.get().window.decorView, "Quant Marathon Series")
        // Commits the dialog fragment's transaction before the search.
        shadowOf(Looper.getMainLooper()).idle()
        // The same recursive search as in the test series test, here collecting the live series'
        // locked dialog.
        fun lockedDialogs(fragments: List<Fragment>): List<CaltaZaLockedDialogFragment> =
            fragments.filterIsInstance<CaltaZaLockedDialogFragment>() + fragments.flatMap { lockedDialogs(it.childFragmentManager.fragments) }
        // Exactly one locked dialog must exist, and it must be showing.
        assertTrue(lockedDialogs(controller.get().supportFragmentManager.fragments).single().dialog!!.isShowing)

        // Recreates the landing as a rotation does.
        controller.recreate()
        // Lets the restored fragments settle.
        shadowOf(Looper.getMainLooper()).idle()
        // No live series locked dialog may remain after recreation.
        assertEquals(emptyList<CaltaZaLockedDialogFragment>(), lockedDialogs(controller.get().supportFragmentManager.fragments))
    }

    @Test
    fun landingOpenedWithoutAGoalTitleShowsTheGoalsOverview() {
        // Installs the full set of overview answers.
        answerGoal().install()
        // A recommended goal's card without a title opens the landing with none.
        val screen = open(ObreDexLandingActivity::class.java) { ObreDexLandingActivity.start(it, "goal-1", null) }
        // The overview still comes from the goal's own answer, whose title appears in "About SSC
        // Pass".
        val texts = waitForFrames(screen, draw = false) { "About SSC Pass" in it }
        // The features section must be there as well.
        assertTrue(texts.toString(), "600+ Live classes" in texts)
    }

    @Test
    fun landingWhosePageInfoFailsShowsOneErrorWithRetry() {
        // Only the page info is answered, with success false and status 404.
        server.answer("/api/v1/page-info", """{"success":false,"message":"no file for GET /api/v1/page-info"}""", 404).install()
        // Opens the landing whose page info fails.
        val screen = open(ObreDexLandingActivity::class.java) { ObreDexLandingActivity.start(it, "goal-1", "SSC Pass") }
        // Waits for the error text.
        val texts = waitForFrames(screen, draw = false) { "Something went wrong" in it }
        // Keeps just these two texts and compares them with one of each. This shows a single error
        // with a single Retry, in that order.
        assertEquals(texts.toString(), listOf("Something went wrong", "Retry"), texts.filter { it == "Something went wrong" || it == "Retry" })
    }

    @Test
    fun freeLessonsPageInvitesToExploreForFree() {
        // No server answers are installed for this page.
        val screen = open(ZalteTiaBeldaRixActivity::class.java) { ZalteTiaBeldaRixActivity.start("goal-1", it) }
        // Waits for the invitation text.
        val texts = waitForTexts(screen) { "Explore Zaltetia For Free" in it }
        // The title is compared trimmed, so spaces around its text do not matter.
        assertTrue(texts.toString(), texts.any { it.trim() == "Free Lessons" })
    }
}
