/*
 * Shows the test series explore screen: a vertical list filled from TestSeriesExploreViewModel,
 * with a notification badge in the options menu, error and loading states, and a coupon flow for
 * the first pass in the list. onViewCreated runs init, which creates the view models, attaches
 * LiveData observers tied to the view lifecycle and builds the RecyclerView. Each onResume calls
 * refreshData, which loads the notification count and the explore list. A loaded list goes through
 * onRequestResult to updateItemList, which stores it in items; the coupon, payment-success and
 * pass-action handlers later resubmit or edit that same field. Most other view-model events start
 * screens or send analytics. The fragment receives EventBus events only between onStart and
 * onStop.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.explore

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pass.viewmodel.ApplicationViewModelFactory
import app.databinding5.ExploreTestBindingBase
import app.browser.BrowserOpener
import api2.ResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.study_module.ui.landingScreen.GalveVanActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GlobalTestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.base_pass.retryPassNTalneVikBottomSheet.PassNTalneVikPaymentRetryBottomSheet
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.customviews.BadgeDrawable as CountBadgeDrawable
import com.dornerio.tbapp.feedback.nps.NPSBottomSheet
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormRequest
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.dashboard.qab.QABDetails
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateData
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.notifications.notificationList.NotificationActivity
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.norreren.BookDetailsPageActivity
import com.dornerio.tbapp.norreren.NorreRenMainActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import brisazo.BrisaZoViewModel
import brisazo.BrisaZoViewModelFactory
import app.share.CommonUtils
import coupon.dialog.CouponDialog
import eventdata.AnalyticsEvent3Data
import app.analytics.BannerTexts
import app.analytics.events.ExploreAnalyticsEvent
import app.analytics.events.GkPageViewEvent
import events.LivePanelAnalyticsEvent as LiveTestBannerEvent
import app.analytics.events.ReferralVisitEvent
import app.analytics.events.ScreenViewEvent
import app.testseries.explore.ExploreViewModelFactory
import app.testseries.explore.SectionSpacingDecoration
import app.testseries.explore.TestSeriesExploreAdapter
import app.testseries.explore.TestSeriesExploreViewModel
import app.course.ui2.GiftBoxAnimation
import helpers.BooleanUtils
import app.extensions.mirror
import app.channel.AppHolder
import app.channel.LegacyModule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pass.ui.PassViewModelFactory
import pass.ui.TBPassBottomSheetViewModel
import app.pass.pitch.PassUtils
import app.goal.state.AppPrefs
import retrofit2.HttpException
import app.uri.UriViewModel
import galralin.RevampedTestBundle
import theme.appTheme
import java.util.Date
import java.util.concurrent.TimeUnit
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

/**
 * Also acts as a ResultCallback for EventGsonTBPass: a success reloads both the notification count
 * and the explore list, and an error is ignored.
 */
class TestSeriesExploreFragment : BaseFragment(), ResultCallback<EventGsonTBPass> {
    /**
     * Assigned in initViewModels and scoped to this fragment. The adapter and every observer in
     * observeLiveData read it, so it must be set before either runs.
     */
    lateinit var viewModel: TestSeriesExploreViewModel
    /**
     * Built with an application-scoped factory and only handed on to the adapter; this class never
     * reads it.
     */
    private lateinit var peltedorViewModel: UriViewModel
    /**
     * Scoped to the hosting activity rather than the fragment, so other fragments of the same
     * activity that ask for BrisaZoViewModel get this same instance.
     */
    private lateinit var genericFeedbackViewModel: BrisaZoViewModel
    /**
     * Replaced with a new instance on every initAdapter call, that is, once for each view that is
     * created.
     */
    private lateinit var adapter: TestSeriesExploreAdapter
    private lateinit var binding: ExploreTestBindingBase
    /**
     * Set to true after the first section spacing decoration is added and never reset. The
     * decoration is therefore added only on the first initAdapter call in this fragment instance's
     * life.
     */
    private var adapterInitialized = false

    private var optionsMenu: Menu? = null
    /**
     * Starts at 0, so the badge text stays hidden until the first notification response arrives.
     * onNotificationCountReceived writes it, and both options-menu callbacks read it.
     */
    private var unseenNotificationCount = 0
    /**
     * Index of the first ReferralCardResponse in the latest list. For example, [banner, pass,
     * referral card] gives 2. If a list has no referral card, the previous value is kept.
     */
    private var referralCardPosition = 0
    /**
     * Set to true by trackReferralShown, so the referral visit event is sent at most once for this
     * fragment instance.
     */
    private var referralSent = false

    /**
     * Created on the first showCouponDialog call and reused on every later call.
     */
    private var couponDialog: CouponDialog? = null

    /**
     * Shows a toast first and then closes the coupon dialog, because a successful coupon needs no
     * further input.
     */
    private fun showCouponAppliedMessage() {
        CommonUtils.showToastLong(context, getString(ResourceR.string.coupon_applied))
        dismissCouponDialog()
    }

    /**
     * Creates the dialog with the "course" type and two empty strings, then observes its result on
     * the view lifecycle. Success goes to onCouponResponseReceived, Error goes to showCouponError,
     * and any other state is ignored.
     */
    private fun showCouponDialog() {
        if (couponDialog == null) {
            couponDialog = CouponDialog(requireContext(), "course", "", "")
        }
        couponDialog?.apply {
            // resultLiveData is nullable. When it is null, no observer is attached but the dialog
            // is still shown.
            resultLiveData?.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is RequestResult.Success -> onCouponResponseReceived(result.data)
                    is RequestResult.Error -> showCouponError(result.throwable)
                    else -> Unit
                }
            }
            show()
        }
    }

    private fun showCouponNotApplicable() {
        CommonUtils.showToastLong(context, getString(ResourceR.string.coupon_not_applicable_on_this_product))
    }

    lateinit var testPass: TBPass

    /**
     * Shows the throwable's message as it is, except that a message containing "HTTP 400 " becomes
     * the invalid-coupon text. For example, "HTTP 400 Bad Request" shows the invalid-coupon
     * string, while "HTTP 500 Server Error" is shown unchanged.
     */
    private fun showCouponError(t: Throwable) {
        var message: String? = t.message
        if (!TextUtils.isEmpty(message) && message!!.contains("HTTP 400 ")) {
            message = getString(ResourceR.string.invalid_coupon_code)
        }
        CommonUtils.showToastLong(requireContext(), message)
    }

    /**
     * Casts the dialog's success payload to CouponCodeResponse and passes it on to
     * handleCouponResponse.
     */
    private fun onCouponResponseReceived(response: Any?) {
        handleCouponResponse(response as CouponCodeResponse)
    }

    /**
     * Position of the first TBPass found in items. The coupon message item goes into the slot
     * right after it.
     */
    private var couponItemIndex = 0

    /**
     * The most recently loaded explore list. The coupon handler, refreshAdapterItems and the
     * payment-success event all read it.
     */
    private var items: MutableList<Any>? = null

    /**
     * Finds the first TBPass in items, then looks for coupon data whose id equals that pass's id.
     * Example: items [header, pass A, note] with coupon data for A. Index 1 becomes a discounted
     * copy of A, index 2 becomes a TestPassCouponItem holding the code, the edited list goes to
     * the adapter, and the applied toast appears. With a null response or no matching id, the
     * not-applicable toast appears instead.
     */
    private fun handleCouponResponse(response: CouponCodeResponse?) {
        items?.let { itemList ->
            for (i in itemList.indices) {
                // Only the first TBPass counts. Any later passes in the list never receive the
                // coupon.
                if (itemList[i] is TBPass) {
                    testPass = itemList[i] as TBPass
                    couponItemIndex = i
                    break
                }
            }
        }
        var success = false
        if (response != null) {
            val couponMap = response.couponCodeDetails.couponData
            var couponData: CouponData? = null
            for (data in couponMap) {
                // The match is made on the pass id alone, so coupon data for any other product in
                // the response is skipped.
                if (data.id == testPass._id) {
                    couponData = data
                    break
                }
            }
            if (couponData == null) {
                handleCouponResult(success)
                return
            }
            // The edits go into a copy. The items field keeps the list without coupon entries, and
            // only the adapter receives updatedItems.
            val updatedItems = items?.toMutableList()
            updatedItems?.set(couponItemIndex, buildCouponPass(couponData, response.couponCode))
            val couponCodeMessage = TestPassCouponItem().apply {
                couponCode = response.couponCode
            }
            // This overwrites the item that follows the pass rather than inserting a new one, so
            // the list keeps its length.
            updatedItems?.set(couponItemIndex + 1, couponCodeMessage)
            success = true
            adapter.submitList(updatedItems)
        }
        handleCouponResult(success)
    }

    /**
     * Copies the displayed fields of testPass into a new TBPass instead of changing testPass
     * itself. Only the coupon fields differ: isCouponApplied is true, cost is the coupon cost,
     * couponCode is set, and newPricePerMonth is computed from that cost and the pass duration.
     * oldCost is copied across, so the original price is still available alongside the new one.
     */
    private fun buildCouponPass(couponData: CouponData, couponCode: String): TBPass {
        val pass = TBPass()
        pass._id = testPass._id
        pass.title = testPass.title
        pass.type = testPass.type
        pass.oldCost = testPass.getOldCost()
        pass.durationInDays = testPass.durationInDays
        pass.oldPricePerMonth = testPass.oldPricePerMonth
        pass.isSelected = testPass.isSelected
        pass.isCouponApplied = true
        pass.couponAppliedText = testPass.couponAppliedText
        pass.currentTime = testPass.currentTime
        pass.offerType = testPass.offerType
        pass.isTheOnlyTestPass = testPass.isTheOnlyTestPass
        pass.cost = couponData.cost.toInt()
        pass.testPassOffersMetadata = testPass.testPassOffersMetadata
        pass.offers = testPass.offers
        pass.newPricePerMonth = PassUtils.getPricePerMonth(couponData.cost.toInt(), testPass.durationInDays)
        pass.couponCode = couponCode
        return pass
    }

    private fun dismissCouponDialog() {
        couponDialog?.dismiss()
    }

    /**
     * Turns the outcome of handleCouponResponse into one of two toasts. Only the success path also
     * closes the dialog.
     */
    private fun handleCouponResult(success: Boolean) {
        if (success) {
            showCouponAppliedMessage()
        } else {
            showCouponNotApplicable()
        }
    }

    /**
     * Scoped to this fragment and created on first access. The first access is in observeLiveData,
     * after the fragment is attached, so resources can be read at that point.
     */
    private val passViewModelLazy =
        lazy { ViewModelProvider(this, PassViewModelFactory(resources)).get(TBPassBottomSheetViewModel::class.java) }

    private val passViewModel: TBPassBottomSheetViewModel by passViewModelLazy

    /**
     * Every observer here uses viewLifecycleOwner. They are removed when the view is destroyed and
     * attached again on the next onViewCreated. A newly attached observer receives the LiveData's
     * latest value, which is why several of the one-shot handlers below reset their value after
     * handling it.
     */
    private fun observeLiveData() {
        // targetType is nullable, so when it is null no observer is attached. Each value it emits
        // is sent to trackExamCategory.
        viewModel.targetType?.observe(viewLifecycleOwner) { targetType ->
            trackExamCategory(targetType)
        }
        // The payment state passes through mirror() before it is observed. Non-null values start a
        // payment through the host activity.
        passViewModel.paymentState
            ?.mirror()
            ?.observe(
                viewLifecycleOwner,
                Observer { data ->
                    data?.let { startPassPayment(it) }
                }
            )

        // The main list result. Loading, Success and Error are all handled in onRequestResult.
        viewModel.getExploreResultValue().observe(viewLifecycleOwner, Observer { result ->
            onRequestResult(result)
        })

        viewModel.notificationResult.observe(viewLifecycleOwner, Observer { result ->
            handleNotificationResult(result)
        })

        // Opens the category screen for each value received, using the category id and name that
        // the view model supplies.
        viewModel.categoryData.observe(viewLifecycleOwner, Observer { data ->
            activity?.let {
                TestsCategoryActivity.start(it, data.categoryId, data.categoryName)
            }
        })

        viewModel.startLiveTest.observe(
            viewLifecycleOwner,
            Observer { data -> openRevampedTest(data) }
        )

        viewModel.checkLiveTest.observe(
            viewLifecycleOwner,
            Observer { data -> openTestPromotion(data) }
        )

        viewModel.viewResultLiveTest.observe(
            viewLifecycleOwner,
            Observer { data -> openTestAnalysis(data) }
        )

        viewModel.registerResult.observe(viewLifecycleOwner, Observer { result ->
            handleLivePanelResult(result)
        })

        // Any non-null pass-pitch click opens the coupon dialog; the value itself is not used.
        viewModel.passPitchClick.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                onPassStateUpdated(it)
            }
        })

        // The value only has to be non-null. The adapter is then given the current items again.
        viewModel.passAction.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                refreshAdapterItems(it)
            }
        })

        // The NPS params pass through mirror() first. Each non-null value shows a new
        // NPSBottomSheet in the child fragment manager.
        viewModel.npsStartParams
            .mirror()
            .observe(viewLifecycleOwner) { startParams ->
                startParams?.let {
                    NPSBottomSheet.newInstance(it).show(childFragmentManager, "NPSBottomSheet")
                }
            }

        viewModel.qabDetails.observe(viewLifecycleOwner) { qabItem -> onQabItemClicked(qabItem) }

        // Tracking happens before navigation, so the analytics event is sent even if the state
        // screen fails to start.
        viewModel.stateSupergroup.observe(viewLifecycleOwner) {
            if (it != null) {
                trackStateSelected(it)
                openStateTestSeries(it)
            }
        }
        // The flag is reset to false before the screen opens. Without the reset, a re-attached
        // observer would receive true again and open the book screen a second time.
        viewModel.referralSource.observe(viewLifecycleOwner) {
            if (it) {
                trackBookClicked()
                viewModel.referralSource.value = false
                context?.let { it1 -> NorreRenMainActivity.start(it1) }
            }
        }
        // Tracks a ViewAllBooks event and opens the books screen. It then resets the flag to
        // false, for the same redelivery reason as referralSource. When context is null, only the
        // reset happens.
        viewModel.bookClicked.observe(viewLifecycleOwner) {
            if (it) {
                context?.let { ctx ->
                    val bookEvent = GlobalTestSeriesExploreActivityEventAttributes().apply {
                        category = "ViewAllBooks"
                        screen = "TestSeriesGlobal"
                        userType = viewModel.userType
                    }
                    AnalyticsTracker.trackEvent(
                        ExploreAnalyticsEvent(bookEvent),
                        ctx
                    )
                    NorreRenMainActivity.start(ctx)
                }
                viewModel.bookClicked.value = false
            }
        }
        // Sends an IndividualBookClicked event carrying the book id, opens that book's details,
        // and resets the id to null so the same book is not opened again when the observer is
        // re-attached.
        viewModel.selectedBookId.observe(viewLifecycleOwner) { selectedBookId ->
            if (selectedBookId != null) {
                context?.let { ctx ->
                    val bookEvent = GlobalTestSeriesExploreActivityEventAttributes().apply {
                        category = "IndividualBookClicked"
                        screen = "TestSeriesGlobal"
                        bookId = selectedBookId
                        userType = viewModel.userType
                    }
                    AnalyticsTracker.trackEvent(
                        ExploreAnalyticsEvent(bookEvent),
                        ctx
                    )
                    BookDetailsPageActivity.start(ctx, selectedBookId, "All Test Series")
                }
                viewModel.selectedBookId.value = null
            }
        }

        // The pass sheet's UI type comes from remote config at the moment of the click. The value
        // is reset to null so the sheet is not shown again when the observer is re-attached.
        viewModel.forYouClicked.observe(viewLifecycleOwner) {
            if (it != null) {
                val uiType = RemoteConfigManager.getInstance().passPageUiType()
                CombinedPassBottomSheet.create(
                    "All Test Series Page",
                    uiType,
                    "All Test Series - Pass Pro Pitch"
                ).show(childFragmentManager, CombinedPassBottomSheet.getTag())
                viewModel.forYouClicked.value = null
            }
        }

        // The card is shown only when a campaign is present, its campaignId is non-empty, and its
        // isHidden value compared with false through BooleanUtils.isEqualTo is equal.
        viewModel.getCgPassState().observe(viewLifecycleOwner) { gameCampaign ->
            if (gameCampaign != null &&
                gameCampaign.campaignId.isNotEmpty() &&
                BooleanUtils.isEqualTo(gameCampaign.isHidden, false)
            ) {
                showCampaignCard(gameCampaign)
            }
        }
    }

    /**
     * Makes the compose view visible and draws the gift box card inside the app theme. Dismissing
     * the card hides the view and asks the view model to turn off this entry point, passing the
     * campaign's skipSessions. Any exception while setting this up is printed and recorded in
     * Crashlytics instead of being thrown further.
     */
    private fun showCampaignCard(campaign: GameCampaign) {
        try {
            binding.composeView.apply {
                visibility = View.VISIBLE
                setContent {
                    appTheme {
                        GiftBoxAnimation(
                            campaign = campaign,
                            source = "Test Series Tab",
                            onCardDismissed = {
                                visibility = View.GONE
                                viewModel.disableCgEntryPoint(campaign.skipSessions)
                            }
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Starts a screen for the chosen quick action id; any id not listed here does nothing.
     * trackQabClick also knows the ids doubts, dailyLiveClass, gkAndCa and allExams, which are
     * tracked but start no screen from this method.
     */
    private fun handleQabDetails(qabDetails: QABDetails) {
        when (qabDetails.id) {
            "practice" -> {
                context?.let {
                    GalveVanActivity.start(it)
                }
            }
            "externalItem" -> {
                openExternalLink(qabDetails)
            }
            "ebooks" -> {
                context?.let {
                    NorreRenMainActivity.start(it)
                }
            }
            "melvaVik" -> {
                context?.let {
                    LivePanelActivity.startLivePanelFromQuiz(it, true, false)
                }
            }
            "attempted" -> {
                context?.let {
                    // The attempted-tests screen is not started directly. A Triple of the context,
                    // an inner Triple(false, "", "") and the attempted start type is sent through
                    // BaseTestSeriesModule.
                    BaseTestSeriesModule.sendEvent(
                        Triple(
                            it, Triple(
                                false,
                                "",
                                ""
                            ), BaseTestSeriesModule.ActivityStartType.START_ATTEMPTED_TEST_ACTIVITY
                        )
                    )
                }
            }
            "pyp" -> {
                context?.let {
                    PreviousYearPaperActivity.start(it)
                }
            }
            "pass" -> {
                context?.let {
                    PassesActivity.start(it)
                }
            }
            "saved" -> {
                openVault()
            }
            "quizzes" -> {
                context?.let {
                    QuizzesActivity.start(it)
                }
            }
            "downloads" -> {
                context?.let {
                    DownloadCourseActivity.start(it)
                }
            }
            "liveTest" -> {
                context?.let {
                    LivePanelActivity.startLivePanel(it)
                }
            }
        }
    }

    /**
     * A null itemId becomes an empty string, so every value in the map is non-null.
     */
    private fun buildPassItemParams(itemId: String?) =
        mapOf(
            "_for" to "globalPass",
            "itemType" to "passPage",
            "itemId" to (itemId ?: "")
        )

    /**
     * Sends nothing when passProduct is null. discountAmount is oldCost minus discountedCost, so
     * oldCost 999 with a discounted cost of 699 is reported as 300. isCouponApplied is "yes" only
     * when the coupon has a non-null code.
     */
    private fun trackPassEvent(purchaseStateData: PassPurchaseStateData, event: String) {
        purchaseStateData.passProduct?.let {
            AnalyticsTracker.trackEvent(
                ScreenViewEvent(
                    AnalyticsEvent3Data(
                        screenType = "All Test Series",
                        itemId = it._id,
                        itemName = it.title,
                        itemAmount = it.cost,
                        discountedAmount = purchaseStateData.discountedCost,
                        isCouponApplied = if (purchaseStateData.coupon?.code != null) "yes" else "no",
                        couponCode = purchaseStateData.coupon?.code ?: "",
                        discountAmount = it.oldCost - purchaseStateData.discountedCost,
                        passDuration = it.type,
                        screenName = event
                    )
                ),
                this.activity
            )
        }
    }

    /**
     * Acts only when the hosting activity is a BasePaymentActivity and both the state data and its
     * product are non-null; otherwise nothing happens. The "Clicked" event is sent before the
     * product is changed, so it reports the original cost.
     */
    private fun startPassPayment(purchaseStateData: PassPurchaseStateData?) {
        val activity = activity
        val passProduct = purchaseStateData?.passProduct
        if (activity is BasePaymentActivity && purchaseStateData != null && passProduct != null) {
            trackPassEvent(purchaseStateData, "Clicked")

            // The product is changed in place. costBeforeDiscount reads passProduct.cost, which is
            // this same object, before cost is overwritten with the discounted value. For example,
            // cost 999 with discountedCost 699 gives costBeforeDiscount 999 and cost 699. Moving
            // the cost line above would lose the original price.
            with(passProduct) {
                couponCode = purchaseStateData.coupon?.code ?: ""
                costBeforeDiscount = purchaseStateData.passProduct?.cost
                discountType = purchaseStateData.coupon?.discountType ?: ""
                discountValue = purchaseStateData.coupon?.discountValue ?: 0L
                cost = purchaseStateData.discountedCost
                itemType = "passPage"
            }
            // Attaches purchase details built from the product id. startPayment then receives the
            // fully prepared product.
            passProduct.draveToBundle = buildDraveToBundle(purchaseStateData.passProduct?._id)
            activity.startPayment(passProduct)
        }
    }

    /**
     * The three keys always exist in the map from buildPassItemParams, so the !! lookups find a
     * value. predefinedProductIds falls back to an empty string when itemId is null.
     */
    private fun buildDraveToBundle(itemId: String?): DraveToBundle {
        val buildParams = buildPassItemParams(itemId)
        return DraveToBundle(
            buildParams["_for"]!!,
            buildParams["itemType"]!!,
            buildParams["itemId"]!!
        ).apply {
            predefinedProductIds = itemId ?: ""
        }
    }

    /**
     * Navigation goes through LegacyModule with a plain Any() as the payload, because this event
     * carries no data of its own.
     */
    private fun openVault() {
        context?.let {
            LegacyModule.sendEvent(Triple(it, Any(), LegacyModule.NavigationEvent.START_VAULT_ACTIVITY))
        }
    }

    /**
     * A value that is not a MutableList makes items null and clears the adapter.
     * notifyDataSetChanged forces a full rebind after the submit. The scan then records the
     * referral card position. The first PassPurchaseStateData in the list sends a "Viewed" event
     * each time a list arrives, which includes every onResume reload.
     */
    private fun updateItemList(it: Any?) {
        it?.let {
            items = it as? MutableList<Any>
            adapter.submitList(items)
            adapter.notifyDataSetChanged()
            items?.let {
                for (i in it.indices) {
                    if (it[i] is ReferralCardResponse) {
                        referralCardPosition = i
                        break
                    }
                }
                val purchaseStateData = it
                    .filterIsInstance<PassPurchaseStateData>()
                if (purchaseStateData.isNotEmpty()) {
                    trackPassEvent(purchaseStateData[0], "Viewed")
                }
            }
        }
    }

    /**
     * The click is tracked before the screen starts, so an id that handleQabDetails ignores is
     * still counted.
     */
    private fun onQabItemClicked(qabDetails: QABDetails) {
        trackQabClick(qabDetails.id)
        handleQabDetails(qabDetails)
    }

    /**
     * The argument only has to be non-null. The adapter is given the current items again,
     * unchanged.
     */
    private fun refreshAdapterItems(notificationResult: Any) {
        notificationResult?.let {
            adapter.submitList(items)
        }
    }

    /**
     * Starts two independent loads. Their results arrive through the notificationResult and
     * explore result observers, not through a return value.
     */
    private fun refreshData() {
        viewModel.loadNotificationCount()
        viewModel.loadExploreTestSeries()
    }

    private fun init() {
        // Order matters: the view models must exist before observeLiveData and initRV, which reads
        // viewModel, peltedorViewModel and passViewModel.
        showPaymentRetrySheet()
        initViewModels()
        observeLiveData()
        initRV()
        // Looks up the retry buttons through view, so it must run after onCreateView has returned
        // the root, as it does when called from onViewCreated.
        initNetworkContainer()
        trackScreenView()
        // Needs genericFeedbackViewModel, so it must follow initViewModels.
        loadGenericFeedbackForm()
    }

    /**
     * Asks for the generic feedback form of type "testPage", with the other two request fields
     * left empty.
     */
    private fun loadGenericFeedbackForm() {
        genericFeedbackViewModel.fetchGenericForm(
            GenericFeedbackFormRequest(
                "testPage",
                "",
                ""
            )
        )
    }

    /**
     * The retry sheet is shown only when AppUtils.createIxveNiaData returns non-null data for this
     * entry point and screen name.
     */
    private fun showPaymentRetrySheet() {
        AppUtils.createIxveNiaData("globalTestSeriesEntryPopup", "All Test Series")
            ?.let {
                PassNTalneVikPaymentRetryBottomSheet.newInstance(it)
                    .show(
                        childFragmentManager,
                        "TbPaymentRetryForPassNTalneVik"
                    )
            }
    }

    private fun initAdapter() {
        if (!adapterInitialized) {
            binding.exploreRecyclerview.addItemDecoration(
                SectionSpacingDecoration(
                    requireActivity()
                )
            )
            adapterInitialized = true
        }
        // The adapter receives the view model, the fragment manager, both secondary view models
        // and the fragment's lifecycle, so item views can send clicks back to the same view model
        // that this fragment observes.
        adapter = TestSeriesExploreAdapter(
            requireContext(),
            viewModel, requireFragmentManager(), peltedorViewModel, passViewModel, lifecycle
        )
        binding.exploreRecyclerview.adapter = adapter
    }

    /**
     * The retry buttons in the no-network and server-error states both call refreshData, the same
     * reload that onResume runs.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
    }

    private fun retry() {
        refreshData()
    }

    /**
     * Item animations are turned off, so resubmitted and coupon-edited lists update without change
     * animations. After each scroll, the referral event fires once the last visible position
     * equals referralCardPosition. For example, with the card at 5, it fires the first time
     * position 5 is the last visible one. The adapter is set last, after the layout manager.
     */
    private fun initRV() {
        binding.exploreRecyclerview.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        binding.exploreRecyclerview.itemAnimator = null
        binding.exploreRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = binding
                    .exploreRecyclerview.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                if (lastVisibleItemPosition == referralCardPosition && !referralSent) {
                    trackReferralShown()
                }
            }
        })
        initAdapter()
    }

    /**
     * The explore and UriViewModel view models are scoped to this fragment and survive
     * configuration changes with it. The feedback view model is scoped to the activity.
     */
    private fun initViewModels() {
        viewModel = ViewModelProviders.of(this, ExploreViewModelFactory(resources))
            .get(TestSeriesExploreViewModel::class.java)
        peltedorViewModel = ViewModelProvider(
            this,
            ApplicationViewModelFactory(AppHolder.getApplication())
        ).get(UriViewModel::class.java)
        genericFeedbackViewModel = ViewModelProvider(requireActivity(), BrisaZoViewModelFactory())
            .get(BrisaZoViewModel::class.java)
    }

    /**
     * setHasOptionsMenu makes this fragment receive onCreateOptionsMenu and onPrepareOptionsMenu,
     * which draw the notification badge.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_test_series, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * A null link falls back to the default portal address. With openExternally set, an
     * ACTION_VIEW intent is limited to the Chrome package; if starting it throws, for example when
     * that package is missing, the in-app browser opener is used instead. When activity is null,
     * nothing opens.
     */
    private fun openExternalLink(qabDetails: QABDetails) {
        var url = qabDetails.link ?: "https://www.learning-portal.example/"
        if (qabDetails.openExternally) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // To  open chrome only, optional
            intent.setPackage("com.android.chrome")
            try {
                activity?.startActivity(intent)
            } catch (e: Exception) {
                BrowserOpener.openUrl(context, url)
            }
        } else {
            BrowserOpener.openUrl(context, url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Runs on every resume, so returning from any screen reloads both the list and the
     * notification count and sends another screen-view event.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreenView(ScreenViewEvent("All Test Series"), context)
        refreshData()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The isRegistered check stops a second register call, which EventBus would reject for a
     * subscriber that is already registered.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering in onStop means payment and search events posted while the fragment is stopped
     * are not delivered to it.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Public entry point for callers outside this fragment to run the same reload as onResume.
     */
    fun reloadData() {
        refreshData()
    }

    /**
     * Without a network connection this does nothing. Otherwise it asks LegacyModule to open
     * search from "test_page" and applies a fade transition to the activity.
     */
    private fun openSearch() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            LegacyModule.sendEvent(
                Triple(
                    requireContext(), "test_page", LegacyModule.NavigationEvent.START_SEARCH_ACTIVITY
                )
            )
            requireActivity().overridePendingTransition(
                ResourceR.anim.fade_in, ResourceR.anim.fade_out
            )
        }
    }

    /**
     * The notification icon is cast to LayerDrawable so the badge layer can be swapped, and the
     * current unseen count is drawn with isReset set to true. Badge errors are printed so that
     * building the menu carries on. Clicking the item's action view opens the notification list.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        FirebaseCrashlytics.getInstance().log("TestSeriesExploreFragment onCreateOptionsMenu")
        optionsMenu = menu

        inflater.inflate(UiR.menu.dashboard_menu_item, menu)

        val menuItem = menu.findItem(UiR.id.action_notifications)
        if (menuItem != null) {
            val icon = menuItem.icon as LayerDrawable
            val activity = activity
            activity?.let {
                try {
                    setBadgeCount(it, icon, unseenNotificationCount, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        menuItem.actionView?.setOnClickListener {
            context?.let { NotificationActivity.start(it) }
        }
    }

    /**
     * Does nothing when the icon has no ic_badge layer. An existing CountBadgeDrawable is reused;
     * otherwise a new one is made in red when isReset is true, or in grey when it is false. The
     * count is then set and the layer replaced.
     */
    private fun setBadgeCount(context: Context, icon: LayerDrawable, count: Int, isReset: Boolean) {
        var badge: CountBadgeDrawable? = null

        // Reuse drawable if possible
        val reuse: Drawable? = icon.findDrawableByLayerId(ResourceR.id.ic_badge)
        if (reuse != null) {
            if (reuse is CountBadgeDrawable) {
                badge = reuse
            } else if (isReset) {
                badge = CountBadgeDrawable(context, ContextCompat.getColor(context, ResourceR.color.red))
            } else {
                badge = CountBadgeDrawable(context, ContextCompat.getColor(context, ResourceR.color.button_grey))
            }

            badge.setCount(count)
            // mutate lets the layer change affect only this icon instead of the drawable state it
            // may share with other users of the same resource.
            icon.mutate()
            icon.setDrawableByLayerId(ResourceR.id.ic_badge, badge)
        }
    }

    /**
     * Runs after invalidateOptionsMenu in onNotificationCountReceived. A count above zero shows
     * its number, so 3 shows "3"; zero or less hides the text view.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        FirebaseCrashlytics.getInstance().log("TestSeriesExploreFragment onPrepareOptionsMenu")
        // update the notification count
        val menuItem: MenuItem = menu.findItem(UiR.id.action_notifications)

        val actionView: View? = menuItem.actionView
        val count: TextView? = actionView?.findViewById<TextView>(R.id.count_tv)
        if (unseenNotificationCount > 0) {
            count?.visibility = View.VISIBLE
            count?.text = "${unseenNotificationCount}"
        } else {
            count?.visibility = View.GONE
        }
    }

    /**
     * Shows the overlay and progress views and hides both empty states and the list, so only one
     * state is visible at a time.
     */
    @Suppress("MagicNumber")
    override fun showCommonLoading() {
        super.showCommonLoading()
        binding.overlayLoader.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.exploreRecyclerview.visibility = View.GONE
    }

    /**
     * Restores the list and hides every other state. In this class it is called only when a
     * notification count arrives.
     */
    @Suppress("MagicNumber")
    override fun hideCommonLoading() {
        super.hideCommonLoading()
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.overlayLoader.visibility = View.GONE
        binding.exploreRecyclerview.visibility = View.VISIBLE
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posted the event. On a
     * success key it removes the first PassPurchaseStateData from a copy of items and resubmits
     * it, which takes the purchase item off the screen after payment.
     */
    @Subscribe
    fun onEvent(basePaymentEvent: PaymentStatusKey) {
        if (basePaymentEvent.key == PaymentStatusKey.getSuccessKey()) {
            val passPurchaseStateData = items?.filterIsInstance<PassPurchaseStateData>()
            if (passPurchaseStateData != null) {
                passPurchaseStateData.firstOrNull()?.let {
                    items = items?.toMutableList()?.apply { remove(it) }
                    adapter.submitList(items)
                }
            }
        }
    }

    /**
     * Only fragment number 1 opens search; every other number is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(searchFragNumEvent: SearchFragNumEvent) {
        if (searchFragNumEvent.fragNum == 1) {
            openSearch()
        }
    }

    /**
     * Navigation goes through LegacyModule with the context and the chosen super group as untyped
     * payloads.
     */
    private fun openStateTestSeries(superGroup: StateSupergroup.SuperGroup?) {
        LegacyModule.sendEvent(
            Triple(
                context as Any, superGroup as Any, LegacyModule.NavigationEvent.START_ACTIVITY_FOR_STATE_TEST_SERIES
            )
        )
    }

    override fun onSuccess(pass: EventGsonTBPass?) {
        refreshData()
    }

    /**
     * The argument is ignored; any pass-state update opens the coupon dialog.
     */
    private fun onPassStateUpdated(it: Any?) {
        showCouponDialog()
    }

    override fun onError(errorCode: Int, msg: String?) {
        // nothings to be done here
    }

    /**
     * Builds an error analytics event from the current screen name, a readable message, the caller
     * location from getFileLineNo, and the constant attributes. For an HttpException it also adds
     * the error code and API URL, using -1 and "" when they are missing.
     */
    private fun postServerError(throwable: Throwable) {
        val errorAttr = ErrorStateEventAttributes()
        val currentScreen = AnalyticsTracker.getCurrentScreenName()
        errorAttr.screen = currentScreen
        errorAttr.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        errorAttr.fileLineNo = getFileLineNo()
        val activity = requireContext()
        errorAttr.setConstantAttributes(activity)

        if (throwable is HttpException) {
            errorAttr.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            errorAttr.api = RetrofitErrorUtils.getApiUrl(throwable) ?: ""
        }
        postErrorEvent(errorAttr, throwable)
    }

    /**
     * Shows only the no-network state with an animation and an error message. Nothing is reported
     * to analytics, unlike server errors.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )
        CommonUtils.showErrorMessage(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    /**
     * Shows only the server-error state, displays the mapped message, and then reports the error
     * through postServerError.
     */
    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        CommonUtils.showErrorMessage(requireContext(), NetworkUtils.getErrorMessage(requireContext(), t))
        postServerError(t)
    }

    /**
     * The state is chosen by whether a network is available when the error arrives, not by the
     * error's type. For example, a timeout while offline shows the no-network state.
     */
    private fun handleRequestError(t: Throwable) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    /**
     * A Success value goes first to setResponseData and then to updateItemList, in that order.
     * Loading shows the loader. A null result is ignored.
     */
    @SuppressWarnings("CheckResult")
    private fun onRequestResult(it: RequestResult<Any>?) {
        when (it) {
            is RequestResult.Success -> {
                setResponseData(it.data)
                updateItemList(it.data)
            }
            is RequestResult.Loading -> onShowLoading()
            is RequestResult.Error -> handleRequestError(it.throwable)
            null -> Unit
        }
    }

    private fun handleLivePanelResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> trackLivePanelResult(result)
            is RequestResult.Error -> showErrorToast(result.throwable)
            else -> Unit
        }
    }

    /**
     * Only a LivePanelDataWrapper payload is tracked, together with the current screen name; any
     * other data is ignored.
     */
    private fun trackLivePanelResult(success: RequestResult.Success<Any>) {
        if (success.data != null && success.data is LivePanelDataWrapper) {
            val screenName = AnalyticsTracker.getCurrentScreenName()
            val livePanelDataWrapper = success.data as LivePanelDataWrapper
            AnalyticsTracker.trackEvent(LiveTestBannerEvent(livePanelDataWrapper, screenName), context)
        }
    }

    /**
     * The Success payload is cast to NotificationCountResponse. Loading and Error use the same
     * loader and error screens as the explore list.
     */
    private fun handleNotificationResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onShowLoading()
            is RequestResult.Success -> onNotificationCountReceived(result.data as NotificationCountResponse)
            is RequestResult.Error -> handleRequestError(result.throwable)
            else -> Unit
        }
    }

    /**
     * Hides the loader even when the response has no data. When data is present, the unseen count
     * is stored and the menu is invalidated so onPrepareOptionsMenu redraws the badge. An
     * exception from requireActivity, such as when the fragment is detached, is printed rather
     * than thrown.
     */
    private fun onNotificationCountReceived(response: NotificationCountResponse) {
        hideCommonLoading()
        val data = response.data
        if (data != null) {
            unseenNotificationCount = data.unseen
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun trackBookClicked() {
        AnalyticsTracker.trackEvent(
            ExploreAnalyticsEvent(
                GlobalTestSeriesExploreActivityEventAttributes(
                    "BookClicked",
                    "TestSeriesGlobal",
                    viewModel.userType
                )
            ),
            context
        )
    }

    /**
     * The category is "StateSelected-" followed by the state title; a null title is written as the
     * text "null". The screen is HomeState or OtherState, and a null isEnrolled is sent as false.
     */
    private fun trackStateSelected(data: StateSupergroup.SuperGroup) {
        val category = "StateSelected-" + data.properties?.title
        val screen = if (data.homeState) "HomeState" else "OtherState"
        AnalyticsTracker.trackEvent(
            ExploreAnalyticsEvent(
                GlobalTestSeriesExploreActivityEventAttributes(
                    category,
                    "TestSeriesGlobal",
                    viewModel.userType,
                    screen,
                    data.isEnrolled ?: false
                )
            ),
            context
        )
    }

    /**
     * The value is compared with the localized all-exams and state-exams strings. Any other value
     * is still tracked, with an empty category.
     */
    private fun trackExamCategory(evenAction: String) {
        val category = when (evenAction) {
            resources.getString(R.string.all_exams) -> "ExamCategoryClicked-AllExams"
            resources.getString(R.string.state_exams) -> "ExamCategoryClicked-StateExams"
            else -> ""
        }
        AnalyticsTracker.trackEvent(
            ExploreAnalyticsEvent(
                GlobalTestSeriesExploreActivityEventAttributes(
                    category,
                    "TestSeriesGlobal",
                    viewModel.userType
                )
            ),
            context
        )
    }

    /**
     * The user type is Paid or Free, taken from the stored student flag. An unknown id is tracked
     * with an empty category.
     */
    private fun trackQabClick(event: String) {
        val purchaseType = if (AppPrefs.getIsStudentPaidUser()) "Paid" else "Free"
        val category = when (event) {
            "practice" -> "QAB-Practice"
            "doubts" -> "QAB-Doubts"
            "ebooks" -> "QAB-Ebooks"
            "dailyLiveClass" -> "QAB-DailyLive"
            "melvaVik" -> "QAB-LiveQuiz"
            "attempted" -> "QAB-Attempted"
            "pyp" -> "QAB-PYP"
            "pass" -> "QAB-Pass"
            "gkAndCa" -> "QAB-GK&CA"
            "saved" -> "QAB-Saved"
            "quizzes" -> "QAB-Quizzes"
            "downloads" -> "QAB-Downloads"
            "liveTest" -> "QAB-LiveTest"
            "allExams" -> "QAB-Exams"
            else -> ""
        }
        AnalyticsTracker.trackEvent(
            ExploreAnalyticsEvent(
                GlobalTestSeriesExploreActivityEventAttributes().apply {
                    this.category = category
                    this.screen = "TestSeriesGlobal"
                    this.userType = purchaseType
                }
            ),
            requireContext()
        )
    }

    /**
     * Called from init, so this page-view event is sent once per view creation, while onResume
     * sends its screen view on every resume.
     */
    private fun trackScreenView() {
        AnalyticsTracker.trackEvent(
            GkPageViewEvent(
                BannerTexts().apply {
                    this.heading = "TestSeriesGlobal"
                    this.caption = "TestSeriesGlobal"
                }
            ),
            context
        )
    }

    /**
     * Sends the visit with the current student id and fixed page and client values, then sets
     * referralSent so the scroll listener does not send it again.
     */
    private fun trackReferralShown() {
        val referralEventAttributes = ReferralEventAttributes()
        val studentId = AppPrefs.getStudent()._id
        referralEventAttributes.sid = studentId
        referralEventAttributes.pageType = "testSeries"
        referralEventAttributes.client = "tbApp"
        AnalyticsTracker.trackEvent(ReferralVisitEvent(referralEventAttributes), context)
        referralSent = true
    }

    private fun getFileLineNo(): String {
        // Index 3 of the stack trace is taken as the frame of the caller of this method. Adding or
        // removing a call level between postServerError and here changes which frame is reported.
        val className = Thread.currentThread().stackTrace[3].className
        return className.substring(className.indexOf(".") + 1) + "." +
            Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Shows the message that NetworkUtils maps from the throwable. Nothing is reported to
     * analytics here.
     */
    private fun showErrorToast(throwable: Throwable) {
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showErrorMessage(requireContext(), errorMsg)
    }

    /**
     * A QUIZ entry starts as a live course quiz from the "All Test Series" location. Every other
     * type starts as a plain test from the "Live Test Banner" location. Both keep the popup data
     * that controls the start-test prompt.
     */
    private fun openRevampedTest(livePanelDataWrapper: LivePanelDataWrapper?) {
        livePanelDataWrapper?.let {
            if (livePanelDataWrapper.type == "QUIZ") {
                val revampedTestBundle = RevampedTestBundle(
                    testId = it.id,
                    isCourseTest = true,
                    isLiveQuiz = true,
                    location = "All Test Series",
                    preventStartTestPopupData = it.preventStartTestPopupData
                )
                RevampedTestLauncher.startTest(context, revampedTestBundle)
            } else {
                val revampedTestBundle = RevampedTestBundle(
                    testId = it.id,
                    location = "Live Test Banner",
                    preventStartTestPopupData = it.preventStartTestPopupData
                )
                RevampedTestLauncher.startTest(context, revampedTestBundle)
            }
        }
    }

    /**
     * entityDuration is passed as -1. The end time is parsed once for the analysis check and again
     * for testEndDate, and the analysis flag is true only when isAnalysisReady agrees with the
     * server's flag.
     */
    private fun openTestPromotion(livePanelDataWrapper: LivePanelDataWrapper?) {
        livePanelDataWrapper?.let {
            val testPromoStartParams = TestPromoStartParams(
                testId = livePanelDataWrapper.id,
                entityDuration = -1,
                isAnalysisGenerated = isAnalysisReady(
                    DateUtil.parseServerTimeNoNull(livePanelDataWrapper.getEndTime()),
                    livePanelDataWrapper.getAnalysisAfter(),
                    livePanelDataWrapper.isAnalysisGenerated
                ),
                testEndDate = DateUtil.parseServerTimeNoNull(livePanelDataWrapper.getEndTime()),
                type = it.getType(),
                courseId = it.getCourseID(),
                testTitle = it.getTitle()
            )
            TestPromotionActivity.start(requireContext(), testPromoStartParams)
        }
    }

    /**
     * A QUIZ entry goes to the promotion screen with the same readiness check as
     * openTestPromotion. Any other type opens the analysis screen directly, using only the test
     * id.
     */
    private fun openTestAnalysis(livePanelDataWrapper: LivePanelDataWrapper?) {
        livePanelDataWrapper?.let {
            if (it.type == "QUIZ") {
                val testPromoStartParams = TestPromoStartParams(
                    testId = livePanelDataWrapper.id,
                    entityDuration = -1,
                    isAnalysisGenerated = isAnalysisReady(
                        DateUtil.parseServerTimeNoNull(livePanelDataWrapper.getEndTime()),
                        livePanelDataWrapper.getAnalysisAfter(),
                        livePanelDataWrapper.isAnalysisGenerated
                    ),
                    testEndDate = DateUtil.parseServerTimeNoNull(livePanelDataWrapper.endTime),
                    type = "QUIZ",
                    courseId = it.getCourseID(),
                    testTitle = it.title,
                    preventStartTestPopupData = it.preventStartTestPopupData
                )
                TestPromotionActivity.start(requireContext(), testPromoStartParams)
            } else {
                TestAnalysis2Activity.start(
                    requireContext(),
                    livePanelDataWrapper.id
                )
            }
        }
    }

    // Analysis is ready once the end time plus the analysis delay is no longer after now
    private fun isAnalysisReady(testEndDate: Date, analysisAfter: Long, isAnalysisGenerated: Boolean): Boolean =
        DateUtils2.compareDates(
            DateUtils2.addMinutes(
                testEndDate,
                analysisAfter,
                TimeUnit.MINUTES
            ),
            Date()
        ) != 1 && isAnalysisGenerated
}
