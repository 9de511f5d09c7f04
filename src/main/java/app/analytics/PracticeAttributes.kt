package app.analytics

/**
 * Represents analytics attributes for a practice event.
 */
data class PracticeAttributes(
    val entityID: String,
    val type: String,
    val screen: String,
    val entityName: String,
    val clickText: String,
    val target: String,
) {
    /**
     * An empty companion object is declared so that extension functions can be attached to the
     * type.
     */
    companion object
}
