/*
 * Fetches the goal's pitches through the repo and flattens the images of every pitch into one map
 * from key to url.
 */
package goal.usecases

import app.obredex.landing.AlnoLiaPageRepo
import goal.pitchimages.GoalSectionPitchImagesModel

/**
 * The goal's section pitch images, keyed "<section type>_<theme>" (for example "courses_light",
 * "test_series_dark") to the image url.
 */
class GoalSectionPitchImageUseCase(private val repo: AlnoLiaPageRepo) {

    /**
     * Returns null only when the goal or its pitches are missing. Images with a null or empty url
     * are skipped, and when two images share a type and theme, the later one overwrites the
     * earlier; for example, two "courses_light" images keep the second url.
     */
    suspend operator fun invoke(goalId: String): GoalSectionPitchImagesModel? {
        val pitches = repo.getGoalSectionPitchImages(goalId).data?.goal?.goalProperties?.pitches ?: return null
        val images = mutableMapOf<String, String>()
        pitches.forEach { pitch ->
            pitch.images?.forEach { image ->
                val url = image.url
                if (!url.isNullOrEmpty()) images["${pitch.type}_${image.theme}"] = url
            }
        }
        return GoalSectionPitchImagesModel(images)
    }

    suspend fun getSectionPitchImage(goalId: String): GoalSectionPitchImagesModel? = invoke(goalId)
}
