/*
 * Holds a flavor's name together with its API endpoint string.
 */
package app.shared

data class FlavorData(
    val flavorName: String,
    val apiEndPoint: String
)
