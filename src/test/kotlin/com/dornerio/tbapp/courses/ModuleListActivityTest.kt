package com.dornerio.tbapp.courses

import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base_course.AssignmentViewHolder
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.unpurchasedModuleList.UnpurchasedModuleListFragment
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import coursedatabinding.AssignmentItemBinding
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// A course section's module list: a purchased section lists its modules (live classes, a started
// one with its length and an open one with its date; notes, whose row reads "• Notes") under the
// section's name, and a tap on a practice, quiz, test or lesson row opens its screen (the practice's
// state page, whose Start practice opens the practice, or, for a practice the student has no access
// to, that stays open offering Unlock practice); an unpurchased one shows the demo list, here
// the server's error state, which keeps a module whose entity has no stage or is missing. A quiz's state page shows its counts, each over its label, and its View
// results opens the quiz's analysis; a test's page that fails to load shows Retry, whose tap loads
// it, with each number under its label.
@RunWith(RobolectricTestRunner::class)
class ModuleListActivityTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    private val section = ModuleListBundle(productName = "Maths", productId = "course-1", sectionId = "sec-1", sectionName = "Algebra")

    @Test
    fun purchasedSectionListsItsModules() {
        server.answer("/api/v1/classes/course-1/sections", """{"curTime":"2024-03-05T10:00:00Z","data":{
            "section":{"_id":"sec-1","name":"Algebra"},
            "sectionModule":[
              {"_id":"m1","sectionId":"sec-1","name":"Linear equations live","type":"Live Class","availableFrom":"2024-03-01T10:00:00Z","startTime":"2024-03-01T10:00:00Z"},
              {"_id":"m3","sectionId":"sec-1","name":"Quadratic equations live","type":"Live Class","availableFrom":"2024-03-01T10:00:00Z","startTime":"2024-03-08T10:00:00Z"},
              {"_id":"m2","sectionId":"sec-1","name":"Algebra formulas","type":"Notes","availableFrom":"2024-03-01T10:00:00Z"}],
            "entities":{"m1":{"_id":"m1","type":"Live Class","duration":5400000000000}}}}""").install()

        val screen = open<ModuleListActivity> {
            ModuleListActivity.start(it, section, SelvoLiaSectionBundle("sec-1", "Algebra", productId = "course-1", productName = "Maths"))
        }
        assertTrue(screen.supportFragmentManager.fragments.single() is PurchasedModuleListFragment)
        // The rows sit in the window under the section's progress: the started live class with its
        // length, the open one with its date, and, scrolled to, the notes.
        val texts = shownTexts(screen, "Linear equations live", "Quadratic equations live")
        for (title in listOf("Algebra", "0%", "Linear equations live", "1 hr 30 mins", "Quadratic equations live", "08 Mar, 10:00 AM")) {
            assertTrue("$title in $texts / ${server.calls}", title in texts)
        }
        val list = screen.findViewById<RecyclerView>(R.id.module_list_rv)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val end = shownTexts(screen, "Algebra formulas")
        assertTrue(end.toString(), end.containsAll(listOf("Algebra formulas", "\u2022 Notes")))
    }

    @Test
    fun eachModuleRowOpensItsScreen() {
        server.answer("/api/v1/classes/course-1/sections", """{"curTime":"2024-03-05T10:00:00Z","data":{
            "section":{"_id":"sec-1","name":"Algebra"},
            "sectionModule":[
              {"_id":"p1","sectionId":"sec-1","name":"Equations drill","type":"Practice","availableFrom":"2024-03-01T10:00:00Z","startTime":"2024-03-01T10:00:00Z"},
              {"_id":"q1","sectionId":"sec-1","name":"Equations quiz","type":"Quiz","availableFrom":"2024-03-01T10:00:00Z","startTime":"2024-03-01T10:00:00Z"},
              {"_id":"t1","sectionId":"sec-1","name":"Algebra test","type":"Test","availableFrom":"2024-03-01T10:00:00Z","startTime":"2024-03-01T10:00:00Z"},
              {"_id":"s1","sectionId":"sec-1","name":"Polynomials lesson","type":"Lesson","availableFrom":"2024-03-01T10:00:00Z"}],
            "entities":{"p1":{"_id":"p1","type":"Practice","qCount":10},"q1":{"_id":"q1","type":"Quiz","qCount":8},
              "s1":{"_id":"s1","type":"Lesson","modules":[{"id":"v1","type":"Video"},{"id":"n1","type":"Notes"}]}}}}""")
            // The practice's state page and the practice it opens.
            .answer("/api/v1/class/course-1/entity/p1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"basicClassInfo":{"_id":"course-1","titles":"Maths"},
              "entity":{"_id":"p1","name":"Equations drill","type":"Practice","qCount":1,"hasAccess":true,"availableFrom":"2024-03-01T10:00:00Z",
              "draroTo":{"correct":"0","incorrect":"0","skipped":"0","partial":"0"}}}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/practice/p1", """{"success":true,"data":{"practice":{"_id":"p1","title":"Equations drill","quesCount":1}}}""")
            .answer("/api/v2/practice/p1/questions", """{"success":true,"data":[
                {"_id":"q-1","type":"mcq","en":{"value":"Solve 2x = 6","options":[{"prompt":"A","value":"3"}]}}]}""")
            .answer("/api/v2/practice-response/course-1/p1", """{"success":true,"data":{"responses":[]}}""")
            .answer("/api/v2/class/course-1/student/", """{"success":true,"curTime":"","data":{"myProgress":0}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .install()

        val screen = open<ModuleListActivity> {
            ModuleListActivity.start(it, section, SelvoLiaSectionBundle("sec-1", "Algebra", productId = "course-1", productName = "Maths"))
        }
        // Each row, scrolled to, shows its title, and the user's tap on it opens its module's screen.
        val list = screen.findViewById<RecyclerView>(R.id.module_list_rv)
        val rows = listOf("Equations drill" to "p1", "Equations quiz" to "q1", "Algebra test" to "t1", "Polynomials lesson" to "s1")
        for ((position, row) in rows.withIndex()) {
            val (title, module) = row
            list.scrollToPosition(position)
            val texts = shownTexts(screen, title)
            assertTrue(texts.toString(), title in texts)
            if (module == "s1") assertTrue(texts.toString(), texts.any { it.endsWith("2 Activities") })
            tapText(list, title)
            val next = shadowOf(screen).nextStartedActivity
            val opens = if (module == "s1") LessonsExploreActivity::class else ModuleStateHandlingActivity::class
            assertEquals(title, listOf(opens.java.name, module, "course-1"),
                listOf(next?.component?.className, next?.getStringExtra("module_id"), next?.getStringExtra("course_id")))
            if (module == "p1") startsThePractice(next!!)
        }
    }

    // A practice the server sends without a start time still lists its row (the list's bind
    // compares the times only when both are there).
    @Test
    fun aPracticeWithoutAStartTimeListsItsRow() {
        server.answer("/api/v1/classes/course-1/sections", """{"curTime":"2024-03-05T10:00:00Z","data":{"section":{"_id":"sec-1","name":"Algebra"},
            "sectionModule":[{"_id":"p1","sectionId":"sec-1","name":"Equations drill","type":"Practice","availableFrom":"2024-03-01T10:00:00Z"}],
            "entities":{"p1":{"_id":"p1","type":"Practice","qCount":10}}}}""").install()
        val screen = open<ModuleListActivity> {
            ModuleListActivity.start(it, section, SelvoLiaSectionBundle("sec-1", "Algebra", productId = "course-1", productName = "Maths"))
        }
        val texts = shownTexts(screen, "Equations drill")
        assertTrue(texts.toString(), "Equations drill" in texts)
    }

    // The practice's state page shows the practice's name and each button with its word, no Delete,
    // and the user's touch on Start practice opens the practice on its question.
    private fun startsThePractice(intent: Intent) {
        val page = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, intent).setup().get()
        val start = page.getString(ResourceR.string.start_practice)
        val texts = shownTexts(page, "Equations drill", start)
        fun buttons(v: View): List<Button> = listOfNotNull(v as? Button).filter { it.isShown && it.getGlobalVisibleRect(Rect()) } +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
        assertTrue(texts.toString() + server.calls, texts.containsAll(listOf("Equations drill", start)) && buttons(page.window.decorView).none { it.text.isBlank() || it.text == page.getString(ResourceR.string.delete_caps) })
        touchText(page.window.decorView, start)
        val practice = shadowOf(page).nextStartedActivity
        assertEquals(CytaNoActivity::class.java.name, practice?.component?.className)
        assertTrue(page.isFinishing)
        val drill = Robolectric.buildActivity(CytaNoActivity::class.java, practice).setup().get()
        val question = { drill.findViewById<WebView>(R.id.cytaNoQuestionWv)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty() }
        waitFor { "Solve 2x = 6" in question() }
        assertTrue(question() + server.calls, "Solve 2x = 6" in question())
    }

    // The section's one row, "name" of [type], and the state page its tap opens.
    private fun rowOpensItsPage(name: String, type: String, module: String): ModuleStateHandlingActivity {
        server.answer("/api/v1/classes/course-1/sections", """{"curTime":"2024-03-05T10:00:00Z","data":{"section":{"_id":"sec-1","name":"Algebra"},
            "sectionModule":[{"_id":"$module","sectionId":"sec-1","name":"$name","type":"$type","availableFrom":"2024-03-01T10:00:00Z","startTime":"2024-03-01T10:00:00Z"}],
            "entities":{"$module":{"_id":"$module","type":"$type","qCount":8}}}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/tests/$module/state", """{"success":true,"data":{"attemptsCompleted":1}}""").install()
        val screen = open<ModuleListActivity> {
            ModuleListActivity.start(it, section, SelvoLiaSectionBundle("sec-1", "Algebra", productId = "course-1", productName = "Maths"))
        }
        assertTrue(name in shownTexts(screen, name))
        tapText(screen.findViewById(R.id.module_list_rv), name)
        return Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
    }

    private fun entity(module: String, json: String) = """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"basicClassInfo":{"_id":"course-1","titles":"Maths"},
        "entity":{"_id":"$module","hasAccess":true,"availableFrom":"2024-03-01T10:00:00Z","courses":[{"_id":"course-1"}],$json}}}"""

    @Test
    fun aQuizRowsViewResultsOpensTheQuizAnalysis() {
        server.answer("/api/v1/class/course-1/entity/q1", entity("q1", """"name":"Equations quiz","type":"Quiz","qCount":8,
            "draroTo":{"correct":"0","incorrect":"0","skipped":"8","partial":"0","rank":"7","totalStudents":"215"}"""))
        val page = rowOpensItsPage("Equations quiz", "Quiz", "q1")
        val results = page.getString(ResourceR.string.view_results)
        // Each count stands over its label, and the rank beside its word.
        val texts = shownTexts(page, "Equations quiz", results)
        assertTrue(texts.toString(), texts.zipWithNext().containsAll(listOf("0" to "Correct", "0" to "Incorrect", "8" to "Skipped", "Rank" to "7", "7" to "/215")))
        touchText(page.window.decorView, results)
        val analysis = shadowOf(page).nextStartedActivity
        assertEquals(listOf(TestAnalysis2Activity::class.java.name, "q1", "course-1"),
            listOf(analysis?.component?.className, analysis?.getStringExtra("key_test_id"), analysis?.getStringExtra("course_id")))
    }

    @Test
    fun anUnattemptedQuizShowsItsDetailsUnderTheirLabels() {
        server.answer("/api/v1/class/course-1/entity/q1", entity("q1", """"name":"Equations quiz","type":"Quiz","qCount":8,"isReleased":true,
            "draroTo":{"correct":"0","incorrect":"0","skipped":"0","partial":"0","rank":"0","totalStudents":"0"}"""))
        val page = rowOpensItsPage("Equations quiz", "Quiz", "q1")
        // No marks come with a quiz here: its Marks label stays hidden, as MelvaVikFragment hides it without them.
        val texts = shownTexts(page, "Equations quiz")
        assertTrue(texts.toString(), texts.zipWithNext().containsAll(listOf("Questions" to "8", "Quiz" to "Equations quiz")) && "Marks" !in texts)
    }

    @Test
    fun aLockedPracticeRowOpensItsPageOfferingToUnlockIt() {
        // The student has no access to the practice; the course's answer says nothing of enrolling.
        server.answer("/api/v1/class/course-1/entity/p1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{
            "basicClassInfo":{"_id":"course-1","titles":"Maths","isPremium":false,"cost":2999},
            "entity":{"_id":"p1","name":"Equations drill","type":"Practice","qCount":8,"hasAccess":false,"availableFrom":"2024-03-01T10:00:00Z",
            "draroTo":{"correct":"0","incorrect":"0","skipped":"0","totalStudents":"412"}}}}""")
        val page = rowOpensItsPage("Equations drill", "Practice", "p1")
        val unlock = page.getString(ResourceR.string.unlock_practice)
        val texts = shownTexts(page, "Equations drill", unlock)
        // The page stays open on the practice, with its Unlock practice button, and opens nothing else.
        assertTrue(texts.toString(), texts.containsAll(listOf("Equations drill", unlock)))
        assertEquals(null, shadowOf(page).nextStartedActivity?.component?.className)
        assertTrue(!page.isFinishing)
    }

    @Test
    fun aTestsPageThatFailsShowsRetryWhichLoadsItsLabelledNumbers() {
        val page = rowOpensItsPage("Algebra test", "Test", "t1")
        val retry = page.getString(ResourceR.string.empty_state_retry)
        assertTrue(shownTexts(page, retry).toString(), retry in shownTexts(page, retry))
        server.answer("/api/v1/class/course-1/entity/t1", entity("t1", """"name":"Algebra test","type":"Test","qCount":20,"maxM":40,"duration":1800000000000,
            "draroTo":{"correct":"0","incorrect":"0","skipped":"0","partial":"0"}"""))
        touchText(page.window.decorView, retry)
        val texts = shownTexts(page, "Algebra test")
        assertTrue(texts.toString(), texts.zipWithNext().containsAll(listOf("Time" to "30 mins", "Marks" to "40", "Questions" to "20")) && retry !in texts)
    }

    @Test
    fun unpurchasedSectionShowsTheServerErrorUnderItsName() {
        val screen = open<ModuleListActivity> { ModuleListActivity.start(it, section, null) }

        assertTrue(screen.supportFragmentManager.fragments.single() is UnpurchasedModuleListFragment)
        val texts = shownTexts(screen, screen.getString(ResourceR.string.server_did_not_respond))
        assertTrue(texts.toString(), "Algebra" in texts)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.server_did_not_respond) in texts)
    }

    // The demo list of an unpurchased section, as its screen loads it, keeps a module whose entity
    // comes without a stage and one whose entity is not in the answer at all.
    @Test
    fun demoListKeepsModulesWithoutAStageOrAnEntity() {
        server.answer("/api/v2.2/classes/course-1/demo", """{"curTime":"2024-03-05T10:00:00Z","data":{
            "sectionModule":[
              {"_id":"v1","sectionId":"sec-1","name":"Linear equations video","type":"Video","availableFrom":"2024-03-01T10:00:00Z","isDemoClass":true},
              {"_id":"n1","sectionId":"sec-1","name":"Algebra formulas","type":"Notes","availableFrom":"2024-03-01T10:00:00Z","isDemoClass":true}],
            "entities":{"v1":{"_id":"v1","type":"Video","name":"Linear equations video"}}}}""")
            .answer("/api/v2/class/course-1/student/", """{"success":true,"curTime":"","data":{}}""").install()
        val list = ModuleListRepo(RuntimeEnvironment.getApplication().resources).getUnpurchasedModuleList("course-1", "sec-1").blockingFirst()
        assertEquals(listOf("Linear equations video", "Algebra formulas"),
            list.moduleList.filterIsInstance<UnpurchasedModuleItemViewType>().map { it.title })
    }

    // Without its bundle the screen closes; a section without a name is titled by the course.
    @Test
    fun missingBundleClosesAndEmptySectionNameFallsBackToTheCourse() {
        val bare = Robolectric.buildActivity(ModuleListActivity::class.java,
            launched { ModuleListActivity.start(it, section, null) }.apply { removeExtra("moduleListBundle") }).setup().get()
        assertTrue(bare.isFinishing)

        val unnamed = open<ModuleListActivity> { ModuleListActivity.start(it, section.copy(sectionName = ""), null) }
        assertTrue(StartScreen.texts(unnamed.window.decorView).toString(), "Maths" in StartScreen.texts(unnamed.window.decorView))
    }

    // An assignment row's holder, once it showed the module being studied (grey), shows the next
    // assignment it is reused for without the grey.
    @Test
    fun anAssignmentRowReusedAfterTheCurrentModuleLosesItsGrey() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<AssignmentItemBinding>(LayoutInflater.from(host),
            com.dornerio.tbapp.base_course.R.layout.purchased_course_assignment_item, FrameLayout(host), false)
        val holder = AssignmentViewHolder(binding)
        val listener = object : WeltaRioListener {
            override fun onModuleClicked(bundle: SelvoLiaModuleBundle?) {}
            override fun onScheduleCtaClicked() {}
            override fun onViewMoreItemViewTypeClicked() {}
        }
        holder.bind(listener, AssignmentModuleViewType().apply { name = "Essay on rivers"; isCurrentEntity = true })
        assertTrue(binding.llPendingAssign.background != null)
        holder.bind(listener, AssignmentModuleViewType().apply { name = "Report on deserts" })
        assertNull(binding.llPendingAssign.background)
    }
}
