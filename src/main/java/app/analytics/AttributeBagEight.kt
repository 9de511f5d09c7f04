/*
 * Holds eight mutable string slots, each starting empty; its companion object declares no members.
 */
package app.analytics

class AttributeBagEight {
    var slotA: String = ""
    var slotB: String = ""
    var slotC: String = ""
    var slotD: String = ""
    var slotE: String = ""
    var slotF: String = ""
    var slotG: String = ""
    var slotH: String = ""

    companion object {

    }
}
