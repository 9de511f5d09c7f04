/*
 * Selector that returns a course card's courseId, typed as Any.
 */
package app.educator.profile

import obredex.model.CourseCardItem

val CourseIdSelector: (CourseCardItem) -> Any = { it.courseId }
