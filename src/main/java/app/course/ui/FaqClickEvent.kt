/*
 * Event value holding one position; equal positions make equal events.
 */
package app.course.ui

data class FaqClickEvent(
        val position: Int
)
