package com.dornerio.tbapp.android.selvoLia.dashboard

import android.widget.Toast
import androidx.lifecycle.Observer
import app.analytics.events.CourseAnalyticsEvent
import app.analytics.events.SelectScreenClickEvent
import app.channel.LegacyModule
import app.common.ConsumingEventObserver
import coupon2.CouponViewModel
import ui.VideoDownloadViewModel
import app.extensions.mirror
import app.recyclerview.adapters.SelvoLiaSkillDashboardAdapter
import app.common.Event2 as Event
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.download.LicenseExpiryBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import galralin.RevampedTestBundle
import course.navigation.SelvoLiaViewModel
import daltano.CourseDetailsCheckoutViewModel
import viewmodel.EmiAccessViewModel

class SelvoLiaDashboardFragment :  BaseFragment() {

    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    private lateinit var couponSharedViewModel: CouponViewModel

    private var result: List<Any> = ArrayList()
    private lateinit var newAdapter: SelvoLiaSkillDashboardAdapter

    private var product: Product? = null
    private var sectionName: String? = null
    private var sectionId: String? = null

    private fun initViewModelObservers() {
        // Regular and skill-course dashboards both go through ongetSelvoLiaDashboardItems;
        // null emissions are dropped.
        viewModel.selvoLiaDashboardItems.observe(viewLifecycleOwner) {
            it?.let { t ->
                ongetSelvoLiaDashboardItems(t)
            }
        }

        // Empty lists are ignored, so an update can never clear the list on screen. Skill courses
        // use newAdapter, which must be initialised before the first non-empty update arrives.
        viewModel.onUpdateItemMLD.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                if (getSkillCourseKey()) {
                    newAdapter.submitList(it)
                } else {
                    getAdapter().submitList(it)
                }
            }
        }

        // Receives the raw RequestResult, so loading and error states are handled inside
        // onGetPurchasedSelectDashboardData.
        viewModel.selvoLiaSelectDashboardData.observe(viewLifecycleOwner) { result: RequestResult<Any> ->  onGetPurchasedSelectDashboardData(result) }

        viewModel.showComingSoonToast.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                ToastUtils.show(context, getString(R.string.coming_soon))
            }
        }

        // mirror() wraps the source LiveData before observing; the navigation event is sent only
        // while a context is attached.
        viewModel.onOpenUpcomingLiveClassActivity.mirror().observe(viewLifecycleOwner) {
            it?.let { bundle ->
                context?.let { context ->
                    val navigationEvent =
                        Triple(context, bundle, LegacyModule.Action.START_UPCOMING_LIVE_CLASSES_ACTIVITY)
                    LegacyModule.sendEvent(navigationEvent)
                }
            }
        }

        viewModel.clickTag.mirror().observe(viewLifecycleOwner) {
            // The reminder flag takes precedence over the click tag: while it is set, any click
            // only registers the module and none of the launches below run.
            if (viewModel.selvoLiaLiveData.isSetReminderClicked) {
                // The register body is always built with the type "Video", whatever the click tag
                // is.
                val body = getRegisterModuleBody(
                    viewModel.selvoLiaLiveData,
                    "Video"
                )
                viewModel.postRegisterModule(
                    body,
                    viewModel.selvoLiaLiveData.moduleName
                )
            } else {
                when (it) {
                    ClickTagConstants.selectLiveClass -> {
                        setModuleType("selectLiveClass")
                        // The four video branches differ only in the module type recorded by
                        // setModuleType; the launch arguments are identical.
                        CourseVideoActivity.launcher.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = getSectionName(),
                            isSkillCourse = getIsSkillCourse()
                        )
                    }
                    ClickTagConstants.liveClass -> {
                        setModuleType("liveClass")
                        CourseVideoActivity.launcher.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = getSectionName(),
                            isSkillCourse = getIsSkillCourse()
                        )
                    }
                    ClickTagConstants.doubtClass -> {
                        setModuleType("doubtClass")
                        CourseVideoActivity.launcher.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = getSectionName(),
                            isSkillCourse = getIsSkillCourse()
                        )
                    }
                    ClickTagConstants.videoClass -> {
                        setModuleType("videoClass")
                        CourseVideoActivity.launcher.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = getSectionName(),
                            isSkillCourse = getIsSkillCourse()
                        )
                    }
                    ClickTagConstants.notes -> {
                        setModuleType("notes")
                        // Active notes open the notes screen directly; inactive ones go through
                        // the module state screen with type "Notes".
                        if (viewModel.selvoLiaLiveData.isActive) {
                            IxbeVexNotesActivity.launch(
                                requireContext(),
                                viewModel.selvoLiaLiveData.moduleId!!,
                                viewModel.selvoLiaLiveData.moduleName!!,
                                getCourseName(),
                                true,
                                true,
                                null,
                                getSectionId(),
                                false,
                                viewModel.selvoLiaLiveData.courseId!!,
                                getSectionName(),
                                "from_module_list"
                            )
                        } else {
                            ModuleStateHandlingActivity.launch(
                                requireContext(),
                                "Notes",
                                viewModel.selvoLiaLiveData.moduleId!!,
                                viewModel.selvoLiaLiveData.courseId!!,
                                openedSourceKey = "from_module_list",
                                sectionName = getSectionName(),
                                sectionId = getSectionId(),
                                courseName = viewModel.selvoLiaLiveData.courseName!!
                            )
                        }
                    }
                    ClickTagConstants.test -> {
                        setModuleType("test")
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Test",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.courseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = getSectionName(),
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    // Unlike the !! branches, a missing moduleId here silently skips navigation,
                    // and absent course fields fall back to empty strings.
                    ClickTagConstants.lessonTest -> {
                        // lessonTest and moduleTest record the module type "test" just like the
                        // plain test branch, so analytics cannot tell them apart.
                        setModuleType("test")
                        viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                            val bundle = RevampedTestBundle(
                                moduleId = moduleId,
                                productId = viewModel.selvoLiaLiveData.courseId ?: "",
                                productName = viewModel.selvoLiaLiveData.courseName ?: "",
                                isPremiumCourse = getCoursePremiumInfo(),
                                parent_id = LessonsExploreActivity.parentId,
                                parent_type = LessonsExploreActivity.parentType,
                                rankNavigation = false,
                                courseNavigation = true,
                                attemptedSource = "Live Courses Notes"
                            )

                            // Passes the nullable context, whereas the other launches use
                            // requireContext() and throw when detached.
                            RevampedTestLauncher.RevampedTestNavigator.start(
                                context,
                                bundle
                            )
                        }
                    }
                    ClickTagConstants.moduleTest -> {
                        setModuleType("test")
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Test",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.courseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = getSectionName(),
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    // Quiz branches pass secondCourseId where the other module branches pass
                    // courseId, so a quiz item must carry secondCourseId or the !! throws.
                    ClickTagConstants.quiz -> {
                        setModuleType("quiz")
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Quiz",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.secondCourseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = getSectionName(),
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    // Quiz analysis uses courseId as both parent and product id and passes
                    // secondCourseId as the lecture id, with the parent type fixed to "class".
                    ClickTagConstants.quizAnalysis -> {
                        setModuleType("quiz")
                        viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                            val bundle = RevampedTestBundle(
                                moduleId = moduleId,
                                parent_id = viewModel.selvoLiaLiveData.courseId
                                    ?: "",
                                productId = viewModel.selvoLiaLiveData.courseId
                                    ?: "",
                                lectureId = viewModel.selvoLiaLiveData.secondCourseId,
                                isPremiumCourse = getCoursePremiumInfo(),
                                isPremium = true,
                                parent_type = "class",
                                rankNavigation = false,
                                attemptedSource = "Quiz Analysis"
                            )
                            RevampedTestLauncher.RevampedTestNavigator.start(
                                context,
                                bundle
                            )
                        }
                    }
                    ClickTagConstants.moduleQuiz -> {
                        setModuleType("quiz")
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Quiz",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.secondCourseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = getSectionName(),
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    ClickTagConstants.practice -> {
                        setModuleType("practice")
                        onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                    }
                    // Records the click tag constant itself as the module type, unlike the other
                    // branches, which pass a literal string.
                    ClickTagConstants.practiceModule -> {
                        setModuleType(ClickTagConstants.practiceModule)
                        ModuleStateHandlingActivity.launch(
                            activity = requireContext(),
                            moduleType = "Practice",
                            moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                            courseId = viewModel.selvoLiaLiveData.courseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = getSectionName(),
                            sectionId = getSectionId(),
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    // valneTro only signals the shared view model to show the dialog; it does
                    // not set a module type.
                    ClickTagConstants.valneTro -> {
                        selvoLiaViewModel.showValneTroDialog.value = true
                    }
                    ClickTagConstants.lesson -> {
                        setModuleType("lesson")
                        LessonsExploreActivity.launchAutoStart(
                            requireContext(),
                            getCourseId(),
                            viewModel.selvoLiaLiveData.moduleId,
                            isSkillCourse = getIsSkillCourse()
                        )
                    }
                    // Assignment clicks set no module type, and nullable fields are forwarded
                    // without !!, so a missing id does not throw here.
                    ClickTagConstants.assignment -> {
                        AssignmentModuleActivity.navigator.start(
                                requireContext(),
                                viewModel.selvoLiaLiveData.moduleName,
                                deadLineDate = viewModel.selvoLiaLiveData.deadLineDate,
                                courseId = viewModel.selvoLiaLiveData.courseId,
                                moduleId= viewModel.selvoLiaLiveData.moduleId,
                                isActive = viewModel.selvoLiaLiveData.isActive,
                                isExpired = viewModel.selvoLiaLiveData.isExpired,
                                finallyExpired = viewModel.selvoLiaLiveData.isFinallyExpired,
                                finallyExpiredDate = viewModel.selvoLiaLiveData.finallyExpiredDate,
                                assignmentStatus = viewModel.selvoLiaLiveData.assignmentStatus
                            )
                    }
                }
            }

            // Premium-course analytics fire for every click tag, including the reminder path,
            // valneTro and tags matched by no branch, after any navigation has started.
            if (getCoursePremiumInfo()) {
                 AnalyticsTracker.track(
                    SelectScreenClickEvent(
                        getSelectScreenClickEventAttributes(
                            productId = getCourseId(),
                            productName = getCourseName(),
                            sectionEntityName = "SelectCourseEntity",
                            sectionName = viewModel.selvoLiaLiveData.moduleName.toString(),
                            sectionEntityId = viewModel.selvoLiaLiveData.moduleId.toString()
                        )
                    ), context
                )
            }
        }

        viewModel.onLearningPassClicked.observe(viewLifecycleOwner) {
            selvoLiaViewModel.showValneTroDialog.value = true
        }

        viewModel.onSectionClicked.mirror().observe(viewLifecycleOwner) {
            // The bundle is built only when isSelfPacedCourse is known; if it is null, no screen
            // opens, yet the premium flag and name below are still written to sectionBundle.
            val moduleListBundle = viewModel.sectionBundle.isSelfPacedCourse?.let { isSelfPacedCourse ->
                ModuleListBundle(
                    productName = getCourseName(),
                    productId = viewModel.sectionBundle.productId,
                    sectionId = viewModel.sectionBundle.sectionId,
                    isSelfPacedCourse = isSelfPacedCourse,
                    true,
                    0,
                    getProduct(),
                    isSkillCourse = getIsSkillCourse()
                )
            }
            // Written before the launch so that sectionBundle, passed as sectionList, carries the
            // current premium flag and course name.
            viewModel.sectionBundle.isPremiumCourse = getCoursePremiumInfo()
            viewModel.sectionBundle.productName = getCourseName()
            moduleListBundle?.run {
                ModuleListActivity.start(
                    activity = requireActivity(),
                    moduleListBundle = moduleListBundle,
                    sectionList = viewModel.sectionBundle,
                    isPremiumCourse = getCoursePremiumInfo()
                )
            }
        }

        viewModel.onScheduleCtaClicked.observe(viewLifecycleOwner) {
            selvoLiaViewModel.onScheduleCtaClicked.value = it
        }

        viewModel.updatedModuleList.observe(viewLifecycleOwner) {
            onUpdatedModuleListResponse(it)
        }
        // Each refresh trigger recomputes module download state in the dashboard view model, so
        // rows reflect downloads made elsewhere.
        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner) {
            viewModel.updateModuleDownloadState()
        }
        videoDownloadViewModel.selectedModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", getCourseName(),
                    action = "Module Download Initiated - ${it?.type.toString()}",
                    moduleId = it?.selvoLiaModuleBundle?.moduleId,
                    moduleName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )

            // The download event is posted only when both the module id and the name are present,
            // while the analytics event above is sent even with null fields.
            it?.selvoLiaModuleBundle?.moduleId?.let { moduleId ->
                it.selvoLiaModuleBundle?.moduleName?.let { moduleName ->
                    postVideoDownloadEvent(
                        moduleId,
                        moduleName
                    )
                }
            }
        }
        videoDownloadViewModel.queuedModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", getCourseName(),
                    action = "Module Download Paused - ${it?.type.toString()}",
                    moduleId = it?.selvoLiaModuleBundle?.moduleId,
                    moduleName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }
        videoDownloadViewModel.removedModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", getCourseName(),
                    action = "Module Download Stopped - ${it?.type.toString()}",
                    moduleId = it?.selvoLiaModuleBundle?.moduleId,
                    moduleName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }
        // pausedModule is tracked as "Download Complete" and cancelledModule as "Download Failed";
        // the event text follows these mappings, not the LiveData names.
        videoDownloadViewModel.pausedModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", getCourseName(),
                    action = "Download Complete - ${it?.type.toString()}",
                    moduleId = it?.selvoLiaModuleBundle?.moduleId,
                    moduleName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }
        videoDownloadViewModel.cancelledModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", getCourseName(),
                    action = "Download Failed  - ${it?.type.toString()}",
                    moduleId = it?.selvoLiaModuleBundle?.moduleId,
                    moduleName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }

        // Casts the host activity to BasePaymentActivity; any other host throws ClassCastException
        // when a course arrives.
        courseDetailsCheckoutViewModel.courseLiveData.observe(viewLifecycleOwner) {
            (activity as BasePaymentActivity).startPayment(it)
        }

        courseDetailsCheckoutViewModel.resultLiveData.observe(viewLifecycleOwner) {
            onGetCourseDetails(it)
        }
        couponSharedViewModel.couponResponseLiveData.mirror().observe(viewLifecycleOwner) {
                onGetCouponCodeResponse(it)
        }
        // Clearing a coupon hides its views first, then reloads the course so the price is
        // recomputed without the discount.
        couponSharedViewModel.clearedCouponLiveData.observe(viewLifecycleOwner) {
            hideAppliedCouponViews()
            courseDetailsCheckoutViewModel.refreshCourse()
        }
        // Registered against the activity rather than viewLifecycleOwner, so this observer
        // outlives the fragment's view; getContentIfNotHandled keeps a replayed result from being
        // handled twice when the view is recreated.
        couponSharedViewModel.applyResultLiveData.observe(requireActivity()) {
            it.getContentIfNotHandled()?.let { result ->
                if (result.first) {
                    result.second?.let { couponData ->
                        onGetCheckCouponValidityResponse(couponData)
                    }
                } else {
                    Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Only a true value shows the sheet; showIfNeeded decides whether to display it again.
        viewModel.expiredLicenseExist.observe(viewLifecycleOwner, Observer {
            if (it) {
                activity?.let { act ->
                    act.supportFragmentManager?.let { fragmentManager ->
                        val bottomShSet = LicenseExpiryBottomSheet.newInstance()
                        bottomShSet.showIfNeeded(fragmentManager)
                    }
                }
            }
        })
        // Unwraps the Event so each dialog parameter set is handled once, even after the observer
        // is re-registered.
        videoDownloadViewModel.drmParams.observe(viewLifecycleOwner) { event: Event<VideoDownloadDialogParams> ->
            event.getContentIfNotHandled()?.let {
                onVideoDownloadDialogParamsDataReceived(it)
            }
        }
        viewModel.onGetSkillCourseDashboardMLD.observe(viewLifecycleOwner) {
            it?.let { t ->
                ongetSelvoLiaDashboardItems(t)
            }
        }
        // ConsumingEventObserver hands each instalment payment result to the handler only once.
        emiAccessSharedViewModel.startInstalmentPaymentResult.observe(viewLifecycleOwner, ConsumingEventObserver {
            onStartInstalmentPaymentOfCourse(it)
        })
        viewModel.announcementOnReadMoreClicked.mirror().observe(viewLifecycleOwner, ConsumingEventObserver { announcementItem ->
                showAnnouncementBottomSheet(announcementItem)
        })

        viewModel.showPopUp.observe(viewLifecycleOwner) {
            showWeldeZoPopUp(it)
        }

        viewModel.resourceEntityClick.observe(viewLifecycleOwner) {
            resourceEntityClicked(it)
        }
    }
}
