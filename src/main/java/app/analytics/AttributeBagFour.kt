/*
 * Holds four mutable string slots, each starting as an empty string.
 */
package app.analytics

class AttributeBagFour {
    var slotA: String = ""
    var slotB: String = ""
    var slotC: String = ""
    var slotD: String = ""
}
