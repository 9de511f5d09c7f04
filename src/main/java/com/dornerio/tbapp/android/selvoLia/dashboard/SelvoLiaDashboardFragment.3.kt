package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.channel.AppHolder
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.RequestResult
import coupon2.CouponViewModel
import daltano.CourseDetailsCheckoutViewModel
import daltano.CourseDetailsCheckoutViewModelFactory
import course.navigation.SelvoLiaViewModel
import viewmodel.EmiAccessViewModel
import viewmodel.factory.TypedViewModelFactory
import videodownload.VideoDownloadViewModelFactory
import com.dornerio.tbapp.resource_module.R

class SelvoLiaDashboardFragment : BaseFragment() {
    lateinit var adapter: SelvoLiaDashboardAdapter
    private lateinit var couponSharedViewModel: CouponViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    private var result: MutableList<Any> = mutableListOf()
    private var sectionId: String? = null
    private var sectionName: String? = null
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var viewModel: SelvoLiaDashboardViewModel

    private fun initViewModels() {
        // Scoped to the activity, so this fragment shares the dashboard state with other fragments
        // in the same activity rather than owning a private copy.
        viewModel = ViewModelProviders.of(
            requireActivity(),
            SelvoLiaDashboardViewModelFactory(resources)
        )[SelvoLiaDashboardViewModel::class.java]
        selvoLiaViewModel =
            ViewModelProviders.of(requireActivity())[SelvoLiaViewModel::class.java]
        val application = AppHolder.getApplication()
        // Scoped to this fragment, so download state is dropped when the fragment is destroyed.
        // The application must already be set on AppHolder or the non-null assertion throws.
        videoDownloadViewModel = ViewModelProviders.of(
            this,
            VideoDownloadViewModelFactory(application!!)
        )[VideoDownloadViewModel::class.java]
        // Also fragment-scoped, unlike the coupon model below, which is shared through the
        // activity.
        courseDetailsCheckoutViewModel = ViewModelProviders.of(
            this,
            CourseDetailsCheckoutViewModelFactory()
        )[CourseDetailsCheckoutViewModel::class.java]

        // Activity-scoped so a coupon applied on another screen is seen here.
        couponSharedViewModel = ViewModelProviders.of(requireActivity())[CouponViewModel::class.java]
        selvoLiaScheduleViewModel = ViewModelProviders.of(
            requireActivity(),
            SelvoLiaScheduleViewModelFactory(resources)
        )[SelvoLiaScheduleViewModel::class.java]
        // Shared with the activity so other screens see the same EMI access state
        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(), TypedViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel(resources) }
        ).get(EmiAccessViewModel::class.java)
    }

    private fun initViews() {
        // Both the no-network and the error empty states reuse the same retry view id inside their
        // own container, so each container is searched separately. If the fragment has no view
        // yet, nothing is wired.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    // Takes the section of the first item that carries both a section id and a section name
    private fun initialiseSectionId(result: java.util.ArrayList<Any>?) {
        // A null or empty list leaves sectionId and sectionName unchanged, so values from an
        // earlier call stay in place.
        result?.let {
            if (it.isNotEmpty()) {
                // Items are checked in list order and the first match wins; later items never
                // overwrite it because each match returns at once.
                for (item in it) {
                    // Item types not listed here are skipped, so a list made only of other types
                    // leaves the section unset.
                    when (item) {
                        is LiveClassItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is VideoLessonItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is DoubtClassItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is TestItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is QuizItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is NotesItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is PracticeModuleItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is SectionItemViewType -> {
                            // Section headers keep their name in title rather than sectionName, so
                            // this branch reads title, but the rule is the same: both values must
                            // be non-empty.
                            if (!item.title.isNullOrEmpty() && !item.sectionId.isNullOrEmpty()) {
                                sectionName = item.title
                                sectionId = item.sectionId
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isAdapterInitialised(): Boolean {
        // Returns true when the adapter is not yet created or holds no items, so a true result
        // means the list still needs filling, despite the name.
        if (!this::adapter.isInitialized || adapter.itemCount == 0) {
            return true
        }
        return false
    }

    private fun isClassTypeLiveClass(): Boolean {
        if (getClassType() != null) {
            // Matching ignores case, so "live class" also counts. A null class type is reported as
            // not live.
            return "Live Class".equals(getClassType(), true)
        }
        return false
    }

    private fun onCytaNoModuleClicked(moduleData: SelvoLiaModuleBundle) {
        val coursePurchased = true
        val courseId = moduleData.courseId
        val moduleId = moduleData.moduleId
        // When either id is missing, no screen is opened, but the analytics event below may still
        // fire.
        if (courseId != null && moduleId != null) {
            // Active modules open practice directly; inactive ones go to the state-handling
            // screen, which shows why the module can't be opened yet.
            if (moduleData.isActive) {
                // The empty string is passed as given, and the course is always marked as
                // purchased because this is the purchased-course dashboard.
                val bundle = CytaNoNewBundle(courseId, moduleId, sectionId, sectionName, getCourseName(), coursePurchased, "", getCoursePremiumInfo())
                CytaNoActivity.startPractice(requireContext(), bundle)
            } else {
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Practice",
                    moduleId,
                    courseId,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    getCourseName()
                )
            }
        }
        // Tracked only for premium courses. The ids in the caption come from the view model's live
        // data, not from moduleData, so they can differ from the module that was clicked.
        if (getCoursePremiumInfo()) {
            val bannerTexts = BannerTexts()
            bannerTexts.heading = "SelectCourseEntity"
            // The caption joins its fields with "~", for example
            // "SelectCourseEntity~c1~practice~notDemo~m1" for course c1 and module m1.
            bannerTexts.caption =
                "SelectCourseEntity~" + viewModel.selvoLiaLiveData.courseId + "~practice~notDemo~" + viewModel.selvoLiaLiveData.moduleId
            AnalyticsTracker.trackEvent(
                GkPageViewEvent(
                    bannerTexts
                ), context
            )
        }
    }

    private fun onGetCheckCouponValidityResponse(data: CouponData) {
        showAppliedCouponViews()
        // The non-null assertion throws if the view is gone or the layout has no new_cost_tv. The
        // "{amount}" placeholder in the string resource is replaced with the cost, so a cost of
        // 499 fills in as 499 in the rupee format.
        val newCostTv = view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)
        newCostTv!!.text = getString(R.string.rupee_amount_nospace).replace("{amount}", data.cost.toString())
    }

    private fun onGetCouponCodeResponse(response: CouponCodeResponse?) {
        // A null response is ignored, so the coupon is applied only when a response arrived.
        response?.let {
            couponSharedViewModel.applyCouponToCourse(getCourseId(), it)
        }
    }

    private fun onGetCourseDetails(result: RequestResult<out Any>?) {
        // A null result matches no branch and is ignored.
        when (result) {
            is RequestResult.Loading -> {
                onGetCourseDetailsLoading()
            }
            is RequestResult.Success -> {
                // The cast assumes a successful result always carries a CourseResponse; any other
                // payload throws ClassCastException.
                onGetCourseDetailsSuccess(result.data as CourseResponse)
            }
            is RequestResult.Error -> {
                onGetCourseDetailsError(result.throwable)
            }
        }
    }

    private fun onGetCourseDetailsSuccess(response: CourseResponse) {
        bindCourseDetails(response)
    }

}
