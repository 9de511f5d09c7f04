/*
 * Callback the reattempt card invokes, with no arguments, when its button is tapped.
 */
package analysis.ui

interface ReattemptClickListener {
        fun onClick()
}
