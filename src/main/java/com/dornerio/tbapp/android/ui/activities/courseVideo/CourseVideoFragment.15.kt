package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import videodownload.VideoDownloadViewModel
import downloadfactory.VideoDownloadViewModelFactory
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

import unpurchased.CourseViewModel
import app.course.unpurchased.CourseDemoViewModelFactory

import brisazo.BrisaZoViewModel
import brisazo.BrisaZoViewModelFactory

import lesson.ui.LessonsExploreViewModel

import app.coursevideo.CourseVideoViewModel
import app.coursevideo.CourseViewModelFactory

import moduleprogress.VideoModuleProgressViewModel
import moduleprogress.VideoModuleProgressViewModelFactory

import app.databinding5.TabbedContentBinding

import app.masterclass.model.VideoLessonSeriesDetail

import moduleState.FlagViewModel

import galralin.RevampedTestBundle

import app.masterclass.MasterclassAdapter
import app.masterclass.LessonItemDecoration
import app.channel.AppHolder
import viewmodel.PrinoVexViewModel
import notes.NoteViewModel
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.revampedTest.RevampedTestNavigator

class CourseVideoFragment : BaseFragment()  {
    private lateinit var binding: TabbedContentBinding
    private var isFromMasterclass = false
    private var videoHeight = 640
    private var videoWidth = 360
    private var courseSlug: String? = null
    private lateinit var videoModuleProgressViewModel: VideoModuleProgressViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var courseViewModel: CourseViewModel
    private var isDownloadEnabled = false
    private lateinit var activityViewModel: LessonsExploreViewModel
    private var batchId5: String? = null
    private var subjectId: String? = null
    private var playbackState = 0
    private var actionsAdapter: MasterclassAdapter? = null
    private lateinit var itemDecorator: LessonItemDecoration
    private var isCompleted = false
    private var isEnrolled = false
    private var isDemo = false
    private var isCoding = false
    private var defaultLocked : Boolean = false


    private fun launchNextActivity() {
        // The current activity is finished before the next one is launched, so this screen never
        // stays on the back stack behind the test, practice or quiz it hands over to.
        if (nextActivity?.type == "Test") {
            requireActivity().finish()

            // Nothing is launched when the next activity has no id, but the current activity has
            // already been finished by then.
            nextActivity?.let { nextActivity ->
                nextActivity.id?.let {
                    // Null course, subject and lesson ids are passed as empty strings because the
                    // bundle takes non-null values here; the batch id is passed through as it is.
                    val bundle = RevampedTestBundle(
                        getTestId = it,
                        getCourseId = courseId5 ?: "",
                        subjectId = courseId6 ?: "",
                        contentType = contentType,
                        getLessonId = lessonId2 ?: "",
                        getBatchId = batchId3,
                        isFromLmsLive = true,
                        getAnalyticsKey = "Live Courses Notes"
                    )
                    RevampedTestNavigator.launch(context, bundle)
                }
            }

        } else if (nextActivity?.type == "Practice") {
            requireActivity().finish()
            // The masterclass path builds the practice bundle without a course id and marks both
            // the bundle and the lesson bundle as coming from a masterclass, carrying the batch
            // and content type.
            if (isFromMasterclass) {
                val cytaNoNewModel = CytaNoNewBundle(
                    "",
                    nextActivity?.id,
                    null,
                    null,
                    "",
                    true,
                    "",
                    isFromMasterclass = true,
                    batchId = batchId3, contentType = contentType
                )
                CytaNoActivity.startPracticeWithLesson(
                    requireContext(),
                    cytaNoNewModel,
                    true,
                    LessonBundle(
                        lessonId2, "", batchId = batchId3, contentType = contentType,
                        byMasterclass = true, subjectId = subjectId, liveBundleBatchId = batchId5
                    )
                )
            } else {

                val cytaNoNewModel = CytaNoNewBundle(
                    courseId5,
                    nextActivity?.id,
                    null,
                    null,
                    teacherName,
                    true,
                    courseId5
                )

                // In coding courses practice starts from the sub-module, and the lesson bundle
                // also carries the subject and live batch ids.
                if (isCoding) {
                    CytaNoActivity.startPracticeFromSubModule(
                        requireContext(),
                        cytaNoNewModel,
                        true,
                        courseId5?.let {
                            LessonBundle(lessonId2, it, subjectId = subjectId, liveBundleBatchId = batchId5)
                        }
                    )
                } else {
                    CytaNoActivity.startPracticeWithLesson(
                        requireContext(),
                        cytaNoNewModel,
                        true,
                        courseId5?.let { LessonBundle(lessonId2, it) }
                    )
                }
            }


        } else if (nextActivity?.type == "Quiz") {
            requireActivity().finish()

            if (isFromMasterclass) {
                // An empty or null name falls back to the label "Quiz".
                val name =
                    if (TextUtils.isEmpty(nextActivity!!.name)) "Quiz" else nextActivity!!.name
                QuizStartActivity.launch(
                    requireContext(),
                    "554",
                    nextActivity!!.id,
                    "null",
                    name, "",
                    lessonId2,
                    "",
                    isFromMasterclass = true,
                    isGalveVan = true, batchId = batchId3, contentType = contentType, moduleId = moduleId, subjectId = subjectId, liveBundleBatchId = batchId5

                )
            } else {
                if (isCoding) {
                    // In coding courses the quiz opens as a test keyed by videoId, not by the next
                    // activity's id; nothing opens when videoId is null.
                    videoId?.let {
                        RevampedTestNavigator.launch(
                            context,
                            RevampedTestBundle(
                                getTestId = it,
                                getCourseId = courseId5 ?: "",
                                getParentId = courseId3 ?: "",
                                getAnalyticsKey = "Quiz Analysis",
                                shouldFinishCurrent = true,
                                getLessonId = lessonId2
                            )
                        )
                    }


                } else {
                    val courseId = courseId5
                    val quizParentId = courseId3
                    // The quiz starts only when both the course id and the parent id are present;
                    // otherwise nothing is launched, although this activity has already been
                    // finished.
                    if (courseId != null && quizParentId != null) {
                        QuizStartActivity.launch(
                            requireContext(),
                            quizParentId,
                            nextActivity!!.id,
                            "null",
                            nextActivity!!.name,
                            courseId,
                            lessonId2,
                            teacherName, true, moduleId = moduleId, subjectId = subjectId, liveBundleBatchId = batchId5

                        )
                    }
                }
            }
        }

    }

    // Context Variables
    private var videoId: String? = null
    private var teacherName: String? = null
    private var nextActivity: NextActivity? = null
    private var courseId5: String? = null
    private var courseId3: String? = null
    private var batchId3: String? = null
    private lateinit var noteViewModel: NoteViewModel
    private var contentType: String? = null
    private var lessonId2: String? = null
    private var batchId6: String? = null
    private var courseId6: String? = null
    private var moduleId : String? = null

    /**
     * Fills the series card. The series fields take priority, then the lesson and the current
     * teacher. A null series leaves it unlocked only when defaultLocked is false.
     */
    private fun buildSeriesUiModel(seriesItem: MasterclassSeriesItem?, lesson: Entity, faculty: Instructor?): VideoLessonSeriesDetail {
        val seriesId = seriesItem?._id ?: ""
        val seriesTitle = seriesItem?.properties?.title ?: teacherName
        // An unenrolled user sees the series as locked; with no series item defaultLocked decides.
        val isLocked = seriesItem?.let { !it.isSeriesEnrolledByUser } ?: defaultLocked
        // Only the first activity tag is shown; an empty or missing list leaves the tag title
        // null.
        val activeTag = seriesItem?.properties?.activityTags?.getOrNull(0)
        val colorTheme = seriesItem?.calcProperties?.colorTheme

        val activeTagProperties = MasterclassUISeriesActivityTagProperties(
            title = activeTag?.title,
            seriesDarkThemeColor = colorTheme?.darkTheme,
            seriesBackgroundDarkThemeColor = colorTheme?.darkBgTheme,
            lightTheme = colorTheme?.lightTheme,
            lightBgTheme =  colorTheme?.lightBgTheme

        )

        val videoTitle = lesson.name
        val uspList = seriesItem?.properties?.uspArray ?: emptyList()

        // The schedule's start time wins, then the series start time, then the lesson's own start
        // time; the end time below falls back the same way.
        val startTime = seriesItem?.properties?.schedule?.startsAt ?: seriesItem?.properties?.startTime
            ?: lesson.startTime
        val endTime = seriesItem?.properties?.schedule?.endsAt ?: seriesItem?.properties?.endTime
            ?: lesson.endTime
        val scheduleList = seriesItem?.properties?.schedule?.days ?: emptyList()

        // Missing faculty fields become empty strings, so the card never receives nulls for the
        // instructor.
        val instructorName = faculty?.name ?: ""
        val instructorImageUrl = faculty?.photo ?: ""
        val instructorTag = faculty?.shortBio ?: ""

        return VideoLessonSeriesDetail(
            seriesTitle = seriesTitle,
            seriesId = seriesId,
            isLocked = isLocked,
            activeTag = activeTagProperties,
            videoTitle = videoTitle,
            uspText = uspList,
            startTime = startTime,
            endTime = endTime,
            scheduleDays = scheduleList,
            instructorImage = instructorImageUrl,
            instructorName = instructorName,
            instructorTag = instructorTag
        )
    }

    private fun hideOverlayView() {
        binding.badgeLayout?.visibility = View.GONE
    }

    private fun fetchLessonData() {
        // Nothing is reported while offline, and nothing is queued for later.
        if (NetworkUtils.isConnected(context)) {
            // Study-tab content that is not a demo takes priority over the completed and demo
            // checks below.
            if (contentType == "galveVan" && !isDemo) {
                courseId5?.let {
                    viewModel.emitGalveVanVideoResumed(
                        courseId6,
                        it,
                        isEnrolled,
                        moduleId
                    )
                }
            } else {
                // Completed non-demo videos, demos and all other videos each report a different
                // resume event; every branch needs courseId5 and skips silently without it.
                if (isCompleted && !isDemo) {
                    courseId5?.let { viewModel.postSelectVideoResumed(courseId6, it) }
                } else if (isDemo) {
                    courseId5?.let {
                        viewModel.emitZaltetiaVideoEvent(
                            courseId6,
                            it,
                            courseSlug, batchId6 = batchId6
                        )
                    }
                } else {
                    courseId5?.let { viewModel.trackCourseVideoResumed(courseId6, it) }
                }
            }
        }
    }

    private fun updatePipLayout() {
        val actionBarView = binding.actionBarBinding.root
        val fab = binding.movableFab
        // Picture-in-picture mode exists only from API 24, so older devices always take the normal
        // path.
        if (Build.VERSION.SDK_INT >= 24) {
            if (requireActivity().isInPictureInPictureMode) {
                // The action bar is hidden in every branch; only the floating button changes
                // between PiP mode and its normal state.
                actionBarView.visibility = View.GONE
                fab.applyPipMode()

            } else {
                actionBarView.visibility = View.GONE
                updateFabState()
            }
        } else {
            actionBarView.visibility = View.GONE
            updateFabState()
        }
    }

    /**
     * The order matters: the view models must be created before the adapter, which receives
     * viewModel, and before the observers are attached.
     */
    private fun init() {
        setupBottomSheet2()
        setupNextActivitySheet()
        registerFragmentListeners()
        registerListeners()
        initRV()
        initViewModel()
        initAdapter()
        observeViewModels()
        initNetworkContainer()
        getNotesFragment()
        loadLiveConfig()
        // Tooltip and balloon failures are caught so that they cannot stop the player from being
        // set up below.
        try {
            showScreenshotTooltip()
            showNetworkBalloon()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The aspect ratio is applied only in portrait; landscape keeps the player at its
        // full-screen size.
        if(!isLandScape())
           updateAspectRatio(playbackState, videoWidth, videoHeight)
        setupPlayer()
        trackVideoStart()
        keepScreenOn()
        // This sets the keep-screen-on window flag directly, in addition to the keepScreenOn()
        // call above.
        requireActivity().window.apply {
            this.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun initAdapter() {
        // The list of lesson actions exists only in portrait, so actionsAdapter stays null in
        // landscape.
        if (!isLandScape()) {
            // videoId and courseId5 must already be set here; a null value throws at this point.
            actionsAdapter = MasterclassAdapter(
                requireContext(),
                videoId!!,
                courseId5!!,
                lessonId2,
                batchId3,
                contentType,
                parentFragmentManager,
                viewModel,
                viewLifecycleOwner
            )
            itemDecorator = LessonItemDecoration()
            // A fresh decorator is added each time this runs, so calling it more than once would
            // stack the decorations.
            binding.recyclerView?.adapter = actionsAdapter
            binding.recyclerView?.addItemDecoration(itemDecorator)
        }

    }

    private fun initNetworkContainer() {
        // Handle network and error containers
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let { networkContainer ->
            networkContainer.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { onRetryButtonClick(this) }
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let { errorContainer ->
            errorContainer.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { onRetryLinkClick(this) }
        }
    }

    private fun initRV() {
        binding.recyclerView?.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun initViewModel() {
        // These view models are scoped to the activity, so they are shared with the other
        // fragments of the same activity.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                CourseViewModelFactory(resources)
            )[CourseVideoViewModel::class.java]
        brisaZoViewModel =
            ViewModelProvider(
                requireActivity(),
                BrisaZoViewModelFactory()
            )[BrisaZoViewModel::class.java]
        videoViewModel =
            ViewModelProvider(
                requireActivity()
            )[PrinoVexViewModel::class.java]
        noteViewModel = ViewModelProvider(requireActivity())[NoteViewModel::class.java]
        // The module progress and download view models are scoped to this fragment and are rebuilt
        // along with it.
        videoModuleProgressViewModel =
            ViewModelProvider(this, VideoModuleProgressViewModelFactory())[VideoModuleProgressViewModel::class.java]
        videoDownloadViewModel =
            ViewModelProvider(
                this,
                VideoDownloadViewModelFactory(AppHolder.getInstance())
            )[VideoDownloadViewModel::class.java]
        activityViewModel =
            ViewModelProvider(requireActivity())[LessonsExploreViewModel::class.java]
        moduleStateHandlingViewModel =
            ViewModelProvider(
                requireActivity()
            )[FlagViewModel::class.java]

        // courseViewModel is created only when courseId5 is set; reading it otherwise throws
        // because the lateinit property was never initialised.
        courseId5?.let {
            courseViewModel = ViewModelProvider(
                this,
                CourseDemoViewModelFactory(resources, it)
            )[CourseViewModel::class.java]
        }

        // A download restriction is applied only when downloads are enabled; otherwise the view
        // model keeps its default.
        if (isDownloadEnabled) videoDownloadViewModel.apply { setRestricted(isDownloadEnabled) }
    }

}
