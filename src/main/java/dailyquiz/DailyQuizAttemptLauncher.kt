package dailyquiz

import app.course.ui.BaseCourseModule
import util.Pair2

/**
 * Opens the daily quiz attempt flow: the (context, DailyQuizAttemptActivityParams) pair goes to
 * the course module channel, whose collector starts the quiz or its module state screen.
 */
object DailyQuizAttemptLauncher {
    fun launch(request: Pair2<Any, Any>) = BaseCourseModule.publishCourseModuleData(request)
}
