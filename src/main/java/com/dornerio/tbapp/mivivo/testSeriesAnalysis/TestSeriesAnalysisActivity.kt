/*
 * Hosts a test series analysis screen in one landing fragment and reacts to purchases made from
 * it. launch stores the caller's bundle in the intent, and onCreate reads it, builds the view
 * models and then places the fragment. Payment results arrive two ways: through
 * BasePaymentActivity overrides, and through EventBus events delivered between onStart and onStop.
 * Most success paths tell the fragment and set the shared payment-success LiveData to true.
 * trackPurchase sends purchase analytics at most once per transaction id, using the last id kept
 * in AppPrefs.
 */
package com.dornerio.tbapp.mivivo.testSeriesAnalysis

import app.analytics.PurchaseEventBuilder
import app.analytics.PurchasedSubscriptionAttributes
import events.PurchasedEvent
import app.analytics.events.PurchasedSubscriptionEvent
import events.PurchaseEvent as ReferralRepo
import app.analytics.events.SubscriptionEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.AnalyticsTracker.AnalyticsEventName
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentStubA as BaseSuperPaymentEvent
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import de.greenrobot.event.EventBus
import java.util.Date
import app.goal.state.AppPrefs
import testseries.analysis.TestSeriesAnalysisViewModel
import viewmodels.PaymentViewModel as TestSeriesSectionsSharedViewModel
import viewmodels.BaseRepository as TestSeriesSectionsViewModelFactory

class TestSeriesAnalysisActivity : BasePaymentActivity() {

    private lateinit var testSeriesSectionsSharedViewModel: TestSeriesSectionsSharedViewModel
    private lateinit var testSeriesAnalysisLandingFragment: TestSeriesAnalysisLandingFragment
    /**
     * Set by readBundleFromIntent and never left unset after init, because a missing extra falls
     * back to an empty bundle.
     */
    lateinit var testSeriesAnalysisBundle: Bundle
    private lateinit var analysisViewModel: TestSeriesAnalysisViewModel
    /**
     * Becomes true only when a TEST_FRAGMENT refresh arrives and is never reset; onDestroy reads
     * it.
     */
    private var shouldReloadFragment = false

    companion object {
        fun launch(context: Context, bundle: Bundle) {
            val intent = Intent(context, TestSeriesAnalysisActivity::class.java)
            // The key must match the one readBundleFromIntent reads, or the screen opens with an
            // empty bundle.
            intent.putExtra("analysis_bundle", bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_series_analysis)
        // init reads the bundle first, then builds the view models, then the fragment, because
        // initFragment passes the bundle on.
        init()
    }

    /**
     * Method for reading the bundle from the calling
     * activity intent
     */
    private fun readBundleFromIntent() {
        testSeriesAnalysisBundle =
            intent.getBundleExtra("analysis_bundle") ?: bundleOf()
    }

    override fun onStart() {
        super.onStart()
        // Guards against registering the same subscriber twice when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the onEvent handlers below run only while the screen is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Method for initializing the activity.
     */
    private fun init() {
        readBundleFromIntent()
        initViewModel()
        initFragment()
    }

    private fun initFragment() {
        // The payment handlers below use testSeriesAnalysisLandingFragment, so they rely on this
        // branch having run.
        if (intent.extras != null) {
            testSeriesAnalysisLandingFragment =
            TestSeriesAnalysisLandingFragment.newInstance(testSeriesAnalysisBundle)
            // replace keeps a single landing fragment in the container.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, testSeriesAnalysisLandingFragment)
                .commit()
        }
    }


    private fun initViewModel() {
        // Activity-scoped, so this is the instance whose payment-success LiveData every success
        // handler sets.
        testSeriesSectionsSharedViewModel =
            ViewModelProviders.of(this).get(TestSeriesSectionsSharedViewModel::class.java)
        // Built through a factory that receives this activity.
        analysisViewModel = ViewModelProviders.of(
            this,
            TestSeriesSectionsViewModelFactory(this)
        ).get(TestSeriesAnalysisViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted only if a TEST_FRAGMENT refresh came in during this activity's life. This
        // activity unregistered in onStop, so it does not receive its own post.
        if (shouldReloadFragment)
            EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_SERIES_FRAGMENT))
    }

    /**
     * Runs on the posting thread. Every key except the success key is ignored. On success it
     * updates the fragment and LiveData, then restarts the screen.
     */
    fun onEvent(basePaymentEvent: PaymentStatusKey) {
        if (basePaymentEvent.key == PaymentStatusKey.getSuccessKey()) {
            testSeriesAnalysisLandingFragment.onPaymentSuccess()
            testSeriesSectionsSharedViewModel.apply {
                this.getPaymentSuccessLiveData().value = true
            }
            // The same Intent object is reused, so the new instance reads the same analysis_bundle
            // extra.
            val newIntent = intent
            restartActivity(this, newIntent)
        }
    }

    // Finishes this screen and opens it again with the given intent
    private fun restartActivity(context: Context, intent: Intent) {
        // Only restarts when the context is this activity; any other context does nothing. finish
        // is called before startActivity on the same instance.
        if (context is TestSeriesAnalysisActivity) {
            context.finish()
            context.startActivity(intent)
        }
    }

    /**
     * Unlike the PaymentStatusKey handler, this one has no key check and no restart, and it passes
     * false to the fragment. Removing the sticky event stops EventBus from handing it out again.
     */
    fun onEvent(baseSuperPaymentEvent: BaseSuperPaymentEvent) {
        testSeriesAnalysisLandingFragment.onPaymentSuccess(false)
        testSeriesSectionsSharedViewModel.getPaymentSuccessLiveData().value = true
        EventBus.getDefault().removeStickyEvent(baseSuperPaymentEvent)
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Other ClassToReload values are ignored.
        if (refreshFragment.enum == ClassToReload.TEST_FRAGMENT)
        this.shouldReloadFragment = true
    }

    /**
     * Reads the purchase from the base class. If both a test series and a pass are present, the
     * message uses the test series name, but tracking uses the pass. Any exception is logged with
     * a fixed message and swallowed, so a failure here does not propagate.
     */
    override fun onCompletePaymentResponse(obj: Any?) {
        super.onCompletePaymentResponse(obj)
        try {
            razorpayObject = (this as BasePaymentActivity).razorpayObject
            val razorpayObj = razorpayObject
            val courseResponse = razorpayObj.courseResponse
            val razorPayTbPass = razorpayObj.tbPass
            val valneTro = razorpayObj.valneTro
            val razorPayTestSeries = razorpayObj.testSeries
            // Nothing is shown or tracked when neither a test series nor a pass is attached.
            if (razorPayTestSeries != null || razorPayTbPass != null) {
                val name = when {
                    razorPayTestSeries != null -> {
                        razorPayTestSeries.details.name
                    }
                    razorPayTbPass != null -> {
                        // isOnOffer is true only when offer metadata exists and reports an
                        // available offer. It must be set before trackPurchase, which copies it
                        // into the purchase event.
                        razorpayObj.isOnOffer = razorPayTbPass.testPassOffersMetadata != null && razorPayTbPass.testPassOffersMetadata!!.isOfferAvailable
                        razorPayTbPass.title
                    }
                    else -> {
                        ""
                    }
                }
                showPurchaseSuccessMessage(razorpayObj, name)
                if (razorPayTbPass != null) {
                    trackPurchase(razorpayObj, razorPayTbPass);
                } else {
                    trackPurchase(razorpayObj, razorPayTestSeries)
                }
            }
        } catch (e: Exception) {
            Log.e("TestSeriesSections", "onPaymentSuccessError")
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val contract = openAllPaymentIntentContract
        // The {courseName} placeholder in the current screen name is replaced with the title, so a
        // screen name "Course {courseName}" with title "SSC" becomes "Course SSC".
        purchaseModel.screen = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", purchaseModel.title)
        contract.launch(purchaseModel)
    }

    private fun showPurchaseSuccessMessage(razorpayObj: RazorpayObject, productName: String) {
        val transactionId = razorpayObj.transId
        // The {productName} placeholder in the string resource is replaced with the product name.
        val message = getString(com.dornerio.tbapp.resource_module.R.string.congrats_purchase_successfull_for_x)
            .replace("{productName}", productName)
        val button = getString(com.dornerio.tbapp.resource_module.R.string.go_to_tests)
        PostEnrollmentInfoActivity.launch(
            baseContext,
            "",
            "",
            "",
            0,
            "",
            false
        )
    }

    /**
     * Tracking happens only when paymentResponse is non-null. That value is passed as any, so its
     * runtime type decides which fields trackPurchase fills.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(razorpayPaymentId, paymentData)
        testSeriesAnalysisLandingFragment.onPaymentSuccess()
        testSeriesSectionsSharedViewModel.apply {
            this.getPaymentSuccessLiveData().value = true
        }
        paymentResponse?.let { trackPurchase(razorpayObject, it) }
    }

    /**
     * Synchronized on this activity, so two calls cannot interleave between reading and storing
     * the last transaction id.
     */
    @Synchronized
    fun trackPurchase(razorpayObject: RazorpayObject, any: Any) {
        // These defaults stay for a TestSeries, where only the id is set, and for any other type,
        // where nothing is set.
        var testSeriesId = ""
        var expiryDate: Date? = null
        var validity: Long = 0
        var stopEvents = false
        var category = ""
        var subCategory = ""

        when (any) {
            is TBPass -> {
                testSeriesId = any._id
                expiryDate = any.expiryDate
                validity = any.validity.toLong()
                stopEvents = any.stopEvents
                category = "GlobalPass"
                subCategory = "GlobalPass"
            }
            is TestSeries -> {
                testSeriesId = any.details.id
            }
        }

        // The comparison ignores case, so a stored "abc" and a transId "ABC" count as a repeat.
        // The id is stored before any event is sent, so a later failure in tracking cannot cause a
        // resend.
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), true)) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            // The amount is divided by 100 before sending, so 49900 becomes 499.
            ReferralRepo(AnalyticsEventName.EVENT_PURCHASED,
                razorpayObject.transId,
                razorpayObject.description,
                testSeriesId, null, null, razorpayObject.amount.div(100), 1, false, expiryDate,
                validity,
                stopEvents, category, subCategory, "", "", razorpayObject.isOnOffer).also {
                AnalyticsTracker.track(it, this@TestSeriesAnalysisActivity)
            }
            // Inside apply, this is the attributes object, so PurchasedEvent(this) wraps the
            // filled attributes, while this@ names the activity.
            PurchasedEventAttributes().apply {
                setTransID(razorpayObject.transId)
                setProductName(razorpayObject.tbPass.title)
                setProductID(razorpayObject.tbPass._id)
                setFinalAmount(razorpayObject.amount.div(100))
                setEcard("false")
                setCoupon(razorpayObject.tbPass.couponCode)
                setCurrency(razorpayObject.currency)
                setScreen(AnalyticsTracker.getCurrentScreenName().replace("{courseName}", razorpayObject.tbPass.title))
                setProductCategory(razorpayObject.tbPass.type)
                setProductType(razorpayObject.tbPass.type)
                AnalyticsTracker.track(PurchasedEvent(this), this@TestSeriesAnalysisActivity)
            }
            // Two more events follow the purchased event, and both are built from the pass.
            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)
        } else {
            // A repeated transaction id is recorded as a non-fatal exception carrying the
            // transaction id and user id, and no analytics are sent.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " + AppPrefs.getUserId()))
        }
    }

    /**
     * Sends the final amount as a string after dividing by 100, with quantity fixed at 1. The
     * product name comes from titles, while the screen placeholder uses title.
     */
    private fun triggerPurchaseSubscriptionEvent(razorpayObject: RazorpayObject) {
        val tbPass: TBPass = razorpayObject.tbPass

        val purSubscriptionAttributes = PurchasedSubscriptionAttributes().apply {
            setTransId(razorpayObject.transId)
            setCoupon(tbPass.couponCode)
            setCurrency(razorpayObject.currency)
            setFinalAmount(razorpayObject.amount.div(100).toString())
            setProductId(tbPass._id)
            setProductName(tbPass.titles)
            setScreen(AnalyticsTracker.getCurrentScreenName().replace("{courseName}", tbPass.title))
            setQuantity(1)
            setDuration(tbPass.durationInDays)
            setOldCost(tbPass.oldCost)
        }
        AnalyticsTracker.track(PurchasedSubscriptionEvent(purSubscriptionAttributes), this)
    }

    /**
     * The products list holds only the pass. Category and source are fixed to "GlobalPass", and
     * cost comes from the pass, not from the amount paid.
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val tbPass: TBPass = razorpayObject.tbPass

        val productAttributes = PurchaseEventBuilder().apply {
            val products = arrayListOf<Any>()
            products.add(tbPass)

            setProductId(tbPass._id)
            setCategory("GlobalPass")
            setOldCost(tbPass.oldCost)
            setCoupon(tbPass.couponCode)
            setProductType(tbPass.type)
            setDuration(tbPass.durationInDays)
            setProducts(products)
            setProductName(tbPass.title)

            setCurrency(razorpayObject.currency)
            setCost(tbPass.cost)
            setEventType("product")
            setSource("GlobalPass")
        }
        AnalyticsTracker.track(SubscriptionEvent(productAttributes), this)
    }

    override fun onUiChangeShowGoalTransactionSuccess(obj: Any?) {
        // Calls the base onUiChangeShowTransactionSuccess, which has a different name from this
        // override. Only a Boolean true continues; null, false or other types do nothing more.
        super.onUiChangeShowTransactionSuccess(obj)
        if (obj is Boolean && obj == true) {
           afterCompletePayment()
        }
    }

    /**
     * Posts a dismiss signal for the pass bottom sheet through PaymentModule, then updates the
     * fragment and LiveData. The goal screen opens only when the fragment has a goalId.
     */
    private fun afterCompletePayment() {
        // Data to dismiss bottom sheet
        val data = TBPassBottomSheetDismissBundle(true)
        val objectList: Pair<Context, TBPassBottomSheetDismissBundle> =
            Pair(this, data)
        PaymentModule.postPaymentChannelData(objectList)
        testSeriesAnalysisLandingFragment.onPaymentSuccess(false)
        testSeriesSectionsSharedViewModel.getPaymentSuccessLiveData().value = true
        testSeriesAnalysisLandingFragment.goalId?.let {
                ObdaRiaActivity.launch(this, it, "", false)
            }
    }
    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        super.onPaymentError(code, description, paymentData)
    }

}
