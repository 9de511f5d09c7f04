/*
 * Builds the ordered list of mixed UI items for a test leaderboard screen. getLeaderBoardData
 * starts the leaderboard request and a test-analysis request on the IO dispatcher, waits for both,
 * and passes the results to buildLeaderBoardItems. The analysis request asks only for the
 * reattempt purchase info. buildLeaderBoardItems appends items in a fixed order: an optional
 * reattempt card, then attempt chips and an info entry, then one grouped top-three item, then one
 * rank item per remaining entry flagged by its position. The result is a List<Any>, so callers
 * must tell the items apart by type.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.TestApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.analysis2.AttemptChipItem
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.LeaderboardAttemptInfoData
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import java.text.DecimalFormat
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TestLeaderBoardRepo : BaseRepo() {

    /**
     * Created once per repository instance from the retrofit instance inherited from BaseRepo.
     */
    private val testAnalysisService = retrofit.create(TestApi::class.java)

    /**
     * Appends an info entry holding the attempt count and a fixed explanatory message.
     */
    private fun addAttemptInfo(attemptCount: Int, items: MutableList<Any>, selectedAttempt: Int) {
        items.add(
            LeaderboardAttemptInfoData(
                attemptCount,
                "Leaderboard is generated on the basis of Attempt 1 of the students."
            )
        )
    }

    /**
     * Chips run from the highest attempt down to 1. For example, attemptCount 3 and
     * selectedAttempt 2 give chips 3, 2, 1 with only chip 2 selected. A selectedAttempt outside
     * 1..attemptCount leaves no chip selected.
     */
    private fun addAttemptChips(attemptCount: Int, items: MutableList<Any>, selectedAttempt: Int) {
        val chips = mutableListOf<AttemptChipItem>()
        for (j in attemptCount downTo 1) {
            chips.add(
                AttemptChipItem(
                    attemptNo = j,
                    isSelected = j == selectedAttempt,
                    bookmarksType = "Leaderboard"
                )
            )
        }
        items.add(AttemptsChipsData(attemptsList = chips))
    }
    private fun toRankItem(
        item: LeaderboardItem,
        afterTop3: Boolean,
        last: Boolean,
        isFourthSingle: Boolean
    ): LeaderBoardRankItem {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 45.5 becomes
        // "45.5" and 40.0 becomes "40". Rounding follows DecimalFormat's default half-even mode,
        // and the decimal separator follows the default locale.
        return LeaderBoardRankItem(
            name = item.name,
            marksSecured = DecimalFormat("#.##").format(item.marks),
            totalMarks = item.totalMarks,
            dpUrl = item.dp,
            rank = item.rank,
            isFirstAfterTop3 = afterTop3,
            isLastRank = last,
            isFourthSingle = isFourthSingle
        )
    }

    suspend fun getLeaderBoardData(
        testId: String,
        attemptNumber: Int,
        forAnalysis: Boolean,
        state: TestState?,
        reattemptResumeState: ReattemptResumeStateData?,
        pdfId:String,
    ): List<Any> = withContext(ioDispatcher) {

        // Both async blocks start before either is awaited, so the two requests overlap. If either
        // one throws, its await rethrows and the whole withContext call fails.
        val leaderBoardDeferred = async {
            testAnalysisService.getLeaderBoardData(
                testID = testId,
                attemptNo = attemptNumber
            )
        }

        val testAnalysisDeferred = async {
            testAnalysisService.getTestAnalysis(
                testId = testId,
                projection = "{\"testDetails\":{\"reattemptPurchaseInfo\": 1}}",
                parentId = "",
                parentType = "",
                lessonId = "",
                attemptNo = attemptNumber
            )
        }

        val leaderBoardResp = leaderBoardDeferred.await()
        val testAnalysisResp = testAnalysisDeferred.await()

        // Any null along this chain yields a null list, which buildLeaderBoardItems treats as no
        // purchases.
        val purchaseInfoList = testAnalysisResp.data?.testDetails?.reattemptPurchaseInfo
        buildLeaderBoardItems(
            state,
            leaderBoardResp,
            testId,
            attemptNumber,
            forAnalysis,
            reattemptResumeState,
            purchaseInfoList,
            pdfId,
        )
    }

    fun buildLeaderBoardItems(
        state: TestState?,
        leaderBoardResponse: GetLeaderBoardData,
        testId: String,
        selectedAttempt: Int,
        forAnalysis: Boolean,
        reattemptResumeState: ReattemptResumeStateData?,
        purchaseInfoList: List<PurchaseInfo?>?,
        pdfID: String,
    ): List<Any> {

        val items = mutableListOf<Any>()
        val top3 = mutableListOf<LeaderBoardRankItem>()
        val remaining = mutableListOf<Any>()
        var isGlobalPass = false
        var isTalneVik = false
        // A flag is set if any entry has the matching type. Null entries have a null type, which
        // matches no branch, so they are skipped.
        if (purchaseInfoList != null) {
            for (purchaseInfo in purchaseInfoList) {
                when (purchaseInfo?.type) {
                    "globalPass" -> isGlobalPass = true
                    "talneVik" -> isTalneVik = true
                }
            }
        }
        // The card is added only when the state data marks the test as reattemptable. Resumability
        // defaults to false when there is no resume state.
        state?.data?.let { stateData ->
            if (stateData.isReattemptable) {
                items.add(
                    ReattemptTestCardItem(
                        bannerImg = "",
                        testId = testId,
                        attemptsCompleted = stateData.attemptsCompleted,
                        reattemptCount = stateData.maxAllowedAttempts,
                        isReattemptResumable = reattemptResumeState?.isResumable ?: false,
                        preventStartTestPopupDataForReattempt = reattemptResumeState?.preventStartTestPopupDataForReattempt,
                        isGlobalPassActive = AppPrefs.isGlobalPassActive(),
                        hasGlobalPass = isGlobalPass,
                        hasTalneVik = isTalneVik,
                        pdfId = pdfID,
                    )
                )
            }
        }

        state?.let {
            it.data?.let { state ->
                if (state.attemptsCompleted > 1) {
                    addAttemptChips(state.attemptsCompleted, items, selectedAttempt)
                    addAttemptInfo(state.attemptsCompleted, items, selectedAttempt)
                }
            }
        }

        // With no leaderboard data, only the header items built above are returned.
        val data = leaderBoardResponse.data ?: return items
        for (i in data.indices) {
            val item = data[i]
            // Branch order matters here. With exactly 4 entries, index 3 hits the i == 3 branch
            // first, so it is flagged isFourthSingle instead of isLastRank. With 5 entries, index
            // 3 is flagged isFirstAfterTop3 and index 4 isLastRank. With three or fewer entries,
            // remaining stays empty.
            when {
                /* Top 3 */
                i < 3 -> top3.add(toRankItem(item, false, false, false))

                /* 4th rank special handling */
                i == 3 -> {
                    if (data.size == 4) {
                        remaining.add(toRankItem(item, false, false, true))
                    } else {
                        remaining.add(toRankItem(item, true, false, false))
                    }
                }

                /* Last item */
                i == data.size - 1 -> {
                    remaining.add(toRankItem(item, false, true, false))
                }

                /* Normal item */
                else -> {
                    remaining.add(toRankItem(item, false, false, false))
                }
            }
        }

        // The top three are grouped into one item, which always comes before the individual rank
        // items.
        if (top3.isNotEmpty()) {
            items.add(LeaderBoardTop3Item(top3))
        }

        if (remaining.isNotEmpty()) {
            items.addAll(remaining)
        }

        return items
    }

}
