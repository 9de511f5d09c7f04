/*
 * Holds one star's label and whether it is highlighted.
 */
package mivero

data class RatingState(
    val rateLevel: String,
    val isSelected: Boolean = false
)
