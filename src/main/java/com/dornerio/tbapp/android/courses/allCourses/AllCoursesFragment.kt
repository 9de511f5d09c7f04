/*
 * Shows a scrollable list of courses and pass offers, and handles clicks on it: opening course
 * screens, starting payments, showing pass pop-ups and applying coupon codes to a pass. On view
 * setup it wires several view models to LiveData observers, then asks AllCoursesViewModel for the
 * course list; results come back through those observers and go to a single AllCoursesAdapter. The
 * list from the first successful load is kept in `items`, and the coupon flow and resubmits work
 * from that copy. A shared loading/error container is toggled by the state helpers, and its retry
 * buttons restart the load. Analytics events are sent for course clicks and for the first time the
 * referral card scrolls to the top.
 */
package com.dornerio.tbapp.android.courses.allCourses

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.allcourses.AllCoursesAdapter
import app.allcourses.AllCoursesViewModel
import app.allcourses.AllCoursesViewModelFactory
import app.allcourses.PitchSpacingDecoration
import app.analytics.events.ProductClickedEvent
import app.analytics.events.ReferralVisitEvent
import app.channel.AppHolder
import app.dashboard.CoursesTabRepo
import app.databinding5.AllCoursesFragmentBinding
import app.goal.state.AppPrefs
import app.pass.pitch.CountdownTimer
import app.pass.pitch.PassUtils
import app.share.CommonUtils
import app.testseries.explore.ExploreViewModelFactory
import app.testseries.explore.TestSeriesExploreViewModel
import app.analytics.ClickEventBuilder
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import coupon.dialog.CouponDialog
import courses.tabs.viewmodel.CoursesTabViewModel
import courses.tabs.viewmodel.CoursesTabViewModelFactory
import dashboard.SharedViewModelProvider
import dashboard.viewmodel.DashboardSharedViewModel
import status.model.StatusMessage
import host.ActivityHost

/**
 * Setup runs from onActivityCreated, after onCreateView has inflated `binding`, because the
 * observers use viewLifecycleOwner and the view helpers read `view`.
 */
class AllCoursesFragment : BaseFragment() {

    private lateinit var coursesTabViewModel: CoursesTabViewModel
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    private lateinit var allCoursesViewModel: AllCoursesViewModel
    private lateinit var testSeriesViewModel: TestSeriesExploreViewModel
    private lateinit var binding: AllCoursesFragmentBinding
    private lateinit var allCoursesAdapter: AllCoursesAdapter
    /**
     * Set by sendReferralEvent and never reset, so the referral visit event goes out at most once
     * per fragment instance.
     */
    private var referralSent = false
    /**
     * Index of the referral card in the adapter list, or -1 while no loaded list has contained
     * one.
     */
    private var referralCardPosition = -1
    /**
     * List from the last successful load. The coupon flow and resubmitItems read it; lists from
     * handleCoursesResult and coupon edits do not replace it.
     */
    private var items: MutableList<Any>? = null
    /**
     * Reset in onCreateView so that each newly inflated RecyclerView gets exactly one spacing
     * decoration.
     */
    private var itemDecorationAdded = false
    lateinit var data: ArrayList<Any>
    lateinit var couponCodeVerificationDialog: CouponDialog
    lateinit var testPass: TBPass
    /**
     * Position of the pass in `items` that the coupon is applied to; the coupon row goes into the
     * slot right after it.
     */
    private var couponItemIndex = 0

    private val disposables: CountdownTimer = CountdownTimer()

    companion object {
        fun createFragment(): AllCoursesFragment = AllCoursesFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, AppR.layout.all_courses_fragment, container, false)
        // A fresh view has no decorations yet, so the flag must be cleared here, or initAdapter
        // would skip decorating a recreated view.
        itemDecorationAdded = false
        return binding.root
    }


    /**
     * Reloads courses each time the fragment becomes visible, but only once it is attached; before
     * that the load is left to init.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        var isFragmentVisible = isVisibleToUser
        if (isAdded && isFragmentVisible) {
            loadCourses()
        }

        super.setUserVisibleHint(isFragmentVisible)
    }

    /**
     * Order matters: views first, view models before the observers that read them, and observers
     * before loadCourses, so the first result has a listener.
     */
    private fun init() {
        initViews()
        initViewModels()
        initViewModelObservers()
        initClickListeners()
        loadCourses()
    }

    private fun initViews() {
        initEmptyStub()
        handleRVScroll()
        initNetworkContainer()
    }

    private fun initEmptyStub() {
    }

    /**
     * Results do not come back from this call; they arrive through the allCoursesResult,
     * itemsEvent and related observers.
     */
    private fun loadCourses() {
        allCoursesViewModel.getAllCourses()
    }

    /**
     * allCoursesViewModel is scoped to this fragment and created once per instance.
     * coursesTabViewModel is scoped to the activity, so other fragments in the same activity share
     * its state.
     */
    private fun initViewModels() {
        if (!this::allCoursesViewModel.isInitialized) {
            val application = AppHolder.getApplication()
            val coursesTabRepo = CoursesTabRepo(requireContext().resources)
            allCoursesViewModel = ViewModelProvider(
                this,
                AllCoursesViewModelFactory(application, coursesTabRepo)
            )[AllCoursesViewModel::class.java]
        }

        // ViewModelProvider gives back the same instance for the same owner and class, so running
        // this again on a new view reuses the existing model.
        testSeriesViewModel = ViewModelProvider(
            this,
            ExploreViewModelFactory(resources)
        )[TestSeriesExploreViewModel::class.java]

        if (!this::coursesTabViewModel.isInitialized) {
            coursesTabViewModel = ViewModelProvider(
                requireActivity(),
                CoursesTabViewModelFactory(
                    AppHolder.getApplication(),
                    CoursesTabRepo(resources)
                )
            )[CoursesTabViewModel::class.java]
        }

        // dashboardSharedViewModel is assigned only when the activity is an ActivityHost.
        // initViewModelObservers reads it, so this fragment depends on that kind of host.
        activity?.run {
            if (this is ActivityHost) {
                dashboardSharedViewModel = SharedViewModelProvider.getViewModel(this)
            }
        }
    }

    private fun initViewModelObservers() {
        // An items event from the view model triggers a full data fetch, whose result then arrives
        // on allCoursesResult.
        allCoursesViewModel.itemsEvent.observe(viewLifecycleOwner) {
            allCoursesViewModel.getAllCoursesData()
        }

        allCoursesViewModel.allCoursesResult.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
        // Saved, pending and upcoming course lists each replace the adapter's contents directly
        // and leave `items` unchanged.
        allCoursesViewModel.savedCourses.observe(viewLifecycleOwner) {
            submitList(it)
        }
        allCoursesViewModel.subjectCoursesResult.observe(viewLifecycleOwner) {
            handleCoursesResult(it)
        }
        allCoursesViewModel.pendingCourses.observe(viewLifecycleOwner) {
            submitList(it)
        }
        allCoursesViewModel.upcomingCourses.observe(viewLifecycleOwner) {
            submitList(it)
        }

        // categoryPosition has a second observer in initClickListeners, which forwards the same
        // value to the shared tab view model.
        allCoursesViewModel.categoryPosition.observe(viewLifecycleOwner) {
            scrollToPosition(it)
        }

        testSeriesViewModel.renewPassClick.observe(viewLifecycleOwner) {
            it?.let(
                ::onCouponDialogRequested
            )
        }

        testSeriesViewModel.passPitchClick.observe(viewLifecycleOwner) {
            it?.let (
                ::resubmitItems
            )
        }
        allCoursesViewModel.state.observe(viewLifecycleOwner) {
            it?.also(
                fun(statusMessage: StatusMessage) {
                    // Maps status strings to UI states. A string not listed here leaves the screen
                    // as it is.
                    when (statusMessage.state) {
                        "loaded" -> {
                            showViews()
                            hideLoading()
                        }
                        "loading" -> showLoading()
                        "network_failed_state" -> onNetworkError()
                        "request_failed_state" -> onServerError(
                            statusMessage.message)
                    }
                }
            )
        }
        // The pass pop-up opens with the offer flag set only when the offer metadata says so; a
        // null metadata counts as no offer.
        allCoursesViewModel.valneTroEvent.observe(viewLifecycleOwner) {
            showTestPassesPopup("AllCourses", it.clickText,
                    it.valneTroOffersMetadata?.isOfferAvailable == true,
                    isAddMoreDays = false,
                    isRenewal = false)
        }
        // Assumes the host activity is a BasePaymentActivity; the click text and module are
        // written onto the event object before it is handed to startPayment.
        allCoursesViewModel.valneTroClicked.observe(viewLifecycleOwner) {
            if(it != null) {
                (activity as BasePaymentActivity).startPayment(
                    it.apply {
                        clickText = getString(R.string.buy_course_pass)
                        module = "allCourses"
                    }
                )
            }
        }
        // With isAddMoreDays true, showTestPassesPopup picks the "passAddMoreDays" page source.
        allCoursesViewModel.globalPassNotice.observe(viewLifecycleOwner) {
            showTestPassesPopup("valneTroNoticeAddMoreDays",
                    getString(it.cta), false, true, false)
        }
        // With isRenewal true and isAddMoreDays false, the page source becomes "passRenewal".
        allCoursesViewModel.globalPassNoticeSecondary.observe(viewLifecycleOwner) {
            showTestPassesPopup("valneTroNoticeRenewPass",
                    getString(it.cta), false, isAddMoreDays = false, isRenewal = true)
        }
        allCoursesViewModel.couponClicked.observe(viewLifecycleOwner) {
            it?.let (
                ::onCouponDialogRequested
            )
        }
        allCoursesViewModel.couponAppliedClicked.observe(viewLifecycleOwner) {
            it?.let (
                ::resubmitItems
            )
        }

        dashboardSharedViewModel.feedbackDialogVisible.observe(viewLifecycleOwner) { }
    }

    private fun initClickListeners() {
        allCoursesViewModel.enrolledClassSelected.observe(viewLifecycleOwner) {
            // The event must carry a class with an id; the `!!` throws if either is null.
            val id = it?.classes?._id!!
            val name = it.classes.titles
            val bundle = SelvoLiaBundle(id, name)
            SelvoLiaActivity.launch(requireActivity(), bundle)
        }

        allCoursesViewModel.courseSelected.observe(viewLifecycleOwner) {
            trackCourseClick(it)
            // The course title must be non-null, or the `!!` throws before the course screen
            // opens.
            CourseActivity.startCourseWithOptions(requireContext(), it.titles!!, it._id,false,0,"")
        }

        // Publishes the selected category position to the activity-scoped tab view model, so
        // sibling screens can read it.
        allCoursesViewModel.categoryPosition.observe(viewLifecycleOwner) {
            coursesTabViewModel.countLiveData.value = it
        }
    }

    private fun handleRVScroll() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (binding.recyclerView.layoutManager as SmoothScrollLayoutManager).run {
                    // Fires once, when the first visible row is the referral card; referralSent
                    // stops repeats for the life of this fragment. With no referral card in the
                    // list, referralCardPosition stays -1 and the event does not fire.
                    if (referralCardPosition != -1 && findFirstVisibleItemPosition() == referralCardPosition && !referralSent) {
                        sendReferralEvent()
                    }
                }
            }
        })
    }

    private fun initNetworkContainer() {
        // Both retry buttons sit inside the included empty-state layouts and lead to the same
        // retry path. If `view` is null, no listener is attached.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Called on each successful load. The adapter is built once per fragment; the layout manager
     * and adapter are attached only while the RecyclerView has none, which is the first load on
     * each view.
     */
    private fun initAdapter(items: ArrayList<Any>) {
        if (!this::allCoursesAdapter.isInitialized) {
            allCoursesAdapter = AllCoursesAdapter(
                requireContext(),
                allCoursesViewModel,
                requireActivity().supportFragmentManager,
                testSeriesViewModel,
                "All Courses"
            )
        }

        val layoutManager = SmoothScrollLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = layoutManager
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.adapter = allCoursesAdapter
        }
        if (!itemDecorationAdded) {
            binding.recyclerView.addItemDecoration(PitchSpacingDecoration(requireContext()))
            itemDecorationAdded = true
        }
        // Stored so the coupon flow and resubmitItems can later rebuild the list from this load's
        // contents.
        this.items = items
        allCoursesAdapter.submitList(items)

        val referralCardIndex =
            items.indexOfFirst {
                (it is ReferralCardResponse)
            }
        // referralCardPosition is only overwritten when a card is found. A later list without a
        // card keeps the old index.
        if (referralCardIndex != -1) {
            referralCardPosition = referralCardIndex
        }
    }

    private fun showTestPassesPopup(
            screenName: String, clickText: String, hasOffer: Boolean,
            isAddMoreDays: Boolean, isRenewal: Boolean) {
        // isAddMoreDays takes precedence over isRenewal; if both are false the source is
        // "allCoursesPage". For example, (false, true) gives "passRenewal".
        val pageSource = if (isAddMoreDays) {
            "passAddMoreDays"
        } else if (isRenewal) {
            "passRenewal"
        } else {
            "allCoursesPage"
        }
        var showTestPassesStartEvent =
                ShowTestPassesStartEvent(screenName, clickText, hasOffer,
                        "testbookPass", pageSource, "")
        (activity as BasePaymentActivity).showTestPassesPopUp(showTestPassesStartEvent)
    }

    private fun submitList(data: ArrayList<Any>) {
        allCoursesAdapter.submitList(data)
    }

    /**
     * Drives the main load: Loading hides the list behind the spinner, Success fills the adapter,
     * and Error picks an error screen.
     */
    private fun handleRequestResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success<*> -> handleSuccess(it)
            is RequestResult.Error<*> -> handleError(it)
        }
    }

    private fun showLoadingState() {
        hideViews()
        showLoading()
    }

    private fun handleSuccess(it: RequestResult.Success<*>) {
        showViews()
        hideLoading()
        // Unchecked cast; a Success from allCoursesResult must carry an ArrayList.
        initAdapter(it.data as ArrayList<Any>)
    }

    private fun handleError(it: RequestResult.Error<*>) {
        // Picks the error screen by connectivity at the time of failure: with a network the
        // throwable text is shown as a server error, without one the offline screen is shown.
        when (NetworkUtils.isNetworkAvailable(requireContext())) {
            true -> onServerError(it.throwable.toString())
            else -> onNetworkError()
        }
    }

    /**
     * Loading is ignored here, so subject reloads do not show the spinner. A success replaces the
     * adapter list and keeps it in `data`, not in `items`.
     */
    private fun handleCoursesResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> {}
            is RequestResult.Success<*> -> {
                data = it.data as ArrayList<Any>
                submitList(data)
            }

            is RequestResult.Error<*> -> {
                when (NetworkUtils.isNetworkAvailable(requireContext())) {
                    true -> onServerError(it.throwable.toString())
                    else -> onNetworkError()
                }
            }
        }
    }

    /**
     * Puts the adapter back to `items`, the list from the last initAdapter call. This drops any
     * coupon-modified list that applyCouponResponse submitted. The argument is not read.
     */
    private fun resubmitItems(it: Any?) {
        allCoursesAdapter.submitList(items)
    }


    /**
     * Scrolls two rows above the reported position; for example, position 5 scrolls to row 3. A
     * layout manager of another type makes this a no-op.
     */
    private fun scrollToPosition(position: Int) {
        (binding.recyclerView.layoutManager as? SmoothScrollLayoutManager)
            ?.smoothScrollToPosition(binding.recyclerView, null, position - 2)
    }

    private fun trackCourseClick(course: Course) {
        val clickEventBuilder = ClickEventBuilder().apply {
            title = course.titles
            id = course._id
            type = "LearnCourse"
            section = "PopularCourses"
            // Reports the course position minus two; a course at position 4 is tracked as 2. A
            // null position throws at the `!!`.
            position = course.position!! - 2
            oldCost = course.oldCost.toString()
            screenName = "Courses"
        }
        AnalyticsTracker.trackEvent(ProductClickedEvent(clickEventBuilder), context)
    }

    private fun sendReferralEvent() {
        // The student id is read from stored prefs at send time.
        val reportingData = ReferralEventAttributes().also {
            it.sid = AppPrefs.buildStudentFromPrefs()._id
            it.pageType = "course"
            it.client = "tbApp"
        }

        AnalyticsTracker.trackEvent(ReferralVisitEvent(reportingData), context)
        referralSent = true
    }

    /**
     * Hides the whole state container and each of its three panels, leaving only the list area.
     */
    private fun hideLoading() {
        binding.statesContainer.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideViews() {
        binding.recyclerView.visibility = View.GONE
    }

    private fun showViews() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.statesContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Shows the offline panel with a fade-in and a toast, and hides the list, so only the retry
     * button is left to act on.
     */
    private fun onNetworkError() {
        binding.statesContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        CommonUtils.showToastLong(requireContext(), getString(R.string.network_not_found))
        hideViews()
    }

    /**
     * Same layout as the offline case but with the error panel, and the toast shows the raw error
     * text passed in.
     */
    private fun onServerError(error: String) {
        binding.statesContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))

        CommonUtils.showToastLong(requireContext(), error)
        hideViews()
    }

    /**
     * Setting the state to "loading" makes the state observer show the spinner before the new load
     * starts.
     */
    private fun retry() {
        allCoursesViewModel.state.setValue(
            StatusMessage(
                "loading"
            )
        )
        loadCourses()
    }

    private fun showCouponResult(isValidCoupon: Boolean){
        if (isValidCoupon) showCouponApplied() else showCouponNotApplicable()
    }

    /**
     * The dialog stays open in this case; only a successful apply dismisses it.
     */
    private fun showCouponNotApplicable(){
        CommonUtils.showToast(
            activity,
            getString(R.string.coupon_not_applicable_on_this_product),
        )
    }

    private fun showCouponApplied() {
        CommonUtils.showToast(
            activity,
            getString(R.string.coupon_applied),
        )
        dismissCouponDialog()
    }

    /**
     * Only reached after showCouponVerificationDialog has created a dialog, so the lateinit field
     * is already set.
     */
    private fun dismissCouponDialog(){
        couponCodeVerificationDialog.dismiss()
    }

    /**
     * Replies from the dialog go through resultLiveData: a Success is treated as a
     * CouponCodeResponse and applied to the pass in the list, and an Error becomes a toast.
     */
    private fun showCouponVerificationDialog(){
        val pageName = "course"
        // A new dialog is made on each request, and its result observer is bound to the view
        // lifecycle, so it stops when the view is destroyed. The previous dialog's observer is
        // removed first.
        if (this::couponCodeVerificationDialog.isInitialized) {
            couponCodeVerificationDialog.resultLiveData.removeObservers(viewLifecycleOwner)
        }
        couponCodeVerificationDialog = CouponDialog(
            requireContext(),
            pageName,
            "",
            ""
        )
        couponCodeVerificationDialog.run {
            resultLiveData.observe(viewLifecycleOwner) { requestResult ->
                requestResult?.let {
                    when (it) {
                        is RequestResult.Success<*> -> handleCouponResponse(it.data)
                        is RequestResult.Error<*> -> showCouponError(it.throwable)
                        else -> Unit
                    }
                }
            }
            show()
        }
    }

    /**
     * Any renew-pass or coupon click opens the same dialog; the request object is not read.
     */
    private fun onCouponDialogRequested(request: Any?) {
        showCouponVerificationDialog()
    }

    private fun handleCouponResponse(response: Any?) {
        applyCouponResponse(response as CouponCodeResponse)
    }

    private fun showCouponError(throwable: Throwable) {
        // A message containing "HTTP 400 " is replaced with the invalid-coupon string; any other
        // message, null included, is passed on as it is.
        val msg = throwable.message
        val validatedMsg = if(!TextUtils.isEmpty(msg) && msg?.contains("HTTP 400 ")==true){getString(R.string.invalid_coupon_code)}else msg

        CommonUtils.showToast(requireContext(),validatedMsg)
    }

    /**
     * Finds the first TBPass in `items`, checks that the coupon response has an entry whose id
     * matches that pass, and submits a copy of the list with the pass repriced. Any failed step
     * shows the not-applicable toast and changes nothing.
     */
    private fun applyCouponResponse(response: CouponCodeResponse?) {
        var passFound = false
        items?.let {
            // Remember the first pass in the list and where it sits
            for ((index, item) in it.withIndex()) {
                if (item is TBPass){
                    testPass = item
                    couponItemIndex = index
                    passFound = true
                    break
                }
            }
        }
        // A missing response or a list with no pass ends here with the not-applicable message.
        if (response == null) return showCouponResult(false)
        if (!passFound) return showCouponResult(false)
        // Uses the first coupon entry whose id matches the pass id. Entries for other products are
        // ignored.
        val couponData = response.run { couponCodeDetails.couponData }.filter {
            it.id == testPass._id
        }.firstOrNull()
        if (couponData == null) return showCouponResult(false)
        // The coupon is applied to a copy, so `items` keeps the original pass and resubmitItems
        // can restore it.
        val modifiedList: MutableList<Any>? = items?.toMutableList()
        modifiedList?.set(couponItemIndex, buildCouponPass(couponData, response.couponCode))
        var couponItem = TestPassCouponItem()
        couponItem.couponCode= response.couponCode
        // Example: items [header, pass, row] with the pass at index 1 gives [header, couponPass,
        // couponItem]; the row after the pass is overwritten, so the list needs an item after the
        // pass.
        modifiedList?.set(couponItemIndex+1, couponItem)
        allCoursesAdapter.submitList(modifiedList)

        showCouponResult(true)
    }

    /**
     * Copies the stored testPass field by field, swapping in the coupon price. The source pass
     * object is left unchanged.
     */
    private fun buildCouponPass(couponData: CouponData, couponCode: String): TBPass {
        return TBPass().apply {
            _id = testPass._id
            title = testPass.title
            type = testPass.type
            oldCost = testPass.oldCost
            // Only cost and newPricePerMonth are derived from the coupon; oldCost and
            // oldPricePerMonth keep the pass's own values.
            cost = couponData.cost.toInt()
            durationInDays = testPass.durationInDays
            oldPricePerMonth = testPass.oldPricePerMonth
            // The monthly price is recomputed from the coupon cost and the pass duration, both
            // passed to PassUtils.
            newPricePerMonth = PassUtils.calculatePricePerMonth(
                couponData.cost.toInt(), testPass.durationInDays
            )
            isSelected = testPass.isSelected
            isCouponApplied = true
            this.couponCode = couponCode
            couponAppliedText = testPass.couponAppliedText
            currentTime = testPass.currentTime
            offerType = testPass.offerType
            isTheOnlyTestPass = testPass.isTheOnlyTestPass
            testPassOffersMetadata = testPass.testPassOffersMetadata
            offers = testPass.offers
        }
    }
}
