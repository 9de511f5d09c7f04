/*
 * Builds the page model for one id by calling four injected use cases and packing their results
 * into a single success result. Any exception from them becomes an error result instead. From the
 * section pitch image map, only the light and dark practice entries are read, and a missing entry
 * becomes an empty string.
 */
package obnelia.usecases

import com.dornerio.tbapp.network.RequestResult
import educator.usecases.PurchaseStateUseCase
import obnelia.ObneLiaListPageModel
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase

class ObneLiaListUseCase(private val getPurchaseStateUseCase: PurchaseStateUseCase,
                              private val sectionPitchImageUseCase: GoalSectionPitchImageUseCase,
                              private val getPracticeSubjectsByGoalUseCase: PracticeSubjectsByGoalUseCase,
                              private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase) {

    suspend operator fun invoke(id: String): RequestResult<ObneLiaListPageModel> {
        return try {
            // The loading value built here is neither returned nor stored, so callers only ever
            // get a success or an error.
            RequestResult.Loading<Any>(ObneLiaListPageModel())

            // The four calls run one after another, and the first one that throws skips the rest.
            val contentState = getPurchaseStateUseCase.invoke(id)
            val pitchImageResponse = sectionPitchImageUseCase.invoke(id)
            val tagStatsResponse = getPracticeSubjectsByGoalUseCase.invoke(id)
            val bottomStickyResponse = getGoalBottomStickyUseCase.invoke(id)

            val pitchImageMap = pitchImageResponse?.sectionPitchImagesModel
            val pitchImageLight = pitchImageMap?.get("practice_light")
            val pitchImageDark = pitchImageMap?.get("practice_dark")

            RequestResult.Success(
                    ObneLiaListPageModel(
                            purchaseState = contentState,
                            pitchImageDark = pitchImageDark ?: "",
                            pitchImageLight = pitchImageLight ?: "",
                            tagStatsList = tagStatsResponse,
                            goalBottomStickyData = bottomStickyResponse
                    )
            )

        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
