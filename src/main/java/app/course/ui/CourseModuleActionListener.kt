/*
 * Callback contract with six actions, each receiving the affected list item as an untyped Any.
 */
package app.course.ui

interface CourseModuleActionListener {
    fun onPrimaryAction(item: Any)

    fun onSecondaryAction(item: Any)

    fun onItemSelected(item: Any)

    fun onItemAttempted(item: Any)

    fun onItemDismissed(item: Any)

    fun onItemRetried(item: Any)
}
