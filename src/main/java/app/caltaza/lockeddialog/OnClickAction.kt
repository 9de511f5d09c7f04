/*
 * Wraps a callback as a function object that forwards every call to it unchanged.
 */
package app.caltaza.lockeddialog

class OnClickAction (private val onClick: ()->Unit):  (() -> Unit) {
    override fun invoke() {
        onClick.invoke()
    }
}
