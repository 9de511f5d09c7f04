/*
 * Exception whose message names the enrollment screen and the failure cause.
 */
package app.symeto

class GoalEnrollmentException(private val error: String, private val screen: String) : Exception() {
    override val message: String
        get() = "Goal enrollment failed at - $screen , Cause - $error"

}
