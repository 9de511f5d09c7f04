/*
 * Callback contract with one no-argument method, onAction, returning nothing.
 */
package filter

interface FilterActionListener {
    fun onAction()
}
