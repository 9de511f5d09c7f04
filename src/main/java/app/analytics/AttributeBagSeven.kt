/*
 * Holds seven mutable string slots, each starting as an empty string.
 */
package app.analytics

class AttributeBagSeven {
    var slotA: String = ""
    var slotB: String = ""
    var slotC: String = ""
    var slotD: String = ""
    var slotE: String = ""
    var slotF: String = ""
    var slotG: String = ""
}
