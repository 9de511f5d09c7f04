/*
 * Assembles the all-series page for one goal from four sources: class tags from the series
 * repository, the purchase state, the section pitch images and the bottom sticky content. The four
 * suspend calls run one after another, each finishing before the next starts. Their results go
 * into one page model wrapped in Success. Any Exception thrown along the way is returned as Error
 * instead of propagating to the caller.
 */
package pelnolor.usecase

import app.series.GoalCaltaZaListRepoImpl
import app.series.model.AllCaltaZaPageModel
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.PurchaseStateUseCase
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase

class GoalCaltaZaListUseCase(
    private val goalCaltaZaListRepoImpl: GoalCaltaZaListRepoImpl,
    private val purchaseStateUseCase: PurchaseStateUseCase,
    private val getGoalSectionPitchImageUseCase: GoalSectionPitchImageUseCase,
    private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase,
) {
    private var index: Int = -1

    suspend fun fetchGoalCaltaZaList(goalTitle: String): RequestResult<AllCaltaZaPageModel> {
        return try {
            RequestResult.Loading<Any>(AllCaltaZaPageModel())
            val data = goalCaltaZaListRepoImpl.getAllTagsForClasses(goalTitle)
            val purchaseState = purchaseStateUseCase.getPurchaseState(goalTitle)
            val pitchImages = getGoalSectionPitchImageUseCase.getSectionPitchImage(goalTitle)
            val bottomSticky = getGoalBottomStickyUseCase.getBottomSticky(goalTitle)
            // A missing pitch image map or key gives an empty string rather than null.
            val lightPitchImage = pitchImages?.sectionPitchImagesModel?.get("live_series_light") ?: ""
            val darkPitchImage = pitchImages?.sectionPitchImagesModel?.get("live_series_dark") ?: ""
            RequestResult.Success(
                AllCaltaZaPageModel(
                    heroBannerDark = darkPitchImage,
                    heroBannerLight = lightPitchImage,
                    tagStats = data?.masterClassSeries?.map {
                        // A null title or id throws here, and the catch then turns the whole page
                        // into an Error.
                        TagStatsModel(tagName = it.titles!!, tagId = it.id!!)
                    },
                    purchaseState = purchaseState,
                    bottomSticky = bottomSticky
                )
            )
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
