package exceptions

/** A failure on the goal landing page, reported to Crashlytics with the [page] it happened on. */
class GoalLandingException(message: String, val page: String) : Exception("$page: $message")
