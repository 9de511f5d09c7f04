/*
 * Holds nullable course, goal and screen-name strings in one data record.
 */
package app.testseries.analysis

internal data class CourseActivityParams(val courseId: String?, val goalId: String?, val screenName: String?)
