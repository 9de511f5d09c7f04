package app.analytics

/**
 * Five string slots that all default to empty, so an unset slot still reads as a value.
 */
class AttributeBagFive {
    var slotA: String = ""
    var slotB: String = ""
    var slotC: String = ""
    var slotD: String = ""
    var slotE: String = ""
}
