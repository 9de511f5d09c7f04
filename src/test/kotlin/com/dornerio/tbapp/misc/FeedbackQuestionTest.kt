package com.dornerio.tbapp.misc

// The feedback questionnaire (FeedbackQuestionActivity.start, as the course pages and the
// "let's proceed" sheet open it) asks the server for the questions of its form group.
import app.goal.state.AppPrefs
import com.dornerio.tbapp.feedback.questioniare.FeedbackQuestionActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackQuestionTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun questionnaireAsksForItsFormGroupsQuestions() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.install()
        val next = Screens.launched {
            FeedbackQuestionActivity.start(it, FeedbackQuestionActivityParams("group-5", "", "course", "course-3", "CoursePage"))
        }
        val screen = Screens.open<FeedbackQuestionActivity>(next)
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.contains("group-5") } }
        assertFalse(screen.isFinishing)
    }
}
