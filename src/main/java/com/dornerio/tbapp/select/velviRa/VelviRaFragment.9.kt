package com.dornerio.tbapp.select.velviRa

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.select.R
import app.common.ConsumingEventObserver
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import app.velvira.VelviRaViewModel
import events.EntityEventModel
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.course.unpurchased.CourseDemoViewModel
import app.course.unpurchased.CourseDemoViewModelFactory
import unpurchased.CourseViewModel
import viewmodel.factory.TypedViewModelFactory

class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a_2.a_3 {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = VelviRaFragment().apply {
            arguments = bundle
        }
    }

    val velviRaViewModel by activityViewModels<VelviRaViewModel>()
    lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    lateinit var velviRaResponse: VelviRaResponse
    private var courseResponse: CourseResponse? = null
    private lateinit var courseDemoViewModel: CourseDemoViewModel
    private var isEmiPendingLocked = false


    private var courseId: String? = null
    private var fromScreen: String? = null
    private lateinit var couponSharedViewModel: CouponViewModel

    private fun initViewModelObservers() {
        mirror(velviRaViewModel.velviRaResult).observe(viewLifecycleOwner) { onRegisterCallback(it) }
        courseViewModel.trialResult.observe(viewLifecycleOwner) { onTrialResult(it) }
        velviRaViewModel.downloadCurriculumResult.observe(viewLifecycleOwner) { handleRequestResult(it) }
        mirror(couponCodeApplyViewModel.resultLiveData).observe(viewLifecycleOwner) { onPurchaseResult(it) }

        // The event wrapper is consumed once, so a re-delivered value after a configuration change
        // does not re-run the module-list handling.
        mirror(courseViewModel.getModuleList).observe(viewLifecycleOwner) { if (it != null) onGetModuleListResponse(it.getContentIfNotHandled() ?: return@observe) }
        courseDemoViewModel.clickTag.observe(viewLifecycleOwner) { handleModuleClick(it) }
        courseDemoViewModel.loginRequiredEvent.observe(viewLifecycleOwner) { handleBooleanUpdate(it) }
        courseViewModel.registerModuleResponseMLD.observe(viewLifecycleOwner) { onRegisterModuleResult(it) }
        courseDemoViewModel.reminderResult.observe(viewLifecycleOwner) { requestResult -> onLessonResult(requestResult) }

        mirror(courseDemoViewModel.demoEndedLiveData).observe(viewLifecycleOwner) { ended ->
            if (ended == true) {
                onDemoEnded()
            }
        }
        // A null tag is routed to onDemoAction and any other tag to onDemoEvent; the adapter is
        // refreshed in both cases.
        mirror(featureViewModel.selectedTag).observe(viewLifecycleOwner) {
            when (it) {
                null -> onDemoAction(it)
                else -> onDemoEvent(it)
            }
            adapter.notifyDataSetChanged()
        }
        mirror(featureViewModel.refreshRequested).observe(viewLifecycleOwner) {
            when {
                it -> {
                    // On a refresh request, the current selected tag decides between refreshing
                    // course state (no tag) and course details.
                    when (featureViewModel.selectedTag.value) {
                        null -> refreshCourseState()
                        else -> refreshCourseDetails()
                    }
                }
            }
        }
        mirror(velviRaViewModel.progressVisible).observe(viewLifecycleOwner) {
            if (it) {
                reloadCourse()
            }
        }
        mirror(velviRaViewModel.emiEnabled).observe(viewLifecycleOwner)
        { if (it) refreshEnrollState() }

        // A null EMI status triggers a course refresh instead of a status update.
        velviRaViewModel.emiStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                onEmiStatusChanged(status)
            } else {
                refreshCourse()
            }
        }

        // ConsumingEventObserver handles each payment event once; payment only starts when the
        // host activity is a BasePaymentActivity.
        mirror(velviRaViewModel.installmentPaymentResult).observe(viewLifecycleOwner, ConsumingEventObserver { skillCourse ->
            (activity as? BasePaymentActivity)?.startPayment(skillCourse)
        })
    }

    private fun initViewModels() {
        val couponFactory = TypedViewModelFactory(
            viewModel = CouponApplyViewModel::class,
            init = VelviRaRepositoryInitializer,
        )
        // Scoped to the activity so the coupon apply view model is shared with other fragments of
        // the same activity.
        couponCodeApplyViewModel = ViewModelProvider(requireActivity(), couponFactory)[CouponApplyViewModel::class.java]

        val factory = CourseDemoViewModelFactory(resources, courseId)
        courseViewModel = ViewModelProvider(requireActivity(), factory)[CourseViewModel::class.java]
        // Scoped to this fragment, unlike the coupon and course view models, so demo state is
        // discarded with the fragment.
        courseDemoViewModel = ViewModelProvider(this)[CourseDemoViewModel::class.java]
    }

    private var items: ArrayList<Any> = arrayListOf()
    private fun updateFabVisibility(firstVisibleItem: Boolean) {
        // While an EMI is pending the tag group stays hidden and the dialog flag stays off,
        // regardless of scroll position.
        if (!isEmiPendingLocked) {
            if (firstVisibleItem) {
                velviRaViewModel.showDialog = false
                binding.groupTagId?.visibility = View.VISIBLE
            } else {
                velviRaViewModel.showDialog = true
                binding.groupTagId?.visibility = View.GONE
            }
        } else {
            binding.groupTagId?.visibility = View.GONE
            velviRaViewModel.showDialog = false
        }
    }

    private fun handleCouponResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> clearState()
            is RequestResult.Success -> applyCouponResponse(it.get as CouponCodeResponse)
            is RequestResult.Error -> showErrorMessage(it.throwable)
        }
    }

    /**
     * Button label comes from remote config: "enroll now" when enabled, "get access" otherwise.
     */
    private fun getEnrollButtonText(): String = when (RemoteConfigManager.getInstance().showEnrollNow()) {
        true -> getString(R.string.enroll_now)
        else -> getString(R.string.get_access)
    }

    private fun showErrorMessage(t: Throwable) {
        ToastUtils.showToast(requireContext(), t.localizedMessage)
    }

    private fun buildTrackingEvent(): EntityEventModel? {
        // The non-null assertion on courseResponse throws when it is missing, and an uninitialised
        // lateinit velviRaResponse also throws; both yield null instead of an event.
        return try {
            EntityEventModel(
                fromScreen, 0,
                "SelectVelviRa", "courses", velviRaResponse.courseResponse!!.currentTimeInMilliseconds
                    ?: System.currentTimeMillis(),
                0, "SelectVelviRa", "", "", "selectClass", courseId,
                AppPrefs.getUserId(),
                (context?.let { AppUtils.getVersionCode(it) } ?: 0).toString()
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun startCountdown(emiEndTimestamp: Long) {
        // The timestamp is multiplied by 1000 for the timer, treating the input as seconds and
        // passing milliseconds, e.g. 1700 becomes 1,700,000; the raw value is passed along too.
        countDownTimer = EmiCountdownTimer(emiEndTimestamp * 1000, this@VelviRaFragment, emiEndTimestamp)
    }

    private fun applyCouponResponse(couponResponse: CouponCodeResponse) {
        couponSharedViewModel.couponResponse = couponResponse
    }

    private fun onRequestError(requestError: RequestResult.Error<*>) {
        val throwable = requestError.throwable
        // With connectivity present the failure is treated as a server error; otherwise as a
        // network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun applyEmisToProduct() {
        val sellingResponse = velviRaViewModel.sellingResponse ?: return
        // Returns early, leaving product EMIs untouched, when either the selling response or its
        // course response is absent.
        val courseResponseData = sellingResponse.courseResponse ?: return

        // Copies are collected into a new list and assigned back, so the product ends up with EMI
        // copies and none of them marked selected; a null EMI list becomes an empty one.
        val copiedEmis = mutableListOf<Emi>()
        val originalEmis = courseResponseData.data?.product?.emis

        if (originalEmis != null) {
            for (emi in originalEmis) {
                // Each copy starts out unselected
                copiedEmis.add(emi.copy(isSelected = false))
            }
        }

        val product = courseResponseData.data?.product
        if (product != null) {
            product.emis = copiedEmis
        }

        // Rebuilds from the fragment's courseResponse field, not from the courseResponseData just
        // modified, so the result depends on both referring to the same data.
        setupCourseData(courseResponse)
    }

    private fun buildAnalyticsParams(): Map<String, String?> = buildMap {
        put("_for", "select")
        put("itemType", "Select")
        put("itemId", courseId)
    }

    private fun onFetchStarted() {
        showLoading()
    }

    private fun onGetCheckCouponValidityResponse(couponCheckResponse: CouponData) {
        showCouponApplied(couponCheckResponse)
        val product = velviRaViewModel.sellingResponse?.courseResponse?.data?.product
        velviRaViewModel.sellingResponse?.courseResponse?.couponCode = couponSharedViewModel.couponCode
        if (product != null) {
            // The pre-coupon cost and EMI list are stored on the view model before being
            // overwritten, so they can still be read after the discounted values replace them.
            velviRaViewModel.originalCost = product.cost
            velviRaViewModel.emiList = product.emis
            // Cost and EMIs are replaced before updatePricingItem and updateDiscountPercent run,
            // so both compute from the couponed values.
            product.cost = couponCheckResponse.cost
            product.emis = couponCheckResponse.emis
            updatePricingItem(product, changeEmiGravity = true)
            updateDiscountPercent(product)
        }
        val emiAvailableTv = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.emi_available_status_tv)
        // The EMI availability label follows the coupon's EMI list: hidden when that list is null
        // or empty, shown otherwise.
        if (couponCheckResponse.emis.isNullOrEmpty()) {
            emiAvailableTv?.visibility = View.GONE
        } else {
            emiAvailableTv?.visibility = View.VISIBLE
        }
        if (product != null) {
            showCouponAppliedViews(product)
        }
        // Writes the coupon EMIs again through the full nullable chain; this also runs when
        // product was null above, where the chain makes it a no-op.
        velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.emis = couponCheckResponse.emis

        val newCostTv = view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)
        if (newCostTv != null) {
            val rupeeFormat = getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
            // Fills the {amount} placeholder of the rupee format with the couponed cost, e.g. a
            // cost of 499 replaces {amount} with "499".
            val updatedAmount = rupeeFormat.replace("{amount}", couponCheckResponse.cost.toString())
            newCostTv.text = updatedAmount
        }
    }

    private fun onGetCouponCodeResponse(couponCodeResponse: CouponCodeResponse?) {
        // A null response is ignored and no coupon is applied.
        if (couponCodeResponse != null) {
            couponSharedViewModel.applyCouponToCourse(courseId, couponCodeResponse)
        }
    }

    private fun onGetModuleListError(requestError: RequestResult.Error<*>) {
        val throwable = requestError.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onGetModuleListLoading() {
        showLoading()
    }

    private fun onGetModuleListResponse(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success -> onGetModuleListSuccess(requestResult)
            is RequestResult.Error -> onGetModuleListError(requestResult)
        }
    }
}
