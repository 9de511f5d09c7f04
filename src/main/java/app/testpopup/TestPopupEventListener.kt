/*
 * Reports a test popup being shown and each action taken in it.
 */
package app.testpopup

interface TestPopupEventListener {
    fun onPopupShown()
    fun onPopupAction(action: String)
}
