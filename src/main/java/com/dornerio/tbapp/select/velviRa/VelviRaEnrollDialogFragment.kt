/*
 * Shows a course's enrollment and pricing as a full-height bottom sheet, and carries the coupon
 * and payment flows for that course. Arguments give either a whole course response or only a
 * course id, and VelviRaViewModel's result fills a RecyclerView and the buy panel with price,
 * discount, offer countdown, EMI label and referral strip. A coupon goes through several steps:
 * couponCodeApplyViewModel.resultLiveData, then couponSharedViewModel's response and apply
 * results, then onGetCheckCouponValidityResponse. That last step rewrites the product's cost and
 * EMIs and saves the pre-coupon values in velviRaViewModel. The buy button or a BuyCourseEvent
 * leads to startPayment on the host activity, with several analytics events sent along the way.
 * init must run in its set order, and EventBus delivery is active only between onStart and onStop.
 */
package com.dornerio.tbapp.select.velviRa

import app.analytics.CartDetails
import app.analytics.AnalyticsEventBuilder2
import app.analytics.BannerState
import app.analytics.EmiAvailabilityCheckedEventAttributes
import app.analytics.LiveLearnCourseState
import app.analytics.NineValueHolder
import app.analytics.events.AddToCartEvent
import app.analytics.events.VelviRaFeaturesViewedEvent
import app.analytics.events.EmiAvailabilityCheckedEvent
import app.analytics.events.InterestedInLearnCourseEvent
import app.analytics.events.InterestedInSelectCourseEvent
import app.analytics.events.InterestedInSkillCourseEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectScreenClickEvent
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding6.MiveRoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.InterestedInSelectCourseAttributes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import com.dornerio.tbapp.repo.repositories.CouponRepository
import app.pass.pitch.CountdownTimer
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.NewBatchesRequestACallDialogFragment
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import app.velvira.VelviRaAdapter2
import app.velvira.VelviRaViewModel
import app.velvira.VelviRaItemDecoration
import viewmodel.factory.TypedViewModelFactory
import leads.EventTracker
import leads.LeadEvents
import app.extensions.mirror
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException
import com.dornerio.tbapp.base.utils.ToastUtils as ToastHelper
import java.util.Date

/**
 * Build it with newInstance and show it as a dialog. Most methods read shared state from three
 * view models: a fragment-scoped VelviRaViewModel and two coupon view models scoped to the
 * activity.
 */
class VelviRaEnrollDialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity and also handed to DraveToBottomSheet and the adapter, so a coupon
     * applied in either one reaches this fragment through resultLiveData.
     */
    lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    lateinit var binding: MiveRoBinding
    /**
     * Activity-scoped holder of the current coupon code. markAppliedCoupons compares coupon codes
     * against it, and updateEnrollmentState empties it.
     */
    private lateinit var couponSharedViewModel: CouponViewModel
    /**
     * Created in initAdapter, after the view models exist; onCouponError checks isInitialized
     * before touching it.
     */
    private lateinit var adapter: VelviRaAdapter2
    private var curriculum: Curriculum? = null
    /**
     * Kept so that toggleDraveToSheet does not show a second coupon sheet while one is added, and
     * so it can dismiss the one it showed.
     */
    private var draveToSheet: DraveToBottomSheet? = null
    /**
     * When present, loadCourseDetails passes this response to getEnrollDialogData instead of
     * fetching the course by id.
     */
    private var courseResponse: CourseResponse? = null
    /**
     * Applied once by setupPricingViews and then set to null, so later pricing refreshes do not
     * apply it again.
     */
    private var preFilledCouponCode: String? = null
    private var isSkilledCourse = false
    private var isCareerProgram = false
    /**
     * Assigned only in onVelviRaLoaded; the buy click, the coupon sheet and the apply-coupon event
     * read it, and toggleDraveToSheet returns early until it is set.
     */
    private lateinit var velviRaResponse: VelviRaResponse
    /**
     * Built from the loaded response by buildProductAnalyticsData; it stays null until the first
     * successful load.
     */
    private var productInfo: NineValueHolder? = null
    /**
     * Stops updateOfferTimer from starting a second CountdownTimer when setupPricingViews runs
     * again. onVelviRaLoaded clears it so each fresh load starts one timer.
     */
    private var isTimerStarted = false
    /**
     * Set from the product title on load and overwritten by each curriculum download event;
     * initAdapter passes the value held when init runs.
     */
    private var courseName = ""
    /**
     * Filled first from the course response's product id, then replaced by an explicit courseId
     * argument if one is present.
     */
    private var courseId = ""
    private var fromScreen = ""
    /**
     * The full item list from the last load. Submitted lists are filtered copies, so this list
     * still holds the original pricing row after a coupon is applied.
     */
    val itemList = ArrayList<Any>()
    /**
     * Fragment-scoped. Besides the load result it keeps sellingResponse, plus the pre-coupon cost
     * in selectedEmiIndex and the pre-coupon EMI list in emiList.
     */
    val velviRaViewModel: VelviRaViewModel by viewModels()

    companion object {
        // A null bundle leaves every field at its default, and loadCourseDetails then has neither
        // a response nor an id, so nothing is requested.
        fun newInstance(bundle: Bundle?): VelviRaEnrollDialogFragment {
            val fragment = VelviRaEnrollDialogFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the sheet is stretched to the full height
     * of its parent.
     */
    private fun getBottomSheetHeight(): Int = -1

    /**
     * The same choice of product-type label is written inline in the analytics methods below.
     */
    private fun getProductType(): String = if (isSkilledCourse) "CalveDex" else "SelectCourse"

    private fun setupBottomSheetOnShow(bottomSheet: BottomSheetDialog) {
        setupBottomSheet(bottomSheet)
    }

    /**
     * Runs from the show listener, once the dialog's view tree holds Material's
     * design_bottom_sheet frame. The !! throws if that frame is missing.
     */
    private fun setupBottomSheet(bottomSheet: BottomSheetDialog) {
        val sheetView =
            bottomSheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

        // The behaviour is attached to the frame by the Material library; from() only looks it up.
        val behavior = BottomSheetBehavior.from(sheetView)
        val layoutParams = sheetView.layoutParams
        layoutParams?.height = getBottomSheetHeight()
        sheetView.layoutParams = layoutParams

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener is set here because the sheet frame can only be found once the dialog
        // is being shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            setupBottomSheetOnShow(dialogInterface as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The data-binding inflate must finish before onViewCreated, because init reads binding in
        // almost every step.
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.ui.R.layout.course_selling_enroll_dialog_fragment,
                container,
                false
            )
        return binding.root
    }

    /**
     * Covers both the back arrow and a swipe-down: coupon state in both view models is cleared, so
     * the next open starts without a coupon.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetViewModels()
    }

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onStart() {
        super.onStart()
        // This runs on every layout pass. It keeps the sheet expanded and sets the peek height to
        // the sheet's current height, so collapsing does not show a partial sheet. Each start
        // replaces the last start's listener.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // The cast assumes the dialog from onCreateDialog. The lookup is repeated on every
            // layout pass because the listener holds no reference to the sheet.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val sheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = sheet.height
            sheet.setBackgroundResource(android.R.color.transparent)
        }.also { view?.viewTreeObserver?.addOnGlobalLayoutListener(it) }
        // Paired with the unregister in onStop, so the two @Subscribe methods only receive events
        // while the sheet is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters. Arguments come before the adapter and the load (courseId), view models before
     * the observers and adapter (lateinit fields), and the adapter before any result can be
     * submitted. LiveData delivers values only once the view lifecycle is started, which is after
     * init returns.
     */
    private fun init() {
        setDefaultBuyText()
        readArguments()
        initViewModel()
        registerListeners()
        initViewModelObservers()
        setupHeader()
        initRV()
        initAdapter()
        initNetworkContainer()
        loadCourseDetails()
        setupNewBatchButton()
    }

    /**
     * Only a first label; once the product loads, updateBuyButtonText replaces it with the buy or
     * free-enroll text.
     */
    private fun setDefaultBuyText() {
        binding.buyCourseInfoBinding.buyCourseBtn.text =
            RemoteConfigManager.getInstance().buyCourseOrEnrollNow()
    }

    /**
     * Reading order decides courseId. A bundle whose courseResponse has product id A and which
     * also holds courseId B ends with courseId B.
     */
    private fun readArguments() {
        arguments?.let { args ->
            updateCourseResponse(args)
            updateCourseId(args)
            updateCouponCode(args)
            updateCourseType(args)
            updateCareerProgram(args)
            updateFromScreen(args)
        }
    }

    private fun updateCourseResponse(args: Bundle) {
        if (args.containsKey("courseResponse")) {
            // The typed getParcelable overload exists from API 33 (TIRAMISU) on; older devices use
            // the deprecated untyped call.
            courseResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("courseResponse", CourseResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("courseResponse")
            }
            // A response without a product id leaves courseId as it was, so a courseId argument
            // read next can still supply it.
            courseResponse?.data?.product?.id?.let { id ->
                courseId = id
            }
        }
    }

    private fun updateCourseId(args: Bundle) {
        // getString with a default returns "" when the key maps to null, so courseId never becomes
        // null.
        if (args.containsKey("courseId")) {
            courseId = args.getString("courseId", "")
        }
    }

    private fun updateCouponCode(args: Bundle) {
        // Only copied here; setupPricingViews applies it when the product first renders.
        if (args.containsKey("pre_filled_coupon_code")) {
            preFilledCouponCode = args.getString("pre_filled_coupon_code", "")
        }
    }

    private fun updateCourseType(args: Bundle) {
        // Decides the product-type label, the screen names in analytics, the buy button text, and
        // whether a lead event is posted.
        if (args.containsKey("isSkilledCourse")) {
            isSkilledCourse = args.getBoolean("isSkilledCourse")
        }
    }

    private fun updateCareerProgram(args: Bundle) {
        // Only passed on to DraveToBottomSheet through DraveToBundle; the lead event reads the
        // product's own flag instead.
        if (args.containsKey("isCareerProgram")) {
            isCareerProgram = args.getBoolean("isCareerProgram", false)
        }
    }

    private fun updateFromScreen(args: Bundle) {
        if (args.containsKey("from_screen")) {
            fromScreen = args.getString("from_screen", "")
        }
    }

    private fun setupNewBatchButton() {
        // Does nothing until sellingResponse has a product id. Otherwise it opens the
        // request-a-call sheet on the parent manager and closes this sheet.
        binding.emptyStateBinding.newBatchButton.setDebouncedClickListener {
            val sellingResponse = velviRaViewModel.sellingResponse
            sellingResponse?.courseResponse?.data?.product?.id?.let { productId ->
                val bottomSheetFrag = NewBatchesRequestACallDialogFragment.newInstance(productId)
                bottomSheetFrag.show(parentFragmentManager, "NewBatchRequest")
                dismiss()
            }
        }
    }

    private fun setupHeader() {
        binding.titleTv.text = getString(R.string.skill_academy_title)
        // Dismissing the dialog also runs onDismiss, so the back arrow clears coupon state too.
        binding.backIv.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun initAdapter() {
        // The adapter gets both coupon view models so that rows inside the list can apply coupons
        // through the same flow as the panel.
        adapter =
            VelviRaAdapter2(
                requireContext(),
                parentFragmentManager,
                courseId,
                courseName,
                couponCodeApplyViewModel,
                productInfo,
                couponSharedViewModel
            )
        binding.recyclerView.adapter = adapter
        // init runs once per view creation, and a recreated view has a new RecyclerView, so this
        // decoration is not stacked.
        binding.recyclerView.addItemDecoration(VelviRaItemDecoration())
    }

    private fun initNetworkContainer() {
        // Both retry buttons repeat the first load; the loading state hides these containers
        // again.
        binding.noNetworkStateBinding.retry.setOnClickListener { retry() }
        binding.errorStateBinding.retry.setOnClickListener { retry() }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
    }

    private fun initViewModel() {
        // Activity scope lets other fragments of the same activity read and change the same coupon
        // code and results.
        couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
        couponCodeApplyViewModel =
            ViewModelProvider(
                requireActivity(),
                TypedViewModelFactory(CouponApplyViewModel::class) {
                    CouponApplyViewModel(CouponRepository())
                }
            )
                .get(CouponApplyViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Every load result, including Loading, goes to handleRequestResult, which switches the
        // progress, error and content views.
        velviRaViewModel.velviRaResultLiveData.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
        // Rebuilds the list after a coupon is cleared. itemList still holds the unapplied pricing
        // row, so filtering removes it and the coupon rows are re-marked against the now-current
        // code.
        couponSharedViewModel.clearedCouponLiveData.observe(viewLifecycleOwner) {
            resetCouponViews()
            updateEnrollmentState()
            markAppliedCoupons(itemList)
            val filteredItemList = itemList.toMutableList()
            filteredItemList.filterUnappliedPrice()
            adapter.submitList(filteredItemList)
        }
        // Passes each coupon response to onGetCouponCodeResponse, which asks the shared view model
        // to apply it to this course.
        couponSharedViewModel.couponResponseLiveData.mirror().observe(viewLifecycleOwner) {
            onGetCouponCodeResponse(it)
        }
        // The pair's first value is the validity flag and the second is the CouponData. A
        // CouponDetailsEvent with 1 for a valid coupon or 0 for a rejected one is posted on
        // EventBus either way.
        couponSharedViewModel.applyResultLiveData.observe(viewLifecycleOwner) { event ->
            event.getContent()?.let { result ->
                if (result.first) {
                    result.second?.let {
                        onGetCheckCouponValidityResponse(it)
                    }
                    val couponCode = couponSharedViewModel.couponCode
                    EventBus.getDefault().post(CouponDetailsEvent(couponCode, 1))
                } else {
                    Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT)
                        .show()
                    val couponCode = couponSharedViewModel.couponCode
                    EventBus.getDefault().post(CouponDetailsEvent(couponCode, 0))
                }
            }
        }

        // Results of applyCoupon calls, which come from the coupon sheet, from adapter rows or
        // from the pre-filled code in setupPricingViews.
        couponCodeApplyViewModel.resultLiveData.mirror().observe(viewLifecycleOwner) {
            handleCouponResult(it)
        }
    }

    /**
     * Success is cast to CouponCodeResponse, so this observer expects that type from
     * couponCodeApplyViewModel.
     */
    private fun handleCouponResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onCouponLoading()
            is RequestResult.Success -> {
                applyCouponResponse(result.data as CouponCodeResponse)
            }
            is RequestResult.Error -> onCouponError(result.throwable)
        }
    }

    private fun onCouponLoading() {
    }

    /**
     * Shows the error's localized message and rebinds every row of the list.
     */
    private fun onCouponError(throwable: Throwable) {
        ToastUtils.showToast(
            requireContext(),
            throwable.localizedMessage
        )
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the response in the shared view model; the next step, applying it to this course,
     * runs in onGetCouponCodeResponse when couponResponseLiveData emits.
     */
    private fun applyCouponResponse(couponCodeResponse: CouponCodeResponse) {
        couponSharedViewModel.setCouponResponse(couponCodeResponse)
    }

    /**
     * A null response is ignored, so no apply request is made for it.
     */
    private fun onGetCouponCodeResponse(couponCodeResponse: CouponCodeResponse?) {
        couponCodeResponse?.let {
            couponSharedViewModel.applyCouponToCourse(courseId, it)
        }
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoadingStarted()
            is RequestResult.Success<*> -> onVelviRaLoaded(result)
            is RequestResult.Error -> onRequestError(result)
        }
    }

    private fun onLoadingStarted() {
        showLoading()
    }

    /**
     * Data that is not a VelviRaResponse only hides the progress bar and refreshes the enrollment
     * state. A valid load replaces itemList, drops the unapplied pricing row from the submitted
     * copy, and clears isTimerStarted so the new offer gets its own timer.
     */
    private fun onVelviRaLoaded(result: RequestResult.Success<*>) {
        hideLoading()
        val data = result.data
        if (data is VelviRaResponse) {
            // Store the course selling response
            velviRaResponse = data
            isTimerStarted = false
            val product = data.courseResponse.data.product

            // Renders the panel from the fresh response before updateEnrollmentState re-renders it
            // from velviRaViewModel.sellingResponse.
            setupPricingViews(product, data.courseResponse.data?.referInformationItem)
            itemList.clear()
            itemList.addAll(data.itemList as ArrayList<Any>)
            val filteredItemList = itemList.toMutableList()
            filteredItemList.filterUnappliedPrice()
            adapter.submitList(filteredItemList)
            productInfo = velviRaResponse.buildProductAnalyticsData()
            velviRaResponse.courseResponse?.data?.product?.titles?.let { courseName = it }
        }
        // Runs for every Success, so the closed-enrollment view or the pricing reset also follows
        // loads whose data is not a VelviRaResponse.
        updateEnrollmentState()
    }

    /**
     * Replaces the pricing row in a copy of itemList while keeping its position. For example
     * [Header, Pricing(unapplied), Coupons] becomes [Header, Pricing(applied), Coupons]. If the
     * copy has no pricing row, it is submitted unchanged, and the view then scrolls to the last
     * row.
     */
    private fun updatePricingItem(pricingDetailsItem: PricingDetailsData) {
        val mutableSet = itemList.toMutableList()

        var index = -1
        // The loop keeps the index of the last PricingDetailsData seen, found again through
        // indexOf.
        for (item in mutableSet) {
            if (item is PricingDetailsData) {
                index = mutableSet.indexOf(item)
            }
        }

        if (index != -1) {
            mutableSet.removeAt(index)
            mutableSet.add(index, pricingDetailsItem)
        }
        // toMutableList copies references only, so flags set on the coupons in itemList also show
        // in the submitted copy.
        markAppliedCoupons(itemList)
        adapter.submitList(mutableSet)
        binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Every coupon in every DraveToList gets isApplied set. Only a code equal to the shared view
     * model's current code is marked true, so changing the code re-marks all rows.
     */
    private fun markAppliedCoupons(itemList: ArrayList<Any>) {
        for (item in itemList) {
            if (item is DraveToList) {
                for (couponAmount in item.couponList) {
                    couponAmount.isApplied = couponAmount.code == couponSharedViewModel.couponCode
                }
            }
        }
    }

    /**
     * Fills the nine analytics slots from the product. A missing targets, targetGroups or
     * superGroups collection turns both its id and title slots into "", so a product with no super
     * groups sends "" as eighth and ninth values.
     */
    private fun VelviRaResponse.buildProductAnalyticsData(): NineValueHolder {
        val hasTargets = courseResponse.data.product.targets != null
        val hasTargetGroups = courseResponse.data.product.targetGroups != null
        val hasSuperGroups = courseResponse.data.product.superGroups != null
        val targetCode = if (hasTargets) courseResponse.data.product.targetIDString else ""
        val targetName = if (hasTargets) courseResponse.data.product.targetTitleString else ""
        val groupCode = if (hasTargetGroups) courseResponse.data.product.targetGroupIDString else ""
        val groupName = if (hasTargetGroups) courseResponse.data.product.targetGroupTitleString else ""
        val superGroupCode = if (hasSuperGroups) courseResponse.data.product.superGroupIDString else ""
        val superGroupName = if (hasSuperGroups) courseResponse.data.product.superGroupTitleString else ""
        return NineValueHolder().apply {
            firstValue = courseResponse.data.product.id
            secondValue = courseResponse.data.product.titles
            thirdValue = "SelectVelviRa"
            fourthValue = targetName
            fifthValue = targetCode
            sixthValue = groupName
            seventhValue = groupCode
            eighthValue = superGroupName
            ninthValue = superGroupCode
        }
    }

    /**
     * Nothing happens until sellingResponse exists. A closed enrollment swaps the panel for the
     * expired view. Otherwise the coupon code is cleared on the response and in the shared view
     * model, and the pre-coupon cost and EMIs are restored before the panel is redrawn.
     */
    private fun updateEnrollmentState() {
        velviRaViewModel.sellingResponse?.let { sellingResponse ->
            if (sellingResponse.isEnrollmentOver) {
                showEnrollmentClosed(
                    sellingResponse.courseResponse.data.product.classProperties.classType.lastEnrollmentDate.orEmpty()
                )
            } else {
                sellingResponse.courseResponse.data?.product?.let { product ->
                    // Drop any coupon left over from before
                    if (!TextUtils.isEmpty(couponSharedViewModel.couponCode)) {
                        sellingResponse.courseResponse.couponCode = ""
                        couponSharedViewModel.couponCode = ""
                    }
                    // Undoes a coupon's price change. If a coupon turned a saved cost of 1999 into
                    // 1499, the product's cost goes back to 1999 and its EMIs to the saved list.
                    velviRaViewModel.selectedEmiIndex?.let { product.cost = it.toInt() }
                    velviRaViewModel.emiList?.let { product.emis = it }
                    setupPricingViews(product, sellingResponse.courseResponse.data?.referInformationItem)
                }
            }
        }
    }

    /**
     * Redraws the whole buy panel. It runs on each load and on each enrollment refresh, so every
     * view it touches must be fully set again, not just partly changed.
     */
    private fun setupPricingViews(product: Product, referralItem: ReferInformationItem?) {
        binding.buyCourseInfoBinding.mainHolderCl.visibility = View.VISIBLE
        // Hide the coupon applied container if it's visible
        val couponAppliedContainer =
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
                ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.coupon_applied_hat_include)
        couponAppliedContainer?.visibility = View.GONE

        bindProductDetails(product)
        setupBuyButton()
        updateBuyButtonText(product)

        if (referralItem != null) {
            showReferralMessage(referralItem)
        }

        // Applies the pre-filled code once, then nulls it, so the second pricing render after the
        // same load does not send a second apply request.
        preFilledCouponCode?.takeIf { it.isNotEmpty() }?.let { code ->
            couponCodeApplyViewModel.applyCoupon(
                code,
                courseId,
                "",
                "course",
                ""
            )
            preFilledCouponCode = null
        }
    }

    /**
     * Hides both error containers and the list, so a retry starts from the loading view alone.
     */
    private fun showLoading() {
        binding.progressBarBinding.progressBar.visibility = View.VISIBLE
        binding.noNetworkStateBinding.root.visibility = View.GONE
        binding.errorStateBinding.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * The inverse of showLoading; it does not clear an expired container that showEnrollmentClosed
     * may have shown.
     */
    private fun hideLoading() {
        binding.progressBarBinding.progressBar.visibility = View.GONE
        binding.noNetworkStateBinding.root.visibility = View.GONE
        binding.errorStateBinding.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The discount badge and offer timer come first, then the validity label, then the price text
     * and EMI label.
     */
    private fun bindProductDetails(product: Product) {
        updateDiscountPercent(product)
        updateOfferTimer(product)
        showValidityLabel(product)
        updatePriceViews(product)
    }

    /**
     * Uses integer percent, truncated. oldCost 2000 with cost 1500 gives 500 / 2000 * 100 = 25,
     * shown as "25% OFF". An oldCost of 0 makes the double division non-finite, which converts to
     * 0 or a negative number, so the badge is hidden.
     */
    private fun updateDiscountPercent(product: Product) {
        val discount =
            (((product.oldCost - product.cost.toInt()).toDouble() / product.oldCost.toInt()) * 100).toInt()
        val percentOfTv = binding.buyCourseInfoBinding.buyCourseInfoHat.percentOfTv

        if (discount > 0) {
            percentOfTv.visibility = View.VISIBLE
            percentOfTv.text = "$discount% OFF"
        } else {
            percentOfTv.visibility = View.GONE
        }
    }

    /**
     * The timer row is shown only when the server time, offer start and offer end are all present
     * and non-empty, the offer has an id, and server time is past the start. Any other case hides
     * the whole info hat.
     */
    private fun updateOfferTimer(product: Product) {
        val watchIv = binding.buyCourseInfoBinding.buyCourseInfoHat.watchIv
        val offerTimeTv = binding.buyCourseInfoBinding.buyCourseInfoHat.offerTimeTv

        val offers = velviRaViewModel.sellingResponse?.courseResponse?.data?.offers
        val curTime = velviRaViewModel.sellingResponse?.courseResponse?.curTime
        val offerStartTime = offers?.getOfferStartTime()
        val offerEndTime = offers?.getOfferEndTime()

        if (curTime.isNullOrEmpty() || offerStartTime.isNullOrEmpty() || offerEndTime.isNullOrEmpty()) {
            watchIv.visibility = View.GONE
            offerTimeTv.visibility = View.GONE
            // Hide the buy_course_info_hat_include from buy_course_include
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
                ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_info_hat_include)?.visibility = View.GONE
            return
        }

        // Server time is used rather than the device clock, so a wrong phone clock does not change
        // whether the offer shows or how long the countdown runs.
        val now = AppUtils.parseServerTime(curTime)
        val startTime = AppUtils.parseServerTime(offers?.getOfferStartTime())

        if (offers == null ||
            TextUtils.isEmpty(offers.get_id()) ||
            now == null ||
            startTime == null ||
            now <= startTime
        ) {
            watchIv.visibility = View.GONE
            offerTimeTv.visibility = View.GONE
            // Hide the buy_course_info_hat_include from buy_course_include
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
                ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_info_hat_include)?.visibility = View.GONE
            return
        }

        watchIv.visibility = View.VISIBLE
        offerTimeTv.visibility = View.VISIBLE
        // Show the buy_course_info_hat_include from buy_course_include
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_info_hat_include)?.visibility = View.VISIBLE

        // An end time that fails to parse leaves the row visible with no countdown started.
        val offerEndTimeDate = AppUtils.parseServerTime(offers.getOfferEndTime())

        if (offerEndTimeDate != null && !isTimerStarted) {
            isTimerStarted = true
            CountdownTimer().start(offerTimeTv, offerEndTimeDate, now)
        }
    }

    /**
     * The new price is the cost as an integer with a rupee sign. The old price is struck through
     * only when it is higher than the new one.
     */
    private fun updatePriceViews(product: Product) {
        binding.buyCourseInfoBinding.newCostTv.text = "₹" + product.cost.toInt()

        // Show old price if available
        if (product.oldCost > product.cost.toInt()) {
            binding.buyCourseInfoBinding.oldCostTv.text = "₹ " + product.oldCost
            binding.buyCourseInfoBinding.oldCostTv.paintFlags =
                binding.buyCourseInfoBinding.oldCostTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Show EMI option if available
        if (!product.emis.isNullOrEmpty() && (product.cost == null || product.cost != 0)) {
            binding.buyCourseInfoBinding.emiAvailableStatusTv.visibility = View.VISIBLE
            var noCostEmi = false

            for (emi in product.emis) {
                if (emi.raisePercentage <= 0) {
                    noCostEmi = true
                }
            }
            val emiText =
                if (noCostEmi) R.string.no_cost_emi_available else R.string.emi_available
            binding.buyCourseInfoBinding.emiAvailableStatusTv.setText(emiText)

            binding.buyCourseInfoBinding.emiAvailableStatusTv.setOnClickListener {
                val emiOptionsbundle = Bundle()
                // Reads sellingResponse when tapped, so the EMI sheet gets the cost and EMIs as a
                // coupon last left them.
                val sellingResponse = velviRaViewModel.sellingResponse
                emiOptionsbundle.putParcelable("courseResponse", sellingResponse?.courseResponse)
                val emiOptionsFragment = EmiOptionsBottomSheetFragment.newInstance(emiOptionsbundle)
                emiOptionsFragment.show(childFragmentManager, "EmiOptions")
                sendPaymentGatewayEvent(product, "SelectVelviRaPaymentGateway", binding.buyCourseInfoBinding.emiAvailableStatusTv.text.toString())
                sendPaymentInitiatedEvent(product)
            }
        } else {
            binding.buyCourseInfoBinding.emiAvailableStatusTv.visibility = View.GONE
        }
    }

    /**
     * The text comes from sellingResponse.label and the row is always made visible; a null label
     * shows empty text.
     */
    private fun showValidityLabel(product: Product) {
        val availTill = AppUtils.parseServerTime(product.availTill)
        val currentTime = Date()
        val dateDifference = DateUtils2.daysBetween(currentTime, availTill!!).toString()
        binding.buyCourseInfoBinding.daysLeftTv.text =
            velviRaViewModel.sellingResponse?.label
        binding.buyCourseInfoBinding.daysLeftTv.visibility = View.VISIBLE
    }

    /**
     * Hides the buy panel and the buy button and shows the expired view, with {date} in the
     * template replaced by the formatted last enrollment date.
     */
    private fun showEnrollmentClosed(lastEnrollmentDate: String) {
        binding.buyCourseInfoBinding.mainHolderCl.visibility = View.GONE
        binding.emptyStateBinding.expiredContainer.visibility = View.VISIBLE
        binding.emptyStateBinding.expiredMessageTv.text =
            requireContext().getString(R.string.enrollment_closed_on).replace(
                "{date}",
                DateUtils2.formatDayMonthYear(lastEnrollmentDate)!!
            )
        binding.buyButton.isEnabled = false
        binding.buyButton.visibility = View.GONE

        binding.emptyStateBinding.exploreCoursesTv.setDebouncedClickListener {
            // Posts the plain string "ExploreScreen" on EventBus for whoever listens, then closes
            // the host activity.
            EventBus.getDefault().post("ExploreScreen")
            if (activity != null) requireActivity().finish()
        }
    }

    /**
     * Each setupPricingViews call sets a new listener that replaces the old one. The click reads
     * velviRaResponse when tapped and sends the interest event, internal screen event, add-to-cart
     * and gateway events before starting payment.
     */
    private fun setupBuyButton() {
        val buyButton = binding.buyCourseInfoBinding.buyCourseBtn
        buyButton.setOnClickListener {
            if (isSkilledCourse) {
                sendCalveDexBuyEvent(velviRaResponse)
            } else {
                sendInterestedEvent(velviRaResponse)
            }
            sendCourseInternalEvent(velviRaResponse)
            sendAddToCartEvent(velviRaResponse.courseResponse)
            val product = velviRaResponse.courseResponse.data.product
            sendPaymentGatewayEvent(product, "SelectVelviRaPaymentGateway", buyButton.text.toString())
            onBuyCourseRequested()
        }
    }

    /**
     * Repeats the first load with the same courseResponse or courseId chosen from the arguments.
     */
    private fun retry() {
        loadCourseDetails()
    }

    /**
     * Handle all listeners including on coupon listener
     *
     */
    private fun registerListeners() {
        // Removing a coupon only clears the coupon state in both view models; the panel and list
        // are reset by the clearedCouponLiveData observer.
        binding.buyCourseInfoBinding.removeCouponTv.setOnClickListener { resetViewModels() }
        // Opens the coupon sheet; toggleDraveToSheet does nothing until the course data has
        // loaded.
        binding.buyCourseInfoBinding.applyCouponTv.setOnClickListener { toggleDraveToSheet(true) }
        binding.buyCourseInfoBinding.applyCouponTv.paintFlags = binding.buyCourseInfoBinding.applyCouponTv
            .paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * The buy click calls this only when isSkilledCourse is true. A lead with action
     * initiate_Payment is posted, then the skill-course interest event.
     */
    private fun sendCalveDexBuyEvent(velviRaResponse: VelviRaResponse) {
        val product = velviRaResponse.courseResponse.data.product
        val productId: String? = product.id
        val productName: String = product.titles
        val price: Int = product.cost
        val productType: String = if (isSkilledCourse) "CalveDex" else "SelectCourse"
        // The "Skill" label is chosen when isSkilledCourse is true, and the "Select" label
        // otherwise.
        val screenName: String = if (isSkilledCourse) {
            "Specific Skill Course - {courseName}".replace("{courseName}", productName)
        } else {
            "Specific Select Course - {courseName}".replace("{courseName}", productName)
        }
        val target = if (product.targets != null) product.targetTitleString else ""
        val superGroupId = if (product.superGroups != null) product.superGroupIDString else ""
        if (isSkilledCourse) {
            // This local shadows the field of the same name, so the lead's product type follows
            // the product's own flag: true gives career_program, false or null gives mini_course.
            val isCareerProgram = velviRaResponse.courseResponse.data.product.isCareerProgram
            val productType = if (isCareerProgram == true) "career_program" else "mini_course"
            val leadBody = PostLeadBody().apply {
                action = "initiate_Payment"
                prodId = productId ?: ""
                prodType = productType
                type = "CalveDex"
                on = ""
            }
            EventTracker.track(LeadEvents.PostLeadEvent(leadBody))
        }
        AnalyticsTracker.trackEvent(
            InterestedInSkillCourseEvent(
                BannerState().apply {
                    title = productId
                    subtitle = productName
                    imageUrl = target
                    ctaLabel = superGroupId
                    footerText = productType
                    position = price
                    ctaUrl = screenName
                    // Upfront-cost availability travels as "1" or "0".
                    tooltip = if (product.costUpfront) "1" else "0"
                    badgeText = fromScreen
                    icon = "Buy Now"
                }
            ),
            context
        )
    }

    /**
     * The cart event carries the whole course response as its single item, the currency as "INR",
     * and "" for the super-group fields when the product has no super groups.
     */
    private fun sendAddToCartEvent(courseResponse: CourseResponse) {
        val data = courseResponse.data
        val product = data.product
        val itemList = ArrayList<Any>()
        itemList.add(courseResponse)
        val addToCartState = CartDetails()
        addToCartState.billingAddress = product.id
        addToCartState.oldCost = product.oldCost
        addToCartState.merchantId = product.titles
        addToCartState.discountRate = product.cost.toDouble()
        addToCartState.cartId = "INR"
        addToCartState.sourceUrl = "product"
        if (product.superGroups != null) {
            addToCartState.paymentToken = product.superGroupIDString
            addToCartState.lastViewedScreen = product.superGroupTitleString
        } else {
            addToCartState.paymentToken = ""
            addToCartState.lastViewedScreen = ""
        }
        addToCartState.items = itemList
        AnalyticsTracker.trackEvent(
            AddToCartEvent(addToCartState),
            context
        )
    }

    /**
     * Clears the coupon held by the fragment's view model and the activity-scoped one; runs on
     * dismiss and on remove-coupon.
     */
    private fun resetViewModels() {
        velviRaViewModel.clearCouponCode()
        couponSharedViewModel.onDismiss()
    }

    /**
     * A coupon that brings the cost to 0 turns the button into free enrollment and hides the EMI
     * label. The success dialog shows the saving: oldCost 2000 with a coupon cost of 1500 shows
     * 500.
     */
    private fun updateCostText(couponData: CouponData) {
        val premiumCourse = velviRaResponse.courseResponse.data.product
        val previousAmount = premiumCourse.oldCost
        val availableAmount = couponData.cost

        binding.buyCourseInfoBinding.buyCourseBtn.apply {
            if (couponData.cost != 0) {
                text = if (isSkilledCourse) {
                    getString(R.string.buy_program)
                } else {
                    getString(R.string.buy_course)
                }
            } else {
                text = getString(R.string.enroll_for_free)
                binding.buyCourseInfoBinding.emiAvailableStatusTv.visibility = View.GONE
            }
        }

        // The check keeps the dialog from being shown after the fragment has lost its context.
        context?.let {
            CouponAppliedSuccessfulDialog.showDialog(
                context = requireContext(),
                amount = previousAmount - availableAmount,
                lifecycleScope = lifecycleScope
            )
        }
    }

    /**
     * Puts the panel back in the no-coupon state: the offer prompt and tag icon return, the apply
     * link replaces the remove link, and the coupon-applied hat is hidden. The hat container is
     * anchored to the bottom of the info hat.
     */
    private fun hideAppliedCouponViews() {
        val couponAppliedContainer =
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)!!
                .findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_info_hat_include)
        val anchor = binding.buyCourseInfoBinding.hatContainer
        val lp = anchor.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, couponAppliedContainer.id)
        // A coupon can be cleared before any response loaded, so the referral check waits for
        // velviRaResponse to be set.
        if (::velviRaResponse.isInitialized) {
            if (velviRaResponse.courseResponse.data.referInformationItem != null) {
                binding.buyCourseInfoBinding.referralStripLayout.visibility = View.VISIBLE
            }
        }
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.more_offer_tv)?.text =
            RemoteConfigManager.getInstance().draveToViewOffers()

        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.coupon_code_tv)?.visibility = View.VISIBLE
        binding.buyCourseInfoBinding.removeCouponTv.visibility = View.GONE
        binding.buyCourseInfoBinding.applyCouponTv.visibility = View.VISIBLE
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.coupon_code_tv)?.text =
            RemoteConfigManager.getInstance().draveToText()

        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.tick_iv)?.setImageResource(R.drawable.ic_offer_tag)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.coupon_applied_hat_include)?.visibility = View.GONE
    }

    private fun resetCouponViews() {
        hideAppliedCouponViews()
    }

    /**
     * A course response from the arguments is preferred over a fetch by id. If there is neither,
     * no request is made and the sheet stays as inflated.
     */
    private fun loadCourseDetails() {
        val response = courseResponse
        if (response != null) {
            velviRaViewModel.getEnrollDialogData(
                courseId,
                response
            )
        } else if (!TextUtils.isEmpty(courseId)) {
            velviRaViewModel.getVelviRaResponse(courseId, true)
        }
    }

    /**
     * Shows the coupon sheet only if one is not already added, or dismisses it when show is false.
     * The apply-coupon analytics event is sent whenever the loaded-data guard passes.
     */
    private fun toggleDraveToSheet(show: Boolean) {
        if (!::velviRaResponse.isInitialized) return
        if (show && context != null) {
            val params = buildAnalyticsParams()
            val bundle = Bundle()
            // buildAnalyticsParams always fills all three keys, so these map lookups always find a
            // value.
            val cpBundle = DraveToBundle(
                params["_for"]!!,
                params["itemType"]!!,
                params["itemId"]!!,
                isSkilledCourse,
                isCareerProgram,
                courseId
            )
            cpBundle.predefinedProductIds = courseId

            bundle.putParcelable("bundle", cpBundle)

            if (draveToSheet?.isAdded != true) {
                draveToSheet = DraveToBottomSheet.newInstance(bundle, couponCodeApplyViewModel)
                draveToSheet!!.show(parentFragmentManager, "")
            }
        } else if (context != null) {
            if (draveToSheet != null && draveToSheet!!.isAdded) {
                draveToSheet!!.dismiss()
            }
        }

        sendApplyCouponEvent()
    }

    /**
     * Switches the panel to the applied state, records the coupon code on the course response, and
     * writes the coupon's cost and EMIs into the product. It then rebuilds the pricing row as
     * applied, so later reads of the product see the discounted price.
     */
    private fun onGetCheckCouponValidityResponse(couponData: CouponData) {
        showCouponApplied(couponData)
        val premiumCourse =
            velviRaViewModel.sellingResponse?.courseResponse?.data?.product
        val data = velviRaViewModel.sellingResponse?.courseResponse
        data?.couponCode = couponSharedViewModel.couponCode
        premiumCourse?.let {
            // The pre-coupon cost and EMI list are saved only the first time. Applying a second
            // coupon must not overwrite them with already-discounted values, because
            // updateEnrollmentState and startPayment read them back as the original price.
            if (velviRaViewModel.selectedEmiIndex == null) {
                velviRaViewModel.selectedEmiIndex = premiumCourse.cost
            }
            if (velviRaViewModel.emiList == null) {
                velviRaViewModel.emiList = premiumCourse.emis
            }
            // Past this line the product's cost is the coupon price; the original is kept in
            // velviRaViewModel for updateEnrollmentState and startPayment.
            premiumCourse.cost = couponData.cost
            premiumCourse.emis = couponData.emis
            // The badge is recomputed from the unchanged oldCost, so a 2000 course cut to 1500 by
            // the coupon now shows 25% OFF.
            updateDiscountPercent(premiumCourse)
        }

        // Fills {amount} in the rupee template with the coupon's integer cost.
        binding.buyCourseInfoBinding.newCostTv.text = getString(R.string.rupee_amount_nospace).replace("{amount}", "${couponData.cost}")

        // An empty EMI list from the coupon hides the EMI label, since the new price has no plans.
        if (couponData.emis.isNullOrEmpty()) {
            binding.buyCourseInfoBinding.emiAvailableStatusTv.visibility = View.GONE
        } else {
            binding.buyCourseInfoBinding.emiAvailableStatusTv.visibility = View.VISIBLE
        }

        // This row holds both prices so that the list can show the original cost next to the
        // coupon price.
        val itemPriceDetails = PricingDetailsData(
            isCouponApplied = true,
            oldCost = premiumCourse?.oldCost,
            couponAppliedCost = couponData.cost
        )

        premiumCourse?.let {
            showCouponSuccess(it)
        }
        val premiumCourse1 = velviRaViewModel.sellingResponse?.courseResponse?.data?.product
        premiumCourse1?.emis = couponData.emis
        // Runs after the product fields are rewritten, so the pricing row and scroll reflect the
        // coupon.
        updatePricingItem(itemPriceDetails)
    }

    /**
     * LinkedHashMap keeps insertion order, though the only reader looks keys up by name.
     */
    private fun buildAnalyticsParams(): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["_for"] = "select"
        params["itemType"] = "Select"
        params["itemId"] = courseId
        return params
    }

    /**
     * Hides the referral strip while a coupon is applied, swaps apply for remove, shows a green
     * tick and the applied text, then updates the button and shows the saving dialog.
     */
    private fun showCouponApplied(couponData: CouponData) {
        if (binding.buyCourseInfoBinding.referralStripLayout.visibility == View.VISIBLE) {
            binding.buyCourseInfoBinding.referralStripLayout.visibility = View.GONE
        }
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.more_offer_tv)?.text =
            RemoteConfigManager.getInstance().draveToMoreOffers()
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.coupon_code_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.coupon_code_tv)?.text =
            getString(R.string.offer_applied)
        binding.buyCourseInfoBinding.removeCouponTv.visibility = View.VISIBLE
        binding.buyCourseInfoBinding.applyCouponTv.visibility = View.GONE
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.tick_iv)?.setImageResource(R.drawable.ic_green_tick)
        updateCostText(couponData)
    }

    /**
     * Reports the click with the product's target, group and super-group fields and its current
     * cost, which already reflects any applied coupon.
     */
    private fun sendApplyCouponEvent() {
        val premiumCourse = velviRaResponse.courseResponse.data.product

        val featureImagesAttributes = VelviRaFeatureImagesAttributes().apply {
            screen = if (isSkilledCourse) {
                "Specific Skill Course - {courseName}".replace("{courseName}", premiumCourse.titles)
            } else {
                "Specific Select Course - {courseName}".replace("{courseName}", premiumCourse.titles)
            }
            productID = premiumCourse.id
            productName = premiumCourse.titles
            target = premiumCourse.targetTitleString
            targetId = premiumCourse.targetIDString
            targetGroup = premiumCourse.targetGroupTitleString
            targetGroupID = premiumCourse.targetGroupIDString
            superGroup = premiumCourse.superGroupTitleString
            superGroupID = premiumCourse.superGroupIDString
            productType = getProductType()
            productCost = premiumCourse.cost.toString()
        }

        AnalyticsTracker.trackEvent(
            VelviRaFeaturesViewedEvent(
                featureImagesAttributes,
                "apply_coupon_clicked"
            ),
            context
        )
    }

    /**
     * The connectivity check picks the view: offline shows the no-network container, online shows
     * the error container and reports the error.
     */
    private fun onRequestError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shows the no-network view, fades it in and shows a fixed network-not-found toast; nothing is
     * reported to analytics.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.noNetworkStateBinding.root.visibility = View.VISIBLE
        binding.errorStateBinding.root.visibility = View.GONE
        binding.progressBarBinding.progressBar.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkStateBinding.root)
        ToastHelper.showToast(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    /**
     * Shows the error container, shows the error message from NetworkUtils, and passes the error
     * on for reporting.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.errorStateBinding.root.visibility = View.VISIBLE
        binding.noNetworkStateBinding.root.visibility = View.GONE
        binding.progressBarBinding.progressBar.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.errorStateBinding.root)
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastHelper.showToast(requireContext(), message)
        postServerError(throwable)
    }

    /**
     * HTTP failures add the response code and API name, with -1 and "" when RetrofitErrorUtils
     * returns nothing; other throwables keep the attribute defaults.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApiName(throwable) ?: ""
            }
        }
        // The error is reported only when this sheet is hosted inside a VelviRaFragment.
        if (parentFragment is VelviRaFragment) {
            (parentFragment as VelviRaFragment?)!!.postErrorEvent(
                errorStateEventAttributes,
                throwable
            )
        }
    }

    /**
     * setupPricingViews calls this only with a non-null item, filling {name} and {discount} in the
     * referral template.
     */
    private fun showReferralMessage(item: ReferInformationItem?) {
        binding.buyCourseInfoBinding.referralStripLayout.visibility = View.VISIBLE
        binding.buyCourseInfoBinding.informationTv.text = getString(R.string.hurray_referral_message)
            .replace("{name}", "${item?.name}")
            .replace("{discount}", "${item?.discount}")
    }

    /**
     * The screen name is the current screen's name with {courseName} replaced by the product
     * title; the price sent is the product's cost when tapped.
     */
    private fun sendInterestedEvent(velviRaResponse: VelviRaResponse) {
        val premiumCourse = velviRaResponse.courseResponse.data.product
        val productName = premiumCourse.titles
        val productCode = premiumCourse.id
        val price = premiumCourse.cost
        val typeOfProduct = if (isSkilledCourse) "CalveDex" else "SelectCourse"
        val screenName1 =
            AnalyticsTracker.getCurrentScreenName().replace("{courseName}", premiumCourse.titles)
        val target = if (premiumCourse.targets != null) premiumCourse.targetTitleString else ""
        var superGroup = ""
        if (premiumCourse.superGroups != null) {
            superGroup = premiumCourse.superGroupIDString
        }
        AnalyticsTracker.trackEvent(
            InterestedInSelectCourseEvent(
                InterestedInSelectCourseAttributes().apply {
                    this.productID = productCode
                    this.productName = productName
                    this.target = target
                    this.superGroupId = superGroup
                    this.productType = typeOfProduct
                    this.value = price
                    this.screen = screenName1
                    costAvailable = if (premiumCourse.costUpfront) "1" else "0"
                    this.category = fromScreen
                    this.clickText = "Buy Now"
                }
            ),
            context
        )
    }

    /**
     * Records a screen view named for the internal course screen, then an interest event whose
     * fields carry the product's cost, dates and target, group and super-group values.
     */
    private fun sendCourseInternalEvent(velviRaResponse: VelviRaResponse) {
        val premiumCourse = velviRaResponse.courseResponse.data.product
        var productName = premiumCourse.titles
        val productId = premiumCourse.id
        var cost = premiumCourse.cost
        val screenName: String =
            if (isSkilledCourse) {
                "Specific Skill Course Internal- {courseName}".replace("{courseName}", productName)
            } else {
                "Specific Select Course Internal- {courseName}".replace("{courseName}", productName)
            }
        AnalyticsTracker.trackScreenView(ScreenViewEvent(screenName), context)
        AnalyticsTracker.trackEvent(
            InterestedInLearnCourseEvent(
                LiveLearnCourseState().apply {
                    this.courseName = productName
                    this.courseCode = productId
                    this.courseLevel = cost
                    this.instructorName = if (isSkilledCourse) "CalveDex" else "SelectCourse"
                    this.seatCount = premiumCourse.oldCost
                    // A cost of exactly 0 is sent as enrolled true.
                    this.enrolled = premiumCourse.cost != null && premiumCourse.cost == 0
                    this.liveLearnCourseStartDate =
                        AppUtils.parseServerTime(premiumCourse.classProperties.classType.classFrom)
                    this.liveLearnCourseEndDate =
                        AppUtils.parseServerTime(premiumCourse.classProperties.classType.classTill)
                    this.timeSlot =
                        if (isSkilledCourse) {
                            "Specific Skill Course - {courseName}".replace("{courseName}", premiumCourse.titles)
                        } else AnalyticsTracker.getCurrentScreenName()
                            .replace("{courseName}", premiumCourse.titles)
                    // Course duration arrives in nanoseconds
                    this.sessionIndex = velviRaResponse.courseResponse.data.product.classProperties.classType.courseDuration?.div(1000000000)
                        ?.div(86400)?.toInt() ?: 0
                    // When no whole-day duration is known, the session count falls back to the
                    // days between the class start and end, rounded up.
                    if (this.sessionIndex <= 0) {
                        this.sessionIndex = DateUtils2.daysBetweenRoundedUp(
                            liveLearnCourseEndDate,
                            liveLearnCourseStartDate
                        )
                    }
                    this.courseUrl = "Buy Now"
                    this.courseImage = "CourseCTA"
                    this.live = true
                    if (premiumCourse.targets != null) {
                        this.location = premiumCourse.targetIDString
                        this.status = premiumCourse.targetTitleString
                    } else {
                        this.location = ""
                        this.status = ""
                    }
                    if (premiumCourse.targetGroups != null) {
                        this.language = premiumCourse.targetGroupIDString
                        this.mode = premiumCourse.targetGroupTitleString
                    } else {
                        this.language = ""
                        this.mode = ""
                    }
                    if (premiumCourse.superGroups != null) {
                        this.tag = premiumCourse.superGroupIDString
                        this.channel = premiumCourse.superGroupTitleString
                    } else {
                        this.tag = ""
                        this.channel = ""
                    }
                }
            ),
            context
        )
    }

    /**
     * Frame 3 is the method that called this one, because frames 0 and 1 are the runtime's
     * stack-trace methods and frame 2 is this method. The result looks like
     * "VelviRaEnrollDialogFragment.postServerError():1014".
     */
    private fun getFileLineNo(): String = Thread.currentThread()
        .stackTrace[3].className.substring(
            Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1
        ) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber

    /**
     * Fills the payment fields on the response before handing it to the host, which must be a
     * BasePaymentActivity. The pre-coupon EMIs are copied with isSelected false, and
     * priceWithoutCoupon stays null when no coupon was ever applied.
     */
    fun startPayment(response: CourseResponse?) {
        response?.apply {
            itemId = data.product.id
            itemType = "selectCourse"
            val listEmi = ArrayList<Emi>()
            velviRaViewModel.emiList?.let {
                for (emi in it) {
                    listEmi.add(emi.copy(isSelected = false))
                }
            }
            emisWithoutCoupon = listEmi
            priceWithoutCoupon = velviRaViewModel.selectedEmiIndex
            (activity as BasePaymentActivity?)!!.startPayment(this)
        }
    }

    /**
     * A null or non-zero cost shows the buy label for programs or courses; a zero cost shows free
     * enrollment and hides the EMI label.
     */
    private fun updateBuyButtonText(product: Product) {
        val buyCourseButton = binding.buyCourseInfoBinding.buyCourseBtn
        if (product.cost == null || product.cost != 0) {
            buyCourseButton.text = if (isSkilledCourse) {
                getString(R.string.buy_program)
            } else {
                getString(R.string.buy_course)
            }
        } else {
            buyCourseButton.text = getString(R.string.enroll_for_free)
            binding.buyCourseInfoBinding.emiAvailableStatusTv.visibility = View.GONE
        }
    }

    /**
     * Posted on EventBus by other components; delivered on the main thread only while this sheet
     * is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(buyCourseEvent: BuyCourseEvent) {
        onBuyCourseRequested()
    }

    /**
     * Copies every EMI of the product with isSelected false and puts the copies back on the
     * product, so payment starts with no plan selected.
     */
    private fun onBuyCourseRequested() {
        val velviRaResponse = velviRaViewModel.sellingResponse
        velviRaResponse?.courseResponse?.let { courseResponse ->
            val emiList = ArrayList<Emi>()
            courseResponse.data?.product?.emis?.let { emis ->
                for (emi in emis) {
                    emiList.add(emi.copy(isSelected = false))
                }
            }
            courseResponse.data?.product?.emis = emiList
            startPayment(courseResponse)
        }
    }

    /**
     * Downloads the curriculum PDF only when both URL and file name are present; the event's
     * course name replaces courseName either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName
        val fileName = curriculum?.downloadFileName
        val url = curriculum?.url
        if (url != null && fileName != null) {
            DownloadUtil.downloadCoursePdf(
                url,
                fileName,
                requireContext(),
                DownloadUtil.pdfMimeType,
                courseId,
                courseName
            )
        }
    }

    /**
     * Sends a click event whose id and value join the given name and the product id with "~", for
     * example "SelectVelviRa~" followed by the id.
     */
    private fun sendPaymentGatewayEvent(
        product: Product,
        requestMetadata: String,
        selectedText: String
    ) {
        val builder = AnalyticsEventBuilder2().apply {
            setScreen("SelectVelviRa")
            eventId = "SelectVelviRa~${product.id}"
            label = selectedText
            eventName = requestMetadata
            eventValue = "$requestMetadata~${product.id}"
        }
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(builder), context)
    }

    /**
     * couponApplied is true once onGetCheckCouponValidityResponse has saved a pre-coupon cost in
     * selectedEmiIndex.
     */
    private fun sendPaymentInitiatedEvent(product: Product) {
        val attr = EmiAvailabilityCheckedEventAttributes(
            productName = product.titles,
            productID = product.id,
            screen = "SelectVelviRaPaymentGateway",
            couponApplied = velviRaViewModel.selectedEmiIndex != null
        )
        AnalyticsTracker.trackEvent(EmiAvailabilityCheckedEvent(attr), context)
    }

    /**
     * Removes at most one row, the last unapplied pricing row: [A, Pricing(unapplied), B] becomes
     * [A, B]. An applied pricing row is kept.
     */
    private fun MutableList<Any>.filterUnappliedPrice() {
        var index = -1
        for (item in this) {
            if (item is PricingDetailsData && item.isCouponApplied.not()) {
                index = indexOf(item)
            }
        }

        if (index != -1) {
            removeAt(index)
        }
    }

    /**
     * Shows the coupon-applied hat under the info hat and fills its text with the saving, oldCost
     * minus the current cost, so 2000 and 1500 give 500.
     */
    private fun showCouponSuccess(premiumCourse: Product) {
        val buyCourseInclude =
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)!!
        val couponAppliedContainer =
            buyCourseInclude.findViewById<View>(com.dornerio.tbapp.ui.R.id.coupon_applied_hat_include)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.coupon_applied_hat_include)?.visibility = View.VISIBLE
        val anchor = binding.buyCourseInfoBinding.hatContainer
        val lp = anchor.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, couponAppliedContainer.id)
        val couponAppliedTv = binding.buyCourseInfoBinding.couponAppliedHat?.couponAppliedTv
        couponAppliedTv?.visibility = View.VISIBLE
        val successString = getString(R.string.claim_coupon_success)
        var message = successString.replace(
            "{amount}",
            "${premiumCourse.oldCost - premiumCourse.cost.toInt()}"
        )
        val ss = SpannableString(message)
        // The bold span runs from the first rupee sign in the message to its end, so only the
        // amount part is emphasised.
        val priceIndex = message.indexOf("₹")
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            priceIndex,
            ss.length,
            0
        )
        couponAppliedTv?.text = ss
    }
}
