/*
 * Builds the test series page for a goal. It makes four calls one after another: the series list,
 * the purchase state, the pitch images and the bottom sticky data. Each series is mapped to a
 * SelbeBexListItemModel with its total test count and up to four section summaries. Everything is
 * then wrapped in one SelbeBexListPageModel. Any exception, from fetching or mapping, is returned
 * as RequestResult.Error instead of propagating.
 */
package app.selbebex.usecase

import android.util.Log
import app.selbebex.repository.SelbeBexRepositoryImpl
import app.testseries.model.SelbeBexListModel
import app.testseries.model.SelbeBexListPageModel
import com.dornerio.tbapp.base_tb_super.ui.fragments.testSeries.allTestSeries.models.SelbeBexListItemModel
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.PurchaseStateUseCase
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase

class SelbeBexListUseCase(
    private val selbeBexRepositoryImpl: SelbeBexRepositoryImpl,
    private val purchaseStateUseCase: PurchaseStateUseCase,
    private val getGoalSectionPitchImageUseCase: GoalSectionPitchImageUseCase,
    private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase
) {

    @Suppress("ComplexMethod")
    suspend fun loadTestSeriesList(goalId: String): RequestResult<SelbeBexListPageModel> {
        return try {
            RequestResult.Loading<SelbeBexListPageModel>(SelbeBexListPageModel())
            val mList = ArrayList<SelbeBexListModel>()
            val data = selbeBexRepositoryImpl.fetchTestSeriesListPage(goalId)
            val purchaseState = purchaseStateUseCase.invoke(goalId)
            val dataComb = getGoalSectionPitchImageUseCase.invoke(goalId)
            val bottomStickyDto =getGoalBottomStickyUseCase.invoke(goalId)

            // If dataComb is null or a key is absent, the image is null here and becomes "" in the
            // page model.
            val lightModel = dataComb?.sectionPitchImagesModel?.get("test_series_light")
            val darkModel = dataComb?.sectionPitchImagesModel?.get("test_series_dark")
            // The count is null when data is null, and it is used only in log lines.
            val count = data?.testSeriesList?.size
            var loopCounter = 0

            // When data is null, the page is still a Success, with empty items but with the
            // purchase state, images and sticky data.
            if (data != null) {
                val model = SelbeBexListModel()
                // A failure while mapping items is logged and rethrown, so the whole page becomes
                // RequestResult.Error.
                try {
                    data.testSeriesList.forEach { test ->
                        val attributes = arrayListOf<String>()
                        // Only the first four sections are summarised
                        for (i in 0..3) {
                            if (i < test.details.sections.size) {
                                val section = test.details.sections[i]
                                // For example, freeTestCount 2, paidTestCount 5 and sectionName
                                // "Mock" give "7 Mock".
                                attributes.add("${section.freeTestCount + section.paidTestCount} ${section.sectionName}")
                            }
                        }
                        // The total is kept as text. For example, paid 10 and free 3 give "13".
                        val tests = "${test.details.paidTestCount + test.details.freeTestCount}"
                        model.testSeriesList.add(
                            SelbeBexListItemModel(
                                test.details.testSeriesId,
                                test.details.testSeriesName,
                                tests,
                                attributes,
                                test.details.icon
                            )
                        )
                        // This counts mapped series for the log comparison against count.
                        loopCounter++
                        Log.e("TestSeriesCount", "$count $loopCounter")
                    }
                    // All series go into one SelbeBexListModel, so mList holds at most one
                    // entry.
                    mList.add(model)
                } catch (ex: Exception) {
                    Log.e("TestSeriesCount", "Exception ${ex.localizedMessage}")
                    throw ex
                }
            }
            Log.e("TestSeriesCount", "$count $loopCounter")
            RequestResult.Success(
                SelbeBexListPageModel(
                    items = mList.toMutableList<Any?>(),
                    purchaseState = purchaseState,
                    pitchImageDark = darkModel ?: "",
                    pitchImageLight = lightModel ?: "",
                    goalBottomStickyData = bottomStickyDto
                )
            )
        } catch (ex: Exception) {
            // Rethrown mapping failures and failures from any of the four calls all end here.
            RequestResult.Error(ex)
        }
    }
}
