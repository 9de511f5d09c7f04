/*
 * Shows a bottom sheet that asks for a mobile number so a callback can be requested for one goal,
 * and records analytics for each step. newInstance packs the goal details into the arguments, and
 * onViewCreated runs init: it reads those arguments, resets and observes the activity-scoped
 * RequestCallbackViewModel, fills the screen and asks for goal info. The request button sends the
 * typed number to validateMobileNumber. The view model answers through LiveData: a valid number is
 * posted, starts navigation and dismisses the sheet, while an invalid one shows a toast and
 * reopens the input. The goalName field doubles as a marker that the viewed event has already been
 * sent.
 */
package com.dornerio.tbapp.base_tb_super.ui.fragments

import app.analytics.QuadValueHolder
import app.analytics.events.BottomCurtainClickedEvent
import analyticsevents.BottomCurtainClosedEvent
import analyticsevents.BottomCurtainViewedEvent
import analyticsevents.RequestCallbackEvent
import app.analytics.events.ZaltetiaCallbackRequestedEvent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import bindings.RequestCallbackBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainViewedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setOnSafeClick
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.PopupType
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import callback.CallbackRequest
import viewmodel.factory.TypedViewModelFactory
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.ObreDexLandingRepo
import app.goal.ReqCallBackDataModel
import app.landing.SyriLinSharedViewModel
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.animation.RequestCallbackViewModel

class RequestCallbackFragment : BottomSheetDialogFragment() {


    /**
     * Holds the number typed at the last submit, or the one pushed by mobileNumberUpdatedLiveData;
     * showMobileInput writes it back into the field.
     */
    private var mobileNumber: String = ""
    private lateinit var sharedViewModel: SyriLinSharedViewModel
    private var goalId: String? = ""
    private var pageInfoId: String? = ""
    /**
     * Non-empty means the viewed event was already tracked, either from init or from the first
     * goal info update.
     */
    private var goalName: String? = ""
    private var instanceFrom: String = ""
    private var goalLogoUrl: String? = ""


    // Scoped to the hosting activity
    private val viewModel: RequestCallbackViewModel by viewModels(ownerProducer = { requireActivity() }) {
        // The factory lambda runs only when the activity's ViewModelStore has no instance yet, so
        // the repos are built once per activity, not once per showing.
        TypedViewModelFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(ObreDexLandingRepo(), AlnoLiaPageRepo())
        }
    }

    /**
     * The view model outlives each dismissal, so this runs in init before the observers attach;
     * whatever removeCountryCode clears does not carry over from an earlier showing in the same
     * activity.
     */
    private fun resetViewModel() {
        viewModel.removeCountryCode()
    }

    /**
     * Maps the caller label to the page name sent to postGoalId, e.g. "Home" gives
     * "goalLandingPage"; an empty or unknown label gives "".
     */
    private fun mapInstanceToPage(): String {
        return when (instanceFrom) {
            "Home" -> "goalLandingPage"
            "Super Course Page" -> "individualCoursePage"
            "Individual Educator Page" -> "individualTeacherPage"
            else -> {
                ""
            }
        }

    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RequestCallbackBinding

    /**
     * Set first in init, because the observers that call showMobileInput need it.
     */
    lateinit var imm: InputMethodManager

    companion object {
        /**
         * goalId is required; a null goalName or goalLogoUrl is stored as null. A fragment the
         * system recreates reads these back through readArguments.
         */
        fun newInstance(
            goalId: String,
            goalName: String? = "",
            goalLogoUrl: String? = "",
            instanceFrom: String = "",
            pageInfoId: String = ""
        ) =
            RequestCallbackFragment().apply {
                arguments = Bundle().apply {
                    putString("goalId", goalId)
                    putString("goalName", goalName)
                    putString("goalLogoUrl", goalLogoUrl)
                    putString("instanceFrom", instanceFrom)
                    putString("pageInfoId", pageInfoId)
                }
            }
    }


    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    /**
     * Uses viewLifecycleOwner, so the observers stop when the view is destroyed; this must run
     * after onCreateView has set binding.
     */
    private fun observeViewModel() {
        viewModel.goalInfoLiveData.observe(viewLifecycleOwner) { data ->
            data?.let {
                binding.requestCallbackText.text = "${it.goalName} ZalteTia"
                it.icon?.let { imageUrl -> loadSelectIcon(binding.selectIconIv, imageUrl) }
                // If goalName was null or empty in the arguments, init skipped the viewed event,
                // so it fires here once. After goalName is set, later emissions skip it, but
                // trackCurtainViewed still fires on every emission.
                val viewedAlreadyTracked = !goalName.isNullOrEmpty()
                goalName = data.goalName
                if (!viewedAlreadyTracked) {
                    trackCurtainEvent(
                        "request_call_back_bottom_curtain_viewed",
                        data.goalName
                    )
                }
                trackCurtainViewed(data.goalName)
            }
        }

        viewModel.mobileNumberUpdatedLiveData.observe(viewLifecycleOwner) {
            mobileNumber = it
            showMobileInput()
        }

        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            showMobileInput()
        }

        // Each emitted valid number posts the request and dismisses the sheet.
        viewModel.validMobileNumberLiveData.mirror().observe(viewLifecycleOwner) {
            submitMobileNumber(it)
        }

        viewModel.mobileNumberErrorLiveData.observe(viewLifecycleOwner) {
            showInvalidMobileError()
        }

    }

    /**
     * Called from the global layout listener; the !! throws if the Material dialog has no
     * design_bottom_sheet view.
     */
    private fun expandBottomSheet() {
        val dialog = this.dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet!!)
        // Opens the sheet fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * The analytics calls run only when goalName is non-null, but showRequestCallback and dismiss
     * always run.
     */
    private fun onNotInterestedClicked(view: View) {
        goalName?.let {
            trackCurtainEvent(
                "request_call_back_bottom_curtain_clicked",
                it,
                "notInterested"
            )
            trackCallbackClicked("NotInterested")
        }
        viewModel.showRequestCallback()

        dismiss()
    }

    /**
     * onStop also tracks a close, so leaving through this button records both events.
     */
    private fun onCloseClicked(view: View) {
        goalName?.let {
            trackCurtainEvent(
                "request_call_back_bottom_curtain_closed",
                it,
                ""
            )
        }
        dismiss()
    }

    private fun showInvalidMobileError() {
        ToastUtils.showToast(requireContext(), "Invalid Mobile Number")
        showMobileInput()
    }

    /**
     * Skips the post when goalId is null and the navigation when goal info has not loaded, but
     * always dismisses.
     */
    private fun submitMobileNumber(mobileNumber: String) {
        goalId?.let { id ->
            viewModel.postGoalId(id, mobileNumber,pageInfoId?:"",mapInstanceToPage(),"callback_bottom_curtain")
        }

        viewModel.goalInfoLiveData.value?.let { goalInfo ->
            launchSuperCurriculum(goalInfo)
        }

        dismiss()
    }

    private fun launchSuperCurriculum(
        goalInfo: ReqCallBackDataModel
    ) {
        // Returns early if the fragment is no longer attached, since requireContext below would
        // throw.
        if (activity == null || context == null)
            return
        // Null goalId or goalName from the server become "".
        val data = CallbackRequest(
            goalId = goalInfo.goalId ?: "",
            goalName = goalInfo.goalName ?: "",
            curriculum = SuperCurriculumItem(goalInfo.pdfUrl, 1)
        )
        val navEvent =
            Triple(requireContext(), data, BaseObreDexModule.NavigationTarget.REQUEST_CALLBACK_BOTTOM_FRAGMENT)

        // Hands the context, request data and target together to the module, which decides the
        // navigation.
        BaseObreDexModule.initBaseObreDexModule(navEvent)
    }

    /**
     * eventTitle carries "NotInterested" or "CallbackRequested", depending on the button.
     */
    private fun trackCallbackClicked(eventName: String){
        AnalyticsTracker.track(event = BottomCurtainClickedEvent(BottomCurtainClickedEventAttributes(pageInfoId = goalId ?: ""
            , goalName = goalName ?: ""
            , goalId = ""
            , alnoLiaId = ""
            , instanceType = "ZalteTiaCallbackRequest"
            , instanceFrom = instanceFrom
            , eventTitle = eventName)),context)
    }

    /**
     * Callers pass the goal name as eventName, so it lands in the goalName attribute.
     */
    private fun trackCurtainClosed(eventName: String){
        AnalyticsTracker.track(event = BottomCurtainClosedEvent(BottomCurtainClosedEventAttributes(pageInfoId = goalId ?: ""
        , goalName = eventName
        , goalId = ""
        , alnoLiaId = ""
        , instanceType = "ZalteTiaCallbackRequest",
                instanceFrom = instanceFrom)),context)
    }

    private fun trackCurtainViewed(eventName: String){
        AnalyticsTracker.track(event = BottomCurtainViewedEvent(BottomCurtainViewedEventAttributes(pageInfoId = goalId ?: ""
        , goalName = eventName
        , goalId = ""
        , alnoLiaId = ""
        , instanceType = "ZalteTiaCallbackRequest",
                instanceFrom = instanceFrom)),context)
    }

    /**
     * Same attributes as trackCurtainEvent, but with the fixed instanceType "bottomCurtain".
     */
    private fun trackCallbackRequestEvent(eventName: String,goalName:String){
        AnalyticsTracker.track(event = RequestCallbackEvent(RequestCallbackEventAttributes(pageInfoId = goalId ?: ""
            , goalName = goalName
            , platformName = "Android"
            , instanceFrom = instanceFrom
            , instanceType = "bottomCurtain"
            , testType = "GoalSubs"),eventName = eventName),context)
    }
    /**
     * The four values are positional: goal id, goal name, caller label and a fixed source label.
     */
    private fun trackCurtainInteraction(){
        AnalyticsTracker.track(
            event = ZaltetiaCallbackRequestedEvent(QuadValueHolder().apply {
                this@apply.firstValue = goalId?:"" //could be "" value
                this@apply.secondValue = goalName?:"" //could be "" value
                this@apply.thirdValue = instanceFrom //could be "" value
                this@apply.fourthValue = "BottomCurtain"
            }),context
        )
    }
    /**
     * Reports the popup as seen under PopupType.RC only when goalId is non-null.
     */
    private fun logPopupShown() {
        goalId?.let { id ->
            viewModel.postPopupSeenApiCall(instanceFrom, PopupType.RC.name, id)
        }
    }


    /**
     * Shared by the viewed, clicked and closed curtain events; instanceType defaults to "" when
     * the caller gives none.
     */
    private fun trackCurtainEvent(eventName: String, goalName: String, instanceType: String = "") {
        AnalyticsTracker.track(
            event = RequestCallbackEvent(
                RequestCallbackEventAttributes(
                    pageInfoId = goalId ?: ""
                    , goalName = goalName
                    , platformName = "Android"
                    , instanceFrom = instanceFrom
                    , instanceType = instanceType
                    , testType = "GoalSubs"
                ), eventName = eventName
            ), context
        )
    }

    private fun loadSelectIcon(view: ImageView, imageUrl: String) {
        // Corner radius comes from the space_sm dimension, in pixels.
        val radius = view.context.resources
            .getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.space_sm)
        // Loads only while the fragment has a context.
        context?.let {
            ImageLoader.loadImageWithTransformations(
                it, view, imageUrl,
                transformations = arrayOf<Transformation<Bitmap>>(RoundedCorners(radius))
            )
        }
    }

    /**
     * Prefers the verified number and falls back to the plain stored one.
     */
    private fun prefillMobileNumber() {
        // Pre-fill registered mobile number
        var mobileNumberFromSharedPreference = if (!AppPrefs.getMobileVerified().isNullOrEmpty()) {
            AppPrefs.getMobileVerified() ?: ""
        } else {
            AppPrefs.getMobile()
        }
        // Drop the leading "91" country code
        if (mobileNumberFromSharedPreference.length == 12 && mobileNumberFromSharedPreference.startsWith("91")) {
            mobileNumberFromSharedPreference = mobileNumberFromSharedPreference.removeRange(0, 2)
        }
        binding.etMobileNumber.setText(mobileNumberFromSharedPreference)
    }

    /**
     * Reached from three observers: it reenables the numeric field, restores mobileNumber, raises
     * the keyboard and then clears the view model's copy of the number.
     */
    private fun showMobileInput() {
        binding.etMobileNumber.isFocusableInTouchMode = true
        binding.etMobileNumber.setText(mobileNumber)
        binding.etMobileNumber.inputType = InputType.TYPE_CLASS_NUMBER
        imm.showSoftInput(binding.etMobileNumber, 0)
        viewModel.clearMobileNumber()
    }

    /**
     * Missing keys leave the nullable fields null; a missing instanceFrom becomes "".
     */
    fun readArguments() {
        arguments?.also {
            pageInfoId = it.getString("pageInfoId")
            goalId = it.getString("goalId")
            goalName = it.getString("goalName")
            goalLogoUrl = it.getString("goalLogoUrl")
            instanceFrom = it.getString("instanceFrom") ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_tb_super.R.layout.fragment_request_callback,
            container, false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Clears the sheet container's background, so only the layout's own background is drawn.
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStop() {
        // Runs whenever the fragment stops, including when the app goes to the background, not
        // only on dismissal.
        trackCurtainClosed(goalName?:"")
        super.onStop()
    }

    /**
     * Order matters: imm and the arguments first, then the view model reset before the observers,
     * then the views, then the goal info request whose answer reaches the observers.
     */
    fun init() {

        imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        readArguments()

        resetViewModel()

        initViewModel()

        observeViewModel()

        initViews()

        // The result arrives later through goalInfoLiveData, which updates the title, the icon and
        // tracking.
        goalId?.let { viewModel.getGoalInfo(it) }

        goalName?.let {
            if (it.isNotEmpty()) {
                trackCurtainEvent(
                    "request_call_back_bottom_curtain_viewed",
                    it
                )
            }
        }
        // goalId may be null here, unlike in logPopupShown, which checks it.
        viewModel.markPopupShown(goalId)
        logPopupShown()
    }


    @SuppressLint("SetTextI18n")
    fun initViews() {

        // Fills the field from stored prefs before the user types.
        prefillMobileNumber()
        val studentName = AppPrefs.decryptedName

        // Replaces the {studentName} placeholder in hi_student with the stored name, then appends
        // the second prompt string.
        binding.mainHeader.text = StringBuilder().append(activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.hi_student)?.
        replace("{studentName}", studentName))
            .append("\uD83D\uDC4B \n").append(
            activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.do_you_need_some_help_with)
        )
            .toString()
        // Shows the goal name from the arguments at once; the goal info observer overwrites it
        // when the data arrives.
        binding.requestCallbackText.text = "${goalName} ZalteTia"

        // The listener is never removed, so the sheet is set to expanded again on every layout
        // pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            expandBottomSheet()
        }
        goalLogoUrl?.let {
            loadSelectIcon(
                binding.selectIconIv,
                it
            )
        }

        // Tracks four events when goalName is non-null, hides the keyboard and sends the typed
        // number for validation; the result arrives through validMobileNumberLiveData or
        // mobileNumberErrorLiveData.
        binding.requestACallButton.setOnSafeClick(action = {

            goalName?.let {
                trackCurtainEvent(
                    "request_call_back_bottom_curtain_clicked",
                    it,
                    "callbackRequested"
                )
                trackCallbackRequestEvent("zaltetia_callback_requested",it)
                trackCurtainInteraction()
                trackCallbackClicked("CallbackRequested")
            }

            activity?.let {
                KeyboardUtils.hideKeyboard(it)
            }
            mobileNumber = binding.etMobileNumber.text.toString()
            viewModel.validateMobileNumber(mobileNumber)
        })

        binding.btnNo.setOnClickListener { onNotInterestedClicked(it) }
        binding.closeBottomButton.setOnClickListener { onCloseClicked(it) }


    }

}
