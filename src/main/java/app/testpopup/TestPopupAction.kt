/*
 * Callback a test popup uses to report that it was dismissed.
 */
package app.testpopup

interface TestPopupAction {
    fun onDismissed()
}
