/*
 * Drives each doubt screen under Robolectric: a test queues canned JSON bodies on a ServerAnswers
 * by request path, installs them, opens the screen through Screens with the screen's own start
 * helper, then waits on what the window shows or on what the server recorded in calls and sent.
 * The private helpers are shared by all tests: views flattens a window's view tree so a label can
 * be found by its words, touch climbs from a label to its clickable ancestor and returns the
 * screen it starts, and called checks the recorded paths. Each test signs in the same student
 * before it runs and removes the server after, so the student id decides which doubts and answers
 * count as the student's own.
 */
package com.dornerio.tbapp.doubts

// Jobs: the doubt screens, started through their companion start helpers: one doubt with its
// answers (or the server's error with a Retry that loads it again), a solved doubt with its
// similar doubts, asking a doubt (the form, then the subject step), answering a doubt (Answer doubt on its
// page), commenting on an answer (its Doubt reply), a doubt's menu (Report, Block user, which closes its page; Delete for the student's own, which does too), the global subject filter, and the doubt's image preview. Rules: the form goes on to the subject step for a course without a goal and to
// the tag step for a goal; a course with one subject has it chosen so the doubt can be posted.
import addcomment.AddCommentEvent
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.doubt.addDoubt.AddDoubtActivity
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.doubt.doubt.QuickSolvedDoubtActivity
import com.dornerio.tbapp.doubt.dorlaVia.DorlaViaActivity
import com.dornerio.tbapp.doubt.globalFilters.GlobalDoubtsFilterActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import doubt.globalfilter.FilterSelection
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * Runs under Robolectric, so every activity, its windows and its main looper live in the test JVM
 * and move on only when the looper is idled or when a Screens wait runs it.
 */
@RunWith(RobolectricTestRunner::class)
class DoubtScreensTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own fake server and
     * answers queued in one test are not seen by the next.
     */
    private val server = ServerAnswers()

    /**
     * Saves a student with id student-1 before each test; a doubt or answer whose user _id is
     * student-1 is the signed-in student's own, which is what makes the doubt menu offer Delete
     * rather than Report and Block user.
     */
    @Before
    fun signIn() = AppPrefs.saveStudent(Student().apply { _id = "student-1" })

    /**
     * Runs after every test, failing ones included, so the server is removed even when an
     * assertion throws midway.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * Matches a path followed by '?', so /api/v1/doubt/d1 matches /api/v1/doubt/d1?x=1 but not
     * /api/v1/doubt/d1/answer?x=1; this keeps a doubt's own load apart from its answers' load, and
     * a recorded path with no query string would not match.
     */
    private fun called(path: String) = server.calls.any { it.startsWith("$path?") }

    /**
     * Depth-first, root before children, children in index order: a root holding A (which holds
     * A1) and B yields root, A, A1, B. The first and single calls below therefore pick matches in
     * layout order, and hidden views are included unless a caller filters on isShown.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Touches the shown [text]'s clickable view, as a user does once the rows' 600 ms debounce has passed, and returns the screen it starts. */
    private fun touch(screen: Activity, text: String): Intent {
        // first throws NoSuchElementException when no shown TextView has exactly this text, so
        // callers wait for the text to appear before touching it.
        var view: View = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text == text && it.isShown }
        // Rows often hold the listener on a container rather than on the label, so the search
        // climbs parents; with no listener anywhere the cast throws ClassCastException once it
        // passes the window's top view.
        while (!view.hasOnClickListeners()) view = view.parent as View
        // One second of looper time is well past the 600 ms debounce, so the tap is not swallowed
        // as a double tap.
        shadowOf(screen.mainLooper).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // peek only looks, so the recorded start stays queued; nextStartedActivity below then
        // takes it off, and a later touch sees only the starts that follow.
        Screens.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun aDoubtOpensAndShowsItselfWithItsAnswers() {
        // A doubt page loads from two paths, the doubt at /api/v1/doubt/d1 and its answer list at
        // /api/v2/doubt/d1/answer; both are queued before install.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"u1","name":"Asha"},"answersCount":1}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"count":1,"answers":[{"_id":"a1",
                "details":{"text":"Air scatters blue light most."},"user":{"_id":"u2","name":"Ravi"},"commentsCount":0}]}}""")
            .install()
        // The bundle carries only the doubt id; the doubt's text, author and answers come from the
        // queued answers.
        val doubt = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        // The doubt and its answer are drawn in the window under the screen's title; the answer's row
        // shows its author's name and its text each in its own view, with the reply action.
        val shown = Screens.waitForText(doubt, "Air scatters blue light most.")
        // Title and reply label are read from resources, so the check follows the strings' current
        // wording rather than fixed English.
        assertTrue(shown.toString(), shown.containsAll(listOf(doubt.getString(ResourceR.string.doubt_and_discussion_title), "Why is the sky blue?",
            "Ravi", doubt.getString(ResourceR.string.doubt_reply))))
    }

    @Test
    fun aModeratorsAnswerIsShownUnderTheDoubtBeforeTheOtherAnswers() {
        // a1 is a plain answer listed first by the server; a2 has modStatus answered and is listed
        // second.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"u1","name":"Asha"},"answersCount":2}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"count":2,"answers":[{"_id":"a1",
                "details":{"text":"Air scatters blue light most."},"user":{"_id":"u2","name":"Ravi"},"commentsCount":0},
                {"_id":"a2","details":{"text":"Blue light is scattered by the air's molecules."},"user":{"_id":"u3","name":"Meera"},
                "modStatus":"answered","commentsCount":0}]}}""")
            .install()
        val doubt = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        // Expected on-screen order: the doubt, then a2 (the moderator's answer), then a1, which
        // reverses the server's order of the two answers.
        val rows = listOf("Why is the sky blue?", "Blue light is scattered by the air's molecules.", "Air scatters blue light most.")
        // Keeping only these three texts and taking two checks the lead: [doubt, a2, a1] passes,
        // [doubt, a1, a2] fails, and a1 may be absent from the shown texts without failing.
        val shown = Screens.waitForText(doubt, rows[1])
        // The doubt stays on top and the moderator's answer comes right under it, before the other answer.
        assertEquals(shown.toString(), rows.take(2), shown.filter { it in rows }.take(2))
    }

    @Test
    fun aModeratorsAnswerAwaitingTheStudentsReviewAsksWhetherItSolvedTheDoubt() {
        // Doubt and answer both belong to student-1, and the answer has requiresReview true along
        // with modStatus answered; these are the inputs under which the feedback question is
        // expected.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"student-1","name":"You"},"answersCount":1}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"count":1,"answers":[{"_id":"a1",
                "details":{"text":"Blue light is scattered by the air's molecules."},"user":{"_id":"student-1","name":"You"},
                "modStatus":"answered","requiresReview":true,"commentsCount":0}]}}""")
            .install()
        val doubt = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        // The answer has no goal, so no goal tag; the review's question is shown all the same.
        val shown = Screens.waitForText(doubt, "Blue light is scattered by the air's molecules.")
        // Only the question's presence is checked; no answer to it is given.
        assertTrue(shown.toString(), doubt.getString(ResourceR.string.answer_feedback_question) in shown)
    }

    @Test
    fun anotherStudentsDoubtsMenuOffersReportAndBlockAndReportAsks() {
        // An empty answer list (count 0) so the page has only the doubt card and its menu.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"u1","name":"Asha"},"answersCount":0}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"count":0,"answers":[]}}""").install()
        val doubt = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        Screens.waitForText(doubt, "Why is the sky blue?")
        // The first shown view with id menuImg; views with that id that are not shown are skipped.
        views(doubt.window.decorView).first { it.id == com.dornerio.tbapp.R.id.menuImg && it.isShown }.performClick()
        // The menu's window: its rows are laid out with their words, Report and Block user (not Delete: the doubt is not the student's).
        val menu = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(doubt.windowManager).views.last()
        // Waits for the menu's layout; before it, every row would have height 0 and be filtered
        // out below.
        Screens.waitFor { menu.height > 0 }
        // Only rows that are shown and have height count, so menu items hidden for this doubt do
        // not appear in the list.
        val rows = views(menu).filterIsInstance<TextView>().filter { it.isShown && it.height > 0 }
        // Exact list and order: Report then Block user, with nothing else.
        assertEquals(listOf(ResourceR.string.report, ResourceR.string.block_user).map { doubt.getString(it) }, rows.map { it.text.toString() })
        var report: View = rows.first()
        while (!report.hasOnClickListeners()) report = report.parent as View
        report.performClick()
        // The check ends at the dialog tagged ReportDialog appearing; nothing is reported to the
        // server here.
        Screens.waitFor { doubt.supportFragmentManager.findFragmentByTag("ReportDialog") != null }
    }

    @Test
    fun theStudentsOwnDoubtDeletedFromItsMenuClosesItsPage() {
        // The doubt's user is student-1, so the menu offers Delete.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"student-1","name":"You"},"answersCount":0}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"count":0,"answers":[]}}""")
            .answer("/api/v2/doubt/d1", """{"success":true}""").install()
        val doubt = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        Screens.waitFor { "Why is the sky blue?" in Screens.texts(doubt) }
        views(doubt.window.decorView).first { it.id == com.dornerio.tbapp.R.id.menuImg && it.isShown }.performClick()
        val menu = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(doubt.windowManager).views.last()
        Screens.waitFor { menu.height > 0 }
        // The student's own doubt offers Delete (and no Report); Delete asks, and the answer closes the doubt's page.
        var delete: View = views(menu).filterIsInstance<TextView>().single { it.isShown && it.text == doubt.getString(ResourceR.string.delete) }
        while (!delete.hasOnClickListeners()) delete = delete.parent as View
        delete.performClick()
        Screens.waitFor { doubt.supportFragmentManager.findFragmentByTag("DelDialog") != null }
        val ask = doubt.supportFragmentManager.findFragmentByTag("DelDialog")!!.requireView()
        // The confirm button inside the dialog tagged DelDialog has id reportBtn; tapping it
        // confirms the delete.
        ask.findViewById<View>(com.dornerio.tbapp.R.id.reportBtn).performClick()
        // Waits for the page to close before checking that the delete request was made.
        Screens.waitFor { doubt.isFinishing }
        assertTrue(server.calls.toString(), called("/api/v2/doubt/d1"))
    }

    @Test
    fun blockingADoubtsAskerFromItsMenuClosesItsPage() {
        // Another user's doubt, so Block user is offered.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"u1","name":"Asha"},"answersCount":0}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"count":0,"answers":[]}}""")
            .answer("/api/v2/entity-report", """{"success":true}""").install()
        val doubt = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        Screens.waitFor { "Why is the sky blue?" in Screens.texts(doubt) }
        views(doubt.window.decorView).first { it.id == com.dornerio.tbapp.R.id.menuImg && it.isShown }.performClick()
        val menu = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(doubt.windowManager).views.last()
        Screens.waitFor { menu.height > 0 }
        // single fails if Block user is missing or shown twice.
        var block: View = views(menu).filterIsInstance<TextView>().single { it.isShown && it.text == doubt.getString(ResourceR.string.block_user) }
        while (!block.hasOnClickListeners()) block = block.parent as View
        block.performClick()
        Screens.waitFor { doubt.supportFragmentManager.findFragmentByTag("UserBlockDialog") != null }
        // The dialog's Block user blocks the asker, and the blocked asker's doubt closes.
        doubt.supportFragmentManager.findFragmentByTag("UserBlockDialog")!!.requireView().findViewById<View>(com.dornerio.tbapp.R.id.confirmButton).performClick()
        // The page closing comes first; the entity-report call is checked only after it.
        Screens.waitFor { doubt.isFinishing }
        assertTrue(server.calls.toString(), called("/api/v2/entity-report"))
    }

    @Test
    fun aDoubtThatCannotLoadShowsTheErrorAndRetries() {
        // Nothing is queued, so the doubt's load fails and the page shows its error with Retry.
        server.install()
        val doubt = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        val retry = doubt.getString(ResourceR.string.retry)
        val shown = Screens.waitForText(doubt, retry)
        assertTrue(shown.toString(), doubt.getString(ResourceR.string.something_went_wrong) in shown)
        // single fails if more than one view carries the Retry text; the TextView is clicked
        // directly, not a parent.
        views(doubt.window.decorView).filterIsInstance<TextView>().single { it.text == retry }.performClick()
        // Two loads of the doubt, the first on open and the second from Retry; the wait ends when
        // the count reaches 2.
        Screens.waitFor { server.calls.count { it.startsWith("/api/v1/doubt/d1?") } == 2 }
    }

    @Test
    fun aSolvedDoubtLoadsItselfAndItsSimilarDoubts() {
        // Nothing is queued: only the two requests are checked, whatever their answers.
        server.install()
        Screens.open<QuickSolvedDoubtActivity> { QuickSolvedDoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        // The similar doubts load from the v2.1 path, so the check needs both the v1 doubt path
        // and /api/v2.1/doubt/d1/similar.
        Screens.waitFor { called("/api/v1/doubt/d1") && called("/api/v2.1/doubt/d1/similar") }
    }

    // A similar question opened over the solved doubt keeps its question and the screen's title when
    // the phone is turned: the screen and the question are made again from their saved state.
    @Test
    fun aSimilarQuestionStaysShownWhenThePhoneIsTurned() {
        // One similar result of type question with id q1, shown by its title.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Why is the sky blue?"},"user":{"_id":"u1","name":"Asha"}}}}""")
            .answer("/api/v2.1/doubt/d1/similar", """{"success":true,"data":{"searchResult":{"doubtsAndQuestions":[
                {"type":"question","score":0.9,"question":{"id":"q1","title":"Speed and distance"}}]}}}""")
            .install()
        // intentOf gives the intent the start helper would launch, so the controller can build the
        // activity itself and later recreate it.
        val intent = Screens.intentOf { QuickSolvedDoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        // setup runs create, start, postCreate, resume and visible, leaving the screen in the
        // window.
        val controller = Robolectric.buildActivity(QuickSolvedDoubtActivity::class.java, intent).setup()
        Screens.waitForText(controller.get(), "Speed and distance")
        var row: View = views(controller.get().window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Speed and distance" && it.isShown }
        while (!row.hasOnClickListeners()) row = row.parent as View
        // Passes the click debounce before tapping the similar question's row.
        shadowOf(controller.get().mainLooper).idleFor(Duration.ofSeconds(1))
        row.performClick()
        // The detail's heading text, used as the sign that the question detail is on screen.
        val question = controller.get().getString(ResourceR.string.question)
        Screens.waitForText(controller.get(), question)

        // recreate destroys the activity and builds a new one from its saved instance state, as
        // turning the phone does; controller.get() then returns the new instance.
        controller.recreate()
        val screen = controller.get()
        Screens.waitForText(screen, question)
        // The detail fragment is found again by its tag; !! fails the test if it was not restored.
        val details = screen.supportFragmentManager.findFragmentByTag("SimilarDoubtsQuestionDetail")!!
        // title_text comes from the ui module's R and is looked up only inside the restored
        // fragment's own view.
        val title = views(details.requireView()).filterIsInstance<TextView>().single { it.id == com.dornerio.tbapp.ui.R.id.title_text }
        assertEquals("Speed and distance", title.text.toString())
    }

    /**
     * Only the goal varies between callers; the entity id is c1 and the other arguments are fixed
     * empty strings and false.
     */
    private fun askForm(goal: DoubtGoalBundle?): AddDoubtActivity =
        Screens.open { AddDoubtActivity.start(it, AddDoubtActivity.AddDoubtStartExtras("c1", "", false, "", false, goal)) }

    /**
     * Types the question and taps Next, returning the intent Next starts; the trailing !! fails
     * the test if Next starts nothing.
     */
    private fun writeAndGoOn(form: AddDoubtActivity, question: String): Intent {
        val root = form.window.decorView
        val next = views(root).filterIsInstance<TextView>().single { it.text.toString() == form.getString(ResourceR.string.next) }
        // Checked before anything is typed, so the enabling below is caused by the typed text.
        assertFalse("Next is off while the form is empty", next.isEnabled)
        // The student taps the form's text field and types the doubt on the keyboard; the window draws it.
        Screens.texts(form)
        val field = views(root).filterIsInstance<EditText>().single()
        field.performClick()
        assertTrue(field.requestFocus())
        // commitText on the field's input connection enters the text as an input method does;
        // newCursorPosition 1 places the cursor after the committed text.
        field.onCreateInputConnection(EditorInfo())!!.commitText(question, 1)
        assertTrue(Screens.texts(form).toString(), question in Screens.texts(form))
        // Waited for rather than asserted, since the form may enable Next only after a pass of the
        // main looper.
        Screens.waitFor { next.isEnabled }
        next.performClick()
        return shadowOf(form).nextStartedActivity!!
    }

    @Test
    fun askingADoubtTakesTheWrittenQuestionOnToTheSubjectStep() {
        val form = askForm(goal = null)
        assertTrue(form.getString(ResourceR.string.start_new_discussion) in Screens.texts(form))

        val next = writeAndGoOn(form, "Why is the sky blue?")
        // Without a goal the next screen is the subject step.
        assertEquals(AddDoubtCategoryActivity::class.java.name, next.component!!.className)
        // The step's extras are read under the key the step itself publishes, and must carry the
        // entity id and the typed text unchanged.
        val extras = next.getParcelableExtra<AddDoubtCategoryActivity.AddDoubtCategoryStartExtras>(AddDoubtCategoryActivity.getExtrasKey())!!
        assertEquals("c1", extras.entityId)
        assertEquals("Why is the sky blue?", extras.doubtText)
    }

    @Test
    fun aDoubtWhosePictureFailsToUploadCanStillGoOn() {
        server.install()
        val form = askForm(goal = null)
        val root = form.window.decorView
        val next = views(root).filterIsInstance<TextView>().single { it.text.toString() == form.getString(ResourceR.string.next) }
        Screens.texts(form)
        val field = views(root).filterIsInstance<EditText>().single()
        field.performClick()
        assertTrue(field.requestFocus())
        field.onCreateInputConnection(EditorInfo())!!.commitText("Why is the sky blue?", 1)
        Screens.waitFor { next.isEnabled }
        // A cropped picture comes back to the form; its upload fails (the server has no answer for it): the written doubt can go on.
        val picture = java.io.File(form.cacheDir, "a.jpg").apply { writeBytes(ByteArray(1)) }
        // Calls the form fragment's onActivityResult directly with UCrop's request code, RESULT_OK
        // and the output extra, as if the crop screen had just returned.
        form.supportFragmentManager.fragments.filterIsInstance<com.dornerio.tbapp.doubt.addDoubt.AddDoubtFragment>().single()
            .onActivityResult(com.yalantis.ucrop.UCrop.REQUEST_CROP, Activity.RESULT_OK,
                Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, android.net.Uri.fromFile(picture)))
        // Asserted at once, before the looper runs: Next is off as soon as the picture arrives.
        assertFalse(next.isEnabled)
        Screens.waitFor { called("/api/v1/doubt/upload-image") }
        // Next comes back on only after the upload call has been made and failed.
        Screens.waitFor { next.isEnabled }
    }

    @Test
    fun aGoalsDoubtGoesOnToTheTagStep() {
        // A goal bundle sends the written doubt to DorlaViaActivity instead of the subject step.
        val next = writeAndGoOn(askForm(DoubtGoalBundle("g1", "SSC CGL")), "What is GDP?")
        assertEquals(DorlaViaActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theSubjectStepListsTheCoursesSubjectsAndChoosesTheOnlyOne() {
        // One subject only, so the step chooses it itself and Post doubt is enabled without a tap.
        server.answer("/api/v2/doubt/c1/subjects", """{"success":true,"data":{"subjects":[{"id":"sub1","name":"Polity","courseId":"c1","position":0}]}}""")
            .install()
        val step = Screens.open<AddDoubtCategoryActivity> {
            AddDoubtCategoryActivity.launch(it, AddDoubtCategoryActivity.AddDoubtCategoryStartExtras("c1", "", "Why is the sky blue?", arrayListOf()))
        }
        val shown = Screens.waitForText(step, "Polity")
        assertTrue(shown.toString(), step.getString(ResourceR.string.post_doubt) in shown)
        // Read through the activity's binding, without touching the button.
        assertTrue(step.binding.postDoubtButton.isEnabled)
        // The doubt is drafted as soon as the step opens.
        Screens.waitFor { called("/api/v2.1/doubt") }
    }

    @Test
    fun answeringAndCommentingOpenTheirFormsAndLoadWhatTheyAnswer() {
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Which river forms Majuli?"},"user":{"_id":"u1","name":"Asha"},"answersCount":0}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"answer":{"_id":"a9","entityType":"product"}}}""").install()
        // On the doubt's page the card's Answer doubt opens the add-answer form for that doubt.
        val page = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        Screens.waitForText(page, "Which river forms Majuli?")
        // Robolectric records started activities without launching them, so the returned intent is
        // opened by hand next.
        val toForm = touch(page, page.getString(ResourceR.string.answer_doubt))
        assertEquals(AddAnswerActivity::class.java.name, toForm.component!!.className)
        val answer = Screens.open<AddAnswerActivity>(toForm)
        Screens.waitForText(answer, answer.getString(ResourceR.string.answer_to_this_doubt))
        // Two loads of the doubt: one by the doubt's page and one by the answer form.
        Screens.waitFor { server.calls.count { it.startsWith("/api/v1/doubt/d1?") } == 2 }
        // The form's buttons have their words: Back and Post above the answer, the picture buttons below it.
        val words = listOf(ResourceR.string.back, ResourceR.string.post_doubt, ResourceR.string.add_image, ResourceR.string.add_attachment)
            .map { answer.getString(it).uppercase() } + "CAMERA"
        assertTrue(Screens.texts(answer).toString(), Screens.texts(answer).map { it.uppercase() }.containsAll(words))
        // The student writes an answer and posts it; the form closes.
        Screens.waitFor { views(answer.window.decorView).any { it is EditText } }
        val field = views(answer.window.decorView).filterIsInstance<EditText>().single()
        field.performClick()
        assertTrue(field.requestFocus())
        field.onCreateInputConnection(EditorInfo())!!.commitText("The Brahmaputra.", 1)
        val post = views(answer.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == answer.getString(ResourceR.string.post_doubt) }
        Screens.waitFor { post.isEnabled }
        assertTrue(post.isShown)
        post.performClick()
        Screens.waitFor { answer.isFinishing }
        // server.sent pairs each path with its body; the typed answer must appear in a body sent
        // to the answer path.
        assertTrue(server.sent.toString(), server.sent.any { it.first.startsWith("/api/v2/doubt/d1/answer?") && "The Brahmaputra." in it.second })

        // An answer without tags of its own: its Doubt reply opens the comment form with the doubt's tags as its subject.
        server.answer("/api/v1/doubt/d1", """{"success":true,"data":{"doubt":{"_id":"d1","entityId":"c1","entityType":"product",
            "details":{"text":"Which river forms Majuli?"},"user":{"_id":"u1","name":"Asha"},"answersCount":1,
            "tags":[{"_id":"t1","name":"Geography","type":"subject"}]}}}""")
            .answer("/api/v2/doubt/d1/answer", """{"success":true,"data":{"count":1,"answers":[{"_id":"a1",
                "details":{"text":"Air scatters blue light most."},"user":{"_id":"u2","name":"Ravi"},"commentsCount":0}]}}""")
            .answer("/api/v2/doubt/d1/answer/a1", """{"success":true,"data":{"doubt":{"_id":"a1","details":{"text":"Air scatters blue light most."},
            "user":{"_id":"u2","name":"Ravi"},"commentsCount":0}}}""").answer("/api/v2/comment", """{"success":true,"data":{}}""")
        val answered = Screens.open<DoubtActivity> { DoubtActivity.start(it, DoubtBundle(doubtId = "d1")) }
        Screens.waitForText(answered, "Air scatters blue light most.")
        val toComment = touch(answered, answered.getString(ResourceR.string.doubt_reply))
        assertEquals(AddCommentActivity::class.java.name, toComment.component!!.className)
        // reply_answer_bundle is the extra that carries the comment form's bundle, here with
        // subject Geography.
        assertEquals("Geography", toComment.getParcelableExtra<AddCommentBundle>("reply_answer_bundle")!!.subject)
        val comment = Screens.open<AddCommentActivity>(toComment)
        Screens.waitForText(comment, comment.getString(ResourceR.string.comment_on_this_answer))
        // The comment form loads the answer it comments on from /api/v2/doubt/d1/answer/a1.
        Screens.waitFor { called("/api/v2/doubt/d1/answer/a1") }
        // With nothing written, the drawn back arrow leaves at once.
        val back = comment.findViewById<View>(com.dornerio.tbapp.doubt.R.id.ivBack)
        assertTrue(back.isShown && back.width > 0 && back.height > 0)
        back.performClick()
        // Asserted right after the click, with no wait: an empty form closes without asking.
        assertTrue(comment.isFinishing)
        // A written comment is sent by the form's Submit, which closes it.
        val again = Screens.open<AddCommentActivity> { AddCommentActivity.start(it, AddCommentBundle("d1", "a1")) }
        Screens.waitForText(again, "Air scatters blue light most.")
        val box = views(again.window.decorView).filterIsInstance<EditText>().single()
        box.performClick()
        assertTrue(box.requestFocus())
        box.onCreateInputConnection(EditorInfo())!!.commitText("Thanks, Ravi.", 1)
        val submit = views(again.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == again.getString(ResourceR.string.submit) }
        Screens.waitFor { submit.isEnabled }
        assertTrue(submit.isShown)
        submit.performClick()
        // Waited for, since the comment is sent after the click returns; the form is already
        // finishing once the body has gone.
        Screens.waitFor { server.sent.any { it.first.startsWith("/api/v2/comment?") && "Thanks, Ravi." in it.second } }
        assertTrue(again.isFinishing)
    }

    @Test
    fun aCommentWhosePictureFailsToUploadCanStillBeSubmitted() {
        server.answer("/api/v2/doubt/d1/answer/a1", """{"success":true,"data":{"doubt":{"_id":"a1","details":{"text":"Air scatters blue light most."},
            "user":{"_id":"u2","name":"Ravi"},"commentsCount":0}}}""").install()
        // Only the answer being commented on is queued; the image upload path has no answer.
        val form = Screens.open<AddCommentActivity> { AddCommentActivity.start(it, AddCommentBundle("d1", "a1")) }
        Screens.waitForText(form, "Air scatters blue light most.")
        val box = views(form.window.decorView).filterIsInstance<EditText>().single()
        box.performClick()
        assertTrue(box.requestFocus())
        box.onCreateInputConnection(EditorInfo())!!.commitText("Thanks, Ravi.", 1)
        val submit = views(form.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == form.getString(ResourceR.string.submit) }
        Screens.waitFor { submit.isEnabled }
        // A picture is chosen; its upload fails (the server has no answer for it): the written comment can be submitted again.
        val picture = MultipartBody.Part.createFormData("file", "a.jpg", ByteArray(1).toRequestBody())
        org.greenrobot.eventbus.EventBus.getDefault().post(AddCommentEvent("upload_image_event", picture))
        // Submit goes off as soon as the event is handled, while the upload is pending.
        assertFalse(submit.isEnabled)
        // The comment form uploads to /api/v2/students/upload-image, a different path from the
        // doubt form's upload.
        Screens.waitFor { called("/api/v2/students/upload-image") }
        Screens.waitFor { submit.isEnabled }
    }

    /**
     * Collects FilterSelection events from the de.greenrobot EventBus; that bus finds subscribers
     * by the method name onEvent, so the name must stay as it is.
     */
    class FilterListener {
        val posted = ArrayList<FilterSelection>()
        fun onEvent(event: FilterSelection) { posted += event }
    }

    @Test
    fun theGlobalFilterAppliesTheCheckedSubjects() {
        // Two subject tags, s1 Polity and s2 History; the body has no success flag.
        server.answer("/api/v1/doubt-tags/filter", """{"data":{"tags":[{"_id":"s1","title":"Polity"},{"_id":"s2","title":"History"}]}}""")
            .install()
        val listener = FilterListener()
        // Registered before the screen opens so the applied filter is caught; unregistered in
        // finally because the default bus is shared by the whole process.
        de.greenrobot.event.EventBus.getDefault().register(listener)
        try {
            val filter = Screens.open<GlobalDoubtsFilterActivity> { GlobalDoubtsFilterActivity.start(it) }
            Screens.waitForText(filter, "History")
            // Checks History only, leaving Polity unchecked.
            views(filter.window.decorView).filterIsInstance<CheckBox>().single { it.text == "History" }.performClick()
            views(filter.window.decorView).filterIsInstance<TextView>().single { it.text == filter.getString(ResourceR.string.apply) }.performClick()

            // Apply closes the screen at once.
            assertTrue(filter.isFinishing)
            // single: Apply posts exactly one FilterSelection.
            val applied = listener.posted.single()
            assertEquals("on_filter_applied", applied.key)
            // tags holds the checked subjects' ids; with only History checked it is s2.
            assertEquals("s2", applied.tags)
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun theImagePreviewCountsTheDoubtsImages() {
        // Position 1 with two image URLs; the counter reads 2 / 2, so the position is shown
        // one-based and index 1 is the second image.
        val extras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(1, mutableListOf("https://img.example/a.png", "https://img.example/b.png"), "d1", false, "p1")
        val preview = Screens.open<DoubtsImagesPreviewActivity> { DoubtsImagesPreviewActivity.launch(it, extras) }
        Screens.waitForText(preview, "2 / 2 Images")
    }

    @Test
    fun startExtrasComeThroughAParcelUnchanged() {
        // Writes the value, rewinds to position 0 and reads it back with the class's CREATOR;
        // equality then holds only if every field is written and read in the same order.
        fun <T> roundTrip(value: android.os.Parcelable, creator: android.os.Parcelable.Creator<T>): T {
            val parcel = Parcel.obtain()
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel).also { parcel.recycle() }
        }
        // Sets the optional fields too (premium flag, course name, similar doubts, goal) so the
        // round trip covers them.
        val category = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras("c1", "s1", "Why?", arrayListOf("a.png"), isPremiumCourse = true,
            courseName = "Polity", similarDoubtResponse = arrayListOf(), doubtGoalBundle = DoubtGoalBundle("g1", "SSC"))
        assertEquals(category, roundTrip(category, AddDoubtCategoryActivity.AddDoubtCategoryStartExtras.CREATOR))

        // Mixes null and set values, so a field the parcel drops, or reads in the wrong order,
        // makes equals fail.
        val preview = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(2, mutableListOf("a", "b"), "d1", true, null,
            requireReview = null, isModeratorAns = true, images1 = null, goalId = "g1", answerWritingCategory = "essay")
        assertEquals(preview, roundTrip(preview, DoubtsImagesPreviewActivity.ImagePreviewStartExtras.CREATOR))
    }
}
