/*
 * Pairs a type label with a count, defaulting to empty and zero.
 */
package app.analytics

class KindCount(
    var type: String = "",
    var count: Int = 0
)
