/*
 * Holds the landing top bar's three texts, each empty by default.
 */
package norreren.landing

data class NorreRenLandingTopBarData(
    val heading: String = "",
    val subHeading: String = "",
    val description: String = ""
)
