package l60

import app.quabenor.SuperModule

/**
 * Opens a course screen of a goal: the params' type (course bundle, video, notes, test...) picks
 * the screen, which the super module channel launches with the paired context.
 */
object CourseScreenNavigator {
    fun open(request: Pair<Any, Any>) = SuperModule.initQuabeNor(request)
}
