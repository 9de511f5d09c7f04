/*
 * Pairs a screen and a state, both defaulting to empty strings.
 */
package app.analytics

data class RenewPassStickyCardEventAttributes(
    val screen: String = "",
    val state: String = "",
) {
    /**
     * Prints both properties in the form ClassName(name=value, ...).
     */
    override fun toString(): String = "RenewPassStickyCardEventAttributes(screen=$screen, state=$state)"
}
