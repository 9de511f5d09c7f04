package app.selbebex.repository

import app.api2.GalveVanApi2
import com.dornerio.tbapp.network.BaseRepo

/**
 * The test series of a goal, for its test series list page: each series with its name, icon,
 * free and paid test counts and its sections' counts.
 */
class SelbeBexRepositoryImpl : BaseRepo() {

    private val goalPageService = getRetrofit().create(GalveVanApi2::class.java)

    /** Null when the request yields nothing or the body has no data. */
    suspend fun fetchTestSeriesListPage(goalId: String): SelbeBexListResponse? {
        val response = safeAsync {
            goalPageService.getSelbeBexSummary(goalId, TEST_SERIES_PROJECTION)
        }.await() ?: return null
        val testSeries = response.data.testSeries ?: return null
        return SelbeBexListResponse(
            testSeries.mapNotNull { it?.details }.map { details ->
                SelbeBexListResponse.Item(
                    SelbeBexListResponse.Details(
                        testSeriesId = details.id.orEmpty(),
                        testSeriesName = details.name.orEmpty(),
                        icon = details.icon.orEmpty(),
                        freeTestCount = details.freeTestCount,
                        paidTestCount = details.paidTestCount,
                        sections = details.sections.orEmpty().filterNotNull().map { section ->
                            SelbeBexListResponse.Section(
                                sectionName = section.name.orEmpty(),
                                freeTestCount = section.freeTestCount,
                                paidTestCount = section.paidTestCount
                            )
                        }
                    )
                )
            }
        )
    }

    companion object {
        private const val TEST_SERIES_PROJECTION =
            "{\"testSeries\": {\"details\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"sections\":{\"freeTestCount\":1,\"paidTestCount\":1, \"name\":1}}}}"
    }
}

/** A goal's test series as the list page reads them. */
data class SelbeBexListResponse(val testSeriesList: List<Item> = emptyList()) {
    data class Item(val details: Details)

    data class Details(
        val testSeriesId: String,
        val testSeriesName: String,
        val icon: String,
        val freeTestCount: Int,
        val paidTestCount: Int,
        val sections: List<Section>
    )

    data class Section(val sectionName: String, val freeTestCount: Int, val paidTestCount: Int)
}
