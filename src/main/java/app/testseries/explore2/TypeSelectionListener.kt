/*
 * Single callback that reports a chosen type as a string.
 */
package app.testseries.explore2

interface TypeSelectionListener {
    fun onTypeSelected(type: String)
}
