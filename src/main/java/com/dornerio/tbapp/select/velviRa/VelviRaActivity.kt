/*
 * Hosts the course-selling screen: it reads launch parameters, routes deep links to other screens
 * and keeps one VelviRaFragment in R.id.course_selling_fl. Launch values live in companion-object
 * fields, so they are shared by every instance in the process and outlive any single launch.
 * onCreate must run in this order: read the params, handle the intent, create the view models,
 * attach the fragment, then observe events. Payment callbacks from BasePaymentActivity are passed
 * to the fragment and turned into analytics events, sent at most once per transaction id.
 */
package com.dornerio.tbapp.select.velviRa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.analytics.PurchaseEventBuilder
import app.analytics.PurchasedSelectCourseAttributes
import events.PurchasedEvent
import app.analytics.events.PurchasedSelectCourseEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SubscriptionEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import app.velvira.VelviRaViewModel
import app.extensions.FragmentNavigator
import app.extensions.LifecycleExtensions
import app.goal.state.AppPrefs
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import viewmodel.factory.TypedViewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.postSuccessEmiPayment.PostSuccessEmiPaymentBundle
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postSuccessEmiPayment.PostSuccessfulEmiPaymentActivity
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import app.course.ui.BaseCourseModule
import android.content.res.Configuration
import de.greenrobot.event.EventBus

/**
 * Overrides the BasePaymentActivity hooks for payment outcomes, coupon removal and opening the
 * payment screen, and forwards most of them to the hosted fragment.
 */
class VelviRaActivity : BasePaymentActivity() {

    /**
     * Assigned in initViewModel; reading it before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var velviRaViewModel: CouponApplyViewModel

    /**
     * Set only by initFragment when courseId is non-empty. Back handling, payment callbacks and
     * the analytics builders all read it, so they depend on that assignment having happened.
     */
    lateinit var fragment: VelviRaFragment

    /**
     * Scoped to this activity's ViewModelStore with the default factory, so it survives
     * configuration changes; observeEvents reads its dialog LiveData.
     */
    val courseViewModel: VelviRaViewModel by ViewModelLazy(VelviRaViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * courseDuration is divided by 10^9 and then by 86,400, so it is treated as nanoseconds and
     * truncated to whole days. For example, 2,592,000,000,000,000 becomes 2,592,000 seconds and
     * then 30 days. Both class dates are parsed up front even when the duration alone is enough.
     */
    private fun getDurationInDays(product: Product): Int {
        val classFrom = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        val classTill = AppUtils.parseServerTime(product.classProperties.classType.classTill)
        var duration =
                if (product.classProperties.classType.courseDuration != null) ((product.classProperties.classType.courseDuration
                        ?: 0L) / 1000000000 / (24 * 60 * 60)).toInt() else 0
        // A null duration, or one under a full day, gives 0. For example, 86,399,999,999,999
        // truncates to 0 days, so the day count between the class dates, rounded up, is used
        // instead.
        if (duration <= 0) {
            duration = DateUtils2.daysBetweenRoundedUp(classTill, classFrom)
        }

        return duration
    }

    /**
     * Copies every field of the "startBundle" extra into the companion fields. Without that extra
     * nothing is overwritten, and values from an earlier launch stay in effect.
     */
    private fun readStartParams() {
        if (intent != null) {
            val startParams = intent.getParcelableExtra<VelviRaStartParams>("startBundle")

            if (startParams != null) {
                courseId = startParams.courseId
                isDeepLink = startParams.isDeeplink
                couponCode = startParams.couponCode
                fromScreen = startParams.fromScreen
                isDemoDeepLink = startParams.isDemoDeepLink
                isLiveClassDeeplink = startParams.isLiveClassDeeplink
                isLessonDeeplink = startParams.isLessonDeeplink
                moduleId = startParams.moduleId
                moduleType = startParams.moduleType
                isSkilledCourse = startParams.isSkilledCourse
            }
        }
    }

    /**
     * isFromBrowser becomes true even when deepLink is null. A path of three or more segments,
     * such as /x/123/y, sets courseId to the second segment ("123") and clears isDeepLink; shorter
     * paths leave both unchanged.
     */
    private fun parseDeepLink(deepLink: String?) {
        isFromBrowser = true
        deepLink?.let {
            val uri = Uri.parse(it)
            val paths = uri.pathSegments
            if (paths.size >= 3) {
                courseId = paths[1]
                isDeepLink = false
            }
        }
    }

    /**
     * An empty or null courseId closes the activity without attaching a fragment. Otherwise the
     * companion values are packed into the fragment's arguments.
     */
    private fun initFragment() {
        if (courseId.isNullOrEmpty()) {
            finish()
        } else {
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putBoolean("isDeepLink", isDeepLink)
            bundle.putString("couponCode", couponCode)
            bundle.putBoolean("isSkilledCourse", isSkilledCourse)
            bundle.putString("fromScreen", fromScreen)
            bundle.putString("moduleId", moduleId)
            bundle.putString("moduleType", moduleType)
            bundle.putBoolean("isDemoDeepLink", isDemoDeepLink)

            // The lookup reuses a fragment restored after recreation instead of adding a second
            // one. It looks in R.id.course_selling_fl, where new fragments are added.
            var tempFragment =
                    supportFragmentManager.findFragmentById(R.id.course_selling_fl) as VelviRaFragment?

            if (tempFragment == null) {
                // The bundle only reaches a newly created fragment; a restored one keeps the
                // arguments it was first created with.
                tempFragment = VelviRaFragment.newInstance(bundle)
                FragmentNavigator.add(this, R.id.course_selling_fl, tempFragment)
            }
            // The non-null assertion holds because tempFragment is either the found fragment or
            // one just created.
            this.fragment = tempFragment!!
        }
    }

    /**
     * readStartParams runs before the intent handling so that a course id in the URI data can
     * override the one from the extra. The fragment is created only after both have settled
     * courseId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_selling_activity)
        readStartParams()
        // The launch intent goes through the same deep-link parsing and routing as intents
        // delivered later.
        onNewIntent(this.intent)
        initViewModel()
        initFragment()
        observeEvents()
    }

    private lateinit var activityViewModel: CouponViewModel

    /**
     * ViewModelProvider returns the existing instances after recreation, so the factory lambda,
     * and its CouponRepository, is only used when no CouponApplyViewModel exists yet in this
     * store.
     */
    fun initViewModel() {
        activityViewModel = ViewModelProvider(this).get<CouponViewModel>(CouponViewModel::class.java)

        // A typed factory is needed because CouponApplyViewModel takes a repository in its
        // constructor, which the default factory cannot supply.
        val velviRaViewModelFactory = TypedViewModelFactory(CouponApplyViewModel::class) { CouponApplyViewModel(CouponRepository()) }

        velviRaViewModel = ViewModelProvider(this, velviRaViewModelFactory).get(CouponApplyViewModel::class.java)

    }

    /**
     * When the mirrored event holds true, the launcher is shown offset by 130 dp converted to
     * pixels. peekContent reads the value without marking it handled. The launcher is hidden again
     * in onPause.
     */
    fun observeEvents() {
        LifecycleExtensions.mirror(courseViewModel.showDialogLiveData).observe(this, { event ->
            if (event?.peekContent() == true) {
                IntercomManager.showLauncher(ToolbarUtils.dpToPx(130))
            }
        })
    }

    /**
     * Reads the current LiveData value directly instead of observing it. If no EMI data is present
     * at that moment, nothing is launched.
     */
    private fun launchPostSuccessEmiPayment() {
        val emiPayments = basePaymentViewModel.emiPaymentLiveData().value as EmiPayments?

        if (emiPayments != null) {
            // Only the installment number and courseId are filled in; the other three slots are
            // null.
            val postSuccessPayment = PostSuccessEmiPaymentBundle(
                    emiPayments.installmentNumber,
                    null,
                    null,
                    courseId,
                    null
            )

            PostSuccessfulEmiPaymentActivity.start(
                    this,
                    postSuccessPayment
            )
        }
    }

    /**
     * The three flags come from the companion fields, not from the new intent; only the course id
     * can change here, through the URI. The checks are independent, so more than one route can
     * fire for one intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The safe call never triggers because the parameter is non-null; a null dataString is
        // handled inside parseDeepLink.
        parseDeepLink(intent?.dataString)
        if (isDemoDeepLink) SelectCourseCurriculumActivity.launchCourse(
                this,
                courseId,
                0,
                "",
                moduleId,
                moduleType,
                isDemoDeepLink,
                isSkilledCourse
        ).apply {
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }

        // Live-class and lesson deep links hand their params, with isDeeplink set, to
        // BaseCourseModule together with baseContext rather than starting an activity here.
        if (isLiveClassDeeplink) {
            val params = CourseVideoActivityParams()
            params.courseId = courseId
            params.moduleId = moduleId
            params.isDeeplink = true
            BaseCourseModule.initBaseCourseModuleChannel(Pair(baseContext, params))
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }

        if (isLessonDeeplink) {
            val params = LessonExploreActivityParams()
            params.courseId = courseId
            params.moduleId = moduleId
            params.isDeeplink = true
            BaseCourseModule.initBaseCourseModuleChannel(Pair(baseContext, params))
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }

    }

    /**
     * Pairs with the showLauncher call in observeEvents, so the launcher does not stay visible
     * after the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        IntercomManager.hideLauncher()
    }

    /**
     * In landscape, back only rotates to portrait. Otherwise it first pops the fragment back
     * stack. With an empty stack, an unpurchased career program shows the callback dialog, any
     * other unpurchased course shows the skill curtain or finishes, and a purchased course
     * finishes.
     */
    override fun onBackPressed() {
        if (isLandScape) {
            FragmentNavigator.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } else {
            val isFromUpgrade = fragment.isPurchased
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else if (!isFromUpgrade && fragment.isCareerProgram) {
                fragment.showCallbackDialog()
            } else if (!fragment.isCareerProgram && !isFromUpgrade) {
                fragment.showSkillCurtainOrFinish()
            } else {
                finish()
            }
        }
    }

    /**
     * For request 600, result 602 sends the purchase analytics and 603 restarts checkout with the
     * stored paymentResponse. Every other result code shows the failure toast. Request 1000 only
     * reacts to RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600) {
            when (resultCode) {
                602 -> {
                    // Failures while building analytics are logged and swallowed, so the result
                    // handling never crashes the screen.
                    try {
                        razorpayObject = razorpayObject
                        sendPurchasedEvents(razorpayObject)
                    } catch (e: Exception) {
                        Log.e("VelviRaActivity", "onPaymentSuccessError")
                    }
                }

                603 -> {
                    if (paymentResponse != null) {
                        setupRazorpayCheckout(paymentResponse!!)
                    }
                }

                else -> ToastUtils.show(
                        this,
                        getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                )
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "Course Enrolled Successfully", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered through EventBus, so any String posted on the default bus while this activity is
     * registered acts as a back press; the payload is ignored.
     */
    fun onEventMainThread(screen: String) {
        onBackPressed()
    }

    /**
     * isOnOffer is overwritten only when tbPass exists. It becomes true only if the offers
     * metadata is non-null and reports an offer; with no tbPass the previous value stays.
     */
    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        try {
            razorpayObject = razorpayObject
            val tbPass = razorpayObject.tbPass
            if (tbPass != null) {
                val testPassOffersMetadata = tbPass.testPassOffersMetadata
                razorpayObject.isOnOffer = testPassOffersMetadata != null && testPassOffersMetadata.isOfferAvailable
            }
            sendPurchasedEvents(razorpayObject)
        } catch (e: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    /**
     * Transaction ids are compared ignoring case with the last id stored in AppPrefs. A repeat
     * sends nothing and is recorded as a non-fatal Crashlytics exception. A new id is stored
     * before any event is built, so if building throws partway, the same transaction is not
     * reported again.
     */
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), true)) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val product = fragment.velviRaResponse.courseResponse.data.product
            // Fills the {courseName} placeholder with the product title, for example "Specific
            // Select Course - Physics".
            val screen = "Specific Select Course - {courseName}".replace("{courseName}", product.titles)
            val event = ScreenViewEvent(screen)
            AnalyticsTracker.trackScreen(event, this)
            val attr = PurchasedEventAttributes()
            attr.transID = razorpayObject.transId
            attr.productName = product.titles
            attr.productID = product.id
            attr.finalAmount = (razorpayObject.amount / 100).toDouble()
            attr.ecard = "false"
            attr.coupon = razorpayObject.courseResponse.couponCode.orEmpty()
            attr.currency = razorpayObject.currency
            // The tracker's current screen name may still hold the placeholder, so the title is
            // substituted here as well.
            attr.screen = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)
            attr.productCategory = "selectCourse"
            attr.productType = "selectCourse"

            AnalyticsTracker.trackEvent(PurchasedEvent(attr), this)
            triggerPurchaseEvent(razorpayObject)
            sendPurchaseMarketingEvent(razorpayObject)

        } else {
            // Reaching this branch means the same transaction was reported again, for example
            // after both the result callback and the payment-response callback fired.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(Exception("PurchaseEvent fired multiple times : tid = ${razorpayObject.transId}, userId = ${AppPrefs.getUserId()}"))
        }
    }

    /**
     * Reads the product from the fragment's loaded response, so it requires that response to be
     * present when the payment completes. quantity is fixed at 1, and oldCost is truncated to Int.
     */
    private fun sendPurchaseMarketingEvent(razorpayObject: RazorpayObject) {
        val product = fragment.velviRaResponse.courseResponse.data.product
        val attr = PurchasedSelectCourseAttributes()
        attr.transId = razorpayObject.transId
        attr.couponCode = razorpayObject.courseResponse.couponCode.orEmpty()
        attr.currency = razorpayObject.currency
        // This uses the same minor-to-whole-unit conversion as in sendPurchasedEvents, as the
        // marketing attributes' Double.
        attr.finalAmount = (razorpayObject.amount / 100).toDouble()
        attr.productId = product.id
        attr.productName = product.titles
        attr.screen = "Specific Select Course - {courseName}".replace("{courseName}", product.titles)
        attr.quantity = 1
        attr.duration = getDurationInDays(product)
        attr.oldCost = product.oldCost.toInt()

        AnalyticsTracker.trackEvent(PurchasedSelectCourseEvent(attr), this)
    }

    /**
     * The product object itself is the only entry in the items list. The cost is truncated to Int
     * before being turned into a string, so 499.9 is sent as "499".
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val products: ArrayList<Any> = ArrayList()
        val product = fragment.velviRaResponse.courseResponse.data.product
        products.add(product)
        val attr = PurchaseEventBuilder()
        attr.setProductId(product.id)
        attr.setSuperGroupId(product.superGroupIDString)
        attr.setOldCost(product.oldCost.toInt())
        attr.setCouponCode(razorpayObject.courseResponse.couponCode.orEmpty())
        attr.setProductType(product.type)
        attr.setDuration(getDurationInDays(product).toString())
        attr.setItems(products)
        attr.setProductName(product.titles)
        attr.setCurrency(razorpayObject.currency)
        attr.setCost(product.cost.toInt().toString())
        attr.setEntityType("product")
        attr.setSuperGroupTitle(product.superGroupTitleString)
        AnalyticsTracker.trackEvent(SubscriptionEvent(attr), this)
    }

    /**
     * The post-EMI screen is launched before the fragment switches to its post-enrollment state;
     * if no EMI data is available, only the fragment changes.
     */
    override fun onUiChangeShowInstallmentTransactionSuccess(response: Any?) {
        super.onUiChangeShowInstallmentTransactionSuccess(response)
        launchPostSuccessEmiPayment()
        fragment.hideCourseViews()
        fragment.openPostEnrollmentInfo()
    }

    /**
     * Same fragment transition as the installment path, without the EMI follow-up screen.
     */
    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        fragment.hideCourseViews()
        fragment.openPostEnrollmentInfo()
    }

    /**
     * The base class clears its coupon state first; the fragment then resets the coupon shown on
     * screen.
     */
    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        fragment.clearCouponState()
    }

    /**
     * The screen name is written into the model before launching, so the payment screen receives
     * the course-specific name.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val screen = "Specific Select Course - {courseName}".replace("{courseName}", purchaseModel.title)
        purchaseModel.screen = screen
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    /**
     * onStart runs on every return to the foreground, hence the isRegistered guard. Unregistering
     * happens only in onDestroy, so events still arrive while the activity is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Free enrollments bypass the payment callbacks, so this event alone moves the fragment to its
     * post-enrollment state.
     */
    fun onEventMainThread(eventSuccess: EventSuccess) {
        if (eventSuccess.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
            fragment.openPostEnrollmentInfo()
        }
    }

    /** Landscape while the promo video plays full screen; back then only turns the screen back. */
    private val isLandScape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * These fields are static, so a second instance of this activity, or a later launch, sees and
     * overwrites the same values. Besides readStartParams, only parseDeepLink changes them.
     */
    companion object {
        private var isFromBrowser: Boolean = false
        private var isDeepLink: Boolean = false
        private var isSkilledCourse: Boolean = false
        private var isDemoDeepLink: Boolean = false
        private var isLiveClassDeeplink: Boolean = false
        private var isLessonDeeplink: Boolean = false

        private var courseId: String? = ""
        private var couponCode: String? = ""
        private var fromScreen: String? = ""
        private var moduleId: String? = ""
        private var moduleType: String? = ""

        /**
         * A caller-supplied intent is reused as-is, with only the extras added. Starting an
         * activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, which is not added
         * here.
         */
        fun start(
                context: Context,
                startParams: VelviRaStartParams,
                intent: Intent? = null
        ) {
            val bundle = Bundle()
            bundle.putParcelable("startBundle", startParams)

            val lIntent = intent ?: Intent(context, VelviRaActivity::class.java)
            lIntent.putExtras(bundle)
            context.startActivity(lIntent)
        }

        /** Opens the course [courseId]; the same as [startCourse]. */
        fun start(
                context: Context,
                courseId: String,
                isDeeplink: Boolean = false,
                isSkilledCourse: Boolean = false,
                fromScreen: String = ""
        ) = startCourse(context, courseId, isDeeplink, isSkilledCourse, fromScreen)

        /**
         * Only the course fields are passed; module and the three deep-link flags take the
         * defaults of VelviRaStartParams.
         */
        fun startCourse(
                context: Context,
                _courseId: String,
                isDeeplink: Boolean = false,
                isSkilledCourse: Boolean = false,
                fromScreen: String = ""
        ) {
            start(
                    context,
                    VelviRaStartParams(
                            courseId = _courseId,
                            isDeeplink = isDeeplink,
                            isSkilledCourse = isSkilledCourse,
                            fromScreen = fromScreen
                    )
            )
        }

        /**
         * Forces isDeeplink to true; the live-class and lesson flags are not passed.
         */
        fun startModule(
                context: Context,
                _courseId: String,
                isDemoDeepLink: Boolean,
                isSkilledCourse: Boolean,
                moduleId: String,
                moduleType: String,
                fromScreen: String
        ) {
            start(
                    context,
                    VelviRaStartParams(
                            courseId = _courseId,
                            isDeeplink = true,
                            isSkilledCourse = isSkilledCourse,
                            fromScreen = fromScreen,
                            moduleId = moduleId,
                            moduleType = moduleType,
                            isDemoDeepLink = isDemoDeepLink
                    )
            )
        }

        /**
         * The only entry point that sets all three deep-link flags, which onNewIntent later uses
         * to choose the route.
         */
        fun startDeeplink(
                context: Context,
                _courseId: String,
                isDemoDeepLink: Boolean,
                isLiveClassDeeplink: Boolean,
                isLessonDeeplink: Boolean,
                isSkilledCourse: Boolean,
                moduleId: String,
                moduleType: String,
                fromScreen: String
        ) {
            start(
                    context,
                    VelviRaStartParams(
                            courseId = _courseId,
                            isDeeplink = true,
                            isSkilledCourse = isSkilledCourse,
                            fromScreen = fromScreen,
                            moduleId = moduleId,
                            moduleType = moduleType,
                            isDemoDeepLink = isDemoDeepLink,
                            isLiveClassDeeplink = isLiveClassDeeplink,
                            isLessonDeeplink = isLessonDeeplink
                    )
            )
        }
    }
}
