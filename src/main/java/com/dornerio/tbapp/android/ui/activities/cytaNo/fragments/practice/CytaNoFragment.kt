/*
 * Runs one practice session: a pager of questions, per-question timing and state tracking,
 * progress reporting to the backend, analytics events, and routing to the next lesson activity
 * when the practice ends. init reads the launch arguments into newBundle, practiceBundle and
 * lessonBundle, builds activity-scoped view models and subscribes to them. Loaded responses reach
 * handleFirstResult, then handleResponsesSuccess, then handleResponses2, which builds the pager
 * and page listener, the titles and the start/resume analytics. Each answer enters through
 * onQuestionAnswered, which records time in questionTimes, reclassifies the question into
 * questionsStats through the mark* methods and reports the attempt. Navigation methods read the
 * responses, questionsStats, questionTimes and lastTimestamp fields, so they return null or do
 * nothing until the first responses arrive.
 */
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
import audio.SoundPlayer
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog.QuestionsLeftDialogFragment
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog.QuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.models.stateHandling.course.response.Entity.Course as CoursesItem
import app.question.html.ItemClickListener
import android.text.TextUtils
import app.analytics.events.CytaNoCompletedEvent
import events.SelectPracticeCompletedEvent
import app.analytics.events.StudyPracticePausedEvent
import app.analytics.events.GalveVanPracticeCompletedEvent
import events.StudyTabPracticeReattemptedEvent
import app.analytics.events.ZaltetiaPracticeStartedEvent
import app.analytics.StudyPracticePausedAttributes
import com.dornerio.tbapp.models.stateHandling.course.response.Entity.Course as CourseEntity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import android.widget.EditText
import app.analytics.events.CytaNoStartedEvent
import app.analytics.events.SelectPracticeStartedEvent
import app.analytics.events.StudyPracticeStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeStartedEventAttributes
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import app.share.CommonUtils
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import app.extensions.mirror
import practice.PracticeViewModelProvider
import kotlin.collections.HashMap
import androidx.activity.OnBackPressedCallback
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher.RevampedTestNavigator
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import galralin.RevampedTestBundle
import com.dornerio.tbapp.base.utils.MessageUtils
import android.media.AudioManager
import androidx.appcompat.app.AppCompatActivity
import app.extensions.setupActionBar
import app.shared.StringUtils
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoDialog
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import java.util.ArrayList
import leads.EventTracker
import leads.LeadEvents
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import events.PracticePausedEvent


/**
 * Lifecycle hooks near the end drive everything else: onViewCreated calls init, onResume and
 * onPause own the sound player and the timing baseline, and onStart and onStop own the EventBus
 * registration.
 */
class CytaNoFragment : BaseFragment() {

  /**
   * Per-state question counts. They are replaced whenever responses arrive, and each mark* method
   * mutates them and republishes them through postStats.
   */
  private var questionsStats: CytaNoQuestionsStats? = null
  private var isNextEnabled = false
  private var isTimeUp = false
  private var isAnswerSubmitted = false
  /**
   * The responses currently shown. While this is null, the question lookups return null and most
   * page handling does nothing.
   */
  private var responses: CytaNoResponses? = null
  private var pagerAdapter: CytaNoPagerAdapter? = null
  /**
   * Page count handed to the pager adapter: the filtered question count when a filter is active,
   * otherwise the full question count.
   */
  private var posi: Int = 0
  /**
   * Index of the page that was current before the latest selection. handlePageSelected runs
   * leavePage on it; it starts at 0, so the first selection leaves page 0.
   */
  private var lastQuestionIndex = 0
  /**
   * Page index to question view, taken from dataSource.questionStateMap. Timer start, stop and
   * display all go through this map.
   */
  private var questionViews: HashMap<Int, QuizQuestionView>? = null
  private var pageChangeListener: ViewPager.OnPageChangeListener? = null
  private var hasInit = false
  private var isDataLoaded = false
  private var canShowResults = false
  private lateinit var binding: FragmentCytaNoBinding
  lateinit var progressBar: ProgressBar
  lateinit var scoreView: TextView
  private var uiHelper: UiHelper? = null
  /**
   * Makes the first-settle branch in onPageScrolled run only once per fragment instance.
   */
  private var pageSettled = false
  /**
   * Built from newBundle in readArguments only when both the class id and the module id are
   * present; many paths dereference it with !!.
   */
  private var practiceBundle: CytaNoBundle? = null
  /**
   * Present when the practice is opened inside a lesson. A non-null value switches reporting to
   * the lesson endpoints and changes the back-press flow.
   */
  private var lessonBundle: LessonBundle? = null
  private var attemptDialog: PracticeAttemptDialog? = null
  private var newBundle: CytaNoNewBundle? = null
  /**
   * Timed mode. When true, each page runs its own timer, time accrues only on unanswered
   * questions, and the progress bar and subtitle are shown.
   */
  private var isTimerEnabled = false
  /**
   * Keeps a timed masterclass practice from submitting its module-level attempt again once it
   * counts as fully attempted.
   */
  private var isAttemptRecorded = false
  /**
   * True while the result view is up. It is set from a Feedbacks value on errorLiveData, cleared
   * by the retry button, and read on back press.
   */
  private var isResultShown = false
  /**
   * Set when the loaded responses say the practice was already attempted in the lesson. Lesson
   * question reports then stop, and back press shows results first.
   */
  private var isAnswerRevealed = false
  private lateinit var cytaNoViewModel: CytaNoViewModel
  private var currentQuestionId: String? = null
  private var sharedViewModel: CytaNoSharedViewModel? = null
  /**
   * Makes postPracticeSubmitted fire only once per fragment instance.
   */
  private var isCompletionShown = false
  lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel
  /**
   * Set by showContent and cleared by showResultsIfRequired. updateNavigationState shows results
   * on the last question only while it is true.
   */
  private var isFinishOnLastPage = false
  lateinit var summary: GalveVanPracticeSummary.Data.Summary
  private var isPendingRefresh = false
  private var hasDataChanged = false
  private var position = 0
  private var isDemo: Boolean = false
  private var price: Int = 0
  /**
   * Running total, in milliseconds, of the times of answered questions; showNextStep divides it by
   * 1000 for watch time.
   */
  private var elapsedTime = 0.0f
  /**
   * Question id to milliseconds spent. Seeded from server responses, updated by recordTimeSpent,
   * and copied back onto question responses before they are reported.
   */
  private val questionTimes: HashMap<String, Long> = HashMap()
  private var startTime: Long = System.currentTimeMillis()
  private var courseName: String = ""
  private var target: String = ""
  /**
   * Ids of questions counted as answered, with no duplicates. Its size feeds the progress bar, the
   * masterclass subtitle and checkCompletion.
   */
  private val questionIds = ArrayList<String>()
  /**
   * updateTitle stores the practice title here, and setupPager, which runs after it, passes this
   * value to the adapter.
   */
  private var classId: String = ""
  /**
   * updateTitle stores the practice id here before setupPager passes it to the adapter.
   */
  private var moduleName: String = ""
  private var selectedIndex = -1
  /**
   * One instance holds all state decisions for this fragment. It is also handed to
   * dataSource.markPracticeAttempted.
   */
  private var questionUtil: CytaNoQuestionUtil = CytaNoQuestionUtil()
  /**
   * Fixed language used for state lookups and for the practice fetch.
   */
  private val language = "en"
  private var isNavEnabled = true
  /**
   * Cleared when every question of a lesson practice has been answered, just before the
   * next-activity details are requested.
   */
  private var isAutoStart: Boolean = true

  /**
   * Inside the companion, javaClass refers to the companion's own class, so PRACTICE_KEY holds its
   * simple name "factory", not the fragment's name.
   */
  companion object factory {
    val PRACTICE_KEY: String = javaClass.simpleName
    const val PRACTICE_BUNDLE_KEY = "course_practice_bundle"
    const val LESSON_BUNDLE_KEY = "lesson_bundle"
    val TAG: String = CytaNoFragment::class.java.simpleName

    // The activity's extras become the fragment's arguments, so its keys are the ones read back here.
    val practiceTag: String
      get() = PRACTICE_BUNDLE_KEY
    val argumentKey: String
      get() = LESSON_BUNDLE_KEY
    val resultKey: String
      get() = TAG

    /**
     * The given bundle becomes the arguments unchanged; readArguments later reads
     * PRACTICE_BUNDLE_KEY, LESSON_BUNDLE_KEY and the sub-module flag from it.
     */
    fun newInstance(bundle: Bundle?) = CytaNoFragment().apply {
      arguments = bundle
    }
  }

  /**
   * The question tab strip gets a custom layout built from the current responses, with this
   * fragment passed to it.
   */
  private fun setupCustomLayout(r: CytaNoResponses) {
    binding.questionTabs.setCustomLayout(QuestionTabCustomLayout(r, this))
  }

  /**
   * The mark* methods share one shape: write the state into responses, update the matching stats
   * counter, publish the stats so observers redraw, then add feedback. Correct answers play a
   * sound only when the sound preference is on.
   */
  private fun markAsCorrect(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.CORRECT)
    val stats = questionsStats
    if (stats != null) {
      stats.addCorrectQuestion(question)
      postStats(stats)
    }
    playCorrectSound()
  }

  /**
   * pageNumber is 1-based and tab items are 0-based, so question page 3 refreshes tab item 2; a
   * strip without an adapter is skipped.
   */
  private fun notifyQuestionChanged(question: CytaNoQuestion) {
    val index = question.pageNumber - 1
    binding.questionTabs?.adapter?.notifyItemChanged(index)
  }

  /**
   * Example: filterCount 2 with 5 filtered questions gives 5 pages; with no filter and 12
   * questions, 12 pages. The preferred pager mode is passed as the last argument.
   */
  private fun setupPager(r: CytaNoResponses) {
    val wrapPagerContent = AppPrefs.getPracticePagerMode()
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
    val vp = binding.viewPager
    vp.adapter = pagerAdapter
    // The tab strip follows the pager, so the tabs must be attached after the adapter is set.
    binding.questionTabs.setViewPager(vp)

    // Runs after the adapter exists, so the view map comes from the dataSource for this load.
    loadQuestionViews()
  }

  /**
   * Partial answers count as correct for feedback and play the same sound.
   */
  private fun markAsPartial(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.PARTIAL)
    val stats = questionsStats
    if (stats != null) {
      stats.addPartialCorrectQuestion(question)
      postStats(stats)
    }
    playCorrectSound()
  }

  /**
   * handleResponses2 removes the previous listener before calling this, so each load keeps one
   * listener on the pager.
   */
  private fun setupPageListener() {
    pageChangeListener = object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(i: Int) {}

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs once when the pager comes to rest on the current question
        if (!pageSettled && position == binding.viewPager.currentItem && positionOffset == 0f && positionOffsetPixels == 0) {
          if (isTimerEnabled) {
            this@CytaNoFragment.onPageSelected(position)
          }
          pageSettled = true
        }
        // Runs on every scroll callback, so the title flips between the summary and next labels as
        // soon as the last page is reached.
        updatePageIndicator()
      }

      // Order matters: timers are switched first, the lesson results panel is updated, then
      // handlePageSelected does the leave and skip bookkeeping, and only then does timed mode
      // restart startTime.
      override fun onPageSelected(position: Int) {
        if (isTimerEnabled) {
          this@CytaNoFragment.onPageSelected(position)
        }

        if (lessonBundle != null) {
          syncLessonPage(position)
        }
        handlePageSelected(position)
        if (isTimerEnabled) {
          startTime = System.currentTimeMillis()
        }
      }
    }

    // The listener is stored in the field so the next load can remove exactly this instance.
    binding.viewPager.addOnPageChangeListener(pageChangeListener as ViewPager.OnPageChangeListener)
  }

  /**
   * Seen questions only update state and stats, with no sound.
   */
  private fun markAsSeen(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.SEEN)
    val stats = questionsStats
    if (stats != null) {
      stats.addSeenQuestion(question)
      postStats(stats)
    }
  }

  /**
   * Only non-null values overwrite price, isDemo and target, so a partial response keeps the
   * earlier values. The target is the title of the first listed target.
   */
  private fun setCourseModuleInfo(response: CourseModuleResponse?) {
    val cost = response?.data?.basicClassInfo?.cost
    val isDemoClass = response?.data?.entity?.isDemoClass
    val targets = response?.data?.entity?.target
    if (cost != null) {
      price = cost
    }
    if (isDemoClass != null) {
      isDemo = isDemoClass
    }
    // All three checks come down to a non-empty list whose first title is non-null.
    if (targets != null && targets.isNotEmpty() && targets.size > 0 && targets[0].title != null) {
      target = targets[0].title!!
    }
    // Product flags need the lesson's course id, so they are requested once the course info has
    // been applied.
    updateCourseInfo()
  }

  /**
   * Skipped questions update state and stats without sound or vibration.
   */
  private fun markAsSkipped(question: CytaNoQuestion) {
    question.id
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.SKIPPED)
    val stats = questionsStats
    if (stats != null) {
      stats.addSkippedQuestion(question)
      postStats(stats)
    }
  }

  /**
   * Only regular course practices request this; masterclass and tech-generated ones are skipped.
   * The class id is the second argument here, where fetchCourseInfo passes the lesson's course id.
   */
  private fun fetchPracticeInfo() {
    val bundle = practiceBundle
    if (bundle != null && !bundle.isFromMasterclass && !bundle.isTechGenerated) {
      // The JSON names the fields to return: basicClassInfo.cost, entity.isDemoClass and
      // entity.target, which are the fields setCourseModuleInfo reads.
      cytaNoViewModel.getCourseEntityInfo(bundle.moduleId.orEmpty(), bundle.classId.orEmpty(), getBasicClassInfoJson())
    }
  }

  /**
   * Unseen questions update state and stats only.
   */
  private fun markAsUnseen(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.UNSEEN)
    val stats = questionsStats
    if (stats != null) {
      stats.addUnSeenQuestion(question)
      postStats(stats)
    }
  }

  /**
   * Times recorded on the server for each question id overwrite any local entry; a null or empty
   * list leaves questionTimes unchanged.
   */
  private fun setQuestionTimes(r: CytaNoResponses) {
    val questionResponses = r.questionsResponses.data.responses
    if (!questionResponses.isNullOrEmpty()) {
      for (response in questionResponses) {
        if (questionTimes.containsKey(response.qid)) {
          questionTimes[response.qid] = response.time
        } else {
          questionTimes[response.qid] = response.time
        }
      }
    }
  }

  /**
   * A wrong answer plays the wrong-answer sound when sound is on, and vibrates only when
   * wrong-answer feedback is enabled and the fragment is attached.
   */
  private fun markAsWrong(question: CytaNoQuestion) {
    questionUtil.addStateToQuestion(responses, question, CytaNoQuestionState.WRONG)
    val stats = questionsStats
    if (stats != null) {
      stats.addWrongQuestion(question)
      postStats(stats)
    }
    onWrongAnswer()
    if (AppPrefs.isWrongAnswerFeedbackEnabled()) {
      activity?.let { CommonUtils.vibrate2(it) }
    }
  }

  /**
   * Speed example: "12.5" is cut to "12." and the dot is removed, giving "12 Sec/Q"; "3.75"
   * becomes "3.7". The next button keeps a "Next: <type>" label only for a same-lesson activity
   * with a type; otherwise it is hidden.
   */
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

    if (activity != null && activity.isSameLesson) {
      if (!activity.type.isNullOrEmpty()) {
        binding.draroToLayout.nextActivityButton.text = "Next: " + activity.type
        return
      }
    }
    binding.draroToLayout.nextActivityButton.visibility = View.GONE
  }

  /**
   * Wires the two buttons of the analysis panel. Next always goes through openNextActivity, the
   * routing used for masterclass lessons.
   */
  private fun setupNextButtons(activity: NextActivity?) {
    binding.draroToLayout.retryButton.setOnClickListener {
      // Retry clears isResultShown, brings back the practice view and restarts the current page's
      // timer only in timed mode.
      isResultShown = false
      binding.practiceContainer.visibility = View.VISIBLE
      binding.draroToContainer.visibility = View.GONE
      if (isTimerEnabled) {
        onPageSelected(binding.viewPager.currentItem)
      }
    }
    binding.draroToLayout.nextActivityButton.setOnClickListener {
      openNextActivity(activity)
    }
  }

  /**
   * Regular practices first check whether the module should be marked complete; then the attempt
   * is reported and the question is reclassified into the stats.
   */
  private fun updateQuestionState(question: CytaNoQuestion) {
    val bundle = practiceBundle
    if (bundle != null && !bundle.isFromMasterclass && !bundle.isTechGenerated) {
      checkPracticeStatus(bundle)
    }
    reportQuestionAttempt(question)
    handleQuestion(question)
  }

  /**
   * The page being left is marked skipped if unanswered and reported. In untimed mode,
   * saveAnswersForPage on the new index restarts lastTimestamp, so later intervals are measured
   * from this selection.
   */
  private fun handlePageSelected(i: Int) {
    val previousPage = lastQuestionIndex
    if (previousPage != -1) {
      leavePage(previousPage)
    }
    if (!isTimerEnabled) {
      saveAnswersForPage(i)
    }
    lastQuestionIndex = i
    // Last-page handling reads lastQuestionIndex's new value, so it must be set first.
    updateNavigationState(i)
  }

  private fun markDataChanged() {
    hasDataChanged = true
  }

  private fun onQuestionUpdated(question: CytaNoQuestion) {
    notifyQuestionChanged(question)
  }

  /**
   * Handles Next on the last page. The current question is skipped if unanswered, then either the
   * new practice is finished or the finished event fires. Because && binds tighter than ||,
   * finishing happens when timed and fully attempted, or whenever tech-generated.
   */
  private fun setSkippedAndNext() {
    saveAnswersForPage(binding.viewPager.currentItem)
    val question = getQuestionAt(binding.viewPager.currentItem)
    if (question != null && !questionUtil.isAnswered(question)) {
      questionUtil.setQuestionSkipped(question)
      updateQuestionState(question)
    }
    if (lessonBundle != null) {
      if (isTimerEnabled && hasAttemptedWithoutSkip() || newBundle?.isTechGenerated == true) {
        newBundle?.let {
          sharedViewModel?.finishNewPractice(it)
        }
      } else {
        sharedViewModel?.getPracticeFinishedEvent()?.call()
        // A masterclass lesson reports completion here. The early return after showNextStep keeps
        // the completion analytics from firing twice.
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
      // Outside a lesson, regular practices may mark the module complete before the analytics are
      // sent.
      val bundle = practiceBundle
      if (bundle != null && !bundle.isFromMasterclass && !bundle.isTechGenerated) {
        checkPracticeStatus(bundle)
      }
    }
    showNextStep()
  }

  /**
   * Only inside a lesson; both branches fetch with practiceBundle and the lesson id, so
   * practiceBundle must be non-null here.
   */
  private fun fetchPracticeQuestions() {
    if (lessonBundle != null) {
      if (newBundle != null && !newBundle!!.isFromMasterclass && !practiceBundle!!.isTechGenerated) {
        dataSource?.fetchCytaNoResponses(
          practiceBundle!!,
          lessonBundle!!.lessonId,
          language
        )
        return
      }
      dataSource?.fetchCytaNoResponses(
        practiceBundle!!,
        lessonBundle!!.lessonId,
        language
      )
    }
  }

  /**
   * The activity finishes whatever value the signal carries.
   */
  private fun onFinishRequested(isFinished: Boolean?) {
    activity?.finish()
  }

  /**
   * Runs last in init, only inside a lesson. The result arrives through the course module live
   * data and is applied by setCourseModuleInfo.
   */
  private fun fetchCourseInfo() {
    val bundle = lessonBundle
    if (bundle != null) {
      cytaNoViewModel.getCourseEntityInfo(practiceBundle?.moduleId.orEmpty(), bundle.courseId.orEmpty(), getBasicClassInfoJson())
    }
  }

    /**
     * Created in onResume and released in onPause, so it is null while the fragment is paused.
     */
    private var soundPlayer: SoundPlayer? = null

    /**
     * Set from the skill-course product flag; postPracticeSubmitted sends the lead event only
     * while this is true.
     */
    private var isAutoAdvanceEnabled: Boolean = false

    private var selectedCourseId: String? = null

    /**
     * Activity-scoped practice source of responses, stats and events. Calls through it do nothing
     * while it is null.
     */
    private var dataSource: ItemClickListener? = null

    private var isNextButtonVisible: Boolean = false

    /**
     * Start of the current timing interval. It is reset in onResume and after each recorded
     * interval, so time in the background is not counted.
     */
    private var lastTimestamp = System.currentTimeMillis()

    private var isAreAllQuestionsAttempted = false

    private var isCareerProgram = false

    /**
     * Any fragment tagged "dialog" is removed in the same transaction, which also goes on the back
     * stack. The count shown is the first argument minus the second: checkCompletion passes
     * (total, answered), so 10 questions with 7 answered shows "3".
     */
    private fun showQuestionsLeftDialog(
        attemptedQuestions: Int,
        totalQuestions: Int
    ) {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val prev = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        prev?.let {
            ft.remove(it)
        }
        ft.addToBackStack(null)

        val dialogParams = QuestionsLeftDialogFragmentParams(
            practiceBundle!!.moduleId,
            "Practice",
            (attemptedQuestions - totalQuestions).toString()
        )
        val dialog =
            QuestionsLeftDialogFragment.newInstance(dialogParams)
        dialog.show(ft, "questions_left_dialog")
    }

    /**
     * Views come from the activity layout, not the fragment. The progress starts at the number of
     * answered questions, and both views are shown only in timed mode.
     */
    private fun updateProgressViews() {
        val pb = activity?.findViewById<ProgressBar>(com.dornerio.tbapp.R.id.progressPb)
        pb?.let { progressBar = it }
        toolbarSubTitle = activity?.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_sub_title) as TextView
        if (isTimerEnabled) {
            progressBar.visibility = View.VISIBLE
            toolbarSubTitle.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            toolbarSubTitle.visibility = View.GONE
        }
        progressBar.progress = questionIds.size
    }

    private fun playCorrectSound() {
        if (AppPrefs.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.correct_answer)
        }
    }

    /**
     * The labels are set from resources and each click goes to the matching handler.
     */
    private fun setupNavigationButtons() {
        binding.previousButton.let { button ->
            binding.previousText.text = getString(
                com.dornerio.tbapp.resource_module.R.string.previous
            )
            button.setOnClickListener {
                onPreviousClicked(it)
            }
        }

        binding.nextButton.let { button ->
            binding.nextText.text = getString(
                com.dornerio.tbapp.resource_module.R.string.next
            )
            button.setOnClickListener {
                onNextClicked(it)
            }
        }
    }

    private fun onWrongAnswer() {
        if (AppPrefs.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.wrong_answer)
        }
    }

    /**
     * When the next-activity panel had replaced the navigation, going back swaps the submit button
     * for the next button.
     */
    private fun onPreviousClicked(v: View?) {
        showPreviousQuestion()
        if (isNextButtonVisible) {
            binding.submitButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
        }
    }

    /**
     * Reports one question. It runs when the practice is untimed outside a lesson, or when answers
     * are not revealed. Masterclass practices report per lesson, tech-generated ones report at
     * module level with an empty lesson id, and the rest use submitQuestion with the practice
     * bundle.
     */
    private fun reportQuestionAttempt(transitionedQuestion: CytaNoQuestion) {
        if ((lessonBundle == null && isTimerEnabled.not()) || !isAnswerRevealed) {
            if (newBundle?.isFromMasterclass == true || practiceBundle?.isFromMasterclass == true) {
                // Masterclass practice is reported against its lesson, or against the module once when timed
                if (lessonBundle != null) {
                    if (newBundle != null || practiceBundle != null) {
                        cytaNoViewModel.submitLessonQuestion(
                            lessonBundle!!.lessonId,
                            lessonBundle!!.parentId.orEmpty(),
                            lessonBundle!!.parentType.orEmpty(),
                            practiceBundle!!.moduleId.orEmpty(),
                            hasAttemptedWithoutSkip(),
                            transitionedQuestion
                        )
                    }
                } else if (isTimerEnabled && !isAttemptRecorded) {
                    if (newBundle != null ||
                        practiceBundle != null
                    ) {
                        practiceBundle?.let {
                            cytaNoViewModel.submitLessonQuestion(
                                "",
                                it.parentId.orEmpty(),
                                it.parentType.orEmpty(),
                                it.moduleId.orEmpty(),
                                hasAttemptedWithoutSkip(),
                                transitionedQuestion
                            )
                        }

                        // Once the timed practice counts as fully attempted, later answers stop
                        // sending module-level reports.
                        if (hasAttemptedWithoutSkip()) {
                            isAttemptRecorded = true
                        }
                    }
                }
            } else if (practiceBundle?.isTechGenerated == true || newBundle?.isTechGenerated == true) {
                practiceBundle?.let {
                    cytaNoViewModel.submitLessonQuestion(
                        "",
                        it.parentId.orEmpty(),
                        it.parentType.orEmpty(),
                        it.moduleId.orEmpty(),
                        hasAttemptedWithoutSkip(),
                        transitionedQuestion
                    )
                }

                // Marks the attempt as recorded once it is fully attempted; this branch still
                // submits on every call.
                if (hasAttemptedWithoutSkip()) {
                    isAttemptRecorded = true
                }
            } else{
                if (practiceBundle != null) {
                    cytaNoViewModel.submitQuestion(
                        practiceBundle!!,
                        transitionedQuestion,
                        hasAttemptedWithoutSkip()
                    )
                }
            }
        }
            // Outside the guard, so the first full attempt triggers the lead event even when
            // reporting was suppressed.
            if (hasAttemptedWithoutSkip() && !isCompletionShown) {
                postPracticeSubmitted()
                isCompletionShown = true
            }
    }

    private fun onNextClicked(v: View?) {
        goToNextPage()
    }

    /**
     * Runs from onStop while isDataLoaded is false. It saves the current page's time, copies it
     * onto the question, reports it unless a lesson practice has revealed answers, and stops the
     * timer in timed mode.
     */
    private fun onPageChanged() {
        val adapter = binding.viewPager.adapter
        if (adapter != null && adapter.count > 0) {
            val currentIndex = binding.viewPager.currentItem
            saveAnswersForPage(currentIndex)
            val activeQuestion = getQuestionAt(currentIndex)

            activeQuestion?.let {
                questionUtil.setCurrentTime(it)
                if((lessonBundle != null && isAnswerRevealed).not()) {
                    reportQuestionAttempt(it)
                }
            }

            if (isTimerEnabled) {
                questionViews?.get(currentIndex)?.stopTimer()
            }

        }
    }

    /**
     * Runs after onResponsesReceived. Each question's state is recomputed from its own response
     * and written back into the responses.
     */
    private fun addQuestionStates(cytaNoResponses: CytaNoResponses) {
        cytaNoResponses.questionsResponse.cytaNoQuestions.forEach { question ->
            questionUtil.addStateToQuestion(
                cytaNoResponses,
                question,
                questionUtil.getQuestionState(question, language)
            )
        }
    }

    /**
     * The status is "complete" or "incomplete". A lesson course practice posts the course id with
     * the type "class", and a masterclass lesson posts its parent id and type. With no lesson, or
     * a null newBundle, nothing is posted.
     */
    private fun reportPracticeCompletion(
        isCompleted: Boolean,
        bundle: CytaNoBundle?
    ) {
        val practiceStatus = if (isCompleted) "complete" else "incomplete"
        if (lessonBundle != null && newBundle?.isFromMasterclass == false){
            cytaNoViewModel.postLessonModuleProgress(
                practiceStatus,
                lessonBundle!!.lessonId,
                practiceBundle!!.moduleId.orEmpty(),
                newBundle!!.courseId.orEmpty(),
                "class"

            )
        }
        if (lessonBundle != null && newBundle?.isFromMasterclass == true){
            cytaNoViewModel.postLessonModuleProgress(
                practiceStatus,
                lessonBundle!!.lessonId,
                practiceBundle!!.moduleId.orEmpty(),
                newBundle!!.parentId.orEmpty(),
                newBundle!!.parentType.orEmpty(),
            )
        }
    }

    /**
     * Timed mode adds the interval to the stored total; untimed mode replaces it. Example: stored
     * 4000 ms and a 2500 ms interval gives 6500 when timed, or 2500 when untimed. Negative or
     * out-of-range indexes change nothing.
     */
    private fun recordTimeSpent(index: Int, endTime: Long) {
        if (index >= 0) {
            val question = getQuestionByIndex(index)

            question?.let { timedQuestion ->
                val questionId = timedQuestion.id
                if (questionTimes.containsKey(questionId)) {
                    var timeSpent = questionTimes[questionId]
                    timeSpent = timeSpent?.plus(endTime)
                    if (isTimerEnabled) {
                        timeSpent?.let {
                            questionTimes[questionId] = it
                        }
                    } else {
                        timeSpent?.let {
                            questionTimes[questionId] = endTime
                        }
                    }
                } else {
                    questionTimes[questionId] = endTime
                }
            }
        }
    }

    /**
     * The first course's id is kept; a null or empty list leaves the previous value.
     */
    private fun updateSelectedCourseId(coursesItems: List<CoursesItem>?) {
        coursesItems?.let { items ->
            if (items.isNotEmpty()) {
                selectedCourseId = items[0].id
            }
        }
    }

    /**
     * Only for non-masterclass lessons: the lesson is marked complete once every question is
     * attempted without a skip. It runs after each answer and may post the same status again.
     */
    private fun checkLessonCompletion() {
        if (lessonBundle != null && !lessonBundle!!.isFromMasterclass) {
            responses?.let { responses ->
                val isCompleted = questionUtil.isPracticeAttemptedWithoutSkipped(
                    responses,
                    questionsStats
                )
                if (isCompleted) {
                    reportPracticeCompletion(true, null)
                }
            }
        }
    }

    /**
     * In timed mode time accrues only while the page's question is unattempted, so an answered
     * question's clock stays frozen. Untimed mode always records. Either way the interval restarts
     * afterwards.
     */
    private fun saveAnswersForPage(index: Int) {
        if (isTimerEnabled) {
            val question = getQuestionByIndex(index)
            if (question != null && !question.isQuestionAttempted) {
                val endTime = System.currentTimeMillis()
                if (index != -1) {
                    recordTimeSpent(index, endTime - lastTimestamp)
                }
                lastTimestamp = System.currentTimeMillis()
            }
        } else {
            val endTime = System.currentTimeMillis()
            if (index != -1) {
                recordTimeSpent(index, endTime - lastTimestamp)
            }
            lastTimestamp = System.currentTimeMillis()
        }
    }

    private fun markSkippedQuestions(cytaNoResponses: CytaNoResponses) {
        cytaNoResponses.questionsResponse.cytaNoQuestions.forEach { question ->
            questionUtil.isSkipped(question)
        }
    }

    /**
     * The module is marked complete; the result comes back through getModuleCompleteAsLive into
     * dispatchResult.
     */
    private fun requestPracticeData(bundle: CytaNoBundle) {
        cytaNoViewModel.markModuleComplete(bundle)
    }

    /**
     * Does nothing before responses load. An unanswered question on the page being left becomes
     * skipped, and a skipped question is reported and reclassified.
     */
    private fun leavePage(index: Int) {
        responses?.let {
            saveAnswersForPage(index)
            val leavingQuestion = getQuestionAt(index)
            leavingQuestion?.let {
                markQuestionSkipped(it)
                if (questionUtil.isSkipped(it)) {
                    updateQuestionState(
                        it
                    )
                }
            }
        }
    }

    /**
     * questionNumber is 1-based. Question 1 goes through a posted call that fires
     * onPageSelected(0) by hand, because ViewPager reports no selection when the current item does
     * not change.
     */
    private fun scrollToQuestion(question: CytaNoQuestion) {
        if (question.questionNumber == 1) {
            binding.viewPager.post {
                scrollToPositionAfterLayout(0)
            }
        } else {
            binding.viewPager.setCurrentItem(question.questionNumber - 1)
        }
    }

    /**
     * The module is marked complete when at least one question is attempted and the module record
     * is missing or has status "incomplete" in any letter case. A module already marked complete
     * is left alone.
     */
    private fun checkPracticeStatus(bundle: CytaNoBundle) {
        responses?.let { currentResponses ->
            val hasAttempts = questionUtil.isPracticeAttempted(
                currentResponses,
                questionsStats
            )
            val module = currentResponses.module
            if (module == null) {
                if (hasAttempts) {
                    requestPracticeData(bundle)
                }
            } else {
                if (module.status.equals("incomplete", ignoreCase = true) && hasAttempts) {
                    requestPracticeData(bundle)
                }
            }
        }
    }

    /**
     * When every question is answered without a skip, both flags are set. Inside a lesson the next
     * step is requested: entity details for a course practice, or next-activity details otherwise,
     * including when newBundle is null.
     */
    private fun handleAllQuestionsAttempted() {
        questionsStats?.let { stats ->
            responses?.let { responses ->
                val allAttempted = questionUtil.areAllQuestionsAttemptedNotSkipped(
                    responses,
                    stats
                )

                if (allAttempted) {
                    isAreAllQuestionsAttempted = true
                    // handleModuleSuccess reads this flag to show the analysis panel instead of
                    // the plain next-activity link, then clears it.
                    areAllQuestionsAttempted = true
                    if (lessonBundle != null && newBundle?.isFromMasterclass == false) {
                        isAutoStart = false
                        cytaNoViewModel.getEntityDetails(
                            practiceBundle!!.moduleId.orEmpty(),
                            practiceBundle!!.classId.orEmpty(),
                            getLessonSource(),
                            lessonBundle!!.lessonId
                        )
                    }else if (lessonBundle != null){
                        isAutoStart = false
                        cytaNoViewModel.getNextActivityDetailsForNonCourse(
                            practiceBundle!!.moduleId.orEmpty(),
                            lessonBundle!!.lessonId,
                            lessonBundle!!.parentType.orEmpty(),
                            lessonBundle!!.parentId.orEmpty()
                        )
                    }
                }
            }
        }
    }

    /**
     * The listener is called directly so page 0 gets its selection handling even when the pager is
     * already on it.
     */
    private fun scrollToPositionAfterLayout(position: Int) {
        pageChangeListener?.onPageSelected(0)
        binding.viewPager.setCurrentItem(position)
    }

    /**
     * Only the bundle is used; the module is created as incomplete when one is given.
     */
    private fun fetchModuleResponses(
        responses: CytaNoResponses,
        cytaNoBundle: CytaNoBundle?
    ) {
        cytaNoBundle?.let {
            cytaNoViewModel.markModuleIncomplete(it)
        }
    }

    private fun hasAttemptedWithoutSkip(): Boolean {
        return questionUtil.isPracticeAttemptedWithoutSkipped(
            responses,
            questionsStats
        )
    }

    /**
     * Example: with 5 pages, item 4 is the last page. An empty or missing adapter compares with
     * -1, which is never true.
     */
    private fun isOnLastPage(): Boolean {
        val currentItem = binding.viewPager.currentItem
        val totalCount = binding.viewPager.adapter?.count ?: 0
        return currentItem == totalCount - 1
    }

    /**
     * Regular practices outside a lesson create a module record, marked incomplete, when the
     * responses carry none.
     */
    private fun fetchModuleIfMissing(curr: CytaNoResponses) {
        curr.module ?: run {
            practiceBundle?.let { bundle ->
                fetchModuleResponses(curr, bundle)
            }
        }
    }

    /**
     * The position indexes the full question list, not the filtered one. On its last index results
     * appear only while isFinishOnLastPage is set; elsewhere an open next-activity panel is put
     * back to navigation.
     */
    private fun updateNavigationState(position: Int) {
        val questions = responses?.questionsResponse?.cytaNoQuestions

        val count = questions?.size
        val activeQuestion = questions?.get(position)
        if (count != null && position == count - 1) {
            if (isFinishOnLastPage) {
                showResultsIfRequired()
            }
        } else {
            if (isNextButtonVisible) {
                showContent()
            }
        }

        // A graded question (correct, partial or wrong) on the pager's last page brings up the
        // results panel.
        if (isOnLastPage()) {
            activeQuestion?.let { question ->
                val state = questionUtil.getQuestionState(question, "en")
                if (state == CytaNoQuestionState.CORRECT ||
                    state == CytaNoQuestionState.PARTIAL ||
                    state == CytaNoQuestionState.WRONG
                ) {
                    showResultsIfRequired()
                }
            }
        }
    }

    private var courseEntity: CourseEntity? = null

    private val questionTime = hashMapOf<String, Long>()

    /**
     * Sends the completion event. The premium check falls back from basicClassInfo.isPremium to
     * the masterclass flag, then to false.
     */
    private fun showNextStep(){
        val goalId = newBundle?.goalId ?: ""
        val goalTitle = newBundle?.goalTitle ?: ""
        val isDalteVia = newBundle?.isSuper ?: false
        val classId = newBundle?.classId ?: ""

        val courseName = newBundle?.courseName ?: ""
        val moduleName =  dataSource?.practiceResponses?.practiceInfoResponse?.data?.module?.name ?: ""
        val moduleId = dataSource?.practiceResponses?.practiceInfoResponse?.data?.module?.id ?: ""
        val basicClassInfo =
            dataSource?.practiceResponses?.practiceInfoResponse?.data?.basicClassInfo
        val isPremium = basicClassInfo?.isPremium ?: practiceBundle?.isFromMasterclass ?: false
        val isGalveVan = practiceBundle?.parentType == "galveVan"

        // The branch order decides which event is sent. A super course opened from the study tab
        // reports only the zaltetia event, and a premium study-tab practice reports only the
        // study-tab event.
        if(isDalteVia){
            val analyticsAttributes = ZaltetiaPracticeStartedEventAttributes()
            analyticsAttributes.apply {
                // This replaces the literal "{courseName}" placeholder; it is not a string
                // template. The false argument keeps the match case-sensitive. With a course named
                // "Maths", screen becomes "ZalteTiaCourse - Maths".
                screen = "ZalteTiaCourse - {courseName}".replace(
                    "{courseName}",
                    courseName,
                    false
                )
                type = "Paid"
                entityId = courseEntity?.id.toString()
                label = moduleName
                entityName = courseEntity?.name.toString()
                clickText = newBundle?.sectionName.toString()
                this.goalId = goalId
                this.goalTitle = goalTitle
            }

            AnalyticsTracker.track(
                ZaltetiaPracticeStartedEvent(
                    analyticsAttributes,
                    "zaltetia_practice_completed"
                ), context
            )
        } else if(isGalveVan){
            val analyticsAttributes = GalveVanPracticeCompletedEventAttributes()
            analyticsAttributes.apply {
                entityID = newBundle?.moduleId ?: ""
                chapterName = newBundle?.chapterName?:""
                sectionName = newBundle?.sectionName?:""
                superGroup = AppPrefs.getGalveVanGroup()
                entityName = responses?.practiceInfoResponse?.data?.practice?.title?:""
                sectionId = newBundle?.sectionId?:""
                chapterId = newBundle?.chapterId?:""
                target = AppPrefs.getGalveVanGroup()
                productType = AppUtils.Instance.getPurchaseStatus(responses?.practiceInfoResponse?.data?.practice?.purchaseInfo)
                userType = AppUtils.Instance.getUserType()
            }
            // Masterclass practices get an explicit event name; for the others null is passed to
            // the event class.
            var eventName:String?=null
            if(practiceBundle?.isFromMasterclass==true){
                eventName = "study_practice_completed"
            }
            AnalyticsTracker.track(
                GalveVanPracticeCompletedEvent(
                    analyticsAttributes,eventName
                ), context
            )
        }else if (isPremium) {
            val analyticsAttributes = SelectPracticeCompletedEventAttributes()
            analyticsAttributes.apply {
                entityID = moduleId
                screen = "Practice Module - $courseName"
                // Masterclass practices report the parent id as product; others report the class
                // id taken from newBundle.
                productID = if (practiceBundle?.isFromMasterclass == true) {
                    practiceBundle?.parentId ?: ""
                } else {
                    classId
                }
                entityName = moduleName
                // Price 0 with a demo class gives "Demo", price 0 without a demo gives "Free", and
                // any non-zero price gives "Paid".
                type = when {
                    price == 0 && isDemo -> {
                        "Demo"
                    }
                    price == 0 && !isDemo -> {
                        "Free"
                    }
                    else -> {
                        "Paid"
                    }
                }
                productName = courseName
                // The attribute keeps its default unless a target title was loaded.
                if(!TextUtils.isEmpty(this@CytaNoFragment.target)) {
                    target = this@CytaNoFragment.target
                }
            }
            var eventName:String?=null
            if(practiceBundle?.isFromMasterclass==true){
                eventName = "masterclass_practice_completed"
            }
            AnalyticsTracker.track(
                SelectPracticeCompletedEvent(
                    analyticsAttributes, eventName
                ), context
            )
        } else {
            val analyticsAttributes = CytaNoCompletedEventAttributes()
            analyticsAttributes.apply {
                entityID = moduleId
                screen = "Practice Module - $courseName"
                productID = if (practiceBundle?.isFromMasterclass == true) {
                    practiceBundle?.parentId ?: ""
                } else {
                    classId
                }
                entityName = moduleName
                type = when {
                    price == 0 && isDemo -> {
                        "Demo"
                    }
                    price == 0 && !isDemo -> {
                        "Free"
                    }
                    else -> {
                        "Paid"
                    }
                }
                productName = courseName
                if(!TextUtils.isEmpty(this@CytaNoFragment.target)) {
                    target = this@CytaNoFragment.target
                }
            }
            // Sum of every recorded per-question time, in milliseconds.
            var totalTime = 0L
            for ((key, value) in questionTimes) {
                totalTime += value
            }
            // Watch time in seconds: summed per-question times or the overall elapsed time
            if (isAnswerRevealed) {
                // Example: recorded times of 30000 and 45000 ms give 75 seconds; without revealed
                // answers, an elapsedTime of 12500 ms gives 12.
                analyticsAttributes.watchTime = (totalTime) / 1000
            } else {
                analyticsAttributes.watchTime = (elapsedTime / 1000).toLong()
            }
            // Only graded questions count as views: 4 correct, 1 partial and 2 wrong give 7, with
            // skipped and unseen left out.
            val quesStats = responses?.questionsStats
            if (quesStats != null) {
                val count =
                    quesStats.correctQuestionCount + quesStats.partialCorrectQuestionCount + quesStats.wrongQuestionCount
                analyticsAttributes.viewCount = count
            }
            AnalyticsTracker.track(
                CytaNoCompletedEvent(
                    analyticsAttributes
                ), context
            )
        }
    }

    /**
     * Called from onPause while the practice is not fully attempted; only practices with the
     * "galveVan" parent type send an event.
     */
    private fun trackPracticePaused() {
        val classId = newBundle?.classId ?: ""
        val courseName = newBundle?.courseName ?: ""
        val moduleName =  dataSource?.practiceResponses?.practiceInfoResponse?.data?.module?.name ?: ""
        val moduleId = dataSource?.practiceResponses?.practiceInfoResponse?.data?.module?.id ?: ""
        val basicClassInfo =
            dataSource?.practiceResponses?.practiceInfoResponse?.data?.basicClassInfo
        val isPremium = basicClassInfo?.isPremium ?: practiceBundle?.isFromMasterclass ?: false

        if(practiceBundle?.parentType == "galveVan"){
            val analyticsAttributes = StudyPracticePausedAttributes()
            analyticsAttributes.apply {
                entityId = newBundle?.moduleId ?: ""
                chapterName = newBundle?.chapterName?:""
                sectionName = newBundle?.sectionName?:""
                superGroup = AppPrefs.getGalveVanGroup()
                entityName = responses?.practiceInfoResponse?.data?.practice?.title?:""
                sectionId = newBundle?.sectionId?:""
                chapterId = newBundle?.chapterId?:""
                target = AppPrefs.getGalveVanGroup()
            }
            AnalyticsTracker.track(
                StudyPracticePausedEvent(
                    analyticsAttributes, "study_practice_paused"
                ), context
            )
        }
    }

    /**
     * Called when loaded responses already hold answers. Super courses send the zaltetia resumed
     * event, "galveVan" practices send a reattempt event, and other types send nothing.
     */
    private fun trackPracticeResumed() {
        val isGalveVan = practiceBundle?.parentType == "galveVan"
        val goalId = newBundle?.goalId ?: ""
        val courseName = newBundle?.courseName ?: ""
        val goalTitle = newBundle?.goalTitle ?: ""
        val isDalteVia = newBundle?.isSuper ?: false
        val moduleName =  dataSource?.practiceResponses?.practiceInfoResponse?.data?.module?.name ?: ""

        if(isDalteVia){
            // Resume reuses the "started" attribute class with the same fields as completion. Only
            // the event name marks it as a resume.
            val analyticsAttributes = ZaltetiaPracticeStartedEventAttributes()
            analyticsAttributes.apply {
                screen = "ZalteTiaCourse - {courseName}".replace(
                    "{courseName}",
                    courseName,
                    false
                )
                clickText = newBundle?.sectionName.toString()
                entityId = courseEntity?.id.toString()
                entityName = courseEntity?.name.toString()
                type = "Paid"
                this.goalId = goalId
                label = moduleName
                this.goalTitle = goalTitle
            }

            AnalyticsTracker.track(
                ZaltetiaPracticeStartedEvent(
                    analyticsAttributes,
                    "zaltetia_practice_resumed"
                ), context
            )
        } else if(isGalveVan){
            val analyticsAttributes = GalveVanPracticeReattemptedEventAttributes().apply {
                this.clickText=responses?.practiceInfoResponse?.data?.practice?.title?:""
                this.entityID=newBundle?.moduleId?:""
                // Label and screen follow the practice category. The exam-screen override applies
                // only when both flags are explicitly false; a null flag does not count.
                if(newBundle?.category=="Lesson"){
                    this.screen="Study Lesson Lesson Internal-  "+AppPrefs.getGalveVanGroup()
                    this.label="Lesson"
                }
                if(newBundle?.category=="Practice"){
                    this.label="Continue"
                    this.screen = "Study Lesson Practice Internal-  "+AppPrefs.getGalveVanGroup()
                }
                if (lessonBundle?.isFromExamScreen == false && newBundle?.isFromExamScreen==false){
                    this.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", newBundle?.examName ?: "")
                }
                this.entityName = responses?.practiceInfoResponse?.data?.practice?.title?:""
                // Here a demo class is "Demo" at any price, while the completion event counts demo
                // only at price 0.
                this.type = when {
                    isDemo -> {
                        "Demo"
                    }
                    price == 0 && !isDemo -> {
                        "Free"
                    }
                    else -> {
                        "Paid"
                    }
                }
                if(!TextUtils.isEmpty(this@CytaNoFragment.target)) {
                    this.target = this@CytaNoFragment.target
                }
                this.category = practiceBundle?.category?:""
                this.productType = AppUtils.Instance.getPurchaseStatus(responses?.practiceInfoResponse?.data?.practice?.purchaseInfo)
                this.userType = AppUtils.Instance.getUserType()
            }


            AnalyticsTracker.track(
                StudyTabPracticeReattemptedEvent(
                    attributes = analyticsAttributes,
                    eventName = "study_practice_resumed",
                ), context
            )
        }
    }

    private var currentIndex: Int = 0

    /**
     * Filter changes arrive as a refresh event and reach handleResponses through the responses
     * live data.
     */
    private fun refreshQuestions() {
        dataSource?.refreshFilteredQuestions()
    }

    /**
     * Called when loaded responses hold no answers yet. The module name and id fall back to
     * newBundle values when the practice info is missing.
     */
    private fun trackPracticeStarted() {
        val isSuper = newBundle?.isSuper ?: false
        val classId = newBundle?.classId ?: ""

        val courseName = newBundle?.courseName ?: ""
        val moduleName =
            dataSource?.practiceResponses?.practiceInfoResponse?.data?.module?.name
                ?: newBundle?.courseName ?: ""

        val goalId = newBundle?.goalId ?: ""
        val goalTitle = newBundle?.goalTitle ?: ""

        val moduleId_ =
            dataSource?.practiceResponses?.practiceInfoResponse?.data?.module?.id ?: newBundle?.moduleId
            ?: ""

        // Paid status falls back from isPremium to the masterclass flag, then to false.
        val isPaid =
            dataSource?.practiceResponses?.practiceInfoResponse?.data?.basicClassInfo?.isPremium
                ?: practiceBundle?.isFromMasterclass ?: false

        if (isSuper) {
            AnalyticsTracker.track(
                ZaltetiaPracticeStartedEvent(
                    ZaltetiaPracticeStartedEventAttributes().apply {
                        this.clickText = newBundle?.sectionName.toString()
                        this.entityId = courseEntity?.id.toString()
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
                        this.productType = AppUtils.Instance.getPurchaseStatus(responses?.practiceInfoResponse?.data?.practice?.purchaseInfo)
                        this.userType = AppUtils.Instance.getUserType()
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

                            // The paid event marks any demo class "Demo"; the free event below
                            // requires price 0 as well.
                            this.type = if (isDemo) {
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

                            // Group tags are attached only inside a lesson and only when both the
                            // tag and its id are present.
                            if(lessonBundle != null){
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

    /**
     * Triggered by saved-question changes. The id is looked up in the dataSource responses and the
     * bookmark icon on that question's page is updated; an unknown id changes nothing.
     */
    private fun refreshBookmark(questionId: String) {
        dataSource?.practiceResponses?.questionsHashMap?.get(questionId)?.let {
            questionViews?.get(it.questionNumber - 1)?.setBookmarkedState(it.isBookmarked)
        }
    }

    /**
     * Marks the question skipped, copies its recorded time onto both response objects and reports
     * it.
     */
    private fun skipQuestion(response: CytaNoQuestion) {
        questionUtil.setQuestionSkipped(response)
        val timeSpent = getQuestionTime(response.id)
        response.cytaNoQuestionResponse?.time = timeSpent
        response.response?.time = timeSpent
        reportQuestionAttempt(response)
    }

    private fun getFilteredQuestion(position: Int): CytaNoQuestion? {
        return responses?.filteredQuestionsResponse?.get(position)
    }

    /**
     * Runs only while questionIds is empty, seeding it from server responses that already hold a
     * non-empty mmo list or mo value, so earlier answers count toward progress and titles.
     */
    private fun collectUnansweredIds() {
        if (questionIds.size == 0) {
            responses?.questionsResponses?.data?.responses?.forEach { response ->
                if (response.mmo?.isNotEmpty() == true || (!response.mo.isNullOrEmpty() && !questionIds.contains(
                        response.qid
                    ))
                ) {
                    questionIds.add(response.qid)
                }
            }
        }
    }

    /**
     * A question whose mo is anything but the empty string, and which is not the last, moves the
     * pager to the following question; questionNumber doubles as that page's 0-based index.
     * Example: answered question 3 of 10 goes to page 3 (question 4).
     */
    private fun moveToQuestion(option: CytaNoQuestion?) {

        if (option != null) {
            if (option.response?.mo != "" && responses?.questionsResponse?.cytaNoQuestions?.let { option.questionNumber == it.size } != true) {
                val nextOption = getQuestionByIndex(option.questionNumber)
                nextOption?.let { scrollToQuestion(it) }
                currentIndex = option.questionNumber
            }
            else if (responses?.questionsResponse?.cytaNoQuestions?.let { option.questionNumber == it.size } == true) {
                scrollToQuestion(option)
                currentIndex = option.questionNumber - 1
            }
            else if (option.response?.mo == "") {
                scrollToQuestion(option)
                currentIndex = option.questionNumber - 1
            }
        }
        lastQuestionIndex = currentIndex

    }

    /**
     * The lesson id, or an empty string outside a lesson.
     */
    private fun getLessonId(): String {
        val lessonId = lessonBundle?.lessonId ?: ""
        EditText(context)
        return lessonId
    }

    /**
     * With a network the error container is shown and the error is reported to analytics; without
     * one the no-network container is shown.
     */
    private fun handleError(request: RequestResult.Error<*>) {
        val throwable = request.throwable

        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    /**
     * Observers of the dataSource stats redraw counts from the value set here.
     */
    private fun postStats(stats: CytaNoQuestionsStats) {
        dataSource?.statsLiveData?.value = stats
    }

    private fun handleLoading() {
        showLoading()
    }

    /**
     * A same-lesson next activity with a type enables the results panel and labels its link.
     * Otherwise, on the last page, the next layout appears with the summary title.
     */
    private fun setupNextActivity(nextActivity: NextActivity?) {
        if ((nextActivity?.isSameLesson == true) && nextActivity.type?.isNotEmpty() == true) {
            canShowResults = true
            binding.nextActivityText.text = "Next: ${nextActivity.type}"
            binding.nextActivityLayout.setOnClickListener { handleNextActivity(nextActivity) }
        } else {
            if (isOnLastPage()) {
                binding.nextLayout.visibility = View.VISIBLE
                val label = getString(com.dornerio.tbapp.resource_module.R.string.summary)
                setTitleText(label)
            }
        }
    }

    /**
     * Yields the caller's simple class name, method name and source line joined as
     * Class.method():line, for the error event.
     */
    private fun getFileLineNo(): String {
        val ste = Thread.currentThread().stackTrace
        // Index 3 skips the runtime's two stack-trace frames and this method, naming the caller
        // of getFileLineNo.
        val clazz = ste[3].className
        val classname = clazz.substring(clazz.lastIndexOf(".") + 1)
        val method = ste[3].methodName
        val lineNumber = ste[3].lineNumber
        return "$classname.$method():$lineNumber"
    }

    /**
     * Looks in the full question list; an index past its end, or no loaded responses, gives null.
     */
    private fun getQuestionByIndex(index: Int): CytaNoQuestion? {
        responses?.let {
            val questions = it.questionsResponse.cytaNoQuestions
            if (index < questions.size) {
                return questions[index]
            }
        }
        return null
    }

    /**
     * Loading shows the spinner, success applies the responses, and errors choose between the
     * network and server error views.
     */
    private fun handleFirstResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Success -> {
                handleResponsesSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    /**
     * Hides the spinner and both empty states and shows the content.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Keeps the current value only when the dataSource has a non-null map.
     */
    private fun loadQuestionViews() {
        dataSource?.questionStateMap?.let { views ->
            questionViews = views
        }
    }

    /**
     * One-shot flag: set when all questions are answered, consumed and cleared by
     * handleModuleSuccess.
     */
    private var areAllQuestionsAttempted: Boolean = false

    /**
     * Data of any other type is ignored. isAnswerRevealed can be set here but is never cleared
     * here. Question states are recomputed after handleResponses2 has built the pager.
     */
    private fun handleResponsesSuccess(result: RequestResult.Success<*>) {
        val data = result.data
        if (data is CytaNoResponses) {
            val responses = data
            target =
                responses.practiceInfoResponse.data.practice.target?.getOrNull(0)?.title ?: ""

            if (responses.isPracticeAttemptedInLesson) {
                isAnswerRevealed = true
            }
            onResponsesReceived(responses)
            addQuestionStates(responses)
            hideLoading()
        }
    }

    private fun setTitleText(text: String?) {
        binding.X.text = text
    }

    /**
     * Order matters: arguments are read before view models are built, observers are attached
     * before any fetch, and fetchCourseInfo needs lessonBundle from readArguments.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        setupNavigationButtons()
        initNetworkContainer()
        fetchCourseInfo()
    }

    /**
     * Both empty-state containers share the same retry action, which refetches the practice.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    /**
     * The view models are scoped to the activity, so other fragments of the same activity share
     * these instances. The factory builds CytaNoViewModel with the application context.
     */
    private fun initViewModel() {
        cytaNoViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(CytaNoViewModel::class) { CytaNoViewModel(requireContext().applicationContext, CytaNoRepo()) }
        ).get(CytaNoViewModel::class.java)

        dataSource = PracticeViewModelProvider.getViewModel(requireActivity())

        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(SavedQuestionsViewModel::class.java)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so this must run after the view exists and the
     * subscriptions end with the view.
     */
    private fun initViewModelObservers() {

        cytaNoViewModel.getQuestionResultAsLive().observe(
            viewLifecycleOwner,
            Observer { handleBundleResult(it) }
        )
        cytaNoViewModel.getEntityDetailsResultAsLive().observe(
            viewLifecycleOwner,
            Observer { handleSecondResult(it) }
        )

        with(cytaNoViewModel) {
            getModuleCompleteAsLive().observe(
                viewLifecycleOwner,
                Observer { result -> result?.let { dispatchResult(it) } }
            )
        }

        dataSource?.run {
            responseLiveData.observe(
                viewLifecycleOwner,
                Observer { result -> result?.let { handleFirstResult(it) } }
            )
            // Each responses emission, including after a filter change, is cast to CytaNoResponses
            // and applied.
            getResponsesLiveData().observe(
                viewLifecycleOwner,
                Observer { responses ->
                    responses?.let { handleResponses(it as CytaNoResponses) }
                }
            )
            progressLiveData.observe(viewLifecycleOwner, Observer { })
            questionAnsweredEvent().observe(
                viewLifecycleOwner,
                Observer { question -> notifyQuestionChanged(question) }
            )
            cytaNoViewModel.getCourseModuleResultAsLive().observe(
                viewLifecycleOwner,
                Observer { response -> setCourseModuleInfo(response) }
            )
            clearEvent.observe(
                viewLifecycleOwner,
                Observer {
                    retry()
                }
            )
            questionUpdatedEvent().observe(
                viewLifecycleOwner,
                Observer { question -> onQuestionUpdated(question) }
            )
            refreshEvent.observe(
                viewLifecycleOwner,
                Observer { refreshQuestions() }
            )
            galveVanSummaryLiveData.observe(
                viewLifecycleOwner,
                Observer { result -> handleFinishResult(result) }
            )
            dismissSignal.observe(
                viewLifecycleOwner,
                Observer { finishRequested -> onFinishRequested(finishRequested) }
            )
            // Only Feedbacks values matter: one carrying data marks the result as shown, one
            // without data marks it hidden.
            errorLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    if (it is Feedbacks) {
                        isResultShown = it.data != null
                    }
                }
            )
        }

        // Each id emitted by either stream refreshes that question's bookmark icon.
        savedQuestionsSharedViewModel.r2().observe(
            viewLifecycleOwner,
            Observer { refreshBookmark(it) }
        )
        savedQuestionsSharedViewModel.O2().observe(
            viewLifecycleOwner,
            Observer { refreshBookmark(it) }
        )

        // A missing product flag or purchase state counts as false (skill course, career program,
        // purchased: what postPracticeSubmitted reads).
        cytaNoViewModel.getProductFlagResultLive().mirror().observe(
            viewLifecycleOwner,
            Observer {
                if (it is RequestResult.Success) {
                    isAutoAdvanceEnabled = it.data.productFlag?.isSkillCourse ?: false
                    isCareerProgram = it.data.productFlag?.isCareerProgram ?: false
                    isAnswerSubmitted = it.data.hasPurchased ?: false
                }
            }
        )
    }

    /**
     * A question with no recorded time counts as 0 ms.
     */
    private fun getQuestionTime(questionId: String): Long {
        return if (questionTimes.containsKey(questionId)) {
            questionTimes[questionId]!!
        } else 0
    }

    /**
     * Loading does nothing, success is handled as a module response, and an error swaps two views.
     */
    private fun handleSecondResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success<*> -> handleModuleSuccess(requestResult)
            is RequestResult.Error -> {
                binding.G.visibility = View.GONE
                binding.J.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Updates target and demo status. Course practices outside a masterclass keep the first course
     * id. Without the all-attempted flag only the next-activity link is set up; with it the
     * analysis panel is shown and the flag is cleared.
     */
    private fun handleModuleSuccess(requestSuccess: RequestResult.Success<*>) {
        val data = requestSuccess.data
        if (data is CourseModuleResponse) {
            val response = data
            target = response.data.entity.target?.getOrNull(0)?.title ?: ""
            isDemo = response.data.entity.isDemoClass

            if (newBundle?.isFromMasterclass == false) {
                if (newBundle?.isTechGenerated == false) {
                    updateSelectedCourseId(response.data.entity.courses)
                }
            }

            val nextActivity = response.data.nextActivity
            val analysis = response.data.entity.draroTo

            if (!areAllQuestionsAttempted) {
                setupNextActivity(nextActivity)
            } else {
                binding.F.visibility = View.GONE
                binding.E.visibility = View.VISIBLE

                if (analysis != null) {
                    showDraroTo(nextActivity, analysis)
                }

                setupNextButtons(nextActivity)

                areAllQuestionsAttempted = false
            }
        }
    }

    /**
     * An active filter that matches no question shows the alternate view; any other case shows the
     * default one.
     */
    private fun handleResponses(responses: CytaNoResponses) {
        if (responses.filterCount > 0) {
            if (responses.filteredQuestionsResponse.size == 0) {
                binding.Y.visibility = View.VISIBLE
                binding.F.visibility = View.GONE

            } else {
                binding.Y.visibility = View.GONE
                binding.F.visibility = View.VISIBLE
            }
        } else {
            binding.Y.visibility = View.GONE
            binding.F.visibility = View.VISIBLE
        }
        applyResponses(responses)
    }

    private fun updatePageIndicator() {
        if (isOnLastPage()) {
            setTitleText(getString(com.dornerio.tbapp.resource_module.R.string.summary))
        } else {
            setTitleText(getString(com.dornerio.tbapp.resource_module.R.string.next))
        }
    }

    /**
     * Before returning, the recorded time is copied onto both response objects so a later report
     * carries it.
     */
    private fun getQuestionAt(pos: Int): CytaNoQuestion? {
        val question = getQuestionByIndex(pos)
        if (question != null) {
            val id = question.id
            if (questionTimes.containsKey(id)) {
                question.cytaNoQuestionResponse?.time = questionTimes[id]!!
                question.response?.time = questionTimes[id]!!
            }
        }
        return question
    }

    /**
     * A summary result is packed into dialog arguments as accuracy, speed, their stages and
     * targets; any non-success result builds the default dialog instead.
     */
    private fun handleFinishResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            val bundle = Bundle()

            val summary = result.data as GalveVanPracticeSummary.Data.Summary
            this.summary = summary

            bundle.putFloat(PracticeAttemptDialog.getAccuracyBundleKey(), summary.accuracy)
            bundle.putInt(PracticeAttemptDialog.getAccuracyStageBundleKey(), summary.accuracyStage)
            bundle.putFloat(PracticeAttemptDialog.getSpeedBundleKey(), summary.speed)
            bundle.putInt(PracticeAttemptDialog.getSpeedStageBundleKey(), summary.speedStage)
            bundle.putFloat(
                PracticeAttemptDialog.getTargetAccuracyBundleKey(),
                summary.targetAccuracy
            )
            bundle.putFloat(PracticeAttemptDialog.getTargetSpeedBundleKey(), summary.targetSpeed)

            attemptDialog = activity?.supportFragmentManager?.let {
                PracticeAttemptDialog.getInstance(
                    bundle,
                    it
                )
            }
        } else {
            attemptDialog = PracticeAttemptDialog.getDefaultInstance()
        }
    }

    /**
     * Answered questions keep their state; only unanswered ones become skipped.
     */
    private fun markQuestionSkipped(question: CytaNoQuestion) {
        if (!questionUtil.isAnswered(question))
            questionUtil.setQuestionSkipped(question)
    }

    /**
     * Shows a toast and closes the activity.
     */
    private fun showInvalidIdAndFinish() {
        CommonUtils.showToast(requireContext(), "Invalid course practice id")
        requireActivity().finish()
    }

    private var fromSubModuleList = false

    /**
     * Handle next course activities
     */
    private fun handleNextActivity(activity: NextActivity?) {
        // Masterclass practices use openNextActivity; a null activity, or one outside the same
        // lesson, does nothing here.
        if (newBundle?.isFromMasterclass == true) {
            openNextActivity(activity)
        } else if (activity == null) {
            return
        } else if (activity.isSameLesson == true) {
            EventBus.getDefault().post(
                if (lessonBundle!!.courseId != null) LessonStartNextActivityParams(
                    activity.id
                ) else null
            )

            // The first three types and Notes match in any letter case; Test, Practice and Quiz
            // must match exactly. Each branch finishes this activity before starting the next
            // screen.
            when {
                activity.type.equals("Live Class", ignoreCase = true) ||
                    activity.type.equals("Video", ignoreCase = true) ||
                    activity.type.equals("Doubt Class", ignoreCase = true) -> {
                    requireActivity().finish()
                    // A practice opened from the sub-module list opens the lesson list variant;
                    // otherwise the class variant is used.
                    if (fromSubModuleList) {

                        CourseVideoActivity.startLessonExtList(
                            requireContext(),
                            lessonBundle!!.courseId.orEmpty(),
                            activity.id,
                            lessonBundle!!.lessonId,
                        )
                    } else {
                        CourseVideoActivity.startFromLesson(
                            requireContext(),
                            practiceBundle!!.classId.orEmpty(),
                            activity.id,
                            lessonBundle!!.lessonId,
                            newBundle!!.courseName
                        )
                    }
                }
                activity.type.equals("Notes", ignoreCase = true) -> {
                    requireActivity().finish()
                    if (fromSubModuleList) {
                        IxbeVexNotesActivity.startNotes(
                            requireContext(),
                            lessonBundle!!.courseId,
                            activity.id,
                            lessonBundle!!.lessonId
                        )
                    } else {
                        IxbeVexNotesActivity.startClassNotes(
                            requireContext(),
                            practiceBundle!!.classId,
                            activity.id,
                            lessonBundle!!.lessonId,
                            activity.name,
                            newBundle!!.courseName,
                            activity.isDemoClass
                        )
                    }
                }
                activity.type.equals("Lesson", ignoreCase = true) -> {
                    requireActivity().finish()
                    LessonsExploreActivity.launchCourse(
                        requireContext(),
                        practiceBundle!!.classId,
                        activity.id,
                    )
                }
                activity.type == "Test" -> {
                    requireActivity().finish()
                    activity.id?.let {
                        val revampTestBundle = RevampedTestBundle(
                            testId = it,
                            classId = practiceBundle?.classId ?: "",
                            lessonId = lessonBundle?.lessonId ?: "",
                            isFromIxbeVex = true,
                            courseType = "Live Courses Notes"
                        )
                        RevampedTestNavigator.startTest(
                            context = context,
                            revampedTestBundle = revampTestBundle,
                        )
                    }
                }
                activity.type == "Practice" -> {
                    requireActivity().finish()
                    // The class id is passed as both class and course id, and the new practice is
                    // launched with a lesson bundle for the same lesson.
                    val newPracticeBundle = CytaNoNewBundle(
                        practiceBundle!!.classId,
                        practiceId = activity.id,
                        null,
                        null,
                        courseName = newBundle!!.courseName,
                        startFromPractice = true,
                        courseId = practiceBundle!!.classId
                    )

                    CytaNoActivity.startPracticeWithLesson(
                        requireContext(),
                        newPracticeBundle,
                        true,
                        lessonBundle = practiceBundle!!.classId?.let {
                            LessonBundle(
                                lessonId = lessonBundle!!.lessonId,
                                courseId = it
                            )
                        }
                    )
                }
                activity.type == "Quiz" -> {
                    requireActivity().finish()
                    practiceBundle!!.classId?.let { classId ->
                        newBundle!!.courseName?.let { courseName ->
                            QuizStartActivity.startQuiz(
                                context = requireContext(),
                                "554",
                                quizId = activity.id,
                                "null",
                                quizType = activity.name,
                                classId = classId,
                                lessonId = lessonBundle!!.lessonId,
                                lessonName = courseName,
                                isIxbeVexType = true,
                                examSlugForAnalytics = newBundle?.examName ?: "",
                                eventTitleForDailyQuiz = lessonBundle?.groupTag ?: "",
                                eventType = lessonBundle?.groupTagID ?: ""
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the no-network container with a fade, hides the others and shows a message.
     */
    private fun onNetworkError(e: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )

        MessageUtils.showErrorMessage(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Shows the error container with a fade, shows the error message, then sends the error
     * analytics event.
     */
    private fun onServerError(e: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )

        val errMsg: String? = NetworkUtils.getErrorMessage(requireContext(), e)
        MessageUtils.showErrorMessage(requireContext(), errMsg)

        postServerError(e)
    }

    /**
     * Registered in onAttach with this fragment as lifecycle owner, so the callback runs only
     * while the fragment is started and is removed when the fragment is destroyed.
     */
    private fun registerBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = true
                    if (isFromMasterclass || newBundle?.isTechGenerated == true) {
                        // When loaded responses are not yet attempted in the lesson, the new
                        // practice bundle is synced and this handler does not finish the activity
                        // itself.
                        val responses = dataSource?.practiceResponses
                        val isBundleToBeSaved = !(
                            dataSource == null ||
                                responses == null ||
                                responses.isPracticeAttemptedInLesson
                            )
                        if (isBundleToBeSaved) {
                            newBundle?.apply {
                                dataSource?.syncCall(this)
                            }
                        } else {
                            // With answers revealed and results still hidden, back shows the results
                            // instead of closing.
                            if (isAnswerRevealed && !isResultShown) {
                                showResultsIfRequired()
                            } else {
                                activity?.finish()
                            }
                        }
                    } else {
                        // A section-level practice outside a lesson returns to its module screen,
                        // sliding in from the left; without a section name it just closes.
                        if (newBundle != null && lessonBundle == null) {
                            if (!newBundle?.sectionName.isNullOrEmpty()) {
                                requireActivity().finish()
                                ModuleStateHandlingActivity.startModule(
                                    requireContext(),
                                    "Practice",
                                    practiceBundle!!.moduleId!!,
                                    practiceBundle!!.classId!!,
                                    newBundle!!.instanceFrom,
                                    newBundle!!.sectionName!!,
                                    sectionId = newBundle!!.sectionId!!,
                                    courseName = newBundle!!.courseName!!,
                                )
                                activity?.overridePendingTransition(
                                    R.anim.slide_in_left,
                                    R.anim.slide_out_right
                                )
                            } else {
                                activity?.finish()
                            }
                        } else if (lessonBundle != null && !isAnswerRevealed) {
                            checkCompletion()
                        } else if (lessonBundle != null && isDataReady()) {
                            activity?.finish()
                            LessonsExploreActivity.launchAutoStart(
                                requireContext(),
                                lessonBundle?.courseId,
                                lessonBundle?.lessonId,
                            )
                            activity?.overridePendingTransition(
                                R.anim.slide_in_left,
                                R.anim.slide_out_right
                            )
                        } else {
                            activity?.finish()
                        }
                    }
                }
            }
        )
    }

    /**
     * On the last page Next finishes the practice; on any other page it records the time and moves
     * forward one page.
     */
    private fun goToNextPage() {
        if (isOnLastPage()) {
            setSkippedAndNext()
        } else {
            saveAnswersForPage(binding.viewPager.currentItem)
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
        }
    }

    /**
     * Builds an error event from the current screen, the message and the calling frame. HTTP
     * errors add the status code (-1 when unknown) and the API name.
     */
    private fun postServerError(e: Throwable) {
        val errorAttributes = ErrorStateEventAttributes()

        val title: String = AnalyticsTracker.getCurrentScreenName()
        errorAttributes.screen = title
        errorAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        errorAttributes.fileLineNo = getFileLineNo()
        errorAttributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            val code: Int? = RetrofitErrorUtils.getErrorCode(e)
            errorAttributes.errorCode = code ?: -1
            val errorApi: String? = RetrofitErrorUtils.getErrorApi(e)
            errorAttributes.setApi(errorApi ?: "")
        }
        postErrorEvent(errorAttributes, e)
    }

    /**
     * Read from the launch arguments; it changes back-press handling, the titles and module
     * creation.
     */
    private var isFromMasterclass: Boolean = false

    private var isFromSubModuleList = false

    private val questionIdsSet: ArrayList<String> = arrayListOf()

    /**
     * handleSuccess checks lesson completion only while this is true.
     */
    private var isProcessing = false

    /**
     * Masterclass routing: the start event is posted first, then this activity finishes and the
     * screen for the activity type opens. Test, Quiz and Practice must match exactly; other types
     * match in any letter case.
     */
    private fun openNextActivity(nextActivity: NextActivity?) {
        nextActivity?.let { nextAct ->
            EventBus.getDefault().post(LessonStartNextActivityParams(nextAct.id))
            if (nextAct.type.equals("Live Class", true) ||
                nextAct.type.equals("Video", true) ||
                nextAct.type.equals("Doubt Class", true)) {
                requireActivity().finish()
                CourseVideoActivity.startMasterclassLesson(
                    context = requireContext(),
                    moduleId = nextAct.id,
                    parentId = lessonBundle!!.parentId.orEmpty(),
                    parentType = lessonBundle!!.parentType.orEmpty(),
                    lessonId = lessonBundle!!.lessonId,
                    courseName = ""
                )
            } else if (nextAct.type.equals("Notes", true)) {
                requireActivity().finish()
                IxbeVexNotesActivity.launch(
                    requireContext(), nextAct.id, lessonBundle!!.lessonId,
                    lessonBundle!!.parentType, lessonBundle!!.parentId,
                    nextAct.name
                )
            } else if (nextAct.type.equals("Lesson", true)) {
                requireActivity().finish()
                LessonsExploreActivity.launchFromMasterClass(
                    requireContext(), lessonBundle!!.parentId.orEmpty(), nextAct.id, null
                )
            } else if (nextAct.type == "Quiz") {
                requireActivity().finish()
                QuizStartActivity.launch(
                    requireContext(),
                    "554",
                    nextAct.id,
                    "null",
                    if (TextUtils.isEmpty(nextAct.name)) "Quiz" else nextAct.name,
                    "",
                    lessonBundle!!.lessonId,
                    "",
                    isAutoStart = true,
                    status = true,
                    lessonBundle!!.parentId,
                    lessonBundle!!.parentType,
                    liveBundleBatchId = lessonBundle?.groupTag ?: ""
                )
            } else if (nextAct.type == "Test") {
                requireActivity().finish()
                nextAct.id?.let { testId ->

                    val revampedTestBundle = RevampedTestBundle(
                        testId = testId,
                        category = "Live Courses Notes",
                        classId = practiceBundle?.classId ?: "", lessonId = lessonBundle?.lessonId ?: "",
                        parentId = lessonBundle?.parentId ?: "", parentType = lessonBundle?.parentType ?: "",
                        isFromVideo = true
                    )
                    RevampedTestLauncher.launch(context, revampedTestBundle)
                }
            } else if (nextAct.type == "Practice") {
                requireActivity().finish()
                // Positional values fill the class id, practice id and course fields; the lesson's
                // parent is passed on as the masterclass parent.
                val bundle = CytaNoNewBundle(
                    "", nextAct.id, null, null, "", true, "",
                    isFromMasterclass = true, parentId = lessonBundle!!.parentId,
                    parentType = lessonBundle!!.parentType
                )
                CytaNoActivity.LaunchHelper.startPracticeWithLesson(
                    requireContext(), bundle,
                    true, LessonBundle(
                        lessonBundle!!.lessonId, "", lessonBundle!!.parentId,
                        lessonBundle!!.parentType, true
                    )
                )
            }
        }
    }

    /**
     * No loaded questions shows the invalid-id toast and closes. If the answered count equals the
     * total, completion is posted and the activity closes. Otherwise the dialog lists what is
     * left: 10 questions with 7 answered shows "3".
     */
    private fun checkCompletion() {
        val size = responses?.questionsResponse?.cytaNoQuestions?.size
        val questionIds = this.questionIds
        when {
            size == null -> {
                showInvalidIdAndFinish()
                if (isFromSubModuleList) {
                    LessonsExploreActivity.launchCourse(
                        requireContext(), lessonBundle?.courseId,
                        lessonBundle?.lessonId
                    )
                }
                activity?.finish()
            }
            size == questionIds.size -> {
                reportPracticeCompletion(true, null)
                activity?.finish()
                if(isFromSubModuleList) {
                    LessonsExploreActivity.launchCourse(
                        requireContext(), lessonBundle?.courseId,
                        lessonBundle?.lessonId
                    )
                }
                activity?.overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }
            else -> showQuestionsLeftDialog(size, questionIds.size)
        }
    }

    /**
     * Refetches in English with the lesson id, or an empty id outside a lesson; it does nothing
     * without a practice bundle.
     */
    private fun retry() {
        practiceBundle?.let {
            dataSource?.fetchCytaNoResponses(it, getLessonId(), "en")
        }
    }

    /**
     * Puts the normal navigation back and re-arms the results on the last page.
     */
    private fun showContent() {
        binding.navigationLayout.visibility = View.VISIBLE
        binding.nextActivityLayout.visibility = View.GONE
        isNextButtonVisible = false
        isFinishOnLastPage = true
    }

    /**
     * Loading, success and error go to their handlers; a null result does nothing.
     */
    private fun dispatchResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading(result)
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                onLoadError(result)
            }
            else -> {}
        }
    }

    /**
     * The "{student}" placeholder in the title is replaced with the user's first name after
     * whitespace is collapsed.
     */
    private fun showFeedbackForm() {
        isNavEnabled = false
        val firstName = StringUtils.collapseWhitespace(StringUtils.extractFirstName(AppPrefs.getName()))
        BrisaZoDialog.show(
            requireContext(),
            childFragmentManager, BrisaZoExtras(
                onsiteEntityId = practiceBundle?.moduleId ?: "",
                onsiteEntityType = "practice_entity",
                sourceScreen = "galveVan",
                sourceScreenAdditionalInfo = "",
                importantInfo = "${practiceBundle?.courseName} | ${newBundle?.sectionName}",
                screenTitle = resources.getString(R.string.rate_practice_quality).replace("{student}",firstName),
                cdiLeadId = "Study Lesson Practice Internal",
                false
            )
        )
    }

    /**
     * Shows the spinner and hides the content and both empty states.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Missing arguments, or arguments without PRACTICE_BUNDLE_KEY, go to showInvalidIdAndFinish(); the lesson and
     * sub-module flags are still read from any non-null arguments.
     */
    private fun readArguments() {
        arguments?.also {
            if (it.containsKey(PRACTICE_BUNDLE_KEY)) {
                newBundle = it[PRACTICE_BUNDLE_KEY] as CytaNoNewBundle?
                newBundle!!.let { bundle ->
                    // Only built when both the class and the module id are present
                    practiceBundle = bundle.classId?.let { classId ->
                        bundle.moduleId?.let { moduleId ->
                            CytaNoBundle(
                                classId = classId,
                                moduleId = moduleId,
                                isFromMasterclass = bundle.isFromMasterclass, isTechGenerated = bundle.isTechGenerated,
                                parentId = bundle.parentId, parentType = bundle.parentType,
                                category = bundle.category
                            )
                        }
                    }
                }
                if (it.containsKey(CytaNoActivity.LaunchHelper.instanceKey)) {
                    // The launch helper's flag marks this practice as opened from a masterclass.
                    isFromMasterclass = it.getBoolean(CytaNoActivity.LaunchHelper.instanceKey)
                }
            } else showInvalidIdAndFinish()
            if (it.containsKey(LESSON_BUNDLE_KEY)) {
                lessonBundle = it.get(LESSON_BUNDLE_KEY) as LessonBundle?
            }
            if (it.containsKey("is_from_sub_module_list")) {
                isFromSubModuleList = it.getBoolean("is_from_sub_module_list")
                fromSubModuleList = isFromSubModuleList
            }
        } ?: showInvalidIdAndFinish()
    }

    /**
     * Handles the module-complete result. A fully attempted masterclass or tech-generated practice
     * is marked attempted in the dataSource; inside a lesson, completion and the results panel may
     * follow.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        if(hasAttemptedWithoutSkip()) {
            val isSuper = newBundle?.isSuper ?: false
            if(isFromMasterclass || newBundle?.isTechGenerated == true) {
                dataSource?.markPracticeAttempted(questionUtil)
            }
        }
        if(lessonBundle != null && isProcessing) checkLessonCompletion()
        if (isOnLastPage() && lessonBundle != null) {
            showResultsIfRequired()
        }
    }

    /**
     * Does nothing until setupNextActivity has found a same-lesson next activity.
     */
    private fun showResultsIfRequired() {
        if (canShowResults) {
            binding.navigationLayout.visibility = View.GONE
            binding.nextActivityLayout.visibility = View.VISIBLE
            isNextButtonVisible = true
            isFinishOnLastPage = false
        }
    }

    /**
     * Order matters: the responses field is set first because the helpers read it, answered ids
     * are seeded before the title shows their count, and the pager exists before the listener is
     * attached.
     */
    private fun handleResponses2(responses: CytaNoResponses) {
        this.responses = responses

        collectUnansweredIds()

        setQuestionTimes(responses)

        updateTitle(responses)

        setupPager(responses)

        // The previous listener is removed so repeated loads do not stack page callbacks.
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        setupPageListener()

        markSkippedQuestions(responses)

        onNoop()

        onResponsesEmpty(responses)

        applyResponses(responses)
        updateProgressViews()
        handleAllQuestionsAttempted()
        fetchPracticeInfo()
        // A lesson posts "incomplete" progress on each load; outside a lesson, a regular practice
        // gets a module record when it has none.
        if (lessonBundle != null) {
            reportPracticeCompletion(false, practiceBundle)
        } else if (!isFromMasterclass) {
            if (practiceBundle?.isTechGenerated != true) {
                fetchModuleIfMissing(responses)
            }
        }
        if (practiceBundle?.parentType == "galveVan"
                || practiceBundle?.parentType == "masterClassSeries"
                || newBundle?.isSuper == true) {

            // Only unfiltered loads send analytics: no stored answers means a start, any stored
            // answers mean a resume.
            if (responses.filterCount == 0) {
                if (responses.questionsHashMap.isEmpty()) {

                    trackPracticeStarted()
                } else {
                    trackPracticeResumed()
                }
            }
        }
    }

    /**
     * A new player is created on each resume, with both feedback clips loaded up front.
     */
    private fun setupSound() {
        soundPlayer = SoundPlayer(activity, AudioManager.STREAM_MUSIC)
        soundPlayer?.let {
            it.start()
            it.load(com.dornerio.tbapp.ui.R.raw.correct_answer)
            it.load(com.dornerio.tbapp.ui.R.raw.wrong_answer)
        }
    }

    /**
     * Masterclass practices show "title  |  parent title" with an answered/total subtitle such as
     * "3/10"; others show only the title.
     */
    private fun updateTitle(responses: CytaNoResponses) {
        if (activity is AppCompatActivity) {

            (activity as AppCompatActivity).apply {
                val title = responses
                        .practiceInfoResponse.data.practice.title
                when {
                    isFromMasterclass -> {
                        setupActionBar(
                                responses
                                .practiceInfoResponse.data.practice.title + "  |  " + responses
                                .practiceInfoResponse.data.practice.parentTitle,
                                questionIds.size.toString() + "/" + responses.questionsResponse.cytaNoQuestions.size
                                , {})
                    }
                    else -> {
                        setupActionBar(
                                title.orEmpty(), "", {})
                    }
                }
                classId = title.orEmpty()
                moduleName = responses.practiceInfoResponse.data.practice.id.orEmpty()
            }
        }
    }

    /**
     * Every outcome goes to a handler that does nothing.
     */
    private fun handleBundleResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {
                onDataRefresh()
            }
            is RequestResult.Success -> {
                onSuccess(result)
            }
            is RequestResult.Error -> {
                onQuestionsError(result)
            }
            else -> {

            }
        }
    }

    /**
     * The field is cleared so no sound plays while paused.
     */
    private fun releaseSound() {
        soundPlayer?.release()
        soundPlayer = null
    }

    lateinit var toolbarSubTitle: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackPressHandler()
    }

    /**
     * The fragment takes part in the options menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The binding is kept in the field so the other methods reach views through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_practice_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * init runs here because its observers need viewLifecycleOwner and its setup needs the
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Restarting the timing baseline keeps background time out of the question times.
     */
    override fun onResume() {
        super.onResume()
        setupSound()
        lastTimestamp = System.currentTimeMillis()
    }

    /**
     * The pause event is sent only while the practice is not fully attempted.
     */
    override fun onPause() {
        if (!hasAttemptedWithoutSkip())
            trackPracticePaused()
        super.onPause()
        releaseSound()
    }

    /**
     * The guard avoids registering twice with EventBus.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The current page's time is saved and reported while isDataLoaded is false.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        if (!isDataLoaded) {
            onPageChanged()
        }
    }

    /**
     * EventBus calls this on the main thread, by its method name, for each PracticePausedEvent.
     * Opened from the sub-module list inside a lesson, the lesson screen starts again; otherwise
     * the activity just closes.
     */
    fun onEventMainThread(practisePausedEvent: PracticePausedEvent) {
        val lesson = lessonBundle
        if (lesson != null && fromSubModuleList) {
            requireActivity().finish()
            LessonsExploreActivity.launchAutoStart(
                requireContext(),
            lesson.courseId, lessonBundle!!.lessonId)
        } else requireActivity().finish()
    }

    /**
     * The first page has no previous page, so nothing happens there.
     */
    private fun showPreviousQuestion() {
        val currentIndex = binding.viewPager.currentItem
        if (currentIndex != 0) {
            saveAnswersForPage(currentIndex)
            binding.viewPager.setCurrentItem((currentIndex) - 1)
        }
    }

    /**
     * Order matters: the id is added to the answered list, time is recorded in timed mode, the
     * total is copied onto the question, then stats, tab, lesson completion, report, progress and
     * module status are updated.
     */
    fun onQuestionAnswered(question: CytaNoQuestion) {
        if (!questionIds.contains(question.id)) {
            questionIds.add(question.id)
        }
        if (isTimerEnabled) {
            recordTimeSpent(question.questionNumber-1, System.currentTimeMillis() - lastTimestamp)
            lastTimestamp = System.currentTimeMillis()
        }
        val timeSpent = getQuestionTime(question.id)
        question.cytaNoQuestionResponse?.time = timeSpent
        elapsedTime += timeSpent
        question.response?.time = timeSpent
        handleQuestion(question)
        notifyQuestionChanged(question)
        checkLessonCompletion()
        reportQuestionAttempt(question)
        if (isTimerEnabled) {
            updateProgress(question)
            questionViews?.get(question.questionNumber-1)?.stopTimer()
        }
        practiceBundle?.let {
            if (!it.isFromMasterclass && !it.isTechGenerated)checkPracticeStatus(it)
        }
    }

    /**
     * Tab taps scroll the pager to the chosen question.
     */
    fun onQuestionSelected(cytaNoQuestion: CytaNoQuestion) {
        scrollToQuestion(cytaNoQuestion)
    }

    fun onQuestionShown(cytaNoQuestion: CytaNoQuestion) = Unit

    // Answered questions only show their recorded time; others restart the timers
    fun onPageSelected(position: Int) {
        val question = getQuestionByIndex(position)
        val time = questionTimes[question?.id]
        if (question != null && (question.cytaNoQuestionState == CytaNoQuestionState.CORRECT
                    || question.cytaNoQuestionState == CytaNoQuestionState.PARTIAL
                    || question.cytaNoQuestionState == CytaNoQuestionState.WRONG)) {
            if (questionViews?.get(position) != null && time != null) {
                questionViews!![position]!!.setTimerValueMillis(time)
            }
            return
        }
        resetTimers(position, time)
    }

    // Stops the running timers of other pages and restarts the one at the given position
    fun resetTimers(position: Int, time: Long?) {
        val size = responses?.questionsResponse?.cytaNoQuestions?.size ?: 0
        for (i in 0..size) {
            if (questionViews != null) {
                val view = questionViews!![i]
                if (i != position && view != null) {
                    if (view.isTimerRunning()) {
                        view.stopTimer()
                    }
                } else if (view != null) {
                    view.stopTimer()
                    view.startTimer(time ?: 0L)
                }
            }
        }
    }

    /**
     * Sorts the question by its current state into the matching mark* method; any other state
     * changes nothing.
     */
    fun handleQuestion(question: CytaNoQuestion) {
        when (questionUtil.getQuestionState(question, language)) {
            CytaNoQuestionState.CORRECT -> markAsCorrect(question)
            CytaNoQuestionState.PARTIAL -> markAsPartial(question)
            CytaNoQuestionState.WRONG -> markAsWrong(question)
            CytaNoQuestionState.UNSEEN -> markAsUnseen(question)
            CytaNoQuestionState.SKIPPED -> markAsSkipped(question)
            CytaNoQuestionState.SEEN -> markAsSeen(question)
            else -> {}
        }
    }

    /**
     * Each call moves the bar one step; the subtitle shows answered over total, for example
     * "4/10".
     */
    private fun updateProgress(question: CytaNoQuestion) {
        val answeredCount = questionIds.size
        progressBar.progress = progressBar.progress + 1
        toolbarSubTitle.text =
            "$answeredCount/${responses?.questionsResponse?.cytaNoQuestions?.size}"
    }

    /**
     * handleResponses2 already sets the stats through applyResponses; they are set and published
     * once more afterwards.
     */
    private fun onResponsesReceived(responses: CytaNoResponses) {
        handleResponses2(responses)
        questionsStats = responses.questionsStats
        questionsStats?.let { postStats(it) }
    }

    /**
     * The lead event is sent only for skill courses not yet purchased, typed as career program or
     * mini course.
     */
    private fun postPracticeSubmitted(){
        if(isAutoAdvanceEnabled && !isAnswerSubmitted) {
            val prodType = if(isCareerProgram) {
                "career_program"
            } else {
                "mini_course"
            }
            val body = PostLeadBody()
            body.action = "practice_submitted"
            body.prodId = lessonBundle?.courseId ?: ""
            body.prodType = prodType
            body.type = "CalveDex"
            body.on = ""
            EventTracker.post(LeadEvents.PostLeadEvent(body))
        }
    }

    /**
     * Field selector for the course module request, naming the cost, the demo flag and the target.
     */
    private fun getBasicClassInfoJson(): String {
        val basicClassInfoJson = "{" +
                "\"basicClassInfo\":{" +
                "\"cost\":1" +
                "}," +
                "\"entity\":{" +
                "\"isDemoClass\":1 , " +
                "\"target\":1" +
                "}" +
                "}"
        return basicClassInfoJson
    }

    /**
     * Field selector for the lesson entity request, naming the next activity, the analysis and the
     * courses that handleModuleSuccess reads.
     */
    private fun getLessonSource(): String {
        val basicClassInfoJson = "{" +
                "\"nextActivity\":1," +
                "\"entity\":{" +
                "\"draroTo\":1 ," +
                "\"courses\":1" +
                "}" +
                "}"
        return basicClassInfoJson
    }

    private fun onQuestionsError(response: RequestResult.Error<*>) = Unit

    /**
     * Unlike the other hooks here, this one installs the tab layout for the loaded responses.
     */
    private fun onResponsesEmpty(response: CytaNoResponses) =
        setupCustomLayout(response)

    private fun onResponsesCleared(response: CytaNoResponses) = Unit

    private fun onSuccess(response: RequestResult.Success<*>) = Unit

    private fun onLoading(response: RequestResult.Loading<*>) = Unit

    private fun onNoop() = Unit

    private fun onDataRefresh() = Unit

    private fun onLoadError(error: RequestResult.Error<*>) = Unit

    /**
     * In a lesson, reaching the last page brings up the next-activity panel once results may be
     * shown, as handleSuccess does after an answer.
     */
    private fun syncLessonPage(position: Int) {
        if (isOnLastPage()) {
            showResultsIfRequired()
        }
    }

    /**
     * Once the lesson's course info is known, the course's product flags are fetched (skill
     * course, career program, purchase), which postPracticeSubmitted reads for the lead event.
     */
    private fun updateCourseInfo() {
        lessonBundle?.courseId?.let { courseId ->
            cytaNoViewModel.getProductFlags(courseId)
        }
    }

    /**
     * Keeps the latest responses (after a load or a filter change) and their stats, and refreshes
     * the pages and question tabs that show them.
     */
    private fun applyResponses(r: CytaNoResponses) {
        responses = r
        questionsStats = r.questionsStats
        questionsStats?.let { postStats(it) }
        // Both the pages and the tabs are redrawn so they match the new responses.
        pagerAdapter?.notifyDataSetChanged()
        binding.questionTabs.adapter?.notifyDataSetChanged()
    }

    /** The practice's responses have been loaded. */
    private fun isDataReady(): Boolean = responses != null
}
