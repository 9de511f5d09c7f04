/*
 * Receives one selected name as a plain string.
 */
package app.testpopup

interface TestPopupNameListener {
    fun onNameSelected(name:String)
}
