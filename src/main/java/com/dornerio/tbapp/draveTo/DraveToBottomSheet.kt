/*
 * Shows a bottom sheet that lists coupons and applies one, either picked from the list, typed by
 * the user or passed in directly. onViewCreated reads the arguments, builds the view models and
 * their observers, and then takes one of three paths. It applies a direct coupon at once, or loads
 * passes whose ids then drive the coupon fetch, or fetches coupons for predefined product ids.
 * Every apply goes through applyCoupon, which calls CouponRepository off the main thread. The
 * result or error is handed to whichever of the pass view model, the apply view model or the
 * callback the factory set.
 */
package com.dornerio.tbapp.draveTo

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import binding.DynamicCouponBinding
import app.draveto.CouponResultListener
import coupon2.CouponApplyViewModel
import coupon3.CouponAdapter
import coupon3.DraveToViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import pass.ui.PassViewModelFactory
import pass.ui.TBPassBottomSheetViewModel
import viewmodel.factory.TypedViewModelFactory
import leads.EventTracker
import leads.LeadEvents
import de.greenrobot.event.EventBus
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class DraveToBottomSheet : BottomSheetDialogFragment() {

    lateinit var draveToViewModel: DraveToViewModel
    lateinit var tbPassBottomSheetViewModel2: TBPassBottomSheetViewModel
    lateinit var adapter: CouponAdapter
    lateinit var binding: DynamicCouponBinding
    private var errorSignal: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Public so callers can preset a code; when it is non-empty, the apply button sends it instead
     * of the typed text.
     */
    var manualCouponCode: String = ""
    /**
     * Refilled from scratch by collectPassIds each time a pass list arrives.
     */
    private var passes: MutableList<TBPass> = mutableListOf()
    /**
     * A non-empty value skips loading passes, and these ids go straight to the coupon fetch.
     */
    private var predefinedProductIds: String = ""
    /**
     * Applied once in onViewCreated and then cleared, so it takes priority over any list fetch.
     */
    private var directCoupon: String = ""
    /**
     * Lead posts to the pass view model happen only when this is non-empty.
     */
    private var goalId: String = ""
    private var draveToBundle: DraveToBundle? = null
    /**
     * This field, couponCodeApplyVM and couponVerificationCallback are the receivers of apply
     * results; each factory sets one of them, and a null receiver is skipped.
     */
    var tbPassBottomSheetVM: TBPassBottomSheetViewModel? = null
    var couponCodeApplyVM: CouponApplyViewModel? = null
    private lateinit var couponCodeRepo: CouponRepository
    private var isSkillCourse: Boolean = false
    private var courseId: String? = ""
    private var isCareerProgram: Boolean = false
    private var forEmi: Boolean = false
    var couponVerificationCallback: CouponResultListener? = null

    /**
     * These three are assigned together from the DraveToBundle; readArguments and applyCoupon test
     * whether they are initialized to tell if that bundle was present.
     */
    private lateinit var itemId: String
    private lateinit var itemType: String
    private lateinit var _for: String
    /**
     * Defaults that readArguments overrides only with non-blank argument values, and clears
     * entirely when _for is not "goal".
     */
    private var appliedFromId: String = ""
    private var appliedFromType: String = "applyCouponsPage"
    private var appliedFromFor: String = "goal"
    private var appliedFromComponent: String = "offer_component"

    companion object Factory {

        /**
         * Each factory stores the bundle as arguments and assigns its receiver as a plain field,
         * not inside the arguments.
         */
        fun createWithPassVM(
            bundle: Bundle,
            tbPassBottomSheetVM: TBPassBottomSheetViewModel
        ): DraveToBottomSheet {
            val couponBottomSheetDialog = DraveToBottomSheet()
            couponBottomSheetDialog.arguments = bundle
            couponBottomSheetDialog.tbPassBottomSheetVM = tbPassBottomSheetVM
            return couponBottomSheetDialog
        }

        fun createWithCouponApplyVM(
            bundle: Bundle,
            couponCodeApplyVM: CouponApplyViewModel
        ): DraveToBottomSheet {
            val couponBottomSheetDialog = DraveToBottomSheet()
            couponBottomSheetDialog.arguments = bundle
            couponBottomSheetDialog.couponCodeApplyVM = couponCodeApplyVM
            return couponBottomSheetDialog
        }

        fun createWithVerificationCallback(
            bundle: Bundle,
            couponVerificationCallback: CouponResultListener
        ): DraveToBottomSheet {
            val couponBottomSheetDialog = DraveToBottomSheet()
            couponBottomSheetDialog.arguments = bundle
            couponBottomSheetDialog.couponVerificationCallback = couponVerificationCallback
            return couponBottomSheetDialog
        }

        /** The name most screens call: the same three set-ups, chosen by the receiver's type. */
        fun newInstance(bundle: Bundle, tbPassBottomSheetVM: TBPassBottomSheetViewModel): DraveToBottomSheet =
            createWithPassVM(bundle, tbPassBottomSheetVM)

        /**
         * Kotlin picks the overload from the static type of the second argument.
         */
        fun newInstance(bundle: Bundle, couponCodeApplyVM: CouponApplyViewModel): DraveToBottomSheet =
            createWithCouponApplyVM(bundle, couponCodeApplyVM)

        fun newInstance(bundle: Bundle, couponVerificationCallback: CouponResultListener): DraveToBottomSheet =
            createWithVerificationCallback(bundle, couponVerificationCallback)
    }

    /**
     * The listener runs when the dialog is shown, after its views exist, so setupBottomSheet can
     * find the sheet container.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            setupBottomSheet(it as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DynamicCouponBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Make the bottom sheet expand initially
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With the peek height equal to the full sheet height, a collapse stops at the
                // same height as the expanded state.
                behavior.peekHeight = bottomSheet.height
                // Clearing the container's background leaves only the inflated layout's own
                // drawing visible.
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the arguments fill the fields the later steps read, and the observers
        // need the view models. initViews creates the adapter before any coupon result can arrive.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        when {
            directCoupon.isNotBlank() -> {
                applyCoupon(directCoupon, false)
                // The key was already removed from the arguments in readArguments, and clearing
                // the field as well stops a second apply from this instance.
                directCoupon = ""
            }
            predefinedProductIds.isEmpty() -> fetchTbPasses()
            else -> fetchDynamicCoupons(predefinedProductIds)
        }
    }

    private fun readArguments() {
        if (requireArguments().containsKey("bundle")) {
            val dcBundle = when {
                // From API 33 the typed getParcelable overload is used, and older versions use the
                // untyped one.
                Build.VERSION.SDK_INT >= 33 -> requireArguments().getParcelable(
                    "bundle",
                    DraveToBundle::class.java
                )
                else -> requireArguments().getParcelable<Parcelable>("bundle")
            }
            if (dcBundle != null) {
                val couponBundle = when {
                    Build.VERSION.SDK_INT >= 33 -> requireArguments().getParcelable(
                        "bundle",
                        DraveToBundle::class.java
                    )
                    else -> requireArguments().getParcelable<DraveToBundle>("bundle")
                }!!
                itemId = couponBundle.itemId
                itemType = couponBundle.itemType
                _for = couponBundle._for
                predefinedProductIds = couponBundle.predefinedProductIds.orEmpty()
                draveToBundle = couponBundle
                isSkillCourse = couponBundle.isSkillCourse
                isCareerProgram = couponBundle.isCareerProgram
                courseId = couponBundle.courseId
            }
        }
        // A blank or missing value leaves directCoupon empty. Removing the key means a later
        // readArguments on the same arguments will not apply it again.
        if (requireArguments().containsKey("direct_coupon") &&
            !requireArguments().getString("direct_coupon").isNullOrBlank()
        ) {
            directCoupon = requireArguments().getString("direct_coupon") ?: ""
            requireArguments().remove("direct_coupon")
        }
        if (requireArguments().containsKey("appliedFromComponent") &&
            !requireArguments().getString("appliedFromComponent").isNullOrBlank()
        ) {
            appliedFromComponent = requireArguments().getString("appliedFromComponent") ?: ""
        }
        if (requireArguments().containsKey("appliedFromId") &&
            !requireArguments().getString("appliedFromId").isNullOrBlank()
        ) {
            appliedFromId = requireArguments().getString("appliedFromId") ?: ""
        }
        if (requireArguments().containsKey("appliedFromType") &&
            !requireArguments().getString("appliedFromType").isNullOrBlank()
        ) {
            appliedFromType = requireArguments().getString("appliedFromType") ?: ""
        }
        if (requireArguments().containsKey("appliedFromFor") &&
            !requireArguments().getString("appliedFromFor").isNullOrBlank()
        ) {
            appliedFromFor = requireArguments().getString("appliedFromFor") ?: ""
        }
        // Example: with _for = "course", all four applied-from values become "", whatever the
        // arguments held. The check is skipped when no bundle was read.
        if (this::_for.isInitialized && _for != "goal") {
            appliedFromFor = ""
            appliedFromId = ""
            appliedFromComponent = ""
            appliedFromType = ""
        }
        if (requireArguments().containsKey("goal_id") &&
            !requireArguments().getString("goal_id").isNullOrBlank()
        ) {
            goalId =
                requireArguments().getString("goal_id") ?: ""
        }
        // A missing "for_emi" leaves forEmi false, and the value is passed on to every coupon
        // fetch.
        arguments?.let {
            if (it.containsKey("for_emi")) {
                forEmi = it.getBoolean("for_emi", false)
            }
        }
        // _for is only assigned from a DraveToBundle. If that bundle is absent, the sheet
        // closes itself.
        if (!this::_for.isInitialized) dismiss()
    }

    private fun initViewModel() {
        val context = requireContext()
        val passViewModelFactory = PassViewModelFactory(context.resources)
        // Both view models are scoped to this fragment, and DraveToViewModel is built with a new
        // DraveToRepository through the typed factory.
        tbPassBottomSheetViewModel2 =
            ViewModelProvider(this, passViewModelFactory).get(TBPassBottomSheetViewModel::class.java)

        val vmFactory = TypedViewModelFactory(DraveToViewModel::class) {
            DraveToViewModel(DraveToRepository())
        }
        draveToViewModel =
            ViewModelProvider(this, vmFactory).get(DraveToViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // The pass stream carries either a Throwable or a result. Anything that is not a Throwable
        // goes to collectPassIds, which acts only on lists.
        tbPassBottomSheetViewModel2.getItems().observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    when (it) {
                        is Throwable -> onLoadError(it)
                        else -> collectPassIds(it)
                    }
                }
            }
        )

        draveToViewModel.couponsResult.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    when (it) {
                        is Throwable -> onLoadError(it)
                        else -> handleRequestResult(it)
                    }
                }
            }
        )

        // Each emitted code is applied with fromApplyButton false, so the manual-apply lead is not
        // posted. The click-based lead goes to the goal and, for skill courses, to CalveDex.
        draveToViewModel.selectedCode.observe(
            viewLifecycleOwner,
            Observer {
                applyCoupon(it, false)
                trackValidCouponApplied()
                if (isSkillCourse) {
                    postCalveDexLead("valid_code_applied_via_clicks")
                }
            }
        )
    }

    private fun initViews() {
        binding.dcCloseBtn.setOnClickListener {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }

        binding.dcApply.setOnClickListener {
            // Spaces are stripped from typed text, for example " AB 12 " becomes "AB12". A blank
            // result does nothing.
            val couponText = if (TextUtils.isEmpty(manualCouponCode)) {
                binding.dcCouponEt.text.toString().replace(" ", "")
            } else {
                manualCouponCode
            }
            if (couponText.isBlank()) {
                return@setOnClickListener
            }
            applyCoupon(couponText, true)
            if (isSkillCourse && !TextUtils.isEmpty(couponText)) {
                postCalveDexLead("coupon_applied")
            }
        }

        // The adapter is constructed with the same DraveToViewModel instance that this sheet
        // observes.
        adapter = CouponAdapter(draveToViewModel, isSkillCourse)
        binding.dcCouponRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.dcCouponRv.adapter = adapter
    }

    private fun fetchDynamicCoupons(passIds: String) {
        // passIds is a comma-separated id string, for example "a,b,c", or "" when no passes were
        // collected.
        draveToViewModel.fetchCoupons(passIds, isSkillCourse, goalId, forEmi)
    }

    private fun fetchTbPasses() {
        // Only the progress bar is shown here. The pass list comes back through the getItems
        // observer, which then triggers the coupon fetch.
        showLoadingState()
        tbPassBottomSheetViewModel2.loadPasses()
    }

    /**
     * Returns null when the fragment has no context. Otherwise the context is cast to Activity and
     * the default display's height in pixels is read.
     */
    private fun getScreenHeightPixels() = context?.let {
        val displayMetrics = DisplayMetrics()
        val display = (it as Activity).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }

    /**
     * Sets the sheet container's height to the full screen height and expands it. Without a
     * context the height is left unchanged.
     */
    private fun setupBottomSheet(bottomSheet: BottomSheetDialog) {
        val bottomSheet = bottomSheet.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        getScreenHeightPixels()?.let {
            layoutParams?.height = it
        }
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The builder and flag are reset at the start of every list, so ids from an earlier emission
     * never carry over.
     */
    private var commaSeparatedPassId: StringBuilder = StringBuilder()
    private var firstPass = true
    /**
     * Example: passes with _id "p1" and "p2" give "p1,p2". Items that are null or not TBPass are
     * skipped, and an empty list still fetches with "". A response that is not a list only clears
     * passes and fetches nothing.
     */
    private fun collectPassIds(response: Any?) {
        passes.clear()
        when (response) {
            is MutableList<*> -> {
                commaSeparatedPassId.clear()
                firstPass = true
                for (item in response) {
                    if (item != null && item is TBPass) {
                        passes.add(item)
                        if (firstPass) {
                            firstPass = false
                            commaSeparatedPassId.append(item._id)
                        } else {
                            commaSeparatedPassId.append(",").append(item._id)
                        }
                    }
                }
                val joinIds: String = commaSeparatedPassId.toString()
                fetchDynamicCoupons(joinIds)
            }
        }
    }

    private fun showEmptyState() {
        binding.dcEmptyIv.visibility = View.VISIBLE
        binding.dcEmptyTv.visibility = View.VISIBLE
    }

    private fun showLoadingState() {
        binding.dcProgressBar.visibility = View.VISIBLE
    }

    private fun showCouponList() {
        binding.dcCouponRv.visibility = View.VISIBLE
        binding.dcEmptyIv.visibility = View.GONE
        binding.dcEmptyTv.visibility = View.GONE
    }

    /**
     * Hides the list and shows the empty image and text. The error and loading branches below
     * combine it with other helpers.
     */
    private fun showErrorState() {
        binding.dcCouponRv.visibility = View.GONE
        binding.dcEmptyIv.visibility = View.VISIBLE
        binding.dcEmptyTv.visibility = View.VISIBLE
    }

    private fun hideEmptyStateViews() {
        binding.dcEmptyIv.visibility = View.GONE
        binding.dcEmptyTv.visibility = View.GONE
    }

    private fun hideLoadingIndicator() {
        binding.dcProgressBar.visibility = View.GONE
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        // Loading, traced through the helpers: the progress bar shows, the list is hidden, and the
        // empty views are shown and then hidden again, so only the progress bar is visible. Result
        // types other than these three are ignored.
        when (result) {
            is RequestResult.Loading<*> -> {
                showLoadingState()
                showErrorState()
                hideEmptyStateViews()
            }
            is RequestResult.Success<*> -> {
                hideLoadingIndicator()
                handleCouponsSuccess(result)
            }
            is RequestResult.Error<*> -> {
                hideLoadingIndicator()
                showErrorState()
                showEmptyState()
            }
            else -> {}
        }
    }
    /**
     * Data that is not a DraveToResponse is ignored. A non-empty list is shown, a null list shows
     * the empty state, and an empty but non-null list changes no views.
     */
    private fun handleCouponsSuccess(result: RequestResult.Success<*>) {
        if (result.data is DraveToResponse) {
            (result.data as DraveToResponse).let { response ->
                if (response.data?.coupons != null && response.data.coupons.isNotEmpty()) {
                    showCouponList()
                    hideEmptyStateViews()
                    adapter.submitList(response.data.coupons as ArrayList<Any>)
                }
                if (response.data?.coupons == null) {
                    showErrorState()
                    showEmptyState()
                }
            }
        }
    }

    private fun postCalveDexLead(action: String) {
        // The product type depends only on isCareerProgram, and a null courseId is sent as "".
        val prodType = if (isCareerProgram) "career_program" else "mini_course"

        val postLeadData = PostLeadBody().apply {
            this.action = action
            prodId = courseId.orEmpty()
            this.prodType = prodType
            type = "CalveDex"
            on = ""
        }

        EventTracker.post(LeadEvents.PostLeadEvent(postLeadData))
    }

    private fun trackValidCouponApplied() {
        // Posts the click-based lead for the goal only when goalId is set, using empty strings for
        // the two middle arguments.
        if (!TextUtils.isEmpty(goalId)) {
            tbPassBottomSheetViewModel2.postLeadForGoal(goalId, "", "", "valid_code_applied_via_clicks")
        }
    }

    private fun onLoadError(error: Throwable) {
    }

    /**
     * Public so other code can apply a code on this sheet. The repository is created on first use
     * and reused for later applies.
     */
    fun applyCoupon(couponCode: String, fromApplyButton: Boolean) {
        if (!this::couponCodeRepo.isInitialized) {
            couponCodeRepo = CouponRepository()
        }
        // readArguments assigns all three fields together from the same bundle, so without a
        // bundle no request is made.
        if (this::_for.isInitialized || this::itemId.isInitialized || this::itemType.isInitialized) {
            couponCodeRepo.applyCoupon(
                couponCode,
                _for,
                itemType,
                itemId,
                isSkillCourse,
                appliedFromId,
                appliedFromType,
                appliedFromFor,
                appliedFromComponent
            )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response: CouponCodeResponse ->
                    if (isAdded) onCouponApplied(response, couponCode, fromApplyButton)
                }) { e ->
                    val couponError: Throwable? = couponCodeRepo.mapCouponError(e)
                    // The raw error goes through mapCouponError first, and a null mapping means no
                    // error handling at all.
                    if (couponError != null) onCouponError(couponError, couponCode)
                }
        }
    }

    private fun onCouponApplied(
        response: CouponCodeResponse,
        couponCode: String,
        fromApplyButton: Boolean,
    ) {
        // The manual-apply lead is posted only for Apply-button applies with a goal set. List
        // picks post their own lead from the selectedCode observer.
        if (fromApplyButton && !TextUtils.isEmpty(goalId)) {
            tbPassBottomSheetViewModel2.postLeadForGoal(goalId, "", "", "valid_code_applied_manually")
        }
        // The sheet closes before any receiver is notified, and each receiver below is skipped
        // when it is null.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        tbPassBottomSheetVM?.applyCoupon(response, couponCode)
        couponVerificationCallback?.onCouponApplied(
            response,
            couponCode,
            requireContext(),
            arguments?.getString("screen") ?: ""
        )
        // The applied code is written onto the response before it is posted, so observers of
        // resultLiveData receive it along with the result.
        couponCodeApplyVM?.let {
            response.couponCode = couponCode
            it.resultLiveData.value = RequestResult.Success(response)
        }
    }

    private fun onCouponError(error: Throwable, couponCode: String) {
        // Each receiver that was set is told of the failure. For the apply-view-model set-up, a
        // CouponDetailsEvent with the code is posted on the default EventBus instead of a direct
        // call.
        tbPassBottomSheetVM?.trackCouponEvent(error, couponCode)
        couponVerificationCallback?.onError(error, couponCode)
        if (couponCodeApplyVM != null) {
            val couponDetailsEvent = CouponDetailsEvent(couponCode)
            EventBus.getDefault().post(couponDetailsEvent)
        }
        // Shows the invalid-code text inside the sheet, which stays open on failure, unlike on
        // success.
        binding.dcCouponInvalidTv.visibility = View.VISIBLE
        if (isSkillCourse) {
            postCalveDexLead("invalid_coupon_applied")
        }
    }
}
