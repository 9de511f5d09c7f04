package app.analytics.events

/**
 * Plain holder of five string attributes, each defaulting to empty when omitted.
 */
data class DalteViaLanguageFilterAttr (
    val goalID: String = "",
    val clickText: String = "",
    val screen: String = "",
    val goalName: String = "",
    val versionNumber: String = ""
)
