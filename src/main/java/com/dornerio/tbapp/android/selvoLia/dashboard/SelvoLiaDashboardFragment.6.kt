package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.announcement_module.announcements.superAnnouncements.bottomsheet.AnnouncementBottomSheet
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.courseResource.ResourceEnum
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.applyCoupon.CouponCodeApplyDialogFragment
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R
import app.share.CommonUtils
import coupon2.CouponViewModel
import course.navigation.SelvoLiaViewModel
import daltano.CourseDetailsCheckoutViewModel
import app.databinding5.SelvoLiaDashboardBinding
import app.analytics.events.ReferralVisitEvent
import app.analytics.events.VideoDownloadedEvent
import app.payment.instalment.InstalmentHelper
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import listutils.ListUtils
import app.goal.state.AppPrefs
import retrofit2.HttpException

// Fragment for the purchased course dashboard: it handles network and server
// errors, instalment payment start, module list updates, video download
// requests, resource and announcement clicks, coupon actions, referral and
// video analytics, and the loading state.
class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var binding: SelvoLiaDashboardBinding
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var couponSharedViewModel: CouponViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    private val result = mutableListOf<Any>()
    private var firedOnce = false

    private fun onUpdatedModuleListSuccess(mLiveEvent: RequestResult.Success<*>) {
        // This throws if the data is not an ArrayList. An empty list clears the adapter and shows
        // the no-data layout.
        val moduleItemViews = mLiveEvent.data as ArrayList<Any>
        submitAdapterList(moduleItemViews)

        showNoDataLayoutForSuperLiveClasses(moduleItemViews.isEmpty())
    }

    private fun ongetSelvoLiaDashboardItems(mLiveEvent: RequestResult<*>) {
        when (mLiveEvent) {
            is RequestResult.Loading -> {
                ongetSelvoLiaDashboardItemsLoading()
            }
            is RequestResult.Success -> {
                ongetSelvoLiaDashboardItemsSuccess(mLiveEvent)
            }
            is RequestResult.Error -> {
                ongetSelvoLiaDashboardItemsError(mLiveEvent)
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onStartInstalmentPaymentOfCourseLoading()
            is RequestResult.Success -> onStartInstalmentPaymentOfCourseSuccess(result)
            is RequestResult.Error -> onStartInstalmentPaymentOfCourseError()
        }
    }

    private fun onUpdatedModuleListResponse(result: RequestResult<*>) {
        // Loading and Error from the module list update are ignored, so the current list stays on
        // screen.
        when (result) {
            is RequestResult.Success -> onUpdatedModuleListSuccess(result)
        }
    }

    private fun onStartInstalmentPaymentOfCourseSuccess(result: RequestResult.Success<*>) {
        val courseResponseModel = result.data
        // Any Success payload that is not a CourseResponse is ignored and no payment starts.
        if (courseResponseModel is CourseResponse) {
            // itemId and itemType are set on the response before it goes to startPayment. The cast
            // fails if the host activity is not a BasePaymentActivity.
            courseResponseModel.itemId = courseResponseModel.data.product.id
            courseResponseModel.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(courseResponseModel)
        }
    }

    private fun pushReferralVisitEvent(isSelectInfoPage: Boolean) {
        val referralEventAttributes = ReferralEventAttributes().apply {
            sid = AppPrefs.getStudent()._id
            // pageType is "selectInfo" for the select info page and "courseInfo" otherwise.
            pageType = if (isSelectInfoPage) "selectInfo" else "courseInfo"
            client = "tbApp"
        }
        AnalyticsTracker.trackEvent(
            ReferralVisitEvent(referralEventAttributes),
            context
        )
        // This records that the referral visit was sent; nothing in this method checks it, so
        // calling it again sends another event.
        firedOnce = true
    }

    private fun onVideoDownloadDialogParamsDataReceived(videoDownloadDialogParams: VideoDownloadDialogParams?) {
        // A null params object does nothing, and if the download tracker is null the request is
        // silently dropped.
        videoDownloadDialogParams?.let {
            childFragmentManager?.let { fragmentManager ->
                val downloadTracker =
                    DownloadComponents
                        .getOrCreate(requireContext())
                        .downloadTracker

                downloadTracker?.startDownload(
                    moduleId = it.moduleId,
                    videoDuration = it.duration,
                    manifestUrl = it.manifestUrl,
                    fragmentManager = fragmentManager,
                    moduleItemViewType = it.moduleItemViewType,
                    downloadVideoModels = it.downloadList
                )
            }
        }
    }

    private fun postVideoDownloadEvent(entityId: String, entityName: String) {

        val videoDownloadVideoAttributes = VideoDownloadedEventAttributes().apply {
            // All of result is scanned with no early exit, so if several items share entityId the
            // target comes from the last match.
            result.forEach {
                if (it is VideoLessonItemViewType && (it as ModuleItemViewType).id == entityId) {

                    target = (it as ModuleItemViewType).target
                } else if (it is DoubtClassItemViewType && (it as ModuleItemViewType).id == entityId) {
                    target = (it as ModuleItemViewType).target
                } else if (it is LiveClassItemViewType && (it as ModuleItemViewType).id == entityId) {
                    target = (it as ModuleItemViewType).target
                }
            }
            this.productId = getCourseId()
            this.entityId = entityId
            this.productName = getCourseName()
            this.type = "Paid"
            // The premium flag picks both productType and the screen label, for example "Specific
            // Select Course Internal - <name>" versus "Specific Course Internal - <name>".
            if (getCoursePremiumInfo()) {
                this.productType = "SelectCourse"
                this.screen = "Specific Select Course Internal - ${getCourseName()}"
            } else {
                this.productType = "LearnCourse"
                this.screen = "Specific Course Internal - ${getCourseName()}"
            }
            // productName was already set above to the same value; the second assignment changes
            // nothing.
            this.productName = getCourseName()
            this.clickText = entityName
            this.entityName = entityName
        }
        AnalyticsTracker.trackEvent(
            VideoDownloadedEvent(videoDownloadVideoAttributes),
            context
        )
    }

    private fun postServerError(it: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, it)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (it is HttpException) {
                // Non-HTTP failures keep the attribute defaults. For an HttpException, a missing
                // code becomes -1 and a missing URL becomes an empty string.
                errorCode = RetrofitErrorUtils.getErrorCode(it) ?: -1
                api = RetrofitErrorUtils.getApiUrl(it) ?: ""
            }
        }
        postErrorEvent(errorStateEventAttributes, it)
    }

    private fun ongetSelvoLiaDashboardItemsSuccess(mLiveEvent: RequestResult.Success<*>) {

        // When getSkillCourseKey() is true the adapter list and section id are not set here, but
        // instalment details, the result cache, the expired-license check and the no-data state
        // still run.
        if (!this.getSkillCourseKey())
        {
            submitAdapterList(mLiveEvent.data as? ArrayList<Any>)
            initialiseSectionId(mLiveEvent.data as? ArrayList<Any>)
        }

        (mLiveEvent.data as MutableList<*>).forEach {
            when(it){
                is InstalmentDetails -> {
                    // Each InstalmentDetails in the list overwrites the last one, so with
                    // duplicates the shared view model keeps only the final entry's instalment and
                    // payment details.
                    selvoLiaViewModel.setInstalmentDetails(it)
                    selvoLiaViewModel.setPaymentDetails(InstalmentHelper.getPaymentDetails(it))
                }
            }
        }
        hideLoading()

        // result is only added to and never cleared, so each successful reload appends the items
        // again. postVideoDownloadEvent then matches the same id more than once.
        result.addAll(ListUtils.toItemList(mLiveEvent.data as ArrayList<Any>))
        viewModel.doesExpiredLicenseExist()

        (mLiveEvent.data as? ArrayList<*>)?.isEmpty()?.let {
            showNoDataLayoutForSuperLiveClasses(it)
        } ?: run {
            showNoDataLayoutForSuperLiveClasses(true)
        }

    }

    private fun ongetSelvoLiaDashboardItemsError(mLiveEvent: RequestResult.Error<*>) {
        // Errors are shown only after the adapter exists; before that, a failed load leaves the
        // screen as it is.
        if (isAdapterInitialised()) {
            val t = mLiveEvent.throwable
            // A connected device means the server failed, so it gets the error container and an
            // analytics event. No connection only shows the no-network state, and no event is
            // posted.
            if (NetworkUtils.isNetworkConnected(
                    requireContext()
                )
            ) {
                onServerError(t)
            } else {
                onNetworkError(t)
            }
        }
    }

    private fun ongetSelvoLiaDashboardItemsLoading() {
        // Before the adapter is initialised, Loading events do not show the spinner.
        if (isAdapterInitialised()) showLoading()
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // Only one of the no-network, error and progress containers is visible at a time. Every
        // state method sets all three, plus stateContainer.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            this.getString(ResourceR.string.network_not_found)
        )
    }

    private fun resourceEntityClicked(data: ResourceEntityModel?) {
        // Matching is on the enum name string. Any other type, or null data, does nothing.
        when (data?.type?.name) {

            ResourceEnum.Doubts.name -> {
                selvoLiaViewModel.getDoubtsClickLiveData().value = true
            }
            ResourceEnum.Help.name -> {
                val intercom = Intercom.client()
                intercom.logEvent("showSkillChatBot")
                Intercom.client().present(IntercomSpace.Messages)
            }

            ResourceEnum.OneToOne.name -> {
                // For OneToOne, a null link opens nothing.
                data?.link?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    context?.startActivity(intent)
                }
            }

        }
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), e)
        )
        // The error event is posted after the UI update, so the state containers are visible even
        // if tracking fails.
        postServerError(e)
    }

    private fun showAppliedCouponViews() {
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.visibility = View.GONE
    }

    private fun registerListeners() {
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.setOnClickListener {
            couponSharedViewModel.onDismiss()
        }

        // This uses !! so it throws if the view or the buy button is missing, unlike the other
        // lookups here, which are nullable.
        view?.findViewById<MaterialButton>(R.id.buy_course_tv)!!.setOnClickListener {
            // The coupon code is sent only when the shared coupon state holds a non-empty code;
            // otherwise applyCoupon gets null, meaning no coupon.
            if (!couponSharedViewModel.couponResponseLiveData.value?.couponCode.isNullOrEmpty()) {
                couponSharedViewModel.couponResponseLiveData.value?.let {
                    courseDetailsCheckoutViewModel.applyCoupon(it.couponCode)
                }
            } else {
                courseDetailsCheckoutViewModel.applyCoupon(null)
            }
        }

        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.setOnClickListener {
            val couponCodeApplyDialogFragment =
                CouponCodeApplyDialogFragment.newInstance(
                    CouponCodeApplyDialogFragment.CouponCodeExtras(getCourseId(), "course")
                )
            couponCodeApplyDialogFragment.show(
                requireFragmentManager(),
                "CouponCodeApplyDialogFragment"
            )
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        // Loading hides the content container. The shown error paths do not restore it; they only
        // show stateContainer.
        binding.contentContainer.visibility = View.GONE
    }

    private fun retry() {
        // A retry repeats the full dashboard fetch, and its results go through the same Loading,
        // Success and Error handling.
        getSelvoLiaDashboard()
    }

    private fun showAnnouncementBottomSheet(item: AnnouncementItem) {
        AnnouncementBottomSheet.show(childFragmentManager, item)
    }
}
