package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.dialog.PracticeAttemptDialog
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.test.QuizQuestionView
import cytano.CytaNoViewModel
import app.databinding5.FragmentCytaNoBinding
import app.goal.state.AppPrefs
import app.saveditems.SavedQuestionsViewModel
import practice.CytaNoPagerAdapter
import practice.CytaNoSharedViewModel
import app.mapping.AccuracyFormatter
import utils.UiHelper
import utils.DeviceUtils

class CytaNoFragment : BaseFragment() {

  private var questionsStats: CytaNoQuestionsStats? = null
  private var isNextEnabled = false
  private var isTimeUp = false
  private var isAnswerSubmitted = false
  private var responses: CytaNoResponses? = null
  private var pagerAdapter: CytaNoPagerAdapter? = null
  private var posi: Int = 0
  private var lastQuestionIndex = 0
  private var questionViews: HashMap<Int, QuizQuestionView>? = null
  private var pageChangeListener: ViewPager.OnPageChangeListener? = null
  private var hasInit = false
  private var isDataLoaded = false
  private var canShowResults = false
  private lateinit var binding: FragmentCytaNoBinding
  lateinit var progressBar: ProgressBar
  lateinit var scoreView: TextView
  private var uiHelper: UiHelper? = null
  private var pageSettled = false
  private var practiceBundle: CytaNoBundle? = null
  private var lessonBundle: LessonBundle? = null
  private var attemptDialog: PracticeAttemptDialog? = null
  private var newBundle: CytaNoNewBundle? = null
  private var isTimerEnabled = false
  private var isAttemptRecorded = false
  private var isResultShown = false
  private var isAnswerRevealed = false
  private lateinit var cytaNoViewModel: CytaNoViewModel
  private var currentQuestionId: String? = null
  private var sharedViewModel: CytaNoSharedViewModel? = null
  private var isCompletionShown = false
  lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel
  private var isFinishOnLastPage = false
  lateinit var summary: GalveVanPracticeSummary.Data.Summary
  private var isPendingRefresh = false
  private var hasDataChanged = false
  private var position = 0
  private var isDemo: Boolean = false
  private var price: Int = 0
  private var elapsedTime = 0.0f
  private val questionTimes: HashMap<String, Long> = HashMap()
  private var startTime: Long = System.currentTimeMillis()
  private var courseName: String = ""
  private var target: String = ""
  private val questionIds = ArrayList<String>()
  private var classId: String = ""
  private var moduleName: String = ""
  private var selectedIndex = -1
  private var questionUtil: CytaNoQuestionUtil = CytaNoQuestionUtil()
  private val language = "en"
  private var isNavEnabled = true
  private var isAutoStart: Boolean = true

  companion object {
    val PRACTICE_KEY: String = javaClass.simpleName
    val PRACTICE_BUNDLE_KEY = "course_practice_bundle"
    val LESSON_BUNDLE_KEY = "lesson_bundle"

    /**
     * The given bundle becomes the fragment's arguments unchanged; a null bundle leaves the
     * fragment without arguments.
     */
    fun newInstance(bundle: Bundle?) = CytaNoFragment().apply {
      arguments = bundle
    }
  }

  private fun setupCustomLayout(r: CytaNoResponses) {
    binding.questionTabs.setCustomLayout(QuestionTabCustomLayout(r, this))
  }

  private fun markAsCorrect(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.CORRECT)
    val stats = questionsStats
    if (stats != null) {
      stats.addCorrectQuestion(question)
      updateStatsView(stats)
    }
    showCorrectFeedback()
  }

  private fun notifyQuestionChanged(question: CytaNoQuestion) {
    // Page numbers start at 1 and tab adapter positions at 0, so page 3 maps to item 2.
    val index = question.pageNumber - 1
    binding.questionTabs?.adapter?.notifyItemChanged(index)
  }

  private fun setupPager(r: CytaNoResponses) {
    val wrapPagerContent = AppPrefs.getPracticePagerMode()
    // With a filter active, the pager holds only the filtered questions; otherwise it holds every
    // question from the response. The adapter is built with this count, so it has to be computed
    // first.
    posi = if (r.filterCount > 0) {
      r.filteredQuestionsResponse.size
    } else {
      r.questionsResponse.cytaNoQuestions.size
    }
    pagerAdapter = CytaNoPagerAdapter(
      childFragmentManager,
      posi,
      true,
      classId,
      moduleName,
      newBundle,
      0,
      wrapPagerContent
    )
    // The adapter goes on the ViewPager before setViewPager, so the tab strip binds to a pager
    // that already has its pages.
    val vp = binding.viewPager
    vp.adapter = pagerAdapter
    binding.questionTabs.setViewPager(vp)

    // Question views are loaded only after the pager and tabs are wired to the new adapter.
    loadQuestionViews()
  }

  private fun markAsPartial(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.PARTIAL)
    val stats = questionsStats
    if (stats != null) {
      stats.addPartialCorrectQuestion(question)
      updateStatsView(stats)
    }
    showCorrectFeedback()
  }

  private fun setupPageListener() {
    pageChangeListener = object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(i: Int) {}

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs once when the pager comes to rest on the current question
        if (!isPageSettled() && position == getCurrentIndex() && positionOffset == 0f && positionOffsetPixels == 0) {
          if (isTimerEnabled) {
            refreshQuestionItem(position)
          }
          setPageSettled(true)
        }
        // Called on every scroll event, not only on the first settle.
        onScrollSettled()
      }

      // With the timer on, the new page is refreshed before handlePageSelected finishes the
      // previous page, and its start time is set last, so bookkeeping for the page being left
      // never sees the new start time.
      override fun onPageSelected(position: Int) {
        if (isTimerEnabled) {
          refreshQuestionItem(position)
        }

        if (lessonBundle != null) {
          syncLessonPage(position)
        }
        handlePageSelected(position)
        if (isTimerEnabled) {
          setPageStartTime(System.currentTimeMillis())
        }
      }
    }

    binding.viewPager.addOnPageChangeListener(pageChangeListener as ViewPager.OnPageChangeListener)
  }

  private fun markAsSeen(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.SEEN)
    val stats = questionsStats
    if (stats != null) {
      stats.addSeenQuestion(question)
      updateStatsView(stats)
    }
  }

  private fun setCourseModuleInfo(response: CourseModuleResponse?) {
    val cost = response?.data?.basicClassInfo?.cost
    val isDemoClass = response?.data?.entity?.isDemoClass
    val targets = response?.data?.entity?.target
    // Null fields leave price and isDemo unchanged, so a partial response does not reset earlier
    // values.
    if (cost != null) {
      price = cost
    }
    if (isDemoClass != null) {
      isDemo = isDemoClass
    }
    // Only the first target's title is used, and target keeps its old value when the list is empty
    // or that title is null.
    if (targets != null && targets.isNotEmpty() && targets.size > 0 && targets[0].title != null) {
      target = targets[0].title!!
    }
    updateCourseInfo()
  }

  private fun markAsSkipped(question: CytaNoQuestion) {
    question.id
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.SKIPPED)
    val stats = questionsStats
    if (stats != null) {
      stats.addSkippedQuestion(question)
      updateStatsView(stats)
    }
  }

  private fun fetchPracticeInfo() {
    val bundle = practiceBundle
    // Masterclass and tech-generated bundles never request practice info.
    if (bundle != null && !bundle.isFromMasterclass && !bundle.isTechGenerated) {
      cytaNoViewModel.getCytaNoInfo(bundle.moduleId, bundle.classId, getPracticeMode())
    }
  }

  private fun markAsUnseen(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.UNSEEN)
    val stats = questionsStats
    if (stats != null) {
      stats.addUnSeenQuestion(question)
      updateStatsView(stats)
    }
  }

  private fun setQuestionTimes(r: CytaNoResponses) {
    val questionResponses = r.questionsResponses.data.responses
    // A null or empty response list leaves questionTimes untouched.
    if (!questionResponses.isNullOrEmpty()) {
      for (response in questionResponses) {
        // Both branches store the same value: the last response for a qid wins, overwriting any
        // time already held.
        if (questionTimes.containsKey(response.qid)) {
          questionTimes[response.qid] = response.time
        } else {
          questionTimes[response.qid] = response.time
        }
      }
    }
  }

  private fun markAsWrong(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.WRONG)
    val stats = questionsStats
    if (stats != null) {
      stats.addWrongQuestion(question)
      updateStatsView(stats)
    }
    showWrongFeedback()
    if (AppPrefs.isWrongAnswerFeedbackEnabled()) {
      DeviceUtils.playWrongAnswerFeedback(activity)
    }
  }

  private fun showDraroTo(activity: NextActivity?, analysis: DraroTo) {
    val accuracy = AccuracyFormatter.calculatePercentageTrimmed(analysis.accuracy)
    val speed = analysis.speed
    // Speed is shown with at most three characters, without a trailing dot
    var speedText = if (analysis.speed.length > 3) analysis.speed.subSequence(0, 3).toString() else speed
    if (speedText.last().toString() == ".") {
      speedText = speedText.replace(".", "")
    }

    binding.draroToLayout.speedText.text = "$speedText Sec/Q"
    binding.draroToLayout.accuracyText.text = "$accuracy%"

    // The next-activity button keeps its "Next: type" label only for a same-lesson activity with a
    // non-empty type; every other case hides it.
    if (activity != null && activity.isSameLesson) {
      if (!activity.type.isNullOrEmpty()) {
        binding.draroToLayout.nextActivityButton.text = "Next: " + activity.type
        return
      }
    }
    binding.draroToLayout.nextActivityButton.visibility = View.GONE
  }

  private fun setupNextButtons(activity: NextActivity?) {
    binding.draroToLayout.retryButton.setOnClickListener {
      // Retry clears isResultShown, brings back the practice view and restarts the timer only when
      // shouldStartTimer allows it.
      isResultShown = false
      binding.practiceContainer.visibility = View.VISIBLE
      binding.draroToContainer.visibility = View.GONE
      if (shouldStartTimer()) {
        startTimer()
      }
    }
    binding.draroToLayout.nextActivityButton.setOnClickListener {
      openNextActivity(activity)
    }
  }

  private fun updateQuestionState(question: CytaNoQuestion) {
    val bundle = practiceBundle
    if (bundle != null && !bundle.isFromMasterclass && !bundle.isTechGenerated) {
      checkPracticeStatus(bundle)
    }
    saveQuestionResponse(question)
    updateQuestionStats(question)
  }

  private fun handlePageSelected(i: Int) {
    // Without a timer, answers are saved as each page is selected. With a timer, that save is
    // skipped here.
    if (!isTimerEnabled) {
      saveAnswersForPage(i)
    }
    val previousPage = lastQuestionIndex
    // lastQuestionIndex is -1 when there is no previous page to finish; otherwise the page being
    // left is finished before the index moves.
    if (previousPage != -1) {
      finishPage(previousPage)
    }
    lastQuestionIndex = i
    updateNavigationButtons()
  }

  private fun markDataChanged() {
    hasDataChanged = true
  }

  private fun onQuestionUpdated(question: CytaNoQuestion) {
    updateQuestion(question)
  }

  private fun setSkippedAndNext() {
    // The current page's answers are saved before it is checked, so an answered question is not
    // marked skipped.
    saveAnswersForPage(binding.viewPager.currentItem)
    val question = getQuestionAt(binding.viewPager.currentItem)
    if (question != null && !questionUtil.isAnswered(question)) {
      questionUtil.setQuestionSkipped(question)
      updateQuestionState(question)
    }
    if (lessonBundle != null) {
      // && binds tighter than ||, so a tech-generated bundle finishes through finishNewPractice
      // even when the timer is off.
      if (isTimerEnabled && hasAttemptedWithoutSkip() || newBundle?.isTechGenerated == true) {
        newBundle?.let {
          sharedViewModel?.finishNewPractice(it)
        }
      } else {
        sharedViewModel?.getPracticeFinishedEvent()?.call()
        // Inside a lesson this branch calls showNextStep and returns early, so the practice-status
        // check below runs only outside a lesson.
        if (practiceBundle != null && lessonBundle?.isFromMasterclass == true) {
          reportPracticeCompletion(true, practiceBundle)
        }
        showNextStep()
        return
      }
    } else {
      if (isTimerEnabled && hasAttemptedWithoutSkip() || newBundle?.isTechGenerated == true) {
        newBundle?.let {
          sharedViewModel?.finishNewPractice(it)
        }
      } else {
        sharedViewModel?.getPracticeFinishedEvent()?.call()
      }
      val bundle = practiceBundle
      if (bundle != null && !bundle.isFromMasterclass && !bundle.isTechGenerated) {
        checkPracticeStatus(bundle)
      }
    }
    showNextStep()
  }

  private fun fetchPracticeQuestions() {
    // Without a lessonBundle, nothing is fetched.
    if (lessonBundle != null) {
      // The tech-generated flag is read from practiceBundle here, not newBundle. practiceBundle
      // must be non-null whenever lessonBundle is, or the !! throws.
      if (newBundle != null && !newBundle!!.isFromMasterclass && !practiceBundle!!.isTechGenerated) {
        cytaNoViewModel.getCytaNoQuestions(
          practiceBundle!!.moduleId,
          practiceBundle!!.classId,
          getQuestionsMode(),
          lessonBundle!!.lessonId
        )
        return
      }
      cytaNoViewModel.getLessonPracticeQuestions(
        practiceBundle!!.moduleId,
        lessonBundle!!.lessonId,
        lessonBundle!!.parentType,
        lessonBundle!!.parentId
      )
    }
  }

  /**
   * The activity is finished whatever isFinished holds, including null.
   */
  private fun onFinishRequested(isFinished: Boolean?) {
    activity?.finish()
  }

  private fun fetchCourseInfo() {
    val bundle = lessonBundle
    if (bundle != null) {
      cytaNoViewModel.getCourseModuleInfo(bundle.courseId)
    }
  }

}
