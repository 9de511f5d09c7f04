package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.Analysis
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import app.api2.GoalApi
import app.api2.PypApi
import app.api2.TestApi
import app.goal.state.AppPrefs

class WelnoNexRepo : BaseRepo() {

    private lateinit var apiService: GoalApi

    private var isLiveTest = false
    private var goalId: String? = null
    private var testName: String? = null

    private var percentileSection: PercentileSectionResponse? = null

    private var welnoNex: WelnoNexResponse? = null
    private var questionsResponse: QuestionsResponse? = null

    private var navDrawerItems: MutableList<Any> = ArrayList()

    private var questionItems: MutableList<Any> = ArrayList()

    private lateinit var cacheStore: BrisaZoRepository

    private lateinit var analyticsTracker2: DoubtRepository

    private var attemptNumber = 1

    private var category: String? = null

    private var groupedCache: HashMap<String, MutableList<Any>> = HashMap()

    private var isAsm = false

    private var analysisData: AnalysisData? = null
    private var testSlug: String? = null

    private var averageScore = 0f

    private var analysisApi: TestApi? = null

    companion object

    private lateinit var apiClient: TestBookSelectRepo

    private var bookmarkStore: PypApi? = null

    fun updateBookmarkStatus(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent): List<Any> {
        val quesId = savedQuestionBookmarkUnbookmarkEvent.questionId
        val isBookmark = savedQuestionBookmarkUnbookmarkEvent.isBookmark

        var sectionItem: TestSolutionNavDrawerSectionItem? = null
        var sectionItemIndex = -1
        // The section header is remembered even after a later header matches, so the last header
        // with that title wins; the scan stops at the first question with the matching id, which
        // can come before its section header is reached.
        for (i in navDrawerItems.indices) {
            val navDrawerItem = navDrawerItems[i]
            if (navDrawerItem is TestSolutionNavDrawerSectionItem) {
                val item = navDrawerItem
                if (item.sectionTitle == savedQuestionBookmarkUnbookmarkEvent.sectionName) {
                    sectionItem = item
                    sectionItemIndex = i
                }
            }

            if (navDrawerItem is TestSolutionNavDrawerQuestionItem) {
                val item = navDrawerItem
                if (item.quesId == quesId) {
                    item.bookmarked = isBookmark
                    break
                }
            }
        }

        var items: MutableList<Any>? = null
        // The grouped cache keeps its own per-section lists, so the flag is set there too; the
        // same objects may already have been changed by the first loop.
        if (groupedCache.keys.contains(savedQuestionBookmarkUnbookmarkEvent.sectionName)) {
            items = groupedCache.get(savedQuestionBookmarkUnbookmarkEvent.sectionName)
            if (items != null) {
                for (obj: Any? in items) {
                    if (obj is TestSolutionNavDrawerQuestionItem) {
                        val item = obj
                        if (item.quesId == savedQuestionBookmarkUnbookmarkEvent.questionId) {
                            item.bookmarked = savedQuestionBookmarkUnbookmarkEvent.isBookmark
                        }
                    }
                }
                groupedCache.put(savedQuestionBookmarkUnbookmarkEvent.sectionName, items)
            }
        }

        // The title is checked again so that only the header found in the first loop is touched.
        if (sectionItem != null && sectionItem.getSectionTitle() == savedQuestionBookmarkUnbookmarkEvent.sectionName) {
            if (isBookmark) {
                // The saved count moves by exactly one per event, with no floor at zero, so a
                // repeated unbookmark event can take it below zero.
                sectionItem.setSavedCount(sectionItem.getSavedCount() + 1)
            } else {
                sectionItem.setSavedCount(sectionItem.getSavedCount() - 1)
            }
            // The item is written back at the index where it was found; it is the same object, so
            // the list already reflects the change.
            navDrawerItems[sectionItemIndex] = sectionItem
        }

        // The mutable drawer list itself is returned, not a copy, so callers see later changes to
        // it.
        return navDrawerItems
    }

    suspend fun getUpgradeSuperPopupData(): ArrayList<SuperUpgradePopupDataItem> {
        // The list is built on the IO dispatcher and is always returned empty.
        return withContext(ioDispatcher) {
            val superUpgradeText = ArrayList<SuperUpgradePopupDataItem>()
            superUpgradeText
        }
    }

    /**
     * Toggles section and it's question items in the navigation drawer
     */
    fun toggleSection(testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem, show: Boolean): List<Any> {
        // The drawer list is changed in place during this index loop; the range is fixed when the
        // loop starts, so items added here shift later headers past it and some of them are not
        // visited.
        for (i in navDrawerItems.indices) {
            val navDrawerItem: Any = navDrawerItems.get(i)
            if (navDrawerItem is TestSolutionNavDrawerSectionItem) {
                val item = navDrawerItem
                if (item.getSectionTitle() == testSolutionNavDrawerSectionItem.getSectionTitle()) {
                    item.setOpened(show)
                    if (show) {
                        val responseList: List<Any>? = getSectionQuestions(testSolutionNavDrawerSectionItem.getSectionTitle())
                        if (responseList == null || responseList.isEmpty()) {
                            // An empty or missing question list leaves the section marked opened
                            // with nothing inserted beneath it.
                            continue
                        }

                        for (j in responseList.indices) {
                            val viewItem: Any = responseList[j]
                            if (viewItem is TestSolutionNavDrawerQuestionItem) {
                                // Questions go right after the section header at index i: for i =
                                // 3 and j = 0, 1, 2 they land at 4, 5, 6. The offset counts every
                                // entry of the section list, so a non-question entry leaves a gap
                                // of one slot.
                                navDrawerItems.add(1 + i + j, viewItem)
                            }
                        }
                    } else {
                        val removeItemList: MutableList<Any> = ArrayList()
                        // Removal matches questions by section title, not by position, so it also
                        // drops items of that section that sit anywhere else in the drawer.
                        for (listItem: Any in navDrawerItems) {
                            if (listItem is TestSolutionNavDrawerQuestionItem) {
                                val questionItem = listItem
                                if (questionItem.getSectionTitle() ==
                                    testSolutionNavDrawerSectionItem.getSectionTitle()
                                ) {
                                    removeItemList.add(listItem)
                                }
                            }
                        }
                        if (removeItemList.isNotEmpty()) {
                            navDrawerItems.removeAll(removeItemList)
                            // The loop stops only once something was removed; when nothing
                            // matched, it carries on to check the remaining sections.
                            break
                        }
                    }
                }
            }
        }
        return navDrawerItems
    }

    fun buildLeaderBoardRankItem(): LeaderBoardRankItem? {
        var testSolutionActivity2InfoText = ""
        val IN_ATTEMPT = "Rank in Attempt "
        // The note is shown only for repeat attempts; for attempt 1 it stays empty.
        if (attemptNumber > 1) {
            testSolutionActivity2InfoText =
                """
                       $IN_ATTEMPT$attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
            """.trimIndent()
        }

        // With no analysis in the questions response there is no rank to show, so null is
        // returned.
        val analysis: Analysis? = questionsResponse?.getData()?.getAnalysis()
        if (analysis != null) {
            return LeaderBoardRankItem(
                "",
                analysis.getMarks().toString(),
                averageScore,
                "",
                analysis.getRank(),
                false,
                false,
                false,
                testSolutionActivity2InfoText
            )
        }
        return null
    }

    fun isSubscribed(): Boolean {
        return isAsm
    }

    fun getAnalysisData(): AnalysisData? {
        return analysisData
    }

    fun isLiveTest(): Boolean {
        return isLiveTest
    }

    fun isPremiumEnabled(): Boolean {
        // Premium is decided only by the stored pass check, not by any state held in this repo.
        return AppPrefs.hasValidPass()
    }

    fun getLanguages(): ArrayList<String>? {
        return questionsResponse?.getData()?.getLanguages()
    }

    fun hasSelectedLangTips(answer: Answer): Boolean {
        val hasSelectedLangTips =
            if (answer.solutions.selectedLangTips != null) true else false
        return hasSelectedLangTips
    }

    fun markQuestionBookmarked(quesId: String) {
        // Every question item with the given id is flagged, together with both parts of its
        // all-language saved content when that content exists.
        if (!questionItems.isEmpty()) {
            for (item: Any? in questionItems) {
                if (item is TestSolutionQuestionItem) {
                    if (item.getQuesId() == quesId) {
                        item.setBookmarked(true)
                        val savedQuestionAllLangContent: SavedQuestionAllLangContent? = item.getSavedQuestionAllLangContent()
                        if (savedQuestionAllLangContent != null) {
                            savedQuestionAllLangContent.getQuestion().setBookMarked(true)
                            savedQuestionAllLangContent.getAnswer().setBookMarked(true)
                        }
                    }
                }
            }
        }
    }

    fun getAttemptNumber(): Int {
        return attemptNumber
    }

    fun unmarkQuestionBookmarked(quesId: String) {
        // This mirrors the bookmarking method but clears the flags.
        if (!questionItems.isEmpty()) {
            for (item: Any? in questionItems) {
                if (item is TestSolutionQuestionItem) {
                    if (item.getQuesId() == quesId) {
                        item.setBookmarked(false)
                        val savedQuestionAllLangContent: SavedQuestionAllLangContent? = item.getSavedQuestionAllLangContent()
                        if (savedQuestionAllLangContent != null) {
                            savedQuestionAllLangContent.getQuestion().setBookMarked(false)
                            savedQuestionAllLangContent.getAnswer().setBookMarked(false)
                        }
                    }
                }
            }
        }
    }

    fun getTestTitle(): String? {
        // The title getter hands back the goal id field, not the test name field.
        return goalId
    }

    fun getTestSlug(): String? {
        return testSlug
    }

    fun logCategoryView(category: String) {
    }

    private fun getPlanLabel(isFree: Boolean, isLiveTest: Boolean): String {
        return when {
            // A live test is labelled "Live" even when it is also free, because that case is
            // checked first.
            isLiveTest -> "Live"
            isFree -> "Free"
            else -> "Paid"
        }
    }

}
