package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import app.databinding5.FragmentCytaNoBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestNavigator
import com.dornerio.tbapp.ui.R as UiR
import eventbus.EventBus
import retrofit2.HttpException
import galralin.RevampedTestBundle
import util.MessageUtils
import util.SoundPlayer

class CytaNoFragment : BaseFragment() {

    private lateinit var binding: FragmentCytaNoBinding

    lateinit var progressBar: ProgressBar

    private var soundPlayer: SoundPlayer? = null
    private var practiceBundle: CytaNoBundle? = null
    private var lessonBundle: LessonBundle? = null
    private var newBundle: CytaNoNewBundle? = null

    private var fromSubModuleList = false
    private var isAnswerSubmitted = false
    private val questionIds: java.util.ArrayList<String?> = java.util.ArrayList<String?>()
    private var questionUtil = CytaNoQuestionUtil()

    /**
     * Handle next course activities
     */
    private fun handleNextActivity(activity: NextActivity?) {
        // The masterclass check runs before the null check, so openNextActivity receives the
        // activity even when it is null; every other path returns early on null.
        if (newBundle?.isFromMasterclass == true) {
            openNextActivity(activity)
        } else if (activity == null) {
            return
        } else if (activity.isSameLesson == true) {
            // When lessonBundle has no courseId the event posted is null rather than a params
            // object; lessonBundle must be non-null here or this throws.
            EventBus.getDefault().post(
                if (lessonBundle!!.courseId != null) LessonStartNextActivityParams(
                    activity.id
                ) else null
            )

            // Live Class, Video, Doubt Class, Notes and Lesson match case-insensitively, but Test,
            // Practice and Quiz need an exact match, so "test" or "quiz" falls through and nothing
            // is launched after the event is posted.
            when {
                activity.type.equals("Live Class", ignoreCase = true) ||
                    activity.type.equals("Video", ignoreCase = true) ||
                    activity.type.equals("Doubt Class", ignoreCase = true) -> {
                    // The host activity is finished before the next screen starts; requireContext
                    // still works here because finish only schedules teardown.
                    requireActivity().finish()
                    // From the sub-module list the video is opened by course id; otherwise by
                    // class id, which also needs newBundle for the course name.
                    if (fromSubModuleList) {

                        CourseVideoActivity.startLesson(
                            requireContext(),
                            lessonBundle!!.courseId,
                            activity.id,
                            lessonBundle!!.lessonId,
                        )
                    } else {
                        CourseVideoActivity.startCourseVideoLesson(
                            requireContext(),
                            practiceBundle!!.classId,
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
                    // A Test without an id launches nothing, yet the host activity has already
                    // been finished.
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
                    // The class id fills both the first argument and courseId, so the next
                    // practice is keyed to the class.
                    val newPracticeBundle = CytaNoNewBundle(
                        practiceBundle!!.classId,
                        practiceId = activity.id,
                        null,
                        null,
                        courseName = newBundle!!.courseName,
                        startFromPractice = true,
                        courseId = practiceBundle!!.classId
                    )

                    // With no class id the lesson bundle passed is null.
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
                    // The quiz opens only when both classId and courseName are present; if either
                    // is null the screen just closes.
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
     * Shows the no-network state and hides the error state and spinner, so only one empty state is
     * visible at a time.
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
     * Mirror of onNetworkError for server failures; it also reports an analytics error event.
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

    private fun registerBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Keeps the callback active so later back presses still come through this
                    // handler.
                    isEnabled = true
                    // Masterclass and tech-generated practices save progress before leaving
                    // instead of navigating by bundle type.
                    if (isFromMasterclass() || newBundle?.isTechGenerated == true) {
                        val responses = getPresenter()?.processResponsesData()
                        // The bundle is saved only when a presenter exists, responses are
                        // available and the practice is not yet marked attempted in the lesson;
                        // otherwise the screen leaves review or closes.
                        val isBundleToBeSaved = !(
                            getPresenter() == null ||
                                responses == null ||
                                responses.isPracticeAttemptedInLesson
                            )
                        if (isBundleToBeSaved) {
                            newBundle?.apply {
                                getPresenter()?.saveBundle(this)
                            }
                        } else {
                            // In review mode with results still hidden, back refreshes the state
                            // instead of closing.
                            if (isReviewMode() && !isResultShown()) {
                                refreshState()
                            } else {
                                activity?.finish()
                            }
                        }
                    } else {
                        // A practice opened without a lesson returns to its module screen when a
                        // section name exists; moduleId, classId, sectionId and courseName are
                        // then all required non-null or this throws.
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
                        } else if (lessonBundle != null && !isAnswerRevealed()) {
                            refreshFragment()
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

    private fun goToNextPage() {
        // On the last page the flow moves to the next question instead of paging further.
        if (isOnLastPage()) {
            moveToNextQuestion()
        } else {
            // Answers on the current page are saved before the pager advances, so they are kept
            // when the page changes.
            saveAnswersForPage(binding.viewPager.currentItem)
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
        }
    }

    private fun postServerError(e: Throwable) {
        val errorAttributes = ErrorStateEventAttributes()

        val title: String = AnalyticsTracker.getCurrentScreenName()
        errorAttributes.screen = title
        errorAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        errorAttributes.fileLineNo = getFileLineNo()
        errorAttributes.setConstantAttributes(requireContext())
        // Only HTTP failures carry a status code and API; a missing code is recorded as -1 and a
        // missing API as an empty string.
        if (e is HttpException) {
            val code: Int? = RetrofitErrorUtils.getErrorCode(e)
            errorAttributes.errorCode = code ?: -1
            val errorApi: String? = RetrofitErrorUtils.getErrorApi(e)
            errorAttributes.setApi(errorApi ?: "")
        }
        postErrorEvent(errorAttributes, e)
    }

    companion object {
        fun newInstance(bundle: Bundle?): CytaNoFragment {
            // Arguments are attached as given; a null bundle leaves the fragment with no
            // arguments.
            return CytaNoFragment().apply { arguments = bundle }
        }

        val practiceTag: String
            get() = PRACTICE_TAG
        val argumentKey: String
            get() = ARGUMENT_KEY
        val resultKey: String
            get() = RESULT_KEY
    }
}
