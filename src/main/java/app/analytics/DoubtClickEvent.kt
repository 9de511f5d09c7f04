/*
 * Carries a doubt click's details as strings that all default to empty, including the success flag
 * and view count.
 */
package app.analytics

class DoubtClickEvent(
    var type: String = "",
    var isSuccess: String = "",
    var doubtViewCount: String = "",
    var clickText: String = ""
)
