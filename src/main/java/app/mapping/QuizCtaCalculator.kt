package app.mapping

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/** The call to action of a live quiz card, from the server time and the quizzes the student registered for. */
object QuizCtaCalculator {

    fun choose(test: TestSeriesSectionTest, curTime: String?, registeredQuizzes: List<String>?): Int {
        if (registeredQuizzes?.contains(test.id) == true) {
            test.isRegistered = true
            test.registered = true
        }
        test.curTime = curTime.orEmpty()
        return QuizTestDecorator.TestStateHelper.getLiveCta(test)
    }
}
