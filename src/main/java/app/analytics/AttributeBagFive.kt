/*
 * Holds five mutable string slots, each starting empty; the class is open to subclasses.
 */
package app.analytics

open class AttributeBagFive {
    var slotA: String = ""
    var slotB: String = ""
    var slotC: String = ""
    var slotD: String = ""
    var slotE: String = ""
}
