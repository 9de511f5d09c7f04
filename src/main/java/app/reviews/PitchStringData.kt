/*
 * Plain pair of strings: a bold line and its subtext.
 */
package app.reviews

data class PitchStringData(
    val boldText: String,
    val subText: String
)
