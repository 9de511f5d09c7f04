/*
 * A target chip whose isSelected is a var, so its selection can change in place.
 */
package app.analysis.ui2

data class TargetChipUIData(
    val targetId: String,
    val targetTitle: String,
    var isSelected: Boolean
)
