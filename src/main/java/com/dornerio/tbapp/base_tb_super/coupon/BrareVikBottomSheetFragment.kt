/*
 * Shows a full-screen, transparent bottom sheet that offers a discount coupon for a goal, and
 * opens a second sheet to apply that coupon when the call-to-action is tapped. The data comes from
 * one of two places: a view-model fetch when the source is the test-series page, or a cached
 * component state for every other source. Either path ends in bindCoupon, which stores the coupon
 * fields that every analytics event reads, and then asks for the goal title, whose arrival sends
 * the viewed events. init must read the arguments before anything else, and the lifecycle
 * callbacks record the popup as shown on resume and send closed events on stop.
 */
package com.dornerio.tbapp.base_tb_super.coupon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import coil.compose.rememberAsyncImagePainter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainViewedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CouponBottomCurtainEventAttributes
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.PopupType
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import app.analytics.events.BottomCurtainClickedEvent
import analyticsevents.BottomCurtainClosedEvent
import analyticsevents.BottomCurtainViewedEvent
import app.analytics.events.CouponBottomCurtainEvent
import app.symeto.GoalEnrollmentScreen
import app.extensions.withHttpScheme
import app.goal.state.AppPrefs
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.brarevik.GetTestSeriesBottomCurtainUseCase
import app.brarevik.BrareVikBottomSheetViewModel
import app.obredex.landing.SuperCommonRepo
import coupon3.DraveToViewModel
import coupon3.GetBestCouponUseCase
import databinding.FragmentSuperCouponsBinding
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory

/**
 * Meets GoalEnrollmentScreen by exposing the two goal strings and by closing its child apply sheet
 * in onGoalSelected.
 */
class BrareVikBottomSheetFragment : BottomSheetDialogFragment(), GoalEnrollmentScreen {

    companion object {
        /**
         * Puts the source, educator and goal into arguments so they survive recreation; a null
         * goalId is read back as empty and later replaced by the saved selected goal.
         */
        fun newInstance(
            instanceFrom: String,
            educatorId: String = "",
            goalId: String? = null,
        ) = BrareVikBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("instanceFrom", instanceFrom)
                putString("educatorId", educatorId)
                putString("goalId", goalId)
            }
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws; every binder and observer here
     * depends on it.
     */
    lateinit var binding: FragmentSuperCouponsBinding

    /**
     * Kept so onGoalSelected can dismiss an already open apply sheet before another is created.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null

    /**
     * Built through the factory on first access and scoped to this fragment; the use case gets its
     * own SuperCommonRepo alongside the one inside GetBestCouponUseCase.
     */
    private val couponViewModel: BrareVikBottomSheetViewModel by viewModels {
        TypedViewModelFactory(BrareVikBottomSheetViewModel::class) {
            BrareVikBottomSheetViewModel(
                GetTestSeriesBottomCurtainUseCase(
                    GetBestCouponUseCase(SuperCommonRepo()),
                    SuperCommonRepo()
                )
            )
        }
    }

    private val goalViewModel: DraveToViewModel by viewModels {
        TypedViewModelFactory(DraveToViewModel::class) {
            DraveToViewModel(DraveToRepository(), GetBestCouponUseCase(SuperCommonRepo()))
        }
    }

    private var instanceFrom: String = ""
    private var educatorId: String = ""
    /**
     * Filled with the value delivered by goalTitle, then sent as parentGoalId and passed as the
     * goal title to the apply sheet.
     */
    private var couponGoalId: String = ""
    private var activeGoalId: String = ""

    /**
     * These stay empty until bindCoupon finds a coupon, so events sent before that carry empty
     * strings.
     */
    private var couponCode: String = ""
    private var discountValue: String = ""
    private var couponType: String = ""
    private var couponId: String = ""
    private var productsList: String = ""
    /**
     * Set by resolveSourcePage; an unmapped source keeps the current value, which starts empty.
     */
    private var pageSource: String = ""

    private fun observeViewModels() {
        couponViewModel.curtainUiState.observe(this) { state ->
            if (state?.error != null || state == null) {
                dismiss()
            }

            // Runs whether or not the state holds data, so the loading view never stays up once
            // any state arrives.
            hideLoading()
            val promo = state?.promoItem ?: return@observe
            setCtaText(promo)
            // Runs before bindCoupon; when state.coupon is null, both fall back to the coupon
            // saved for activeGoalId.
            showOfferTimer(state.coupon)
            bindCoupon(promo, state.coupon)
            setBackgroundContent(promo)
        }

        // Each title delivered sends both viewed events, so they are tracked only after bindCoupon
        // has requested a title.
        couponViewModel.goalTitle.observe(viewLifecycleOwner) { title ->
            if (!title.isNullOrEmpty()) {
                couponGoalId = title
            }
            // The title is inserted into the HTML as is; a null title is rendered as the text
            // null, while couponGoalId keeps its earlier value.
            binding.zalteTiaTv.text = android.text.Html.fromHtml("On <font color='#FABE41'>$title</font> ZalteTia")
            binding.zalteTiaTv.visibility = android.view.View.VISIBLE
            sendCouponCurtainEvent("coupon_bottom_curtain_viewed")
            sendCurtainViewedEvent()
        }
    }

    /**
     * The intent string comes from the caller; the only shown caller passes CouponApplied.
     */
    private fun sendCurtainClickedEvent(curtainPurchaseIntent: String) {
        AnalyticsTracker.track(
            BottomCurtainClickedEvent(
                BottomCurtainClickedEventAttributes(
                    goalId = activeGoalId,
                    parentGoalId = couponGoalId,
                    couponId = couponId,
                    productIds = productsList,
                    bottomCurtainType = "ZalteTiaCoupon",
                    sourcePage = instanceFrom,
                    curtainPurchaseIntent = curtainPurchaseIntent
                )
            ),
            context
        )
    }

    private fun sendCurtainClosedEvent() {
        AnalyticsTracker.track(
            BottomCurtainClosedEvent(
                BottomCurtainClosedEventAttributes(
                    goalId = activeGoalId,
                    parentGoalId = couponGoalId,
                    couponId = couponId,
                    productIds = productsList,
                    bottomCurtainType = "ZalteTiaCoupon",
                    sourcePage = instanceFrom
                )
            ),
            context
        )
    }

    private fun sendCurtainViewedEvent() {
        AnalyticsTracker.track(
            BottomCurtainViewedEvent(
                BottomCurtainViewedEventAttributes(
                    goalId = activeGoalId,
                    parentGoalId = couponGoalId,
                    couponId = couponId,
                    productIds = productsList,
                    bottomCurtainType = "ZalteTiaCoupon",
                    sourcePage = instanceFrom
                )
            ),
            context
        )
    }

    /**
     * One event type covers viewed, clicked and closed; eventName tells them apart.
     */
    private fun sendCouponCurtainEvent(eventName: String) {
        AnalyticsTracker.track(
            CouponBottomCurtainEvent(
                CouponBottomCurtainEventAttributes(
                    goalId = activeGoalId,
                    parentGoalId = couponGoalId,
                    couponId = couponId,
                    productIds = productsList,
                    picType = "GoalSubs",
                    couponCode = couponCode,
                    discountValue = discountValue,
                    device = "Android",
                    sourcePage = instanceFrom
                ), eventName
            ),
            context
        )
    }

    /**
     * Records the popup as seen for this source and goal, under the DC popup type.
     */
    private fun loadCouponPopup() {
        couponViewModel.postPopupSeen(instanceFrom, PopupType.DC.name, activeGoalId)
    }

    /**
     * A null or empty image shows the bundled confetti drawable; otherwise Coil loads the URL
     * after withHttpScheme, with an empty string passed if that returns null.
     */
    private fun setBackgroundContent(promoItem: ComponentStateItems) {
        binding.backgroundComposeView.setContent {
            appTheme {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    val imageUrl = promoItem.image
                    if (imageUrl.isNullOrEmpty()) {
                        Image(
                            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.confetti_svg),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = rememberAsyncImagePainter(imageUrl.withHttpScheme() ?: ""),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }

    /**
     * A null ctaText falls back to the default label.
     */
    private fun setCtaText(couponPopup: ComponentStateItems) {
        binding.ctaTv.text = couponPopup.ctaText ?: "Upgrade to ZalteTia"
    }

    private fun makeDialogTransparent() {
        // Does nothing when the dialog or its window does not exist yet at the time this runs.
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Only saves that the popup was shown for activeGoalId; no goal data is loaded here.
     */
    private fun loadGoalDetails() {
        couponViewModel.savePopupShown(activeGoalId)
    }

    private fun openAlnoLiaSheet(
        context: Context,
        goalId: String,
        goalTitle: String,
        couponCode: String,
    ) {
        // Dismisses any apply sheet already open, so at most one stays tracked in alnoLiaSheet.
        onGoalSelected()

        alnoLiaSheet = AlnoLiaBottomSheet.newInstance(
            goalId = goalId,
            goalTitle = goalTitle,
            screen = instanceFrom,
            couponCode = couponCode,
            appliedFromComponent = "bottomCurtain",
            appliedFromId = "",
            appliedFromFor = pageSource,
            appliedFromType = "goal",
            couponCategory = "coupon_bottom_curtain"
        )

        // Shown on the parent manager, so it sits beside this sheet rather than inside it.
        alnoLiaSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
    }

    private fun hideLoading() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * readArguments comes first because every later step reads instanceFrom or activeGoalId.
     */
    private fun init() {
        readArguments()
        observeViewModels()
        loadTestSeriesCoupon()
        resolveSourcePage()

        // Other sources bind at once from the cache; the loading view is hidden even when the
        // cache has nothing, which leaves the layout's default texts.
        if (instanceFrom != "Individiual TestSeries") {
            val fallbackData = ComponentStateCache.findComponentState("bottomCurtain")
            hideLoading()
            if (fallbackData != null) {
                showOfferTimer()
                bindCoupon(fallbackData)
                setBackgroundContent(fallbackData)
            }
        }

        loadCouponPopup()
    }

    private fun loadTestSeriesCoupon() {
        // A test-series source with no goal fetches nothing, so no state arrives and the loading
        // view stays visible.
        if (instanceFrom == "Individiual TestSeries" && activeGoalId.isNotEmpty()) {
            couponViewModel.fetchTestSeriesBottomCurtainData(activeGoalId)
        }
    }

    private fun resolveSourcePage() {
        // For example, Home becomes home and Super Explore becomes goalLandingPage; the value is
        // only used as appliedFromFor when the apply sheet opens.
        pageSource = when (instanceFrom) {
            "Individiual TestSeries" -> "individualTestSeries"
            "Individual Educator Page" -> "individualTeacherPage"
            "Home" -> "home"
            "Super Explore" -> "goalLandingPage"
            else -> pageSource
        }
    }

    private fun readArguments() {
        // Missing arguments leave all three values empty.
        arguments?.let { args ->
            instanceFrom = args.getString("instanceFrom").orEmpty()
            educatorId = args.getString("educatorId").orEmpty()
            activeGoalId = args.getString("goalId").orEmpty()
        }

        // An absent or empty goal argument falls back to the goal saved in AppPrefs.
        if (activeGoalId.isEmpty()) {
            activeGoalId = AppPrefs.getSelectedGoalId()
        }
    }

    private fun bindCoupon(promoItem: ComponentStateItems, coupon: Coupon? = null) {
        val userName = AppPrefs.getDecryptedName()
        binding.greetingTv.text = "Hi $userName! 👋"

        val title = promoItem.title
        // A blank title keeps whatever text the layout already shows.
        if (!title.isNullOrBlank()) {
            binding.titleTv.text = title
        }

        // The coupon passed in wins; otherwise the one saved for activeGoalId is used, and with
        // neither, nothing below runs and the button gets no click listener.
        val bestCoupon = coupon ?: BestCouponPopupManager.getCoupon(activeGoalId)
        if (bestCoupon != null) {
            // shortDesc takes priority; otherwise a percent coupon with value 20 reads FLAT 20%
            // OFF and any other type reads FLAT ₹ 20 OFF.
            if (!TextUtils.isEmpty(bestCoupon.shortDesc)) {
                binding.discountTv.text = bestCoupon.shortDesc
            } else if (bestCoupon.discountType == "percent") {
                binding.discountTv.text = "FLAT ${bestCoupon.discountValue}% OFF"
            } else {
                binding.discountTv.text = "FLAT ₹ ${bestCoupon.discountValue} OFF"
            }

            // The title that comes back sets couponGoalId and sends the viewed events.
            couponViewModel.fetchGoalTitle(bestCoupon.goalId)
            couponCode = bestCoupon.code
            discountValue = "${bestCoupon.discountValue}"
            couponType = bestCoupon.type
            couponId = bestCoupon.id
            // A null product list is stored as an empty string; otherwise the list's toString is
            // stored.
            productsList = bestCoupon.products?.toString() ?: ""

            binding.ctaTv.setOnClickListener {
                onCouponClicked(bestCoupon, it)
            }
        }
    }

    private fun onCouponClicked(coupon: Coupon, view: View) {
        val context = requireContext()
        // couponGoalId, which holds the delivered title, is what the apply sheet receives as
        // goalTitle.
        openAlnoLiaSheet(context, coupon.goalId, couponGoalId, coupon.code)
        sendCouponCurtainEvent("coupon_bottom_curtain_clicked")
        sendCurtainClickedEvent("CouponApplied")
    }

    private fun showOfferTimer(coupon: Coupon? = null) {
        if (RemoteConfigManager.getInstance().shouldShowBrareVikTimer()) {
            val remoteTime = RemoteConfigManager.getInstance().brareVikTimerTime()

            // A configured time of 0 minutes means the countdown runs until the coupon expires
            val timerValue = if (remoteTime != null && remoteTime == 0L) {
                val appliedCoupon = coupon ?: BestCouponPopupManager.getCoupon(activeGoalId)
                if (appliedCoupon != null) {
                    val couponEndTime = AppUtils.parseServerTime(appliedCoupon.expiresOn).time
                    couponEndTime - System.currentTimeMillis()
                } else {
                    0L
                }
            } else {
                60 * 1000 * remoteTime!!
            }

            // The layout becomes visible only when the remote flag is on; otherwise the countdown
            // never starts.
            binding.offerExpireLayout.visibility = View.VISIBLE
            DependencyRepository.displayCountdown(
                binding.offerExpireTv,
                timerValue,
                "Offer Expires in ",
                " | Grab Now!"
            )
        }
    }

    override val goalTitle2: String get() = couponGoalId

    override val goalSubtitle: String get() = activeGoalId

    /**
     * The dialog styling is attempted as soon as the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeDialogTransparent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_coupons,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Dropping the reference means a later onGoalSelected cannot dismiss a sheet that was
        // opened before this pause.
        alnoLiaSheet = null
    }

    override fun onResume() {
        super.onResume()
        // The test-series source marks the popup through the view model; other sources hide the
        // saved popup for the goal and save it as shown.
        if (instanceFrom == "Individiual TestSeries") {
            couponViewModel.markPopupShown()
        } else {
            BestCouponPopupManager.hidePopup(activeGoalId)
            loadGoalDetails()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the sheet starts, once it is
        // attached.
        if (isAdded && context != null) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onStop() {
        // The closed curtain event goes out before super.onStop and the coupon closed event after
        // it, both using the coupon fields as they stand.
        sendCurtainClosedEvent()
        super.onStop()
        sendCouponCurtainEvent("coupon_bottom_curtain_closed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Adds the sheet with commit; the IllegalStateException that commit throws after state is
     * saved is swallowed, so the sheet simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@BrareVikBottomSheetFragment, tag)
                commit()
            }
        } catch (e: IllegalStateException) {
            // do nothing
        }
    }

    override fun onGoalSelected() {
        // Only an attached sheet is dismissed, and state loss is allowed so this works even after
        // state is saved.
        if (alnoLiaSheet?.isAdded == true) {
            alnoLiaSheet?.dismissAllowingStateLoss()
        }
    }
}
