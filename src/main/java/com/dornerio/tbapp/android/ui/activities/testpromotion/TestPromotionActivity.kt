/*
 * Hosts a live test or quiz promotion screen: it reads TestPromoStartParams from the launching
 * intent, shows TestPromotionFragment in a container and can pop a targets enrollment bottom sheet
 * once MideRenViewModel reports a non-empty target list. Payment callbacks from
 * BasePaymentActivity are extended to post EventBus events, reset coupons in the fragment and
 * route to post-enrollment or goal screens. EventBus registration follows onResume and onPause, so
 * events posted while the activity is paused do not reach its handlers. onCreate runs init before
 * applyTargetsParams, so the view model and the targets observer exist before targets are
 * requested.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import com.razorpay.PaymentData
import com.dornerio.tbapp.android.ui.activities.testpromotion.targetsEnrollment.EnrollTestTargetsBottomSheetFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.payment.PaymentSuccessEvent
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import mideren.MideRenViewModel
import de.greenrobot.event.EventBus
import app.welnonex.TestSolutionSharedViewModel

/**
 * Start params are copied into these fields and into MideRenViewModel. The fragment and targets
 * sheet references let later callbacks reach the UI.
 */
class TestPromotionActivity : BasePaymentActivity() {
    lateinit var fragment :TestPromotionFragment
    private var testName = ""
    private var testId = ""
    private lateinit var mideRenViewModel: MideRenViewModel
    private lateinit var welnoNexSharedViewModel: TestSolutionSharedViewModel
    private var targetsFragment: EnrollTestTargetsBottomSheetFragment? = null
    private var showTestTarget = false

    /**
     * Order matters: the view model must exist before readStartParams writes into it, and testName
     * must be read before initToolbar uses it as the title.
     */
    fun init(){
        initViewModel()
        readStartParams()
        observeTargets()
        initToolbar()
        initFragment()
    }

    /**
     * When the intent has no extras, fragment stays uninitialized, which is why
     * removeAppliedCoupon checks isInitialized before using it. The fragment receives every extra,
     * including the section strings added by launchWithSectionDetails.
     */
    private fun initFragment() {
        intent.extras?.let {
            fragment = TestPromotionFragment.newInstance(it)
            supportFragmentManager.beginTransaction()
                .replace(R.id.promotion_activity_fl,fragment)
                .commit()
        }
    }

    private fun initToolbar() {
        // The title is the test name from the start params, and a click on the returned toolbar
        // view acts as a back press.
        ToolbarUtils.setUpToolbar(findViewById(R.id.toolbar_actionbar), testName, "").setOnClickListener {
            onBackPressed()
        }
    }

    private fun initViewModel(){
        mideRenViewModel =
            ViewModelProvider(this).get(MideRenViewModel::class.java)
        welnoNexSharedViewModel = ViewModelProvider(this).get(TestSolutionSharedViewModel::class.java)
    }

    private fun readStartParams(){
        // Without start_params the activity finishes, and testName, testId and showTestTarget keep
        // their empty or false defaults.
        if (intent.getParcelableExtra<Parcelable>("start_params") != null) {
            val params: TestPromoStartParams = intent.getParcelableExtra("start_params")!!
            testName = params.testName
            testId = params.testId
            showTestTarget = params.showTestTarget
            val isQuiz = params.isQuiz
            // For example, isQuiz = true gives testType "LiveQuiz", and false gives "LiveTest".
            // The source is always "Live".
            mideRenViewModel.testType = if (isQuiz) "LiveQuiz" else "LiveTest"
            mideRenViewModel.source = "Live"
            mideRenViewModel.testId = testId
        } else {
            finish()
        }
    }

    /**
     * Targets load only when the start params asked for them. The result comes back through
     * targetsLiveData, which observeTargets watches.
     */
    private fun applyTargetsParams(){
        if (showTestTarget) {
            mideRenViewModel.testName = testName
            mideRenViewModel.loadTargets(testId)
        }
    }

    private fun observeTargets(){
        mideRenViewModel.targetsLiveData.observe(
            this, { result: RequestResult<Any> ->
                if (result is RequestResult.Success<*>) {
                    // The field check stops a second sheet in this instance. The tag lookup also
                    // catches a sheet the fragment manager restored after recreation, when the
                    // field is null again.
                    if (targetsFragment == null && supportFragmentManager.findFragmentByTag(
                            "EnrollTestTargetsBottomSheetFragment"
                        ) == null
                    ) {
                        // The result data is cast to a list. A list of 0 targets shows nothing,
                        // while a list of 3 marks targets as loaded and shows the sheet once.
                        if ((result.data as MutableList<*>).size > 0) {
                            mideRenViewModel.onTargetsLoaded()
                            targetsFragment = EnrollTestTargetsBottomSheetFragment.newInstance()
                            targetsFragment?.show(
                                supportFragmentManager,
                                "EnrollTestTargetsBottomSheetFragment"
                            )
                        }
                    }
                }
            })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_promotion_activity)
        init()
        applyTargetsParams()
    }

    /**
     * Leaving posts a refresh for the test fragment. The sticky landing-fragment event stays
     * available to subscribers that register later.
     */
    override fun onDestroy() {
        super.onDestroy()
        targetsFragment = null
        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
        EventBus.getDefault().postSticky(ClassToReload.SUPER_LANDING_FRAGMENT)
    }

    fun onEvent(basePaymentEvent: PaymentStatusKey) {
        if(basePaymentEvent.key == PaymentStatusKey.EVENT_NAME) {
        }
    }

    /**
     * A pass event with data stores the current pass, relaunches this screen with its own intent
     * and then opens the post-enrollment info screen. Events with null data are ignored.
     */
    override fun onEventMainThread(event: EventGsonTBPass) {
        if (event.data != null) {
            val currentPass = event.data.currentPass
            mideRenViewModel.setCurrentPass(currentPass)
            restart()
            PostEnrollmentInfoActivity.launch(this,"",
                "","",0,"",false)
        }
    }

    /**
     * Unregistering before super mirrors the register in onResume, so each visible period has
     * exactly one registration.
     */
    override fun onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onPause()
    }

    /**
     * After the base success handling, a PaymentSuccessEvent is broadcast to any registered
     * subscribers.
     */
    override fun onPaymentSuccess(s: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(s, paymentData)
        val paymentSuccessEvent = PaymentSuccessEvent()
        EventBus.getDefault().post(paymentSuccessEvent)
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Only a Boolean true continues to afterCompletePayment. Any other value, or null, just runs
     * the base success handling.
     */
    override fun onUiChangeShowGoalTransactionSuccess(o: Any?) {
        super.onUiChangeShowTransactionSuccess(o)
        if (o is Boolean && o) {
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val toPurchaseModel = purchaseModel
        val redirectionIntentContractLauncher = openAllPaymentIntentContract
        // Tags the purchase with this screen's name before launching. This changes the caller's
        // model object itself, not a copy.
        toPurchaseModel.screen = "LiveTestPromotions"
        redirectionIntentContractLauncher.launch(toPurchaseModel)
    }

    /**
     * Posts a dismiss bundle paired with this activity on the payment channel. The goal screen
     * opens, with solutions marked available, only when goalId is not blank.
     */
    private fun afterCompletePayment() {
        val tbPassBottomSheetDismissBundle =
            TBPassBottomSheetDismissBundle(true)
        val tbPassBottomSheetDismissBundleObjectPair =
            Pair(this, tbPassBottomSheetDismissBundle)
        PaymentModule
            .postPaymentChannelData(tbPassBottomSheetDismissBundleObjectPair)
        if (!mideRenViewModel.goalId.isBlank()) {
            welnoNexSharedViewModel.setSolutionAvailable(true)
            ObdaRiaActivity.launch(
                this,
                mideRenViewModel.goalId, "", false,
                true
            )
        }
    }

    /**
     * Finishing and starting again with the same intent makes a new instance read the same
     * start_params.
     */
    private fun restart(){
        val intent = intent
        finish()
        startActivity(intent)
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        if(::fragment.isInitialized){
            fragment.refreshCoupons()
        }
    }

    override fun tbPassPurchased() {
        super.tbPassPurchased()
        welnoNexSharedViewModel.setSolutionAvailable(true)
        // A pass purchase always marks solutions available and opens the post-enrollment screen
        // with empty values.
        PostEnrollmentInfoActivity.launch(this,"","","",0,"",false)
    }

    companion object{
        /** The same as [launch]. */
        fun start(context: Context, startParams: TestPromoStartParams) = launch(context, startParams)

        /**
         * A flag of -1 keeps the intent's default flags. Any other value replaces them outright.
         */
        fun launch(context: Context, startParams: TestPromoStartParams) {
            val intent = Intent(context,
                TestPromotionActivity::class.java)
            val bundle = Bundle()

            bundle.putParcelable("start_params", startParams)
            intent.putExtras(bundle)

            if (startParams.flag != -1) {
                intent.flags = startParams.flag
            }

            context.startActivity(intent)
        }

        /**
         * The five strings travel as separate extras next to start_params. Null values are stored
         * as null, and the fragment reads them from the extras passed in initFragment.
         */
        fun launchWithSectionDetails(context: Context, startParams: TestPromoStartParams, section_id: String?, section_name: String?, instance_from:String?, course_name:String?, second_course_id:String?) {
            val intent = Intent(context,
                TestPromotionActivity::class.java)
            val bundle = Bundle()

            bundle.putParcelable("start_params", startParams)
            bundle.putString("section_id", section_id)
            bundle.putString("section_name", section_name)
            bundle.putString("course_name", course_name)
            bundle.putString("instance_from",instance_from)
            bundle.putString("second_course_id",second_course_id)
            intent.putExtras(bundle)

            if (startParams.flag != -1) {
                intent.flags = startParams.flag
            }

            context.startActivity(intent)
        }
    }

}
