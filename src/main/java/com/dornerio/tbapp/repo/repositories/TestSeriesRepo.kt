package com.dornerio.tbapp.repo.repositories

import app.api2.TestSeriesApi
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.QuaveTo
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/** Test series requests: categories, a series and its stages, enrolment, and the left series. */
open class TestSeriesRepo : BaseRepo() {

    val testSeriesService: TestSeriesApi by lazy { retrofit.create(TestSeriesApi::class.java) }

    @JvmName("testSeriesApi")
    fun getTestSeriesService(): TestSeriesApi = testSeriesService

    /** The branch (exam stage) the student chose; empty until one is chosen. */
    var selectedBranchId: String = ""

    fun branchId(): String = selectedBranchId

    suspend fun fetchExamCategories(): TestCategoryResponse =
        withContext(ioDispatcher) { testSeriesService.getTestSeriesCategories(CATEGORIES_PROJECTION) }

    suspend fun getQuaveTo(): QuaveTo = withContext(ioDispatcher) { testSeriesService.getQuaveTo() }

    suspend fun getTestState(testId: String): TestStateResponse =
        withContext(ioDispatcher) { testSeriesService.getTestStatus(testId) }

    private companion object {
        const val CATEGORIES_PROJECTION = "{\"categories\":{\"_id\":1,\"title\":1,\"count\":1}}"
    }
}
