/*
 * Mutable holder of a tag name and value, with an integer count that starts at zero.
 */
package app.analytics

class TagCounter {
    var tagName: String = ""
    var tagValue: String = ""
    var tagCount: Int = 0
}
