/*
 * Holds string-keyed pitch image entries, defaulting to an empty map.
 */
package goal.pitchimages

data class GoalSectionPitchImagesModel(
    val sectionPitchImagesModel: Map<String, String> = mutableMapOf()
)
