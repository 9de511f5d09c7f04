/*
 * Declares a callback interface whose single action does nothing by default.
 */
package app.alnolia

interface ScreenCallbacks {
    /**
     * Implementers may leave this unoverridden; calling it then has no effect.
     */
    fun onAction() {}
}
