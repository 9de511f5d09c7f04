package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Lessons of a live course or masterclass series, and a lesson's quiz: the lesson screen opens for
// the series it was launched from, and its video and notes cards open their screens; the quiz start
// hands the quiz to the test attempt screen and closes.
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
    fun masterclassLessonOpensItsVideoAndNotes() {
        val server = com.dornerio.tbapp.network.ServerAnswers()
            .answer("/api/v2.2/lessons/lesson-1", """{"success":true,"data":{"lesson":{"_id":"lesson-1","name":"Fundamental Rights",
                "modules":[{"_id":"m-1","name":"Right to Equality","type":"Video"},{"_id":"m-2","name":"Rights handout","type":"Notes"}]}}}""")
            .install()
        try {
            val screen = open<LessonsExploreActivity> { LessonsExploreActivity.launchFromMasterClass(it, "mc-1", "lesson-1", "Polity Series") }
            shownTexts(screen, "Right to Equality", "Rights handout")
            // The video card opens the lesson's video in the course video screen, under its series.
            tapText(screen.window.decorView, "Right to Equality")
            val video = shadowOf(screen).nextStartedActivity
            assertEquals(CourseVideoActivity::class.java.name, video?.component?.className)
            assertEquals("m-1" to "masterClassSeries", video.getStringExtra("moduleId") to video.getStringExtra("parent_type"))
            // The notes card opens the notes screen on that module.
            tapText(screen.window.decorView, "Rights handout")
            val notes = shadowOf(screen).nextStartedActivity
            assertEquals(IxbeVexNotesActivity::class.java.name, notes?.component?.className)
            assertEquals("m-2", notes.getStringExtra(IxbeVexNotesActivity.MODULE_ID))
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
