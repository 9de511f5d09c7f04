package com.dornerio.tbapp.courses

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Lessons of a live course or masterclass series, and a lesson's quiz: the lesson screen opens for
// the series it was launched from, and its video, notes, practice and test cards open their screens
// (a course's lesson too, when the student has the course); the quiz start hands the quiz to the
// test attempt screen and closes.
@RunWith(RobolectricTestRunner::class)
class LessonsAndQuizTest {

    @Test
    fun masterclassLessonOpensUnderItsSeries() {
        val server = com.dornerio.tbapp.network.ServerAnswers()
            .answer("/api/v2.2/lessons/lesson-1", """{"success":true,"data":{"lesson":{"_id":"lesson-1","name":"Fundamental Rights",
                "modules":[{"_id":"m-1","name":"Right to Equality","type":"Video"}]}}}""")
            .install()
        try {
            val screen = open<LessonsExploreActivity> { LessonsExploreActivity.launchFromMasterClass(it, "mc-1", "lesson-1", "Polity Series") }
            // The lesson is asked for under its series, and its module shows.
            val texts = shownTexts(screen, "Right to Equality")
            assertTrue(texts.toString() + server.calls, "Right to Equality" in texts)
            assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2.2/lessons/lesson-1?lessonId=lesson-1&parentType=masterClassSeries&parentId=mc-1") })
        } finally {
            server.remove()
        }
    }

    @Test
    fun masterclassLessonOpensItsModules() {
        val server = com.dornerio.tbapp.network.ServerAnswers()
            .answer("/api/v2.2/lessons/lesson-1", """{"success":true,"data":{"lesson":{"_id":"lesson-1","name":"Fundamental Rights",
                "modules":[{"_id":"m-1","name":"Right to Equality","type":"Video"},{"_id":"m-2","name":"Rights handout","type":"Notes"},
                {"_id":"m-3","name":"Rights drill","type":"Practice"},{"_id":"m-4","name":"Rights mock test","type":"Test"}]}}}""")
            .answer("/api/v2.2/videos/m-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"entity":{"_id":"m-1","name":"Equality before law",
                "type":"Video","availableFrom":"2024-03-01T10:00:00Z","duration":600,"hasAccess":true}}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2.2/lessons/lesson-1/next-activity", """{"success":true,"data":{}}""")
            .answer("/api/v1/mclass-series/mc-1/lessons", """{"success":true,"data":{"lessons":[]}}""")
            .answer("/api/v1/lesson/lesson-1/summary/me", """{"success":true,"data":{}}""")
            .answer("/api/v2/practice/m-3", """{"success":true,"data":{"practice":{"_id":"m-3","title":"Rights drill","quesCount":1}}}""")
            .answer("/api/v2/practice/m-3/questions", """{"success":true,"data":[
                {"_id":"q-1","type":"mcq","en":{"value":"Which article abolishes untouchability?","options":[{"prompt":"A","value":"Article 17"}]}}]}""")
            .answer("/api/v2/practice-response/mc-1/m-3", """{"success":true,"data":{"responses":[]}}""")
            .answer("/api/v2/class/mc-1/student/", """{"success":true,"curTime":"","data":{"myProgress":0}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .install()
        try {
            val screen = open<LessonsExploreActivity> { LessonsExploreActivity.launchFromMasterClass(it, "mc-1", "lesson-1", "Polity Series") }
            // The cards are numbered in the lesson's order.
            val cards = shownTexts(screen, "Right to Equality", "Rights handout")
            assertTrue(cards.toString(), cards.containsAll(listOf("1", "2")) && cards.indexOf("2") > cards.indexOf("Right to Equality"))
            // The video card opens the lesson's video in the course video screen, under its series.
            tapText(screen.window.decorView, "Right to Equality")
            val video = shadowOf(screen).nextStartedActivity
            assertEquals(CourseVideoActivity::class.java.name, video?.component?.className)
            assertEquals("m-1" to "masterClassSeries", video.getStringExtra("moduleId") to video.getStringExtra("parent_type"))
            // It opens on the video, under the series' lesson.
            val player = org.robolectric.Robolectric.buildActivity(CourseVideoActivity::class.java, video).setup().get()
            val playerTexts = shownTexts(player, "Equality before law")
            assertTrue(playerTexts.toString() + server.calls, "Equality before law" in playerTexts && !player.isFinishing)
            // The notes card shows its Read button's word under its title, and no blank line or spinner.
            val list = (screen.supportFragmentManager.fragments.single().view as android.view.ViewGroup).getChildAt(0) as RecyclerView
            fun shown(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty().filter { it.isShown }.flatMap { shown(it) })
            fun card(title: String) = (0 until list.childCount).map { list.getChildAt(it) }.single { card -> shown(card).any { (it as? android.widget.TextView)?.text?.toString() == title } }
            val notesCard = card("Rights handout")
            // Nor does the video card show a blank line.
            assertTrue(shown(card("Right to Equality")).none { it is android.widget.TextView && it.text.isEmpty() })
            val texts = StartScreen.texts(screen.window.decorView)
            assertTrue(texts.toString(), texts.indexOf("Read") == texts.indexOf("Rights handout") + 1)
            assertTrue(shown(notesCard).none { it is android.widget.ProgressBar || it is android.widget.TextView && it.text.isEmpty() })
            // The notes card's Read opens the notes screen on that module.
            touchText(screen.window.decorView, "Read")
            val notes = shadowOf(screen).nextStartedActivity
            assertEquals(IxbeVexNotesActivity::class.java.name, notes?.component?.className)
            assertEquals("m-2", notes.getStringExtra(IxbeVexNotesActivity.MODULE_ID))
            // Further down, the practice card opens the practice screen and the test card the test.
            (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(2, 0)
            val drillCard = shownTexts(screen, "Rights drill", "Rights mock test")
            // No spinner or empty reminder line shows in the practice card.
            assertTrue(shown(card("Rights drill")).none { it is android.widget.ProgressBar && it.isIndeterminate || it.id == R.id.remindMeText })
            // The practice card's number sits above its title, as the other cards' do, and its buttons show their words.
            assertTrue(drillCard.toString(), drillCard.indexOf("3") in 0 until drillCard.indexOf("Rights drill"))
            assertTrue(drillCard.toString(), drillCard.containsAll(listOf(screen.getString(ResourceR.string.start_practice), screen.getString(ResourceR.string.next))))
            // The user taps its Start practice button.
            touchText(screen.window.decorView, screen.getString(ResourceR.string.start_practice))
            val practice = shadowOf(screen).nextStartedActivity
            assertEquals(CytaNoActivity::class.java.name, practice?.component?.className)
            // The practice opens on its question.
            val drill = org.robolectric.Robolectric.buildActivity(CytaNoActivity::class.java, practice).setup().get()
            val question = { drill.findViewById<android.webkit.WebView>(R.id.cytaNoQuestionWv)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty() }
            waitFor { "Which article abolishes untouchability?" in question() }
            assertTrue(question() + server.calls, "Which article abolishes untouchability?" in question())
            tapText(screen.window.decorView, "Rights mock test")
            assertEquals(TestAttemptActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        } finally {
            server.remove()
        }
    }

    @Test
    fun purchasedCourseLessonOpensItsVideo() {
        val server = com.dornerio.tbapp.network.ServerAnswers()
            .answer("/api/v2.2/lessons/lesson-2", """{"success":true,"data":{"lesson":{"_id":"lesson-2","name":"Algebra basics",
                "modules":[{"_id":"m-5","name":"Linear equations","type":"Video"},{"_id":"m-6","name":"Linear equations notes","type":"Notes"},
                {"_id":"m-7","name":"Linear equations drill","type":"Practice"}]}}}""")
            .answer("/api/v2/courses/course-1/access", """{"success":true,"data":{"access":true}}""")
            .answer("/api/v1/class/course-1/entity/m-6", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"hasAccess":true,"entity":{"_id":"m-6",
                "name":"Linear equations handout","type":"Notes","availableFrom":"2024-03-01T10:00:00Z","hasAccess":true}}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .install()
        try {
            val screen = open<LessonsExploreActivity> { LessonsExploreActivity.launchCourse(it, "course-1", "lesson-2") }
            shownTexts(screen, "Linear equations")
            // The student has the course, so the video card opens the video in the course video screen.
            tapText(screen.window.decorView, "Linear equations")
            val video = shadowOf(screen).nextStartedActivity
            assertEquals(CourseVideoActivity::class.java.name, video?.component?.className)
            assertEquals("course-1" to "m-5", video.getStringExtra("courseId") to video.getStringExtra("moduleId"))
            // Further down, the practice card's Next opens the practice.
            val list = (screen.supportFragmentManager.fragments.single().view as android.view.ViewGroup).getChildAt(0) as RecyclerView
            (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(2, 0)
            shownTexts(screen, "Linear equations drill", screen.getString(ResourceR.string.next))
            touchText(screen.window.decorView, screen.getString(ResourceR.string.next))
            assertEquals(CytaNoActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
            // Its notes card opens the notes under the module's name, with no button that shows no word.
            tapText(screen.window.decorView, "Linear equations notes")
            val notes = org.robolectric.Robolectric.buildActivity(IxbeVexNotesActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            val texts = shownTexts(notes, "Linear equations handout")
            fun buttons(v: android.view.View): List<android.widget.Button> = (v as? android.view.ViewGroup)
                ?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: listOfNotNull(v as? android.widget.Button)
            assertTrue(texts.toString(), "Linear equations handout" in texts && buttons(notes.window.decorView).none { it.isShown && it.text.isEmpty() })
        } finally {
            server.remove()
        }
    }

    @Test
    fun lessonQuizOpensInTheTestAttemptScreen() {
        val server = com.dornerio.tbapp.network.ServerAnswers()
            .answer("/api/v1/tests/quiz-1/instructions", """{"success":true,"data":{"title":"Algebra Quiz","duration":15,
                "languages":["English","Hindi"],"sections":[{"title":"Maths","qCount":10,"maxM":20}]}}""")
            .answer("/api/v2/tests/quiz-1/state", """{"success":true,"data":{}}""")
            .install()
        try {
            val screen = open<QuizStartActivity> {
                QuizStartActivity.launch(it, "course-1", "quiz-1", "10 Ques", "Algebra Quiz", "", "lesson-1", "Maths")
            }
            assertTrue(screen.isFinishing)
            // The test attempt screen it hands the quiz to opens on the quiz's overview.
            val attempt = org.robolectric.Robolectric.buildActivity(TestAttemptActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            // Its name, question count and marks from the server's answer, and its start button.
            val texts = shownTexts(attempt, "Algebra Quiz", "10", "20.0", "Start quiz")
            assertTrue(texts.toString() + server.calls, texts.containsAll(listOf("Algebra Quiz", "10", "20.0", "Start quiz")))
        } finally {
            server.remove()
        }
    }
}
