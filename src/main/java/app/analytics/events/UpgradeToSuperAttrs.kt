/*
 * Holds six string values, each defaulting to empty, with data-class equality and copy.
 */
package app.analytics.events

data class UpgradeToSuperAttrs(
    val goalID: String = "",
    val productName: String = "",
    val productID: String = "",
    val clickText: String = "",
    val screen: String = "",
    val goalName: String = "",
)
