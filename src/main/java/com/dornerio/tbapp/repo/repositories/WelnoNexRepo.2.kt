package com.dornerio.tbapp.repo.repositories

import android.text.Html
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import com.dornerio.tbapp.models.misc.Questions.TimeState
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlin.math.roundToInt

class WelnoNexRepo(
    private val analyticsTracker: Lazy<AnalyticsTracker>
) : BaseRepo(){

    private var analysisId: String? = null
    private var questionsResponse: QuestionsResponse? = null
    private var attemptNumber: Int = 0
    private var testState: TestState? = null
    private var category: String? = null
    private var testName: String? = null
    private var groupedCache = hashMapOf<String, List<Any>>()
    private var filterItems: List<Any> = listOf()

    /**
     * Builds the compare graph for one section only: the one passed in, or else the first section
     * in the response. Every section still becomes a selectable entry in sectionDataList.
     */
    private fun addCompareGraphItems(response: PercentileSectionResponse?, list: MutableList<Any>, sectionItem: SectionViewData?) {
        var selectedSectionId: String? = sectionItem?.id
        if (selectedSectionId == null)
            // With no section chosen, the first sectional result becomes the default selection.
            selectedSectionId = (response?.data?.sectionalResult?.get(0))?.id

        val sectionDataList = mutableListOf<SectionData>()
        response?.data?.sectionalResult?.forEach {
            val sectionData = SectionData(it?.id?:"", it?.title?:"")
            if(it?.id == selectedSectionId){
                sectionData.isSelected = true
                val sectionStats = buildSectionCompareStats(it)
                val averageStats = buildAverageCompareStats(it)
                val topperStats = buildTopperCompareStats(it)
                // The graph is added only when the section, average and topper stats were all
                // built. If any of them is null, the section is still listed but no graph is
                // shown.
                if (topperStats != null && sectionStats != null && averageStats != null) {
                    // sectionDataList is still being filled at this point. Sections after the
                    // selected one are appended later in this same loop.
                    list.add(CompareGraphItem(
                        it?.doesContainPartialQues?:false,
                        topperStats,
                        sectionStats,
                        averageStats,
                        it?.maxScore ?: 0f,
                        it?.totalQuesCount ?: 0,
                        it?.totalTimeAllotted?.div(60)?.toFloat() ?: 0f,
                        questionsResponse?.data?.isAsm ?: false,
                        it?.topperAnalysis?.tScore?.roundToInt(),
                        true,
                        sectionDataList,
                        if (sectionItem != null) sectionItem.position else 0,
                        it?.id?:"",
                        attemptNumber,
                        footerHint = if(attemptNumber > 1) "Topper and Average score,\naccuracy, etc is based on\nAttempt 1" else ""
                    ))
                }
            }else{
                // Only the section whose id matches the selection is marked selected.
                sectionData.isSelected = false
            }
            sectionDataList.add(sectionData)
        }
    }

    /**
     * Looks only at the first doubt. It needs an id, a user name and at least one tag before
     * anything is added.
     */
    private fun addDoubtItems(doubtsResponse: DoubtsResponseOnAnalysis?, list: MutableList<Any>) {
        doubtsResponse ?: return

        var doubtInformationTest: DoubtsOnAnalysisResultInformation? = null
        val doubtsList = doubtsResponse.data?.doubts
        if(!doubtsList.isNullOrEmpty()){
            val doubtId = doubtsList[0]?.id
            val name = doubtsList[0]?.user?.name

            val tagList = doubtsList[0]?.tags
            if(doubtId != null && name != null && !tagList.isNullOrEmpty()){
                // If several tags have type "subject" (case-insensitive), the last one wins.
                for (i in tagList.indices){
                    if(tagList[i] != null){
                        if(tagList[i]!!.type.equals("subject", true)){
                            doubtInformationTest = DoubtsOnAnalysisResultInformation(tagList[i]!!, name)
                        }
                    }
                }

                // The information item and the full response are added together, in this order, or
                // neither is added.
                if(doubtInformationTest != null) {
                    list.add(doubtInformationTest)
                    list.add(doubtsResponse)
                }
            }
        }
    }

    /**
     * Uses exact Double equality, so ONTIME applies only when the question time equals the average
     * exactly. For example, an average of 30.0 with 30.0 gives ONTIME, and 30.1 gives SLOW.
     */
    private fun getTimeState(avgTime: Double, questionTime: Double) = when {
        questionTime < avgTime -> TimeState.SUPERFAST
        questionTime == avgTime -> TimeState.ONTIME
        else -> TimeState.SLOW
    }

    private fun addPdfDownload(list: MutableList<Any>, questionsResponse: QuestionsResponse?) {
        // A null, empty or whitespace-only URL adds no download item.
        questionsResponse?.data?.pdfUrl.takeUnless { it.isNullOrBlank() }?.let {
            list.add(DownloadTestAnalysisData(it))

        }
    }

    private fun addEditorNote(list: MutableList<Any>) {
        questionsResponse?.data?.editorNote.takeIf { !it.isNullOrEmpty() }?.let { editorNote ->
            val toSpan = Html.fromHtml(editorNote)
            list.add(TestAnalysis2EditorNotesItem(toSpan.toString()))
        }
    }

    private fun addRatingItem(response: Feedbacks?, list: MutableList<Any>) {
        response?.let {
            // The rating item is shown only when a feedback response arrived but holds no entries.
            // A null response adds nothing.
            if (response.data.isNullOrEmpty()) {
                val ratingItem = TestAnalysis2RatingItem(category, testName)
                list.add(ratingItem)
            }
        }
    }

    /**
     * Returns "All Questions" first, followed by one item per type. Each map in questionsTypeList
     * contributes its first key as the type and that key's value as the count.
     */
    private fun buildQuestionTypeFilters(
        questionsTypeList: List<HashMap<String, String>>?,
        selectedItem: String?,
        count: Int
    ): List<Any> {
        val filtersList = mutableListOf<Any>()
        // With no filter selected, "All Questions" is the checked item.
        if (selectedItem  == null) {
            filtersList.add(
                QuestionTypeFiltersItem(
                    title = "All Questions",
                    name = "All Questions",
                    isChecked = true,
                    isVisible = true,
                    count = count.toString(),
                    titleRes = getFilterTitleRes("All Questions"),
                    currentAttempt = attemptNumber
                )
            )
        } else {
            filtersList.add(
                QuestionTypeFiltersItem(
                    title = "All Questions",
                    name = "All Questions",
                    isChecked = false,
                    isVisible = true,
                    count = count.toString(),
                    titleRes = getFilterTitleRes("All Questions"),
                    currentAttempt = attemptNumber
                )
            )
        }
        questionsTypeList!!.forEach {
            val type: String = it.keys.first()
            val count: String? = it[type]
            // A selected name that matches no type leaves every item unchecked, including "All
            // Questions".
            if (selectedItem != null) {
                if (selectedItem == type) {
                    filtersList.add(
                        QuestionTypeFiltersItem(
                            title = type,
                            name = type,
                            isChecked = true,
                            count = count,
                            isVisible = true,
                            titleRes = getFilterTitleRes(type),
                            currentAttempt = attemptNumber
                        )
                    )
                } else {
                    filtersList.add(
                        QuestionTypeFiltersItem(
                            title = type,
                            name = type,
                            isChecked = false,
                            count = count,
                            isVisible = true,
                            titleRes = getFilterTitleRes(type),
                            currentAttempt = attemptNumber
                        )
                    )
                }
            } else {
                filtersList.add(
                    QuestionTypeFiltersItem(
                        title = type,
                        name = type,
                        isChecked = false,
                        count = count,
                        isVisible = true,
                        titleRes = getFilterTitleRes(type),
                        currentAttempt = attemptNumber
                    )

                )
            }
        }
        // Keeps a read-only copy of the built filters in filterItems, replacing any earlier set.
        filterItems = filtersList.toList()
        return filtersList
    }

    /**
     * Every TimeState maps to a resource here, so the nullable return type never yields null.
     */
    private fun getSkippedTimeStringRes(state: TimeState): Int? {
        return when (state) {
            TimeState.SLOW -> R.string.ti_skipped_above_average
            TimeState.ONTIME -> R.string.ti_skipped_average
            TimeState.SUPERFAST -> R.string.ti_skipped_below_average
        }
    }

    private fun getCorrectTimeStringRes(state: TimeState): Int {
        return when (state) {
            TimeState.SLOW -> R.string.ti_correct_above_average
            TimeState.ONTIME -> R.string.ti_correct_average
            TimeState.SUPERFAST -> R.string.ti_correct_below_average
        }
    }

    private fun getPartialCorrectTimeStringRes(state: TimeState): Int {
        return when (state) {
            TimeState.SLOW -> R.string.ti_partial_correct_above_average
            TimeState.ONTIME -> R.string.ti_partial_correct_average
            TimeState.SUPERFAST -> R.string.ti_partial_correct_below_average
        }
    }

    private fun getIncorrectTimeStringRes(state: TimeState): Int {
        return when (state) {
            TimeState.SLOW -> R.string.ti_incorrect_above_average
            TimeState.ONTIME -> R.string.ti_incorrect_average
            TimeState.SUPERFAST -> R.string.ti_incorrect_below_average
        }
    }

    /**
     * Null sectional results are skipped. Percentile, rank and total are passed as strings and
     * stay null when missing.
     */
    private fun addSectionalRankPercentile(response: PercentileSectionResponse?, list: MutableList<Any>, rankPercentile: String) {
        val sectionalDetailList: MutableList<SectionalAnalysisSectionDetailsItem> = mutableListOf()
        response?.data?.sectionalResult?.forEach {
            it?.let {
                val sectionalDetailsItem = SectionalAnalysisSectionDetailsItem(
                    sectionName = it.title ?: "",
                    type = "type_rank_percentile",
                    percentile = it.percentile?.toString(),
                    totalRank = it.totalStudents?.toString(),
                    rank = it.rank?.toString()
                )
                sectionalDetailList.add(sectionalDetailsItem)
            }
        }

        // The summary item is added only if at least one section produced a detail row.
        if(sectionalDetailList.isNotEmpty()) {
            val sectionalAnalysisItem = SectionalAnalysisItem(
                type = "type_rank_percentile",
                sectionalAnalysisSectionDetailsItemList = sectionalDetailList
            )
            list.add(sectionalAnalysisItem)
        }
    }

    private fun addPersonalitySkills(list: MutableList<Any>, response: PersonalitySkillsResponse?) {
        // A null or empty skills list adds nothing. Otherwise all skills go into a single
        // PersonalitySkillData.
        response?.data?.let { result ->
            if (result.isNotEmpty()) {
                val skills = ArrayList<PersonalitySkillItem>()
                result.forEach { skill ->
                    val skillItem = PersonalitySkillItem(skill.title, skill.tag, skill.description)
                    skills.add(skillItem)
                }
                list.add(PersonalitySkillData(skills))
            }
        }
    }

    private fun addSolutionSectionItems(
        list: MutableList<Any>,
        questionsResponse: QuestionsResponse,
        saved: SavedQuestionsListResponse?,
        quesReportedTitle: String,
        quesYetToBeAttempted: String,
        savedQuesYetToBeAttempted: String,
        otherAttemptsTitle: String,
        isLive: Boolean,
        averageTimeTitle: String,
        selectedFilter: String?
    ) {
        val attemptsCompleted = testState?.data?.attemptsCompleted
        // Attempt chips appear only after more than one completed attempt.
        if (attemptsCompleted != null && attemptsCompleted > 1) {
            addAttemptsChips(attemptsCompleted, list, "Solutions")
        }
        val sections = questionsResponse.data.sections
        if (!sections.isNullOrEmpty()) {
            for (item in questionsResponse.data.sections!!) {
                val sectionItem = TestSolutionSectionItem(item.title, countResponses(item).toString())
                // Unattempted filter also shows how many questions could still have been attempted
                if ("Unattempted" == selectedFilter) {
                    sectionItem.couldHaveAttempted = item.couldHaveAttempted ?: 0
                    sectionItem.hasOptionalQuestions = item.hasOptionalQuestions
                }
                // Each section header is added directly before its own question items, so the list
                // stays grouped by section.
                list.add(sectionItem)
                addQuestionItems(
                    list,
                    item,
                    saved,
                    quesReportedTitle,
                    quesYetToBeAttempted,
                    savedQuesYetToBeAttempted,
                    otherAttemptsTitle,
                    isLive,
                    questionsResponse.data.exams,
                    averageTimeTitle,
                    questionsResponse.data.isAsm
                )
            }
        }
    }

    /**
     * Builds drawer entries for one section and caches them under the section title. A section
     * with no responses leaves the cache untouched.
     */
    private fun addQuestionNavDrawerItems(currentItem: SectionsItem, questionData: SavedQuestionsListResponse?) {
        val responses = currentItem.responses
        if(!responses.isNullOrEmpty()) {
            val sectionName = currentItem.title
            val questionItems = arrayListOf<Any>()
            responses.forEach {
                val questionId = it.question.id
                val questionNumber = it.questionNumber
                val studentResStatus = it.answer.studentResStatus
                // Any status not listed below, such as a skipped question, stays UNSEEN.
                var state = QuestionState.UNSEEN
                // Newlines become spaces so the stripped preview stays on one line.
                val strippedString = AppUtils.strip(it.question.htmlValue).replace(("\n"), " ")

                state = when (studentResStatus) {
                    "Correct" -> QuestionState.CORRECT
                    "Incorrect" -> QuestionState.WRONG
                    "Partially Correct" -> QuestionState.PARTIAL
                    "Overtime" -> QuestionState.OVERTIME
                    else -> state
                }

                // Treated as saved only when the saved-questions data is present and contains this
                // question's id.
                val inQids = questionData?.data?.qids?.contains(it.question.id) == true
                questionItems.add(
                    TestSolutionNavDrawerQuestionItem(questionId, questionNumber, state, strippedString, inQids, sectionName, it.question.isPersonalityQuestion)
                )
            }
            // Sections with the same title overwrite each other's cached entries.
            groupedCache[sectionName] = questionItems
        }
    }

}
