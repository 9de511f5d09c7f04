/*
 * Lists the four live class actions: open, join, remind and view course.
 */
package app.liveclass.ui

enum class LiveClassAction {
    OPEN_LESSON_OR_VIDEO,
    JOIN_SERIES,
    REMIND,
    VIEW_COURSE
}
