package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.view.View
import android.widget.EditText
import app.analytics.events.CytaNoStartedEvent
import app.analytics.events.SelectPracticeStartedEvent
import app.analytics.events.StudyPracticeStartedEvent
import app.analytics.events.ZaltetiaPracticeStartedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.QuizQuestionView
import app.databinding5.FragmentCytaNoBinding
import app.goal.state.AppPrefs
import app.share.SoundPlayer
import app.question.html.CourseEntity
import app.question.html.ItemClickListener

class CytaNoFragment : BaseFragment() {

    private var responses: CytaNoResponses? = null
    private var courseEntity: CourseEntity? = null
    private var position = 0
    private var lastQuestionIndex = 0
    private var questionViews: HashMap<Int, QuizQuestionView>? = null
    private lateinit var binding: FragmentCytaNoBinding
    private var soundPlayer: SoundPlayer? = null
    private var questionsStats: CytaNoQuestionsStats? = null
    private var practiceBundle: CytaNoBundle? = null
    private var lessonBundle: LessonBundle? = null
    private var newBundle: CytaNoNewBundle? = null
    private var dataSource: ItemClickListener? = null
    private var canShowResults = false

    private var currentIndex: Int = 0
    private var isDemo: Boolean = false
    private var price: Int = 0
    private var target: String? = ""
    private val questionIds = arrayListOf<String>()
    private var moduleName = ""
    private var questionUtil = CytaNoQuestionUtil()

    private fun refreshQuestions() {
        dataSource?.reloadQuestions()
    }

    private fun trackPracticeStarted() {
        val isSuper = newBundle?.isSuper ?: false
        val classId = newBundle?.classId ?: ""

        val courseName = newBundle?.courseName ?: ""
        // Module name and id prefer the server's practice info and fall back to the bundle; the
        // name falls back to the course name, not a module field.
        val moduleName =
            dataSource?.responses?.practiceInfoResponse?.data?.module?.name
                ?: newBundle?.courseName ?: ""

        val goalId = newBundle?.goalId ?: ""
        val goalTitle = newBundle?.goalTitle ?: ""

        val moduleId_ =
            dataSource?.responses?.practiceInfoResponse?.data?.module?.id ?: newBundle?.moduleId
            ?: ""

        // Paid follows the premium flag when the server sent one; only without it does coming from
        // a masterclass count as paid.
        val isPaid =
            dataSource?.responses?.practiceInfoResponse?.data?.basicClassInfo?.isPremium
                ?: practiceBundle?.isFromMasterclass ?: false

        // Exactly one event is sent: super coaching first, then the study tab, then paid versus
        // free, so a super practice opened from the study tab reports as super coaching.
        if (isSuper) {
            AnalyticsTracker.track(
                ZaltetiaPracticeStartedEvent(
                    ZaltetiaPracticeStartedEventAttributes().apply {
                        // toString on a null value yields the text "null" rather than an empty
                        // string.
                        this.clickText = newBundle?.sectionName.toString()
                        this.entityId = courseEntity?.id.toString()
                        // The placeholder is swapped with replace because the literal has no $, so
                        // it is not a Kotlin template.
                        this.screen = "ZalteTiaCourse - {courseName}".replace(
                            "{courseName}",
                            courseName
                        )
                        this.entityName = courseEntity?.name.toString()
                        this.type = "Paid"
                        this.goalId = goalId
                        this.goalTitle = goalTitle
                        this.label = moduleName
                    }, "zaltetia_practice_started"
                ), context
            )
        } else if (practiceBundle?.parentType == "galveVan"){
            val s = AppPrefs.getGalveVanGroup()
            AnalyticsTracker.track(
                StudyPracticeStartedEvent(
                    GalveVanPracticeStartedEventAttributes().apply {
                        this.entityID = newBundle?.moduleId ?: ""
                        this.chapterName = newBundle?.chapterName ?: ""
                        this.sectionName = newBundle?.sectionName ?: ""
                        this.superGroup = s
                        this.entityName = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
                        this.sectionID = newBundle?.sectionId ?: ""
                        this.chapterID = newBundle?.chapterId ?: ""
                        this.productType = AppUtils.Instance.productType(responses?.practiceInfoResponse?.data?.practice?.purchaseInfo)
                        this.userType = AppUtils.Instance.userType()
                        this.target = AppPrefs.getGalveVanGroup()
                    }, "study_practice_started"
                ), context
            )
        } else {
            if(isPaid){
                AnalyticsTracker.track(
                    SelectPracticeStartedEvent(
                        SelectPracticeStartedEventAttributes().apply {
                            this.clickText = moduleName
                            this.entityID = moduleId_
                            this.productID = if (practiceBundle?.isFromMasterclass == true) {
                                practiceBundle?.parentId ?: ""
                            } else {
                                classId
                            }
                            this.screen = "Practice Module - $courseName"
                            this.entityName = moduleName

                            // Demo wins over price here, whereas the free event below reports Demo
                            // only when price is also 0.
                            this.type = if (isDemo) {
                                "Demo"
                            } else if (price == 0 && !isDemo) {
                                "Free"
                            } else {
                                "Paid"
                            }
                            this.productName = courseName

                            // Target is set only when non-empty, leaving the attribute's own
                            // default otherwise.
                            if(!this@CytaNoFragment.target.isNullOrEmpty()){
                                this.target = this@CytaNoFragment.target ?: ""
                            }

                            if(lessonBundle != null){
                                // Group tag and its id are sent together or not at all.
                                if(!lessonBundle?.groupTag.isNullOrEmpty() && !lessonBundle?.groupTagID.isNullOrEmpty()) {
                                    this.groupTag = lessonBundle?.groupTag ?: ""
                                    this.groupTagID = lessonBundle?.groupTagID ?: ""
                                }
                            }
                        },
                        if (practiceBundle?.isFromMasterclass == true) {
                            "masterclass_practice_started"
                        } else {
                            null
                        }
                    ), context
                )
            } else{
                AnalyticsTracker.track(
                    CytaNoStartedEvent(
                        CytaNoStartedEventAttributes().apply {
                            this.clickText = moduleName
                            this.entityID = moduleId_
                            this.productId = classId
                            this.screen = "Practice Module - $courseName"
                            this.entityName = moduleName

                            this.type = if (price == 0 && isDemo) {
                                "Demo"
                            } else if (price == 0 && !isDemo) {
                                "Free"
                            } else {
                                "Paid"
                            }

                            this.productName = courseName

                            if(!this@CytaNoFragment.target.isNullOrEmpty()){
                                this.target = this@CytaNoFragment.target ?: ""
                            }
                        }
                    ), context
                )
            }
        }
    }

    private fun refreshBookmark(questionId: String) {
        dataSource?.responses?.questionsHashMap?.get(questionId)?.let {
            // questionViews is keyed by 0-based position while questionNumber is 1-based, hence
            // the minus one; an unknown id or missing view leaves the bookmark untouched.
            questionViews?.get(it.questionNumber - 1)?.setBookmarkedState(it.isBookmarked)
        }
    }

    private fun skipQuestion(response: CytaNoQuestion) {
        questionUtil.setQuestionSkipped(response)
        // Time spent is written to both response holders so whichever one is reported carries it.
        val timeSpent = getTimeSpent(response.id)
        response.cytaNoQuestionResponse?.time = timeSpent
        response.response?.time = timeSpent
        reportQuestionAttempt(response)
    }

    private fun getFilteredQuestion(position: Int): CytaNoQuestion? {
        return responses?.filteredQuestionsResponse?.get(position)
    }

    private fun collectUnansweredIds() {
        // Filling only while the list is empty keeps repeat calls from adding ids again; once it
        // holds anything, later responses are ignored.
        if (questionIds.size == 0) {
            responses?.questionsResponses?.data?.responses?.forEach { response ->
                if (response.mmo?.isNotEmpty() == true || (!response.mo.isNullOrEmpty() && !questionIds.contains(
                        response.qid
                    ))
                ) {
                    // A response with a non-empty mmo is added without the contains check, so its
                    // qid can appear twice.
                    questionIds.add(response.qid)
                }
            }
        }
    }

    private fun moveToQuestion(option: CytaNoQuestion?) {

        if (option != null) {
            // A recorded answer (response mo not "") on any question but the last records the
            // following question, which sits at index questionNumber because questionNumber is
            // 1-based; e.g. answering question 3 of 10 records questions[3], the fourth, and sets
            // currentIndex to 3.
            if (option.response?.mo != "" && responses?.questionsResponse?.cytaNoQuestions?.let { option.questionNumber == it.size } != true) {
                val nextOption = getQuestionByIndex(option.questionNumber)
                nextOption?.let { recordAnswer(it) }
                currentIndex = option.questionNumber
            }
            else if (responses?.questionsResponse?.cytaNoQuestions?.let { option.questionNumber == it.size } == true) {
                recordAnswer(option)
                currentIndex = option.questionNumber - 1
            }
            else if (option.response?.mo == "") {
                recordAnswer(option)
                currentIndex = option.questionNumber - 1
            }
        }
        // Runs even when option is null, copying the unchanged currentIndex.
        lastQuestionIndex = currentIndex

    }

    private fun getLessonId(): String {
        val lessonId = lessonBundle?.lessonId ?: ""
        EditText(context)
        return lessonId
    }

    private fun handleError(request: RequestResult.Error<*>) {
        val throwable = request.throwable

        // With a network present, the failure is treated as a server error; otherwise as a
        // connectivity error.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun postStats(stats: CytaNoQuestionsStats) {
        dataSource?.questionsStats?.value = stats
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun setupNextActivity(nextActivity: NextActivity?) {
        // The next-activity link is offered only for a typed activity in the same lesson;
        // otherwise the summary label appears, and only on the last page.
        if ((nextActivity?.isSameLesson == true) && nextActivity.type?.isNotEmpty() == true) {
            canShowResults = true
            binding.nextActivityText.text = "Next: ${nextActivity.type}"
            binding.nextActivityLayout.setOnClickListener { handleNextActivity(nextActivity) }
        } else {
            if (isOnLastPage()) {
                binding.nextLayout.visibility = View.VISIBLE
                val label = getString(com.dornerio.tbapp.resource_module.R.string.summary)
                showNextLabel(label)
            }
        }
    }

    private fun getFileLineNo(): String {
        val ste = Thread.currentThread().stackTrace
        // Index 2 skips getStackTrace and this method, naming the caller of getFileLineNo.
        val clazz = ste[2].className
        val classname = clazz.substring(clazz.lastIndexOf(".") + 1)
        val method = ste[2].methodName
        val lineNumber = ste[2].lineNumber
        return "$classname.$method():$lineNumber"
    }

    private fun getQuestionByIndex(index: Int): CytaNoQuestion? {
        responses?.let {
            val questions = it.questionsResponse.cytaNoQuestions
            // Indices at or past the end, or missing responses, return null so callers can stop at
            // the last question.
            if (index < questions.size) {
                return questions[index]
            }
        }
        return null
    }

    private fun handleFirstResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun hideLoading() {
        // Lookups go through the view and may find nothing once the view is gone; binding is
        // lateinit and throws if used before it is set.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }


    private fun loadQuestionViews() {
        // A null result from the data source keeps the previous views.
        dataSource?.getQuestionViews()?.let { views ->
            questionViews = views
        }
    }
}
