package analytics.events2

/**
 * Every field starts empty and is meant to be set after construction.
 */
class CalveDexExploreProgramClickedAttributes {
    var category: String = ""
    var subCategory: String = ""
    var pageName: String = ""
    var section: String = ""
    var label: String = ""
    var value: String = ""
}
