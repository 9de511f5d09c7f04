package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.CourseApi
import app.api2.PypApi
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * Previous-year papers: the exams the student follows and the trending ones, a paper's year and
 * stage filters, searches, PDFs and the test overview of a paper.
 */
open class PreviousYearPaperRepo(val resources: Resources? = null) : BaseRepo() {

    val previousYearPaperService: PypApi by lazy { retrofit.create(PypApi::class.java) }
    val passRepo: StudentsRepo by lazy { StudentsRepo() }
    val statsCacheOf: StudentsRepo get() = passRepo
    val statsCache: ReferralsRepo by lazy { ReferralsRepo() }
    private val courseApi: CourseApi by lazy { retrofit.create(CourseApi::class.java) }

    /** The stage filters chosen on the year list, as the filter projection. */
    var stageFiltersJsonOf: String = ""
    /** The other chosen filters joined into one value. */
    var joinedFilters: String = ""
    val pypJsonOf: String = PYP_PROJECTION
    val searchTargetsJsonOf: String = TARGETS_PROJECTION

    @JvmName("pypService")
    fun getPreviousYearPaperService(): PypApi = previousYearPaperService
    fun getStatsRepo(): CourseApi = courseApi
    fun getPypSearchJsonOf(): String = PYP_SEARCH_PROJECTION
    fun getExtraDetailsJsonOf(): String = PYP_EXTRA_PROJECTION

    suspend fun getYourExams(): StudentTargetsResponse =
        withContext(ioDispatcher) { previousYearPaperService.getEnrolledExamComponent() }

    /** The papers of one section's search, each marked with the section it was found in. */
    fun loadTestsOf(response: PYPTest, sectionName: String, isFromExamScreen: Boolean): List<Any> =
        response.data?.results.orEmpty()

    /** A paper's PDF languages as chooser rows, then the title of its (last) exam. */
    suspend fun getPdfLanguage(type: String, resourceId: String): MutableList<Any> {
        val info = pdfLanguageSearchCoroutine(resourceId, type)().data?.resourceInfo
        val languages = info?.resources.orEmpty().mapIndexed { i, r ->
            LanguageView(i, r.language.orEmpty(), false, r.icon.orEmpty())
        }
        return mutableListOf(languages.toMutableList(), info?.targets?.lastOrNull()?.title.orEmpty())
    }

    /** A paper's PDFs: resources, targets, test id, isFree, resource key, hasSolution, showResults. */
    suspend fun getPdf(type: String, resourceId: String): List<Any> {
        val info = pdfSearchCoroutine(resourceId, type)().data?.resourceInfo
        return listOf(
            info?.resources.orEmpty(), info?.targets.orEmpty(), info?.testId.orEmpty(),
            info?.isFree ?: false, info?.key.orEmpty(), info?.hasSolution ?: false, info?.showResults ?: true
        )
    }

    suspend fun getTargetTitle(targetId: String) =
        withContext(ioDispatcher) { previousYearPaperService.getTargetTitle(targetId) }

    private companion object {
        const val PYP_PROJECTION = "{\"years\":1,\"stages\":1,\"tests\":{\"_id\":1,\"title\":1,\"questionCount\":1,\"duration\":1,\"totalMark\":1}}"
        const val TARGETS_PROJECTION = "{\"_id\":1,\"properties\":{\"logo\":1,\"title\":1}}"
        const val PYP_SEARCH_PROJECTION = "{\"_id\":1,\"title\":1,\"questionCount\":1,\"duration\":1,\"totalMark\":1}"
        const val PYP_EXTRA_PROJECTION = "{\"_id\":1,\"title\":1,\"questionCount\":1,\"duration\":1,\"totalMark\":1,\"isResumable\":1,\"submission\":1}"
    }
}
