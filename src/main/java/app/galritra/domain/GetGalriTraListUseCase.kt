/*
 * Builds the page model for a goal by calling four use cases one after another: purchase state,
 * subjects, pitch images and bottom sticky data. The result is wrapped in RequestResult. Subjects
 * come from GetDrariRoSubjectsByGoalUseCase, and the light and dark pitch images are picked by key
 * from the image map.
 */
package app.galritra.domain

import com.dornerio.tbapp.network.RequestResult
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase
import educator.usecases.PurchaseStateUseCase
import app.goal.model2.GalriTraListPageModel
import kotlin.coroutines.cancellation.CancellationException

class GetGalriTraListUseCase(
    private val purchaseStateUseCase: PurchaseStateUseCase,
    private val getGoalSectionPitchImageUseCase: GoalSectionPitchImageUseCase,
    private val getDrariRoSubjectsByGoalUseCase: GetDrariRoSubjectsByGoalUseCase,
    private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase
) {
    suspend operator fun invoke(
        goalId: String,

        ): RequestResult<GalriTraListPageModel> {
        // Any exception other than cancellation from the four lookups below is returned as
        // RequestResult.Error instead of being thrown to the caller.
        try {
            RequestResult.Loading<GalriTraListPageModel>(any = GalriTraListPageModel())
            val purchasedState = purchaseStateUseCase(goalId, isPrePurchase = false)
            val subjects = getDrariRoSubjectsByGoalUseCase(goalId)
            val imagesModel = getGoalSectionPitchImageUseCase(goalId)
            val goalBottomStickyModel = getGoalBottomStickyUseCase(goalId)
            // A missing image model, map or key gives null here, and the constructor below turns
            // that null into an empty string.
            val lightModePitchImage =
                imagesModel?.sectionPitchImagesModel?.get("study_notes_light")
            val darkModePitchImage =
                imagesModel?.sectionPitchImagesModel?.get("study_notes_dark")

            return RequestResult.Success(
                GalriTraListPageModel(
                    purchaseState = purchasedState,
                    pitchImageLight = lightModePitchImage ?: "",
                    pitchImageDark = darkModePitchImage ?: "",
                    tagsList = subjects,
                    goalBottomStickyData = goalBottomStickyModel
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still reaches the caller,
            // since the generic catch below would otherwise turn it into an Error.
            throw e
        } catch (e: Exception) {
            return RequestResult.Error(throwable = e)
        }
    }

}
