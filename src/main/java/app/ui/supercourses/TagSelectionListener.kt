/*
 * Callback that receives the tag a user picks, as a string.
 */
package app.ui.supercourses

interface TagSelectionListener {
    fun onTagSelected(tag: String)
}
