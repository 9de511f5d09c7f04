package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.databinding5.FragmentCytaNoBinding
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs
import app.question.html.ItemClickListener
import sound.SoundPlayer
import shared.StringUtils
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoDialog
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import galralin.RevampedTestBundle
import java.util.ArrayList

class CytaNoFragment : BaseFragment() {

    companion object {

        val PRACTICE_BUNDLE_KEY: String = "practice_bundle"
        val PRACTICE_KEY: String = "practice_key"
        val LESSON_BUNDLE_KEY: String = "lesson_bundle"

        fun newInstance(practiceBundle: Bundle?) = CytaNoFragment().apply {
            arguments = practiceBundle
        }
    }

    private lateinit var binding: FragmentCytaNoBinding
    private var responses: CytaNoResponses? = null
    private var position = 0
    private var isAutoAdvanceEnabled = false
    lateinit var progressBar: ProgressBar
    private var soundPlayer: SoundPlayer? = null
    private var practiceBundle: CytaNoBundle? = null
    private var lessonBundle: LessonBundle? = null
    private var isFromMasterclass: Boolean = false
    private var isFromSubModuleList = false
    private var dataSource: ItemClickListener? = null
    private var isNextButtonVisible: Boolean = false
    private var canShowResults = false
    private var isFinishOnLastPage = false
    private val questionIdsSet: ArrayList<String> = arrayListOf()
    private var classId: String = ""
    private var moduleName: String = ""
    private var isNavEnabled = false
    private var isProcessing = false

    private var newBundle: CytaNoNewBundle? = null

    private var questionUtil = CytaNoQuestionUtil()

    /**
     * Matched case-insensitively for video, notes and lesson types, but "Quiz", "Test" and
     * "Practice" only on exact case; any other type, or a null nextActivity, does nothing and
     * leaves this screen open.
     */
    private fun openNextActivity(nextActivity: NextActivity?) {
        nextActivity?.let { nextAct ->
            tw0.c_2.b().j(LessonStartNextActivityParams(nextAct.id))
            if (nextAct.type.equals("Live Class", true) ||
                nextAct.type.equals("Video", true) ||
                nextAct.type.equals("Doubt Class", true)) {
                // Each branch finishes the host activity before starting the next one, so back
                // from the next screen does not return to this practice.
                requireActivity().finish()
                // lessonBundle is dereferenced with !! in most branches, so this is only reachable
                // once a lesson bundle was passed in the arguments.
                CourseVideoActivity.launcher.startLessonFromCourse(
                    context = requireContext(),
                    courseId = nextAct.id,
                    classId = lessonBundle!!.parentId,
                    moduleName = lessonBundle!!.parentType,
                    activityIndex = lessonBundle!!.lessonId,
                    lessonName = ""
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
                    requireContext(), lessonBundle!!.parentId, nextAct.id, null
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
                    examName = newBundle?.examName ?: "",
                    groupTagId = lessonBundle?.groupTagID ?: "",
                    groupTag = lessonBundle?.groupTag ?: ""
                )
            } else if (nextAct.type == "Test") {
                // The activity is finished even when the test id is null, in which case nothing
                // new is launched.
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
                // The new practice is always flagged as masterclass and carries the current
                // lesson's parent, so its own navigation also expects a lesson bundle.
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
     * A null size means the question list never arrived; the screen closes without reporting
     * completion. Completion is reported only when every question id has been collected, e.g. 10
     * questions and 10 ids; 10 and 7 shows the dialog with both counts instead.
     */
    private fun checkCompletion() {
        val size = responses?.questionsResponse?.cytaNoQuestions?.size
        val questionIds = questionIdsSet
        when {
            size == null -> {
                handleMissingQuestions()
                if (isFromSubModuleList) {
                    // Reopens the course lesson list only when this practice was entered from the
                    // sub-module list.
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
                // Plays the reverse slide animation after finishing so the exit looks like going
                // back.
                activity?.overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }
            else -> showQuestionsLeftDialog(size, questionIds.size)
        }
    }

    private fun retry() {
        // Nothing is reloaded when the arguments lacked a class id or module id, since
        // practiceBundle stays null then.
        practiceBundle?.let {
            dataSource?.loadPractice(it, getLessonId(), "en")
        }
    }

    private fun showContent() {
        binding.navigationLayout.visibility = View.VISIBLE
        binding.nextActivityLayout.visibility = View.GONE
        isNextButtonVisible = false
        // Last page finishes the screen while the next-activity panel is hidden;
        // showResultsIfRequired inverts all four of these values.
        isFinishOnLastPage = true
    }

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

    private fun showFeedbackForm() {
        isNavEnabled = false
        // Greets by first name with whitespace collapsed; this replaces the "{student}"
        // placeholder in the title string.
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

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Missing arguments, or arguments without PRACTICE_BUNDLE_KEY, go to failed(); the lesson and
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
                if (it.containsKey(CytaNoActivity.LaunchHelper.getInstanceKey())) {
                    // The masterclass flag is read only when the practice bundle key is present.
                    isFromMasterclass = it.getBoolean(CytaNoActivity.LaunchHelper.getInstanceKey())
                }
            } else failed()
            if (it.containsKey(LESSON_BUNDLE_KEY)) {
                lessonBundle = it.get(LESSON_BUNDLE_KEY) as LessonBundle?
            }
            if (it.containsKey("is_from_sub_module_list")) {
                isFromSubModuleList = it.getBoolean("is_from_sub_module_list")
            }
        } ?: failed()
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        if(hasAttemptedWithoutSkip()) {
            val isSuper = newBundle?.isSuper ?: false
            if(isFromMasterclass || newBundle?.isTechGenerated == true) {
                dataSource?.attachQuestionUtil(questionUtil)
            }
        }
        // Lesson completion is checked only while a lesson is attached and isProcessing is set.
        if(lessonBundle != null && isProcessing) checkLessonCompletion()
        if (isOnLastPage() && lessonBundle != null) {
            showResultsIfRequired()
        }
    }

    private fun showResultsIfRequired() {
        // The next-activity panel replaces navigation only on the last page of a lesson flow, and
        // only once results may be shown.
        if (canShowResults) {
            binding.navigationLayout.visibility = View.GONE
            binding.nextActivityLayout.visibility = View.VISIBLE
            isNextButtonVisible = true
            isFinishOnLastPage = false
        }
    }

    /**
     * Steps run in a fixed order: unanswered ids are collected before the title, so the
     * masterclass toolbar count uses the current set.
     */
    private fun handleResponses2(responses: CytaNoResponses) {
        this.responses = responses

        collectUnansweredIds()

        updateResponseTimes(responses)

        updateTitle(responses)

        setupPager(responses)

        setupPageListener()

        processResponses(responses)

        onNoop()

        onResponsesEmpty(responses)

        applyResponses(responses)
        updateProgressViews()
        loadLessonData()
        fetchPracticeInfo()
        // With a lesson, completion is reported as not yet done; without one, a missing module is
        // fetched only for non-masterclass, non-tech-generated practices.
        if (lessonBundle != null) {
            reportPracticeCompletion(state = false, practiceBundle = practiceBundle)
        } else if (!isFromMasterclass) {
            if (practiceBundle?.isTechGenerated != true) {
                fetchModuleIfMissing(responses)
            }
        }
        if (practiceBundle?.parentType == "galveVan"
                || practiceBundle?.parentType == "masterClassSeries"
                || newBundle?.isSuper == true) {

            // Start or resume is tracked only for study tab, masterclass series or super practices
            // with no filter applied; an empty answer map means a fresh start.
            if (responses.filterCount == 0) {
                if (responses.questionsHashMap.isEmpty()) {

                    trackPracticeStarted()
                } else {
                    trackPracticeResumed()
                }
            }
        }
    }

    private fun setupSound() {
        // Both answer sounds are loaded up front so feedback can play without a load delay.
        soundPlayer = SoundPlayer(activity, AudioManager.STREAM_MUSIC)
        soundPlayer?.let {
            it.start()
            it.load(com.dornerio.tbapp.ui.R.raw.correct_answer)
            it.load(com.dornerio.tbapp.ui.R.raw.wrong_answer)
        }
    }

    private fun updateTitle(responses: CytaNoResponses) {
        // The toolbar is left untouched when the host is not an AppCompatActivity, and classId and
        // moduleName then keep their previous values.
        if (activity is AppCompatActivity) {

            (activity as AppCompatActivity).apply {
                val title = responses
                        .practiceInfoResponse.data.practice.title
                when {
                    isFromMasterclass -> {
                        // Masterclass toolbar shows "title  |  parent title" with progress such as
                        // "3/10", answered ids over total questions.
                        FragmentNavigator.setupToolbar(this,
                                responses
                                .practiceInfoResponse.data.practice.title + "  |  " + responses
                                .practiceInfoResponse.data.practice.parentTitle,
                                questionIdsSet.size.toString() + "/" + responses.questionsResponse.cytaNoQuestions.size
                                , {})
                    }
                    else -> {
                        FragmentNavigator.setupToolbar(this,
                                title, "", {})
                    }
                }
                // classId takes the practice title and moduleName the practice id, despite their
                // names.
                classId = title
                moduleName = responses.practiceInfoResponse.data.practice.id
            }
        }
    }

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

    private fun releaseSound() {
        // Cleared to null so a later release is a no-op and setupSound can build a fresh player.
        soundPlayer?.release()
        soundPlayer = null
    }

}
