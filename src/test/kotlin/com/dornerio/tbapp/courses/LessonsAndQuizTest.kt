package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Lessons of a live course or masterclass series, and a lesson's quiz: the lesson screen opens for
// the series it was launched from; the quiz start hands the quiz to the test attempt screen and closes.
@RunWith(RobolectricTestRunner::class)
class LessonsAndQuizTest {

    @Test
    fun masterclassLessonOpensUnderItsSeries() {
        val screen = open<LessonsExploreActivity> { LessonsExploreActivity.launchFromMasterClass(it, "mc-1", "lesson-1", "Polity Series") }

        assertTrue(screen.supportFragmentManager.fragments.isNotEmpty())
        assertEquals("mc-1", LessonsExploreActivity.getParentId())
        assertEquals("masterClassSeries", LessonsExploreActivity.getParentType())
        assertEquals("lesson-1", LessonsExploreActivity.parentModuleId())
    }

    @Test
    fun lessonQuizOpensInTheTestAttemptScreen() {
        val screen = open<QuizStartActivity> {
            QuizStartActivity.launch(it, "course-1", "quiz-1", "10 Ques", "Algebra Quiz", "", "lesson-1", "Maths")
        }

        val attempt = shadowOf(screen).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, attempt.component!!.className)
        assertEquals("quiz-1", attempt.getStringExtra("test_id"))
        assertTrue(attempt.getBooleanExtra("is_quiz", false))
        assertTrue(attempt.getBooleanExtra("is_from_lesson", false))
        assertEquals("lesson-1", attempt.getStringExtra("lesson_id"))
        assertEquals("Algebra Quiz", attempt.getStringExtra("test_name"))
        // An empty course id falls back to the parent the quiz is listed under.
        assertEquals("course-1", attempt.getStringExtra("course_id"))
        assertTrue(screen.isFinishing)
    }
}
