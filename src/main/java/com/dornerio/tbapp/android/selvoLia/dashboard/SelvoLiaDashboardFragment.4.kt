package com.dornerio.tbapp.android.selvoLia.dashboard

import app.recyclerview.adapters.SelvoLiaSkillDashboardAdapter
import android.view.View
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.onClickWithThrottle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import app.databinding5.SelvoLiaDashboardBinding
import app.payment.instalment.InstalmentHelper
import course.navigation.SelvoLiaViewModel

class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var viewModel: SelvoLiaDashboardViewModel

    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    private lateinit var binding: SelvoLiaDashboardBinding

    private lateinit var newAdapter: SelvoLiaSkillDashboardAdapter

    private var referralCardposition: Int = 0

    var sectionId: String? = null

    var sectionName: String? = null

    var moduleType: String = ""
        private set

    private var result: List<Any> = ArrayList()

    /**
     * Does nothing unless data, currentActivity and a non-empty moduleId are all present, so the
     * resume card keeps whatever state it had before.
     */
    private fun onGetNextActivityData(data: CurrentActivityData) {
        data.data?.let { moduleData ->
            moduleData.currentActivity?.let { activityData ->

                if (getSkillCourseKey()) {
                    // Runs before the moduleId check, so the skill-course section is set even when
                    // the card itself is not shown.
                    initSectionIdForSkillCourse(activityData)
                }

                activityData.moduleId?.let {
                    if(it.isNotEmpty()) {
                        val moduleBundle = SelvoLiaModuleBundle()
                        moduleBundle.courseName = getCourseName()
                        moduleBundle.moduleId = activityData.moduleId
                        moduleBundle.moduleName = activityData.moduleName
                        moduleBundle.isPremium = true
                        moduleBundle.isActive = true

                        activityData.sectionName?.let {
                            if (it.length > 0) {

                                val sectionName = truncateSectionName(activityData.sectionName)
                                val moduleType = activityData.moduleType
                                // Assignment rows show no module count after the name, so the
                                // trailing separator is dropped only for that type.
                                binding.dashboardContinueWhereYouLeftModule.sectionName.text =
                                        if (moduleType != null && moduleType.equals("Assignment"))
                                            "$sectionName"
                                        else
                                            "$sectionName | "

                                binding.dashboardContinueWhereYouLeftModule.sectionName.visibility = View.VISIBLE
                            }
                        }

                        // When isNextModule is null the button keeps its previous text.
                        activityData.isNextModule?.let {
                            if (it) binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Start"
                            else binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Resume"
                        }

                        activityData.moduleName?.let {
                            binding.dashboardContinueWhereYouLeftModule.moduleNameTv.text = it
                        }

                        activityData.sectionId?.let {
                            moduleBundle.sectionId = it
                        }

                        activityData.sectionName?.let {
                            moduleBundle.sectionName = it
                        }

                        moduleBundle.courseId = getCourseId()
                        moduleBundle.isPremium = true
                        moduleBundle.isActive = true
					
                        binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE
                        binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE

                        val moduleIcon = binding.dashboardContinueWhereYouLeftModule.entityLogo
                        val moduleCount = binding.dashboardContinueWhereYouLeftModule.moduleDetails

                        // equals on a nullable String is false for null, so an unknown or missing
                        // type skips every branch: no icon, count or click tag is set, and the
                        // previous icon and count text stay on screen.
                        if (activityData.moduleType.equals("Quiz")) {
                            // For a quiz that belongs to a next course, the bundle opens that
                            // course and keeps the current course as secondCourseId; without a
                            // next-course id it stays on the current course.
                            activityData.nextCourse?.let { course ->
                                course.id?.let {
                                    moduleBundle.courseId = it
                                    moduleBundle.courseName = course.name
                                    moduleBundle.secondCourseId = getCourseId()
                                }
                            }
                            moduleIcon.setImageResource(R.drawable.ic_quiz_outline)
                            // totalQuestions is interpolated as is, so a null value shows as "null
                            // Qs".
                            moduleCount.text = "${activityData.totalQuestions} Qs"
                            moduleBundle.clickTag = ClickTagConstants.quizClickTag()
                        } else if (activityData.moduleType.equals("Notes")) {
                            moduleIcon.setImageResource(R.drawable.ic_notes_outline)
                            moduleBundle.clickTag = ClickTagConstants.notesClickTag()
                        } else if (activityData.moduleType.equals("Test")) {
                            moduleIcon.setImageResource(R.drawable.ic_test_outline)
                            moduleCount.text = "${activityData.totalQuestions} Qs"
                            moduleBundle.clickTag = ClickTagConstants.testClickTag()
                        } else if (activityData.moduleType.equals("Practice")) {
                            moduleIcon.setImageResource(R.drawable.ic_practice_outline)
                            moduleCount.text = "${activityData.totalQuestions} Qs"
                            moduleBundle.clickTag = ClickTagConstants.practiceClickTag()
                        } else if (activityData.moduleType.equals("Video")) {
                            moduleIcon.setImageResource(R.drawable.ic_video_outline)
                            moduleCount.text =
                                    "${ClickTagConstants.formatDuration(resources, activityData.duration)}"
                            moduleBundle.clickTag = ClickTagConstants.videoClickTag()
                        } else if (activityData.moduleType.equals("Live Class")) {
                            moduleIcon.setImageResource(R.drawable.ic_video_outline)
                            moduleCount.text =
                                    "${ClickTagConstants.formatDuration(resources, activityData.duration)}"
                            moduleBundle.clickTag = ClickTagConstants.liveClassClickTag()
                        } else if (activityData.moduleType.equals("Doubt Class")) {
                            moduleIcon.setImageResource(R.drawable.ic_video_outline)
                            moduleCount.text =
                                    "${ClickTagConstants.formatDuration(resources, activityData.duration)}"
                            moduleBundle.clickTag = ClickTagConstants.doubtClassClickTag()
                        } else if (activityData.moduleType.equals("Lesson")) {
                            moduleIcon.setImageResource(R.drawable.ic_lesson_item)
                            // Missing counts fall back to 0, giving for example "0/12 Activities"
                            // when only totalModules is known.
                            moduleCount.text =
                                    "${activityData.modulesComplete?.toInt()
                                            ?: 0}/${activityData.totalModules?.toInt()
                                            ?: 0} Activities"
                            moduleBundle.clickTag = ClickTagConstants.lessonClickTag()
                        } else if (activityData.moduleType.equals("Assignment")) {
                            moduleIcon.setImageResource(R.drawable.assignment_module_icon)
                            moduleBundle.clickTag = ClickTagConstants.assignmentClickTag()
                        }

                        // The listener captures this call's bundle and replaces any earlier one,
                        // so a tap always opens the latest activity; the throttle guards against
                        // double navigation.
                        binding.dashboardContinueWhereYouLeftModule.resumeCta.onClickWithThrottle {
                            viewModel.onModuleClicked(moduleBundle)
                        }
                    }
                }
            }
        }
    }

    private fun onGetPurchasedSelectDashboardDataSuccess(success: RequestResult.Success<*>) {
        // Success can arrive before any other setup creates the adapter, so it is built lazily on
        // the first result and reused for later ones.
        if (!::newAdapter.isInitialized) {
            initAdapter()
        }
        // The list is cast, not checked, so a Success carrying any other type throws here; the
        // adapter receives the same list object that is scanned below.
        newAdapter.submitList(success.data as MutableList<*>)
        (success.data as MutableList<*>).forEach { response ->
            if (response is ReferralCardResponse) {
                // indexOf returns the first equal element, so with more than one referral card the
                // position recorded is the first match, while the loop keeps overwriting it; with
                // no card the previous value (initially 0) stays.
                referralCardposition = (success.data as MutableList<*>).indexOf(response)
            }
            (response as? InstalmentDetails)?.let { details ->
                selvoLiaViewModel.setInstalmentDetails(details)
                // Every InstalmentDetails in the list is pushed to the shared view model in order,
                // so the last one in the list is what remains set.
                selvoLiaViewModel.setInstalmentData(InstalmentHelper.mapInstalmentDetails(details))
            }
        }

        hideLoading()

        // The safe cast means a non-list payload would count as empty here, but the casts above
        // would already have thrown for it.
        showNoDataLayoutForSuperLiveClasses((success.data as? MutableList<*>).isNullOrEmpty())
    }

    /**
     * Loading, Success and Error are forwarded to their own handlers; any other RequestResult
     * subtype is ignored.
     */
    private fun onGetPurchasedSelectDashboardData(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                ongetSelvoLiaDashboardItemsLoading()
            }

            is RequestResult.Success -> {
                onGetPurchasedSelectDashboardDataSuccess(result)
            }

            is RequestResult.Error -> {
                ongetSelvoLiaDashboardItemsError(result)
            }
        }
    }
}
