/*
 * Screen contract exposing two goal texts and a selection callback.
 */
package app.symeto

interface GoalEnrollmentScreen {

    val goalTitle2: String
    val goalSubtitle: String

    fun onGoalSelected()

}
