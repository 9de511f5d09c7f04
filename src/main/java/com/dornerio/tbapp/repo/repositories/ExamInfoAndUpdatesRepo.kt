/*
 * Fetches exam information, latest updates, important-link pages and goal pitch data over Retrofit
 * and shapes them for callers. Every public method is a suspend function that moves its work onto
 * ioDispatcher, and each API call is given a JSON field-selection string built by a private helper
 * at the end of the class. getUpdatesAndInfo runs two requests in parallel and merges them through
 * applyLatestUpdatesAndStages. getNorveRaPopupDetails chains a goal lookup, subscriptions, goal
 * page properties and state checks into one popup object and returns null on any failure.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoResponse
import com.dornerio.tbapp.models.ralneRa.recentUpdates.LatestExamUpdatesResponse
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import app.api2.ExamInfoApi
import app.api2.GoalApi
import app.goal.state.AppPrefs
import app.obredex.landing.AlnoLiaPageRepo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ExamInfoAndUpdatesRepo : BaseRepo() {
    /**
     * Two Retrofit services are built from the same BaseRepo client: exam pages go through
     * apiService and goal-related calls go through superCommonService.
     */
    private val apiService = getRetrofit().create(ExamInfoApi::class.java)
    private val superCommonService = getRetrofit().create(GoalApi::class.java)

    /**
     * Mutates the info response in place: it copies the update child pages into it and fills each
     * stage's dateToShow, then returns the same data object.
     */
    private fun applyLatestUpdatesAndStages(
        response: ExamUpdateAndInfoResponse,
        response1: LatestExamUpdatesResponse
    ): ExamUpdateAndInfoData {
        response.data.latestExamUpdates = response1.data.childPages
        response.data.targetInfo.stages?.forEach {
            // Only the first date range of the first event is used, and later events are ignored.
            // An empty events or dates list makes get(0) throw rather than yield null.
            val start = it.events?.get(0)?.dates?.get(0)?.from
            val end = it.events?.get(0)?.dates?.get(0)?.to
            if (start != null && end != null) {
                // Only the start date is formatted without a year and only the end date with one,
                // giving a range of the form "dd MMM - dd MMM, yyyy". A stage that lacks either
                // date keeps its previous dateToShow.
                it.dateToShow =
                    AppUtils.formatDateLocale(AppUtils.parseServerTime(start), "dd MMM") + " - " +
                        AppUtils.formatDateLocale(AppUtils.parseServerTime(end), "dd MMM, yyyy")
            }
        }
        return response.data
    }

    // Suspending Function
    suspend fun getImportantLinksDescription(
        type: String,
        identifier: String
    ): ChildPage {
        // Exceptions from the request are not caught here and reach the caller.
        return withContext(ioDispatcher) {
            val response = apiService.getImportantLinks(
                type,
                identifier,
                getImportantLinksQuery()
            )
            response.data.childPage
        }
    }

    // Suspending Function
    suspend fun getNorveRaPopupDetails(examId: String): NorveRaPopupData? {
        return withContext(ioDispatcher) {
            try {
                // The stored primary goal id is the fallback, and the exam's mapped goal replaces
                // it only when that mapping is non-empty.
                var goalId: String? = AppPrefs.norveRaPrimaryGoalId
                // fetch mapping of super pitch is available for the given exam
                if (examId.isNotEmpty()) {
                    val pitchObj = superCommonService.getNorveRaMap(
                        examId,
                        getNorveRaQuery()
                    )
                    if (!pitchObj.data.pitchMap.targetGoalMap[examId].isNullOrEmpty()) {
                        goalId = pitchObj.data.pitchMap.targetGoalMap[examId]
                    }
                }

                // Both null and an empty id end the lookup with null before any further request.
                if (goalId.isNullOrEmpty()) {
                    return@withContext null
                }

                // The deferred is awaited right away, so the subscription fetch finishes before
                // the goal page request starts.
                val alnoLiaData = safeAsync {
                    AlnoLiaPageRepo().getGoalSubscriptions(goalId, forceRefresh = true)
                }
                val goalSubscriptions = alnoLiaData.await()
                val activeGoalsText = DependencyRepository.getAlnoLiaSummary(goalSubscriptions)
                // The selection string requests only the goal title, heading, pitchTitle and the
                // pitch count, heading and icon.
                val goalPageProperties = superCommonService.getGoalPageData(
                    goalId,
                    "{\"goal\":{\"properties\":{\"title\":1,\"heading\":1,\"pitchTitle\":1,\"pitch\":{\"count\":1,\"heading\":1,\"icon\":1}}}}"
                ).data.goal.goalProperties

                val isValidTargetId = DependencyRepository.isStateActive(goalId)

                return@withContext NorveRaPopupData(
                    goalId = goalId,
                    properties = goalPageProperties,
                    isValidTargetId = isValidTargetId,
                    summaryText = activeGoalsText
                )
            } catch (e: Exception) {
                // Any exception in the chain, including from the mapping call, is logged and
                // turned into a null result.
                e.printStackTrace()
                null
            }
        }
    }

    // Suspending Function
    suspend fun getUpdatesAndInfo(
        examId: String
    ): ExamUpdateAndInfoData {
        // Both query strings are built before the dispatcher switch, on the caller's context.
        val infoQuery = getExamInfoQuery()
        val latestUpdateQuery = getLatestUpdatesQuery()
        return withContext(ioDispatcher) {
            // Both requests run at once inside the withContext scope, so a failure in either one
            // cancels the other and is rethrown to the caller.
            val infoResponse = async {
                apiService.getExamUpdateAndInfo(examId, infoQuery)
            }
            val latestExamUpdatesResponse = async {
                apiService.getLatestExamUpdates(examId, latestUpdateQuery)
            }
            val retValue = infoResponse.await()
            val retValue1 = latestExamUpdatesResponse.await()
            applyLatestUpdatesAndStages(retValue, retValue1)
        }
    }

    // Suspending Function
    suspend fun isParentValid(
        slugName: String
    ): Deferred<ExamUpdateAndInfoResponse?> {
        // withContext waits for its child coroutines, so the returned Deferred has already
        // completed. A failed request yields null instead of throwing.
        return withContext(ioDispatcher) {
            async {
                try {
                    apiService.getExamUpdateAndInfo(slugName, getExamInfoQuery())
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    // Suspending Function
    suspend fun setMSPConstants(
        goalId: String
    ) {
        return withContext(ioDispatcher) {
            try {
                // The prefs are written only after the post succeeds. When it throws, the error is
                // logged and neither pref changes.
                superCommonService.postSelectedGoal(goalId, "currentActiveGoal")
                AppPrefs.setSelectedGoalId(goalId)
                AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each query helper returns a JSON object that names the fields to return, with 1 marking each
     * one.
     */
    private fun getImportantLinksQuery(): String {
        return "{\n" +
            "  \"childPage\":{\n" +
            "    \"heading\":1,\n" +
            "    \"parentPageUrl\":1,\n" +
            "    \"subHeading\":1,\n" +
            "    \"description\":{\n" +
            "      \"value\":1\n" +
            "    }\n" +
            "  }\n" +
            "}"
    }

    private fun getExamInfoQuery(): String {
        return "{\n" +
            "  \"target\": {\n" +
            "    \"slug\":1,\n" +
            "    \"properties\": {\n" +
            "      \"title\": 1\n" +
            "    },\n" +
            "    \"pageProperties\": {\n" +
            "      \"infoChildPageMapping\": 1\n" +
            "    }\n" +
            "  },\n" +
            "  \"targetInfo\": 1,\n" +
            "  \"childPages\": 1\n" +
            "}"
    }

    private fun getLatestUpdatesQuery(): String {
        return "{\n" +
            "  \"childPages\":{\n" +
            "    \"url\":1,\n" +
            "    \"updatedOn\":1,\n" +
            "    \"meta\":1\n" +
            "  }\n" +
            "}"
    }

    private fun getNorveRaQuery() =
        "{\"pitchMap\":{\"targetGoalMap\":1}}"
}
