/*
 * Turns the repository's ongoing series for one tag and goal into flat UI models for display. When
 * the repository returns null or has no ongoing series, the result is an empty list.
 */
package pelnolor.usecase

import app.series.GoalCaltaZaListRepoImpl
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel

class GoalCaltaZaByTagUseCase(
    private val goalCaltaZaListRepoImpl: GoalCaltaZaListRepoImpl
) {
    suspend fun getOngoingSeriesByTag(goalTitle: String, tag: String): List<GoalCaltaZaUIModel> {
        // The repository takes the tag first and the goal title second, the reverse of this
        // method's parameters.
        return goalCaltaZaListRepoImpl.getGoalCaltaZaListByTags(tag, goalTitle)?.ongoingSeries?.map {
            GoalCaltaZaUIModel(
                caltaZaId = it._id,
                caltaZaTitle = it.properties.title,
                features = it.properties.features.joinToString(""),
                photo = it.marketingDetails.seriesImage,
                instructorName = it.properties.instructors?.firstOrNull()?.name?.substringBefore('|'),
                instructorImage = it.properties.instructors?.firstOrNull()?.let { educator ->
                    educator.image?.let { image -> if (image.isEmpty()) educator.photo else image }
                },
                scheduleDays = it.properties.schedule?.days,
                startTime = it.properties.schedule?.startsAt ?: it.properties.startTime.orEmpty(),
                endTime = it.properties.schedule?.endsAt ?: it.properties.endTime.orEmpty()
            )
        } ?: emptyList()
    }
}
