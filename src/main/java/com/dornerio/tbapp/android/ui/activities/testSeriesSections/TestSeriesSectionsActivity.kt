/*
 * Hosts the test series sections fragment, turns browser links and intent extras into the bundle
 * that fragment reads, and reacts to payment results from the payment base class and from the
 * event bus. Control runs onCreate → onNewIntent → handleIntent; a deep link first writes a bundle
 * into the activity's intent extras, then initFragment reads those same extras to build and attach
 * the fragment. Payment callbacks and bus events all notify that fragment and set the
 * payment-success LiveData, so the fragment must already exist when they arrive.
 * sendPurchaseAnalytics fires the purchase events once per transaction id, since several callbacks
 * can report one payment. Companion launch helpers build the bundle and hide the share button when
 * the caller is a MarkerApi.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import app.api2.MarkerApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base_pass.retryPassNTalneVikBottomSheet.PassNTalneVikPaymentRetryBottomSheet
import com.dornerio.tbapp.mivivo.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentStubA as BaseSuperPaymentEvent
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import app.analytics.PurchaseEventBuilder
import app.analytics.PurchasedSubscriptionAttributes
import events.PurchaseEvent
import events.PurchasedEvent
import app.analytics.events.PurchasedSubscriptionEvent
import app.analytics.events.SubscriptionEvent
import host.ActivityHost
import app.channel.LegacyModule
import app.goal.state.AppPrefs
import viewmodels.PaymentViewModel
import testseries.sections.TestSeriesSectionsViewModel
import viewmodels.BaseRepository
import java.util.Date
import de.greenrobot.event.EventBus

/**
 * razorpayObject, paymentResponse and openAllPaymentIntentContract come from BasePaymentActivity,
 * which also invokes the payment callbacks overridden here.
 */
class TestSeriesSectionsActivity : BasePaymentActivity() {

    /**
     * Scoped to this activity and created on first access; each payment-success path sets its
     * success LiveData to true so observers of the same ViewModel can react.
     */
    private val paymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    /**
     * Built with BaseRepository(this) as the factory; here it is read only by showExitRetryPopup
     * for the series name, so the first back press may be what creates it.
     */
    private val seriesViewModel by lazy {
        ViewModelProvider(this, BaseRepository(this)).get(
            TestSeriesSectionsViewModel::class.java
        )
    }

    /**
     * Assigned in initFragment, which runs only for a logged-in user; any handler below that reads
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var testSeriesSectionsFragment: TestSeriesSectionsFragment

    /**
     * Set when a RefreshFragment for TEST_FRAGMENT arrives and never reset, so onDestroy then
     * posts a refresh for TEST_SERIES_FRAGMENT.
     */
    private var shouldRefreshFragment: Boolean = false
    /**
     * The first back press shows the retry popup instead of leaving; the second goes to the normal
     * back handling.
     */
    private var backPressedOnce = false
    private var isFromBrowser = false

    /**
     * Cached from the incoming bundle in initFragment; stays empty when the intent carries no
     * bundle.
     */
    private var testSeriesId = ""

    /**
     * Posts a dismiss bundle to the payment channel, tells the fragment without its default
     * handling, and flips the success LiveData; only when the fragment has a goal id does it go on
     * to open ObdaRiaActivity.
     */
    private fun afterCompletePayment() {
        val pair = Pair<Context, Any>(this, TBPassBottomSheetDismissBundle(true))
        PaymentModule.postPaymentChannelData(pair)

        testSeriesSectionsFragment.onPaymentSuccess(false)
        paymentViewModel.getPaymentSuccessLiveData().value = true

        val goalId = testSeriesSectionsFragment.goalId ?: return
        ObdaRiaActivity.launch(this, goalId, "", false)
    }

    /**
     * Only a Boolean true runs the completion flow; false, null or other data types just pass to
     * the base class.
     */
    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        if (data is Boolean) {
            if (data) {
                afterCompletePayment()
            }
        }
    }

    /**
     * Pushes the bundle's series id into the fragment found by tag; it does nothing when there are
     * no extras, the key is absent or no fragment of that type carries the tag.
     */
    private fun sendTestSeriesIdToFragment() {
        // Check if Intent or extras is null
        val extras = intent?.extras ?: return

        val bundleKey = TestSeriesSectionsFragment.getBundleKey()

        // Check if the bundleKey exists in the extras
        if (extras.containsKey(bundleKey)) {
            // Unchecked cast: a value of another type under this key throws ClassCastException.
            val testSeriesSectionsBundle = intent?.extras?.get(bundleKey) as TestSeriesSectionsBundle

            val testSeriesId = testSeriesSectionsBundle.testSeriesId

            // Get the fragment by its tag
            val fragment = supportFragmentManager.findFragmentByTag("TestSeriesSectionsFragment")

            // Check if the fragment is not null and is of the correct type
            if (fragment != null && fragment is TestSeriesSectionsFragment) {
                fragment.setSectionsTestSeriesId(testSeriesId)
            }
        }
    }


    /**
     * Same notification as onPaymentSuccess; analytics go out only when the base class holds a
     * payment response.
     */
    override fun tbPassPurchased() {
        testSeriesSectionsFragment.onPaymentSuccess()
        paymentViewModel.getPaymentSuccessLiveData().value = true
        paymentResponse?.let {
            sendPurchaseAnalytics(razorpayObject, it)
        }
    }

    /**
     * Routing the launch intent through onNewIntent makes the first launch and later re-deliveries
     * share one path through handleIntent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_series_sections_activity)

        onNewIntent(intent)
    }

    /**
     * A logged-out user is sent to SelectLangActivity and no fragment is created; for a logged-in
     * user a VIEW intent with data is turned into extras before init, so initFragment sees the
     * link's id.
     */
    private fun handleIntent(intent: Intent?) {
        if (AppPrefs.isUserLoggedIn()) {
            if (intent != null) {
                intent.getAction()?.let {
                    if (Intent.ACTION_VIEW == it) {
                        //case -- Intent from browser
                        if ((intent.getDataString() != null)) {
                            handleDeepLinkUrl(intent.getDataString())
                        }
                    }
                }

            }
            init()
        } else {
            startActivity(Intent(this, SelectLangActivity::class.java))
        }
    }

    /**
     * Takes the second path segment as the id, for example "/tests/abc123" gives segments
     * ["tests","abc123"] and id "abc123"; a single segment such as "/tests" goes to the dashboard
     * and finishes. The bundle is written into the activity's own intent, not the parameter passed
     * to handleIntent.
     */
    private fun handleDeepLinkUrl(urlString: String?) {
        isFromBrowser = true
        if (urlString != null) {
            val uri = Uri.parse(urlString)
            val pathSegments = uri.pathSegments
            // The test series id is the second path segment
            if (pathSegments.size > 1) {
                val testSeriesId = pathSegments[1]
                val data = createBundle(testSeriesId)
                intent.putExtra(TestSeriesSectionsFragment.getBundleKey(), data)
            } else {
                LegacyModule.sendEvent(
                    Triple(
                        this,
                        "",
                        LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY
                    )
                )
                this.finish()
            }
        }
    }

    private fun init() {
        initFragment()
    }

    /**
     * Each call replaces whatever fragment is in the container, so every handled intent rebuilds
     * the screen from the current extras. commitAllowingStateLoss avoids an IllegalStateException
     * when this runs after state was saved, such as from onNewIntent while stopped, at the cost
     * that the transaction can be lost on restore.
     */
    private fun initFragment() {
        val bundle =
            intent.extras?.get(TestSeriesSectionsFragment.getBundleKey()) as TestSeriesSectionsBundle?

        if (bundle != null) {
            testSeriesId = bundle.testSeriesId
        }
        testSeriesSectionsFragment = TestSeriesSectionsFragment.newInstance(intent.extras)

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_fl,
                testSeriesSectionsFragment,
                TestSeriesSectionsFragment.getFragmentTag()
            )
            .commitAllowingStateLoss()
    }


    /**
     * The label gets the series name substituted, e.g. "SSC Mock" gives "Test Series Individual -
     * SSC Mock", or an empty name when the series is not loaded; if AppUtils returns no bundle the
     * back press goes straight through.
     */
    private fun showExitRetryPopup() {
        val testSeriesName = seriesViewModel.testSeries?.details?.name ?: ""
        val bundle = AppUtils.createIxveNiaData(
            "individualTestSeriesExitPopup",
            "Test Series Individual - {testSeriesName}".replace(
                "{testSeriesName}",
                testSeriesName
            )
        )
        if (bundle != null) {
            val paymentFragment = PassNTalneVikPaymentRetryBottomSheet.newInstance(bundle)

            paymentFragment.show(
                this@TestSeriesSectionsActivity.supportFragmentManager,
                "TbPaymentRetryForPassNTalneVik"
            )
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Opens PostEnrollmentInfoActivity from the base context with fixed empty strings, 0 and
     * false.
     */
    private fun showPurchaseSuccess(
        razorpayObject: RazorpayObject,
        productionName: String
    ) {
        val expiry = razorpayObject.transId
        val description =
            getString(com.dornerio.tbapp.resource_module.R.string.congrats_purchase_successfull_for_x)
        description.replace("{productName}", productionName)
        val goToExam = getString(com.dornerio.tbapp.resource_module.R.string.go_to_tests)
        PostEnrollmentInfoActivity.start(
            baseContext, "", "", "", 0, "",
            false
        )
    }

    /**
     * Also called by hand from onCreate; each intent delivered re-runs handleIntent and so
     * recreates the fragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        if (!backPressedOnce) {
            backPressedOnce = true
            showExitRetryPopup()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * registerSticky delivers the latest posted event of each subscribed type at once, so a
     * payment result posted while paused still arrives; the isRegistered guard prevents
     * registering twice, which EventBus rejects.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this)
        }
    }

    /**
     * Unregistering here means bus events reach this activity only while it is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Tells the test series list to reload only when a test fragment refresh was seen during this
     * activity's life.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (shouldRefreshFragment)
            EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_SERIES_FRAGMENT))
    }

    /**
     * Builds the SubscriptionEvent from razorpayObject.tbPass, with the pass itself as the single
     * product; reached only through sendPurchaseAnalytics after its duplicate check.
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val TB_PASS = razorpayObject.tbPass
        val builder = PurchaseEventBuilder()
        val products = ArrayList<Any>()
        products.add(TB_PASS)
        builder.setProductId(TB_PASS._id)
        builder.setProductType("GlobalPass")
        builder.setOldCost(TB_PASS.oldCost)
        builder.setCoupon(TB_PASS.couponCode)
        builder.setProductCategory(TB_PASS.type)
        builder.setDuration(TB_PASS.durationInDays)
        builder.setProducts(products)
        builder.setProductName(TB_PASS.title)
        builder.setCurrency(razorpayObject.currency)
        builder.setFinalAmount(TB_PASS.cost)
        builder.setItemType("product")
        builder.setSource("GlobalPass")
        AnalyticsTracker.trackEvent(SubscriptionEvent(builder), this)
    }

    /**
     * The amount is divided by 100 before reporting, e.g. 49900 becomes 499; the screen name has
     * {courseName} replaced by the pass title.
     */
    private fun triggerPurchaseSubscriptionEvent(razorpayObject: RazorpayObject) {
        val TB_PASS = razorpayObject.tbPass
        val attributes = PurchasedSubscriptionAttributes()
        attributes.setTransactionId(razorpayObject.transId)
        attributes.setCoupon(TB_PASS.couponCode)
        attributes.setCurrency(razorpayObject.currency)
        attributes.setFinalAmount((razorpayObject.amount / 100).toString())
        attributes.setProductId(TB_PASS._id)
        attributes.setTitles(TB_PASS.titles)
        attributes.setScreen(
            AnalyticsTracker.getCurrentScreenName().replace("{courseName}", TB_PASS.title)
        )
        attributes.setQuantity(1)
        attributes.setDuration(TB_PASS.durationInDays)
        attributes.setOldCost(TB_PASS.oldCost.toString())
        AnalyticsTracker.trackEvent(PurchasedSubscriptionEvent(attributes), this)
    }

    /**
     * Synchronized on the activity so two callbacks for one payment cannot both pass the duplicate
     * check. A TBPass supplies expiry, validity, stopEvents and "GlobalPass" labels; a TestSeries
     * supplies only its id; any other value yields an empty id. The remaining attributes always
     * read razorpayObject.tbPass.
     */
    @Synchronized
    fun sendPurchaseAnalytics(razorpayObject: RazorpayObject, any: Any) {
        val productId: String
        val expiry: Date?
        val validity: Long
        val productName: String
        val productType: String
        val stopEvents: Boolean
        if (any is TBPass) {
            productId = any._id
            expiry = any.expiryDate
            validity = any.validity
            stopEvents = any.stopEvents
            productName = "GlobalPass"
            productType = "GlobalPass"
        } else {
            productId = if (any is TestSeries) any.details.id else ""
            expiry = null
            validity = 0
            productName = ""
            productType = ""
            stopEvents = false
        }
        // Case-insensitive match against the last stored transaction id; the id is stored before
        // any event fires, so a repeat call for the same payment lands in the Crashlytics branch
        // instead of sending the four events again.
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), true)) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            AnalyticsTracker.trackEvent(
                PurchaseEvent(
                    AnalyticsTracker.AnalyticsEventName.EVENT_PURCHASED,
                    razorpayObject.transId, razorpayObject.description, productId, null, null,
                    razorpayObject.amount / 100, 1,
                    false, expiry, validity, stopEvents, productName, productType,
                    "", "", razorpayObject.isOnOffer
                ), this
            )

            val attributes = PurchasedEventAttributes()
            attributes.setTransID(razorpayObject.transId)
            attributes.setProductName(razorpayObject.tbPass.title)
            attributes.setProductID(razorpayObject.tbPass._id)
            attributes.setFinalAmount(razorpayObject.amount / 100)
            attributes.setEcard("false")
            attributes.setCoupon(razorpayObject.tbPass.couponCode)
            attributes.setCurrency(razorpayObject.currency)
            attributes.setScreen(
                AnalyticsTracker.getCurrentScreenName()
                    .replace("{courseName}", razorpayObject.tbPass.title)
            )
            attributes.setProductCategory(razorpayObject.tbPass.type)
            attributes.setProductType(razorpayObject.tbPass.type)

            AnalyticsTracker.trackEvent(PurchasedEvent(attributes), this)

            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " + AppPrefs.getUserId()))
        }
    }

    /**
     * Opens PostEnrollmentInfoActivity with mode 3 and closes this screen; any exception from
     * finish is swallowed.
     */
    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        PostEnrollmentInfoActivity.startWithOptions(this, "", "", "", 3, "", false,
            "", false, false, true)
        try {
            finish()
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * EventBus delivers onEvent on the posting thread, unlike the onEventMainThread handlers. Only
     * the success key acts: the fragment is updated, then the activity restarts with its current
     * intent, including any deep-link bundle, so the screen reloads; other keys are ignored.
     */
    fun onEvent(basePaymentEvent: PaymentStatusKey) {
        if (basePaymentEvent.key == PaymentStatusKey.getSuccessKey()) {
            sendTestSeriesIdToFragment()
            testSeriesSectionsFragment.onPaymentSuccess()
            paymentViewModel.getPaymentSuccessLiveData().value = true
            finishAndRestart(this, intent)
        }
    }

    /**
     * Razorpay success callback; analytics depend on the base class having stored a payment
     * response.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?, data: PaymentData?) {
        super.onPaymentSuccess(razorpayPaymentID, data)
        testSeriesSectionsFragment.onPaymentSuccess()
        paymentViewModel.getPaymentSuccessLiveData().value = true
        paymentResponse?.let {
            sendPurchaseAnalytics(razorpayObject, it)
        }

    }

    override fun onPaymentError(errorCode: Int, errorDesciption: String?, data: PaymentData?) {
        super.onPaymentError(errorCode, errorDesciption, data)
    }

    /**
     * Copies razorpayObject from the base class and names the product: a test series name wins
     * over a pass title. For a pass, isOnOffer is set before sendPurchaseAnalytics so
     * PurchaseEvent reports the offer state. Any exception is caught and logged with a fixed
     * message only, so the rest of the step is skipped silently.
     */
    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        try {
            razorpayObject = (this as BasePaymentActivity).razorpayObject
            val courseResponse = razorpayObject.courseResponse
            val tbPass = razorpayObject.tbPass
            val valneTro = razorpayObject.valneTro
            val testSeries = razorpayObject.testSeries
            if (testSeries != null || tbPass != null) {
                var name = ""
                if (testSeries != null) {
                    name = testSeries.details.name
                } else if (tbPass != null) {
                    val testPassOffersMetadata: TestPassOffersMetadata? =
                        tbPass.testPassOffersMetadata
                    razorpayObject.isOnOffer = (testPassOffersMetadata != null
                        && testPassOffersMetadata.isOfferAvailable())
                    name = tbPass.title
                }
                showPurchaseSuccess(
                    razorpayObject, name
                )
                if (tbPass != null) {
                    sendPurchaseAnalytics(razorpayObject, tbPass)
                } else sendPurchaseAnalytics(razorpayObject, testSeries)
            }
            // Runs whether or not the success screen and analytics above ran, as long as a pass is
            // present.
            if (tbPass != null) sendTestSeriesIdToFragment()
        } catch (exception: java.lang.Exception) {
            Log.e("TestSeriesSections", "onPaymentSuccessError")
        }
    }

    /**
     * Stores the dashboard suggestion before navigating so the dashboard opens on goal selection;
     * the task is cleared and this activity finishes.
     */
    fun onEventMainThread(event: EventTellaNiaItemClicked) {
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        LegacyModule.sendEvent(
            Triple(
                this,
                "",
                LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY_CLEAR_TASK
            )
        )
        finish()
    }

    /**
     * Sticky event: it is removed once the fragment and view model are updated, so the next
     * register does not deliver it again.
     */
    fun onEvent(baseSuperPaymentEvent: BaseSuperPaymentEvent) {
        // Same fragment notification as afterCompletePayment, without launching any follow-up
        // screen.
        testSeriesSectionsFragment.onPaymentSuccess(false)
        paymentViewModel.getPaymentSuccessLiveData().value = true
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(baseSuperPaymentEvent)
    }

    /**
     * Mutates the purchase model in place before launching, e.g. screen "Course - {courseName}"
     * with title "Maths" becomes "Course - Maths".
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launch(
            purchaseModel.also {
                it.screen = AnalyticsTracker.getCurrentScreenName()
                    .replace("{courseName}", purchaseModel.title)
            }
        )
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only TEST_FRAGMENT sets the flag; other values are ignored.
        if (refreshFragment.getEnum() == ClassToReload.TEST_FRAGMENT) {
            shouldRefreshFragment = true
        }
    }

    companion object {

        /**
         * Goal fields default to null and isSuper to false, which is what deep links and
         * launchWithId get.
         */
        private fun createBundle(
            testSeriesId: String,
            goalId: String? = null,
            goalTitle: String? = null,
            isSuper: Boolean = false
        ): TestSeriesSectionsBundle {
            return TestSeriesSectionsBundle(
                testSeriesId = testSeriesId,
                isSuper = isSuper,
                goalId = goalId,
                goalTitle = goalTitle
            )
        }

        /**
         * Does nothing for any other context; otherwise finishes and starts the same intent, so
         * its extras are reused for the new instance.
         */
        private fun finishAndRestart(context: Context, intent: Intent) {
            if (context is TestSeriesSectionsActivity) {
                context.finish()
                context.startActivity(intent)
            }
        }

        /**
         * Every public launcher funnels through here, putting the bundle under the key
         * initFragment reads.
         */
        private fun launch(context: Context, bundle: TestSeriesSectionsBundle) {
            val intent = Intent(context, TestSeriesSectionsActivity::class.java).apply {
                putExtra(TestSeriesSectionsFragment.getBundleKey(), bundle)
            }
            context.startActivity(intent)
        }

        fun launchWithId(context: Context, testSeriesId: String) {
            val testSeriesSectionsBundle = createBundle(testSeriesId)
            // The share button is hidden when the caller, or the host context of an ActivityHost
            // caller, implements MarkerApi.
            if (context is MarkerApi || ((context as? ActivityHost)?.getHostContext() is MarkerApi)) {
                testSeriesSectionsBundle.showShareBtn = false
            }
            launch(context, testSeriesSectionsBundle)
        }

        /**
         * Uses only the first id, e.g. ["a","b"] opens "a"; a null or empty list launches nothing.
         */
        fun launchFromSectionTest(context: Context, testSeriesSectionTest: TestSeriesSectionTest) {
            val testSeriesIds = testSeriesSectionTest.testSeriesIds ?: return
            if (testSeriesIds.isEmpty()) return
            val bundle = testSeriesSectionTest.testSeriesIds?.get(0)?.let { testSeriesId ->
                createBundle(
                    testSeriesId,
                    testSeriesSectionTest.goalId,
                    testSeriesSectionTest.goalTitle,
                    testSeriesSectionTest.isSuper
                )

            }
            if ((context is MarkerApi || ((context as? ActivityHost)?.getHostContext() is MarkerApi)) && bundle != null) {
                bundle.showShareBtn = false
            }
            if (bundle != null) {
                launch(context, bundle)
            }

        }

        fun launchFromLivePanel(
            context: Context,
            testSeries: com.dornerio.tbapp.models.livePanel.model.TestSeries
        ) {
            // A null id becomes "" through orEmpty, so a bundle is still built and launched.
            val testSeriesSectionsBundle = createBundle(
                testSeries.id.orEmpty(),
                testSeries.goalId,
                testSeries.goalTitle,
                testSeries.isSuper
            )
            if (context is MarkerApi || ((context as? ActivityHost)?.getHostContext() is MarkerApi)) {
                testSeriesSectionsBundle.showShareBtn = false
            }
            launch(context, testSeriesSectionsBundle)
        }
    }
}
