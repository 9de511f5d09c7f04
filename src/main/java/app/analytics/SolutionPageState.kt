/*
 * Holds a solution page's mutable state, with category and screen title preset and both times
 * starting at zero.
 */
package app.analytics

class SolutionPageState {
    var subject = ""
    var chapter = ""
    var topic = ""
    var grade = ""
    var category = "Test"
    var screenTitle = "Solution & Analysis - Solutions"
    var startTime: Long = 0L
    var elapsed: Long = 0L
    var questionId = ""
    var answer = ""
    var explanation = ""
    var source = ""
    var sectionName = ""

    var correct = false
    var bookmarked = false
}
