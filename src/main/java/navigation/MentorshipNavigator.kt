package navigation

import app.quabenor.SuperModule

/**
 * Opens the mentoring feedback sheet for a (context, feedback data) pair: the super module channel
 * shows it from the data's type.
 */
object MentorshipNavigator {
    fun navigate(request: Pair<Any, Any>) = SuperModule.initQuabeNor(request)
}
