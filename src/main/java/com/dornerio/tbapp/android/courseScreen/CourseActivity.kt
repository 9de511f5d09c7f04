/*
 * Shows one course's page: it takes a course id and name from launch extras or a deep link,
 * creates a CourseViewModel for that id and observes its LiveData streams, then builds the tabs,
 * intro video and purchase or enroll controls from the first CourseResponse. Control runs init,
 * then loadCourse, then handleCourseResult, optionally through loadCourseDemo and
 * handleDemoResult, and ends in initCourseUi, which builds the screen once because it checks
 * whether pagerAdapter is set. The courseResponse field is shared by most later steps, so click
 * handlers, payment callbacks and EventBus handlers expect it to be loaded. Payment results come
 * in through onActivityResult, onCompletePaymentResponse and EventBus events received between
 * onStart and onStop, and purchase analytics skip a transaction id that matches the last one
 * stored.
 */
package com.dornerio.tbapp.android.courseScreen

import app.module.fragments.FragmentListAdapter
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseEnrolledAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVisitedAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.courseScreen.courseScreenAnimation.CourseScreenAnimationActivity
import com.dornerio.tbapp.android.courseScreen.overview.CourseOverviewFragment
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise.SubjectWiseFragment
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_course.courseDemo.CourseDemoFragment
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.CourseDemoBundle
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.misc.StudentPass
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.tbmoney.TransactionReceiptActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import app.share.CommonUtils
import common.CoursePageTransformer
import coupon.dialog.CouponDialog
import app.coupon.CouponCodeResult
import app.course.unpurchased.CourseDemoViewModelFactory
import app.course.unpurchased.CourseViewModel
import valnetro.ValneTroBinder
import app.pass.pitch.ExpiryChecker
import courseutils.PassPitchHelper
import app.databinding5.MainActivityBinding
import app.analytics.CheckoutState
import app.analytics.CheckoutState2
import app.analytics.EventPayloadBuilder
import app.analytics.PurchaseEventBuilder
import app.analytics.PurchasedSubscriptionAttributes
import app.analytics.events.CouponUsedEvent
import events.CourseBuyAttributes
import events.CourseBuyEvent
import app.analytics.events.CourseEnrolledEvent
import events.CourseLearnEvent
import events.CourseVisitedEvent
import events.FirstPurchasedEvent
import app.analytics.events.InitiatePurchaseEvent
import events.PurchaseCouponEvent
import events.PurchaseEvent
import events.PurchasedEvent
import app.analytics.events.PurchasedSubscriptionEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SubscriptionEvent
import app.analytics.events.ViewContentEvent
import app.extensions.ClassNameExtensions
import app.extensions.FragmentNavigator
import app.imageloader.ImageLoader
import app.channel.LegacyModule
import app.goal.state.AppPrefs
import java.util.Date
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus

/**
 * Extends BasePaymentActivity for the checkout flow and its payment callbacks, and implements the
 * YouTube player initialization listener and View.OnClickListener.
 */
class CourseActivity : BasePaymentActivity(),
    com.google.android.youtube.player.YouTubePlayer.OnInitializedListener, View.OnClickListener {

    /**
     * Set in onCreate only for logged-in users; every view access below assumes onCreate took that
     * branch.
     */
    lateinit var binding: MainActivityBinding
    /**
     * Display name used for analytics and for the bundle passed to SelvoLiaActivity; it starts as
     * the launch title or the deep-link name, not the server title.
     */
    private var productName = ""
    private var courseIdentifier = ""
    /**
     * Filled from product.cost by showPriceDetails; until then it is 0, which is what
     * showCurrentPrice would print.
     */
    private var price: Int = 0
    private var oldPrice: Int = 0
    /**
     * Set to "Live" or "SelfPaced" by setupCourseDetails and overwritten with "LearnCourse" by
     * trackCourseScreen, so purchase events carry whichever assignment ran last.
     */
    private var courseType = ""
    private var isFree: Boolean = false
    /**
     * Read from the launch extras by readExtras.
     */
    private var gotoTab: Int = 0
    private var isPassEnabled = false
    private var courseLevel = 0
    /**
     * The lateinit dates and target fields are assigned only in setupCourseDetails; the analytics
     * methods that read them must run after it, which initCourseUi ensures by its call order.
     */
    lateinit var lastEnrollDate: Date
    lateinit var liveLearnCourseStartDate: Date
    lateinit var liveLearnCourseEndDate: Date
    /**
     * Assigned from extras, a deep link or a doubt link; initViewModel, fetchCourseDetails and
     * openSelvoLia check isInitialized before using it.
     */
    lateinit var courseId: String
    lateinit var courseName: String
    lateinit var courseViewModel: CourseViewModel
    private var productDuration: Int = 0
    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String
    private var specificCourseName = ""
    private var isPassUser = false
    private var isPremiumUser = false
    private var stopEvents = false
    lateinit var productExpiry: Date
    /**
     * Holds the first response accepted by handleCourseResult; buyCourse and removeCoupon mutate
     * this same object, so later readers see the coupon code and cost they wrote.
     */
    private lateinit var courseResponse: CourseResponse
    /**
     * Both demo values must be non-null for the demo tab to be added, and buildTabFragments and
     * getTabTitles test the same condition.
     */
    private var courseDemoResponse: CourseDemoResponse? = null
    private var classProgress: ClassProgress? = null
    /**
     * Besides feeding the ViewPager, its initialization is the flag that stops initCourseUi from
     * building the screen twice.
     */
    lateinit var pagerAdapter: FragmentListAdapter
    private lateinit var courseOverviewFragment: CourseOverviewFragment
    private lateinit var courseDemoFragment: CourseDemoFragment
    /**
     * Assigned inside buildTabFragments; openSubject calls into it, so it must not run before the
     * tabs are built.
     */
    private lateinit var subjectWiseFragment: SubjectWiseFragment
    /**
     * Comes from the ENROLLMENT_OVER_KEY extra and only changes the enroll button label in
     * showPassOrIndividualOptions.
     */
    private var isEnrollmentOver: Boolean = false
    /**
     * -1 until applyCoupon finds a coupon for this course; buyCourse writes it into the product
     * cost only when a coupon code is set.
     */
    private var couponCost = -1
    private var originalCost = -1
    private var couponCode = ""
    /**
     * Set by showPassBuy and cleared for free products; while true the enrollment observer skips
     * the enrollment animation.
     */
    var isIxmeVexVisible: Boolean = false
        private set
    /**
     * Counts resumes of a logged-in user; only the second and later resumes trigger refreshCourse,
     * since the first follows the initial load.
     */
    private var resumeCount = 0
    private val fullScreenHelper = FullscreenHelper(this)
    /**
     * Kept so applyCoupon can dismiss the dialog once a coupon for this course is accepted.
     */
    private var couponDialog: CouponDialog? = null
    private var passMetadata: ValneTroMetadata? = null
    private val ixmeVexHelper = ValneTroBinder()
    /**
     * Set by enrollAndOpenCourse; the enrollment observer then opens the course directly.
     */
    var isEnrolled: Boolean = false
        private set
    /**
     * Set when the screen was opened by a deep link, so back navigation goes to RouterActivity
     * instead of the previous task entry.
     */
    private var isFromBrowser = false

    /**
     * The base class is notified first, then enrollment is requested for the loaded course, and
     * isEnrolled makes the enrollment result open the course.
     */
    override fun enrollAndOpenCourse() {
        super.enrollAndOpenCourse()
        enrollCourse(courseResponse)
        isEnrolled = true
    }

    /**
     * Shows the single action button in place of the price panel. Only free products get the
     * free-enroll label and clear isIxmeVexVisible so the enrollment animation can run; the click
     * always requests enrollment.
     */
    private fun showFreeCourseButton(courseResponse: CourseResponse) {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        if (courseResponse.data.product.isFree) {
            isIxmeVexVisible = false
            binding.actionButton.text = applicationContext.getString(ResourceR.string.enroll_course_free)
        }
        binding.actionButton.setOnClickListener {
            enrollCourse(courseResponse)
        }
    }

    /**
     * Starts playback only while the activity is resumed; otherwise the video is only cued, so
     * nothing plays behind another screen.
     */
    private fun loadOrCueVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED)
            youTubePlayer.loadVideo(videoId, 0f)
        else
            youTubePlayer.cueVideo(videoId, 0f)
    }

    /**
     * The server failed while the device is online: the error container is shown and the video,
     * tabs and pager are hidden. The container lookups are null-safe because these views come from
     * an included layout found by id.
     */
    private fun showNetworkError() {
        binding.statesLayout.visibility = View.VISIBLE
        findViewById<View>(UiR.id.progressFrameLayout)?.visibility = View.GONE
        findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        binding.youTubePlayerView.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
    }

    /**
     * Same layout as showNetworkError, but with the no-network container shown in place of the
     * error one.
     */
    private fun showNoNetworkState() {
        binding.statesLayout.visibility = View.VISIBLE
        findViewById<View>(UiR.id.progressFrameLayout)?.visibility = View.GONE
        findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.youTubePlayerView.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
    }

    /**
     * Requires courseResponse to be loaded. If a coupon code is set on the response, the product
     * cost is replaced by couponCost before purchaseCourse, so the checkout uses the discounted
     * amount.
     */
    private fun buyCourse(ctaText: String) {
        if (CommonUtils.isLanguageSelected()) {
            courseResponse.apply {
                if (!TextUtils.isEmpty(this.couponCode))
                    data.product.cost = couponCost
                courseViewModel.purchaseCourse(this@CourseActivity, this)
            }
            // The buy event records the button text, default payment mode, whether the demo was
            // viewed and whether an offer is applied.
            CourseBuyAttributes().apply {
                setCtaText(ctaText)
                setPaymentMode(CourseBuyAttributes.defaultPaymentMode)
                setHasViewedDemo(AppPrefs.getHasViewedDemo())
                setOfferApplied(this@CourseActivity.courseResponse.data.product.isOffer)
                setCouponApplied(false)
                setCouponCode("")
                trackSpecificCourseEvent(this)
            }
        } else {
            // The intent's data string goes along so the login flow can return to this course
            // link.
            CommonUtils.showToastShort(this, getString(ResourceR.string.login_to_buy_course))
            PassPitchHelper.redirectToLogin(intent.dataString, this)
        }
    }

    /**
     * Replaces the bottom price bar with the toolbar status panel. The notify-me button goes to
     * reloadCourse, whose answer comes back through getNotifyMeLiveData into handleEnrollResponse.
     */
    private fun showEnrollmentOver() {
        binding.toolbarBinding.root.visibility = View.VISIBLE
        binding.bottomBinding.root.visibility = View.GONE
        binding.toolbarBinding.statusTitle.visibility = View.VISIBLE
        binding.toolbarBinding.statusTitle.text = getString(ResourceR.string.enrollment_over)
        binding.toolbarBinding.statusMessage.visibility = View.VISIBLE
        binding.toolbarBinding.notifyMeButton.visibility = View.VISIBLE
        binding.toolbarBinding.notifiedIcon.visibility = View.GONE
        binding.toolbarBinding.notifiedMessage.visibility = View.GONE
        binding.toolbarBinding.notifyMeProgress.visibility = View.GONE
        binding.toolbarBinding.ixmeVexOption.visibility = View.GONE
        binding.toolbarBinding.notifyMeButton.setOnClickListener { reloadCourse() }
    }

    private fun showCouponDialog() {
        // The dialog is built for the course product type with courseIdentifier; its result
        // arrives later as a CouponCodeResult EventBus event.
        CouponDialog(this, "course", "course", courseIdentifier).also {
            couponDialog = it
        }.show()
    }

    /**
     * Only the codes are cleared; since buyCourse checks courseResponse.couponCode, an empty code
     * means couponCost is no longer written into the product cost.
     */
    private fun removeCoupon() {
        courseResponse.couponCode = ""
        couponCode = ""
    }

    /**
     * Unlike showPurchasedButton, this leaves contentLayout as it is and forces the action button
     * visible.
     */
    private fun showGoToCourseButton() {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.text = applicationContext.getString(ResourceR.string.go_to_course)
        binding.actionButton.setOnClickListener {
            openCourse(courseResponse)
        }
    }

    /**
     * Runs only when both id and name are known; it opens SelvoLiaActivity on course tab 1 and
     * closes this screen. It is reached when request 1000 returns RESULT_OK.
     */
    private fun openSelvoLia() {
        if (::courseId.isInitialized && ::courseName.isInitialized) {
            val selvoLiaBundle = SelvoLiaBundle(courseId, courseName)
            selvoLiaBundle.courseTab = 1
            SelvoLiaActivity.launch(this, selvoLiaBundle)
            // no transition animation
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * Used once a purchase is confirmed: the price panel is hidden and the action button opens the
     * course.
     */
    private fun showPurchasedButton(courseResponse: CourseResponse) {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.actionButton.text = applicationContext.getString(ResourceR.string.go_to_course)
        binding.actionButton.setOnClickListener {
            openCourse(courseResponse)
        }
    }

    /**
     * Handles refreshed course data from getUpdatedCourseLiveData; null, unsuccessful or data-less
     * responses change nothing.
     */
    private fun handleCourseResponse(courseResponse: CourseResponse?) {
        courseResponse?.let {
            if (courseResponse.success && courseResponse.data != null) {
                handleSelvoLia(courseResponse)
            }
        }
    }

    /**
     * Only a purchased course changes the UI here; an unpurchased one keeps its current buttons.
     */
    private fun handleSelvoLia(courseResponse: CourseResponse) {
        if (courseResponse.data.isPurchased) {
            showPurchasedButton(courseResponse)
        }
    }

    private fun showSharingFailed() {
        ToastUtils.showToastLong(this, "Sharing Failed")
    }

    /**
     * INVISIBLE, not GONE, keeps the content area's space so the bottom bar does not jump while
     * payment completes.
     */
    private fun showPaymentProgress() {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.INVISIBLE
    }

    /**
     * Two passes run in order. The first picks go-to-course, batch full, enrollment over or the
     * paid panel from isPurchased and courseStatus. The second runs only for free products and
     * repeats the status check, ending with the free enroll button, so for a free unpurchased open
     * course the paid panel from the first pass is covered by the free button.
     */
    private fun showPurchaseOptions(courseResponse: CourseResponse) {
        courseResponse.data?.let { data ->
            if (data.isPurchased != null) {
                if (data.isPurchased) {
                    showGoToCourseButton()
                } else {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.GONE
                    val courseStatus = courseResponse.courseStatus
                    if (courseStatus == CourseResponse.STATUS_BATCH_FULL) {
                        showBatchFull(courseResponse)
                    } else if (courseStatus == CourseResponse.STATUS_ENROLLMENT_OVER) {
                        showEnrollmentOver()
                    } else {
                        showPaidCourse(courseResponse)
                    }
                }
            }
        }

        // For a free product this block runs after the first one and its choice is the one left
        // showing.
        if (courseResponse.data.product.isFree) {
            if (courseResponse.data.isPurchased) {
                showGoToCourseButton()
            } else {
                val courseStatus = courseResponse.courseStatus
                if (courseStatus == CourseResponse.STATUS_BATCH_FULL) {
                    showBatchFull(courseResponse)
                } else if (courseStatus == CourseResponse.STATUS_ENROLLMENT_OVER) {
                    showEnrollmentOver()
                } else {
                    showFreeCourseButton(courseResponse)
                }
            }
        }
    }

    /**
     * Handles the share-link request, not enrollment: success shares, loading shows nothing, and
     * an error shows a toast.
     */
    private fun handleEnrollResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Success -> shareCourse(result)
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Error -> showSharingFailed()
        }
    }

    /**
     * Opened when the mobile verification LiveData emits true; the callback issues purchaseCourse
     * again with the loaded course.
     */
    private fun checkMobileVerification() {
        MobileVerificationUtil.showMobileVerificationDialog(
            context = this,
            lifecycle = this.lifecycle,
            screenName = ClassNameExtensions.getClassName(this),
            callback = object : MobileVerificationUtil.VerificationCallback {
                override fun onResult(allowAccess: Boolean) {
                    courseViewModel.purchaseCourse(this@CourseActivity, courseResponse)
                }
            }
        )
    }

    /**
     * Expects the Success payload to be the share link String, since the cast throws for any other
     * type; an unset courseName shares with an empty title.
     */
    private fun shareCourse(success: RequestResult.Success<out Any>) {
        val shareLink = success.data as String
        val title = if (::courseName.isInitialized) {
            courseName
        } else {
            ""
        }
        CommonUtils.shareCourse(false, this, title, shareLink)
    }

    /**
     * With an active pass flag, an unpurchased course gets an enroll button that enrolls without
     * payment; isEnrollmentOver only swaps the label. Without the flag the normal purchase choices
     * apply.
     */
    private fun showPassOrIndividualOptions(courseResponse: CourseResponse) {
        if (AppPrefs.hasActivePassFlag()) {
            courseResponse.data?.let { data ->
                if (data.isPurchased != null) {
                    if (data.isPurchased) {
                        showGoToCourseButton()
                    } else {
                        binding.bottomLayout.visibility = View.VISIBLE
                        binding.actionButton.visibility = View.VISIBLE
                        if (isEnrollmentOver) {
                            binding.actionButton.text = getString(ResourceR.string.enroll_course)
                        }
                        binding.actionButton.setOnClickListener {
                            enrollCourse(courseResponse)
                        }
                    }
                }
            }
        } else {
            showPurchaseOptions(courseResponse)
        }
    }

    /**
     * Puts the notify-me button back so the request can be retried, and hides the spinner that
     * reloadCourse showed.
     */
    private fun showEnrollFailed() {
        binding.toolbarBinding.notifyMeProgress.visibility = View.GONE
        binding.toolbarBinding.notifyMeButton.visibility = View.VISIBLE
        CommonUtils.showToastShort(this, "Request failed!")
    }

    /**
     * Entering full screen locks landscape and hides the system chrome; leaving locks portrait and
     * shows it again.
     */
    private fun setupFullScreen(youTubePlayer: YouTubePlayer) {
        binding.youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullScreenHelper.hideChrome()
            }

            override fun onYouTubePlayerExitFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fullScreenHelper.showChrome()
            }
        })
    }

    /**
     * Any value that is not a successful Enroll, including null, is treated as a failed notify-me
     * request.
     */
    private fun handleEnrollResponse(it: Any?) {
        if (it is Enroll && it.isSuccess) {
            showEnrollmentSuccess()
        } else {
            showEnrollFailed()
        }
    }

    /**
     * Rounds the buyer count for display. Below 100 the exact count is shown, for example 57.
     * Below 1000 it rounds up to a hundred: 250 gives (250 + 99) / 100 * 100 = 300. From 1000 it
     * shows thousands with one decimal: 2345 gives 2.345, printed as "2.3", using the default
     * locale's format.
     */
    private fun showEnrolledCount(courseResponse: CourseResponse) {
        val users = courseResponse.data.product.numPurchased
        if (users.toInt() < 100) {
            binding.titleText.text =
                users.toString() + " " + applicationContext.getString(ResourceR.string.preparing_for_course)
        } else if (users.toInt() < 1000) {
            binding.titleText.text =
                ((users.toInt() + 99) / 100 * 100).toString() + applicationContext.getString(
                    ResourceR.string.preparing_for_course_plus
                )
        } else if (users.toInt() >= 1000) {
            binding.titleText.text = String.format(
                "%.1f",
                (users.toInt() / 1000.0).toFloat()
            ) + applicationContext.getString(ResourceR.string.preparing_for_course_plus_thousands)
        }
    }

    /**
     * Scans the returned coupon entries for one whose id equals courseId; the first match sets the
     * code on the response and on this screen, and sets couponCost. With no match a toast is shown
     * and the dialog stays open; an unsuccessful response shows the server message.
     */
    private fun applyCoupon(couponCodeResponse: CouponCodeResponse) {
        if (couponCodeResponse.success) {
            var couponForCurrentProduct = false
            for (couponData: CouponData in couponCodeResponse.couponCodeDetails.couponData) {
                if (courseId == couponData.id) {
                    courseResponse.couponCode = couponCodeResponse.couponCode
                    couponCost = couponData.cost.toInt()
                    couponCode = couponCodeResponse.couponCode
                    couponForCurrentProduct = true
                    break
                }
            }
            // Returning here leaves the displayed price and the dialog unchanged.
            if (!couponForCurrentProduct) {
                showCouponNotApplicable()
                return
            }
            showDiscountedPrice()
            couponDialog?.dismiss()
        } else {
            CommonUtils.showToastShort(this, couponCodeResponse.message)
        }
    }

    /**
     * Swaps the status title and message for the notified icon and message once the notify-me
     * request succeeds.
     */
    private fun showEnrollmentSuccess() {
        binding.toolbarBinding.statusTitle.visibility = View.GONE
        binding.toolbarBinding.statusMessage.visibility = View.GONE
        binding.toolbarBinding.notifyMeProgress.visibility = View.GONE
        binding.toolbarBinding.notifiedIcon.visibility = View.VISIBLE
        binding.toolbarBinding.notifiedMessage.visibility = View.VISIBLE
    }

    /**
     * Builds a title-less dialog from dialog_payment_success. The referral amount text is always
     * hidden, the invoice label is underlined over its full length, tapping the transaction id
     * copies it, and the CTA runs the listener before dismissing the dialog.
     */
    private fun showPaymentSuccessDialog(
        context: Context,
        productImage: Int,
        transactionId: String,
        message: String,
        ctaText: String,
        listener: View.OnClickListener
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_payment_success)
        val transactionIdTv = dialog.findViewById<TextView>(R.id.transaction_id)
        val transactionIdMessage = dialog.findViewById<TextView>(R.id.transaction_id_message)
        val transactionIdWithinMessage = dialog.findViewById<TextView>(R.id.transaction_message)
        val viewInvoiceAction = dialog.findViewById<TextView>(R.id.view_invoice_text)
        val goToAction = dialog.findViewById<TextView>(R.id.go_to_tests)
        val tbCashTextView = dialog.findViewById<TextView>(R.id.referral_amount_text)
        tbCashTextView.visibility = View.GONE
        transactionIdTv.text = transactionId
        transactionIdWithinMessage.text = message
        val spannableString = SpannableString(context.getString(ResourceR.string.view_invoice))
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        viewInvoiceAction.text = spannableString
        if (transactionId == null) {
            viewInvoiceAction.visibility = View.GONE
            transactionIdTv.visibility = View.GONE
            transactionIdMessage.visibility = View.GONE
        }
        goToAction.text = ctaText
        goToAction.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        viewInvoiceAction.setOnClickListener { openInvoice(context, transactionId) }
        transactionIdTv.setOnClickListener { copyTransactionId(context, transactionId) }
        dialog.show()
    }

    /**
     * A user who enrolled before and later unenrolled needs reEnrollCourse; everyone else gets
     * enrollCourse. Both results arrive through getEnrollmentLiveData.
     */
    private fun enrollCourse(courseResponse: CourseResponse) {
        if (courseResponse.data.hasUnEnrolled) {
            courseViewModel.reEnrollCourse(courseResponse.data.product.id)
        } else {
            courseViewModel.enrollCourse(courseResponse.data.product.id)
        }
    }

    /**
     * Stores the global pass expiry only for a TBPassResponse whose current learning pass has an
     * expiry; the active flag comes from isUnderValidity.
     */
    private fun updatePassExpiry(it: Any?) {
        if (it is TBPassResponse) {
            if (it.data.currLearningPass.expiry != null) {
                val pass = StudentPass(false, null, null)
                pass.passExpiry = it.data.currLearningPass.expiry
                pass.hasActiveGlobalPass = it.data.currLearningPass != null &&
                        it.data.currLearningPass.isUnderValidity

                AppPrefs.setGlobalPassExpiryFromPass(pass)
            }
        }
    }

    /**
     * On true, it opens CourseScreenAnimationActivity with feature counts. A later feature of the
     * same type overwrites the extra, and "Quiz" and "Test" share the "quiz" key. It requires
     * classFeature to be non-null. After starting the animation, the bottom button becomes
     * go-to-course; false or null shows an enrollment error.
     */
    private fun openCourseAnimation(it: Boolean?) {
        if (it != null && it) {
            val intent = Intent(this, CourseScreenAnimationActivity::class.java)
            courseResponse.apply {
                for (feature in data.product.classInfo.classFeature!!.features) {
                    if (feature.type == "Video") {
                        intent.putExtra("videos", feature.count.toString())
                    }
                    if (feature.type == "Quiz" || feature.type == "Test") {
                        intent.putExtra("quiz", feature.count.toString())
                    }
                    if (feature.type == "Notes") {
                        intent.putExtra("pdf", feature.count.toString())
                    }
                }
                intent.putExtra("course_name", data.product.titles)
                intent.putExtra("is_free", data.product.isFree)
                intent.putExtra("product_id", data.product.id)
                intent.putExtra("product_name", this@CourseActivity.productName)
                trackCourseEnrolled()
            }
            startActivity(intent)
            showGoToCourseButton()
        } else {
            CommonUtils.showErrorMessage(this, getString(ResourceR.string.enrollment_failed))
        }
    }

    /**
     * Hides the notify-me button and shows the spinner until handleEnrollResponse reports the
     * result.
     */
    private fun reloadCourse() {
        binding.toolbarBinding.notifyMeButton.visibility = View.GONE
        binding.toolbarBinding.notifyMeProgress.visibility = View.VISIBLE
        courseViewModel.notifyWhenAvailable(this.courseId)
    }

    private fun openInvoice(context: Context, transactionId: String) {
        TransactionReceiptActivity.start(context, transactionId)
    }

    /**
     * Puts the id on the clipboard as plain text labelled "transaction_id" and confirms with a
     * toast.
     */
    private fun copyTransactionId(
        context: Context,
        transactionId: String
    ) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("transaction_id", transactionId)
        clipboard.setPrimaryClip(clip)
        CommonUtils.showToastShort(context, context.getString(ResourceR.string.transation_id_copied))
    }

    /**
     * Bound to the share icon: it only requests the share link, which returns through
     * getShareLinkLiveData to handleEnrollResult.
     */
    private fun fetchCourseDetails() {
        if (::courseId.isInitialized) {
            courseViewModel.fetchShareLink(courseId)
        }
    }

    /**
     * Triggered by a TBPass EventBus event. It fills a checkout payload with the loaded course as
     * its cart item and the pass's duration and costs. When the current screen is "Pass Popup",
     * the previous screen name is recorded, so the event is credited to the screen under the
     * popup.
     */
    private fun trackPassPopupEvent(courseResponse: CourseResponse, passItem: TBPass) {
        CheckoutState().apply {
            currency = "INR"
            val product = courseResponse.data.product
            val cartList: ArrayList<Any> = ArrayList<Any>()
            cartList.add(courseResponse)
            cartItems = cartList
            productId = product.id
            setProductName(product.titles)
            if (product.superGroups != null) {
                setSuperGroupIds(product.superGroupIDString)
                setSuperGroupNames(product.superGroupTitleString)
            } else {
                setSuperGroupIds("")
                setSuperGroupNames("")
            }
            setProductType("product")
            if (product.targets != null) {
                setTargets(product.targetTitleString)
            } else {
                setTargets("")
            }
            setPassDuration(passItem.durationInDays)
            setOldCost(passItem.oldCost)
            setCost(passItem.cost)
            setItemName(product.titles)
            setGlobalPass(true)
            itemCount = 1
            setLoggedIn(!TextUtils.isEmpty(AppPrefs.getUserId()))
            setPassUser(AppPrefs.isPassUser())
            setPassHoursLeft(
                PassBasicUtil.getPassHoursLeft(
                    AppPrefs.getGlobalPassExpiryDate()
                )
            )
            premium = AppPrefs.isPremiumUser()
            setScreen(
                if (AnalyticsTracker.getCurrentScreenName() == "Pass Popup") {
                    AnalyticsTracker.getPreviousScreenName()
                } else {
                    AnalyticsTracker.getCurrentScreenName()
                }
            )
            offerApplied = false
            AnalyticsTracker.track(
                InitiatePurchaseEvent(this),
                this@CourseActivity
            )
        }
    }

    /**
     * The message depends on the class type: a live class includes its start time formatted as
     * "MMM dd, yyyy hh:mm a", and self-paced and all other types share the plain congratulation
     * text. The dialog's button opens the course and closes this screen.
     */
    private fun showEnrollmentSuccessDialog(
        courseResponse: CourseResponse,
        razorpayObject: RazorpayObject
    ) {
        val message: String
        val classType = courseResponse.data.product.classProperties.classType
        val transactionId = razorpayObject.transId
        val courseName = courseResponse.data.product.titles
        message = if (classType.type.equals("live class", ignoreCase = true)) {
            val startTime = CommonUtils.formatDate(
                AppUtils.parseServerTime(classType.classFrom),
                "MMM dd, yyyy hh:mm a"
            )
            getString(ResourceR.string.congrats_you_have_been_enrolled_in_coursename_it_will_start_on_time_all_the_best)
                .replace("{courseName}", courseName)
                .replace("{startTime}", startTime)
        } else if (classType.type.equals("self paced", ignoreCase = true)) {
            getString(ResourceR.string.congrats_you_have_been_enrolled_in_coursename_all_the_best)
                .replace("{courseName}", courseName)
        } else {
            getString(ResourceR.string.congrats_you_have_been_enrolled_in_coursename_all_the_best)
                .replace("{courseName}", courseName)
        }
        showPaymentSuccessDialog(
            this,
            0,
            transactionId,
            message,
            "Go to Course"
        ) {
            openCourse(courseResponse)
            finish()
        }
    }

    /**
     * Builds the screen name "Specific Course - " plus productName and sets courseType to
     * "LearnCourse" before tracking. The dates and target fields must already be set by
     * setupCourseDetails.
     */
    private fun trackCourseScreen() {
        specificCourseName =
            "Specific Course - {courseName}".replace("{courseName}", productName)
        courseType = "LearnCourse"
        AnalyticsTracker.track(
            CourseLearnEvent(
                productName,
                courseIdentifier,
                "LearnCourse",
                specificCourseName,
                isFree,
                isPassEnabled,
                isPassUser,
                isPremiumUser,
                price,
                courseLevel,
                productDuration,
                lastEnrollDate,
                liveLearnCourseStartDate,
                liveLearnCourseEndDate,
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID,
                previousScreenName
            ), this@CourseActivity
        )
    }

    /**
     * Returns two or three fragments: overview first, the demo tab only when hasFree and both demo
     * responses are loaded, and the subject-wise study plan last. getTabTitles must use the same
     * condition so titles line up with positions.
     */
    private fun buildTabFragments(
        courseResponse: CourseResponse,
        hasFree: Boolean
    ): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        val overviewBundle = Bundle()
        // The overview is told whether a demo exists through CourseOverviewFragment.demoKey.
        overviewBundle.putBoolean(CourseOverviewFragment.demoKey, hasFree)
        val overviewFragment =
            CourseOverviewFragment.newInstance(overviewBundle).also {
                courseOverviewFragment = it
            }
        fragments.add(overviewFragment)

        if (hasFree && courseDemoResponse != null && classProgress != null &&
            courseResponse != null && courseResponse.data != null &&
            courseResponse.data.product != null
        ) {
            val courseData = courseResponse.data.product
            courseData.classProperties.classType.type
            val courseBundle = CourseDemoBundle(courseData)
            val demoFragment = CourseDemoFragment.newInstance(courseBundle).also {
                courseDemoFragment = it
            }
            fragments.add(demoFragment)
        }

        // The study plan fragment gets the product id, title, integer cost and the unenrolled
        // flag, with two fixed false arguments.
        val courseId = courseResponse.data.product.id
        val courseTitle = courseResponse.data.product.titles
        val coursePrice = courseResponse.data.product.cost.toInt()
        val hasUnEnrolled = courseResponse.data.hasUnEnrolled
        val studyFragment = SubjectWiseFragment.newInstance(
            courseId,
            courseTitle, false, false, coursePrice, hasUnEnrolled
        ).also {
            subjectWiseFragment = it
        }
        fragments.add(studyFragment)
        return fragments
    }

    /**
     * Sends a ViewContentEvent with the product id, name, target and super group strings, INR
     * currency and the integer cost, using empty strings when the lists are null.
     */
    private fun trackCourseLoaded(courseResponse: CourseResponse) {
        val product = courseResponse.data.product
        EventPayloadBuilder().apply {
            setProductId(product.id)
            val cartList: ArrayList<Any> = ArrayList<Any>()
            cartList.add(this@CourseActivity.courseResponse)
            setProducts(cartList)
            if (product.superGroups != null) {
                setSuperGroupIds(product.superGroupIDString)
                setSuperGroupNames(product.superGroupTitleString)
            } else {
                setSuperGroupIds("")
                setSuperGroupNames("")
            }
            if (product.targets != null) {
                setTargets(product.targetTitleString)
            } else {
                setTargets("")
            }
            setProductName(product.titles)
            setProductType("product")
            setCurrency("INR")
            setCost(product.cost.toInt())
            AnalyticsTracker.track(ViewContentEvent(this), this@CourseActivity)
        }
    }

    /**
     * canPurchasedThrough picks the flow: "Both" and "globalPass" try the pass path, which itself
     * falls back to showPurchaseOptions without an active pass; "Individual", null and unknown
     * values go straight to showPurchaseOptions.
     */
    private fun setupPurchaseOptions(courseResponse: CourseResponse) {
        showEnrolledCount(courseResponse)
        val purchaseType = courseResponse.data?.product?.canPurchasedThrough
        when (purchaseType) {
            "Individual" -> showPurchaseOptions(courseResponse)
            "Both" -> showPassOrIndividualOptions(courseResponse)
            "globalPass" -> showPassOrIndividualOptions(courseResponse)
            else -> showPurchaseOptions(courseResponse)
        }
    }

    /**
     * Needs courseResponse loaded; it is tracked with baseContext rather than the activity.
     */
    private fun trackCourseEnrolled() {
        val enrolledAttributes = CourseEnrolledAttributes().apply {
            setProductID(courseResponse.data.product.id)
            setProductName(this@CourseActivity.productName)
            setScreen(AnalyticsTracker.getCurrentScreenName())
            setTarget(courseResponse.data.product.targetTitleString)
        }
        AnalyticsTracker.track(
            CourseEnrolledEvent(enrolledAttributes),
            baseContext
        )
    }

    /**
     * The caller guarantees at least six segments: segment 1 becomes the course id and segment 5
     * the second DoubtBundle value. This screen then closes.
     */
    private fun openDoubt(paths: List<String>) {
        courseId = paths[1]
        courseIdentifier = courseId
        DoubtActivity.start(
            this,
            DoubtBundle(paths[1], paths[5])
        )
        finish()
    }

    /**
     * Only paid courses the user has not bought count as a visit.
     */
    private fun trackCourseVisited(courseResponse: CourseResponse) {
        if (courseResponse.data != null && courseResponse.data.product != null
            && !courseResponse.data.product.isFree && !courseResponse.data.isPurchased
        ) {
            val attributes = CourseVisitedAttributes().apply {
                setProductID(courseResponse.data.product.id)
                setProductName(courseResponse.data.product.titles)
                setScreen(AnalyticsTracker.getCurrentScreenName())
                setTarget(courseResponse.data.product.targetTitleString)
            }
            AnalyticsTracker.track(
                CourseVisitedEvent(attributes),
                baseContext
            )
        }
    }

    /**
     * Only pass items are tracked. The discount is oldCost minus cost, for example 999 - 799 =
     * 200. Pass ids are each quoted before joining, so a and b become "a","b"; titles and
     * durations are joined without quotes.
     */
    private fun handleCouponDetails(couponDetailsEvent: CouponDetailsEvent) {
        val passItem = couponDetailsEvent.item
        if (passItem != null && passItem is TBPass) {
            CheckoutState2().apply {
                setSuccess(couponDetailsEvent.isSuccess)
                setCurrency("INR")
                setFinalCost(passItem.cost)
                setDiscount(passItem.oldCost - passItem.cost)
                setCouponCode(couponDetailsEvent.couponCode)
                setPassIds(couponDetailsEvent.passIdAL.joinToString(",") { "\"$it\"" })
                setPassTitles(couponDetailsEvent.passTitleAl.joinToString(",") { "$it" })
                setPassDurations(couponDetailsEvent.passDurationAL.joinToString(",") { "$it" })
                setScreen(AnalyticsTracker.getCurrentScreenName())
                setProductType("GlobalPass")
                setCost(passItem.cost)
                setOldCost(passItem.oldCost)
                setPlatform("Android")
                AnalyticsTracker.track(CouponUsedEvent(this), this@CourseActivity)
            }
        }
    }

    /**
     * Shows the stored price, which resets the label after a coupon price was displayed.
     */
    private fun showCurrentPrice() {
        binding.bottomBinding.priceText.text = "\u20b9" + price
    }

    /**
     * Both server time strings must be valid dates before comparing; if ExpiryChecker reports the
     * product expired, a toast shows and the activity finishes. finish only schedules closing, so
     * handleCourseResult still runs its remaining steps.
     */
    private fun checkCourseExpiry(courseResponse: CourseResponse?) {
        if (courseResponse != null && courseResponse.data != null && courseResponse.data.product != null
        ) {
            val isValidCurrentTime = CommonUtils.isValidDateString(courseResponse.curTime)
            if (isValidCurrentTime) {
                val isProductExpiryValid =
                    CommonUtils.isValidDateString(courseResponse.data.product.availTill)
                if (isProductExpiryValid) {
                    val currentDate = AppUtils.parseServerTime(courseResponse.curTime)
                    val availTillDate =
                        AppUtils.parseServerTime(courseResponse.data.product.availTill)
                    if (ExpiryChecker.isExpired(
                            currentDate,
                            availTillDate
                        )
                    ) {
                        CommonUtils.showToastShort(
                            this@CourseActivity,
                            this@CourseActivity.getString(ResourceR.string.course_is_expired)
                        )
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Called after a successful payment so the ViewModel reloads course state.
     */
    private fun refreshViewModel() {
        courseViewModel.refreshAfterPurchase()
    }

    /**
     * Used by both retry buttons: shows the spinner and repeats the full load.
     */
    private fun retryLoad() {
        showLoading()
        courseViewModel.loadCourse()
    }

    /**
     * Reads the premium and pass flags from AppPrefs just before tracking, so the event reflects
     * current account state. It uses oldPrice and price from showPriceDetails.
     */
    private fun trackSpecificCourseEvent(courseBuyAttributes: CourseBuyAttributes) {
        specificCourseName =
            "Specific Course - {courseName}".replace("{courseName}", productName)
        isPremiumUser = AppPrefs.isPremiumUser()
        isPassUser = AppPrefs.isPassUser()
        AnalyticsTracker.track(
            CourseBuyEvent(
                productName,
                courseIdentifier,
                courseType,
                specificCourseName,
                isFree,
                isPassEnabled,
                isPassUser,
                isPremiumUser,
                oldPrice,
                price,
                courseLevel,
                productDuration,
                lastEnrollDate,
                liveLearnCourseStartDate,
                liveLearnCourseEndDate,
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID,
                courseBuyAttributes
            ), this
        )
    }

    /**
     * Resets the coupon controls to their state before any coupon; INVISIBLE keeps the applied
     * label's space.
     */
    private fun showCouponOptions() {
        binding.bottomBinding.applyCouponText.visibility = View.VISIBLE
        binding.bottomBinding.couponAppliedText.visibility = View.INVISIBLE
        binding.bottomBinding.removeCouponText.visibility = View.GONE
        showCurrentPrice()
    }

    /**
     * Runs only when pass metadata exists with at least one pass. "Individual" shows only the
     * individual purchase panel, "globalPass" shows only the pass buy layout, and any other value
     * shows both the pass section and the individual panel.
     */
    private fun showValneTroInfo(courseResponse: CourseResponse) {
        if (courseResponse.valneTroMetadata != null && courseResponse.valneTroMetadata.passCount > 0) {

            if (courseResponse.data.product.canPurchasedThrough == "Individual") {

                binding.bottomBinding.passSection.visibility = View.GONE
                binding.bottomBinding.individualPurchaseLayout.visibility = View.VISIBLE
                binding.secondPanel.root.visibility = View.VISIBLE
                hidePassBuyLayout()
            } else {

                if (courseResponse.data.product.canPurchasedThrough == "globalPass") {
                    binding.bottomBinding.passSection.visibility = View.GONE
                    binding.bottomBinding.individualPurchaseLayout.visibility = View.GONE
                    binding.secondPanel.root.visibility = View.GONE
                    showPassBuy(courseResponse.valneTroMetadata)
                } else {
                    binding.bottomBinding.passSection.visibility = View.VISIBLE
                    binding.bottomBinding.individualPurchaseLayout.visibility = View.VISIBLE
                    binding.secondPanel.root.visibility = View.VISIBLE
                    hidePassBuyLayout()
                }

            }

            // With an available offer the text uses the "at x per month" string and the offer name
            // and description; otherwise the "starting from" string. In both, {number} is the
            // remote-config course count and {minValneTroCost} is newMinPricePerMonth.
            if (courseResponse.valneTroMetadata.valneTroOffersMetadata != null
                && courseResponse.valneTroMetadata.valneTroOffersMetadata!!.isOfferAvailable
            ) {
                binding.bottomBinding.startingFromLabel.visibility = View.GONE
                binding.bottomBinding.unlockCoursesText.visibility = View.VISIBLE
                binding.bottomBinding.offerLayout.visibility = View.VISIBLE
                binding.bottomBinding.unlockCoursesText.text =
                    getString(ResourceR.string.unlock_all_courses_at_x_per_month)
                        .replace(
                            "{number}",
                            RemoteConfigManager.getInstance().includedCoursesCount()
                        )
                        .replace(
                            "{minValneTroCost}",
                            courseResponse.valneTroMetadata.newMinPricePerMonth.toString()
                        )
                binding.bottomBinding.offerIcon.visibility = View.VISIBLE
                binding.bottomBinding.offerNameText.visibility = View.VISIBLE
                binding.bottomBinding.offerDescriptionText.visibility = View.VISIBLE
                binding.bottomBinding.offerNameText.text =
                    courseResponse.valneTroMetadata.valneTroOffersMetadata!!.offerName
                // Only the exact name "Lightning Deal" gets the lightning icon; every other offer
                // uses the generic one.
                if (courseResponse.valneTroMetadata.valneTroOffersMetadata!!.offerName == "Lightning Deal") {
                    binding.bottomBinding.offerIcon.setImageResource(ResourceR.drawable.lightning)
                } else {
                    binding.bottomBinding.offerIcon.setImageResource(ResourceR.drawable.ic_offers)
                }
                binding.bottomBinding.offerDescriptionText.text =
                    " - ${courseResponse.valneTroMetadata.valneTroOffersMetadata!!.offerDescription}"
            } else {
                binding.bottomBinding.startingFromLabel.visibility = View.VISIBLE
                binding.bottomBinding.unlockCoursesText.visibility = View.VISIBLE
                binding.bottomBinding.offerLayout.visibility = View.GONE
                binding.bottomBinding.unlockCoursesText.text =
                    getString(ResourceR.string.unlock_all_courses_starting_from_x_per_month)
                        .replace(
                            "{number}",
                            RemoteConfigManager.getInstance().includedCoursesCount()
                        )
                        .replace(
                            "{minValneTroCost}",
                            courseResponse.valneTroMetadata.newMinPricePerMonth.toString()
                        )
            }
        } else {
            // Without pass metadata or passes, the pass section is hidden and the other layouts
            // keep their current visibility.
            binding.bottomBinding.passSection.visibility = View.GONE
        }

    }

    /**
     * Index 2 is the last tab in the three-tab layout; with two tabs ViewPager2 clamps it to index
     * 1, so both layouts open on the study plan. The mediator rebuilds the title list for each tab
     * and indexes it by position.
     */
    private fun setupTabs(courseResponse: CourseResponse, hasFree: Boolean) {
        val fragments = buildTabFragments(courseResponse, hasFree)
        pagerAdapter = FragmentListAdapter(this, fragments)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setCurrentItem(2, false)

        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = getTabTitles(courseResponse, hasFree)[position]
        }
        tabLayoutMediator.attach()
    }


    /**
     * Fills the dates, duration, targets, courseType and isFree that analytics read. An empty
     * courseName is replaced in the action bar by the server title.
     */
    private fun setupCourseDetails(courseResponse: CourseResponse) {
        val product = courseResponse.data.product
        if (::courseName.isInitialized && TextUtils.isEmpty(courseName)) {
            openCourseTitle(product.titles)
        }

        liveLearnCourseStartDate =
            AppUtils.parseServerTime(courseResponse.data.product.classProperties.classType.classFrom)

        liveLearnCourseEndDate =
            AppUtils.parseServerTime(courseResponse.data.product.classProperties.classType.classTill)

        // For example 2,592,000,000,000,000 divided by 1,000,000,000 gives 2,592,000 seconds, and
        // divided by 86400 gives 30 days.
        if (courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // nanoseconds to days
            productDuration =
                (courseResponse.data.product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
        }
        // A missing or sub-day duration falls back to the day count between the class end and
        // start dates.
        if (productDuration <= 0) {
            productDuration = DateUtils.daysBetween(liveLearnCourseEndDate, liveLearnCourseStartDate)
        }
        lastEnrollDate =
            AppUtils.parseServerTime(courseResponse.data.product.classProperties.classType.lastEnrollmentDate)
        stopEvents = courseResponse.data.product.isStopEvents

        productExpiry = AppUtils.parseServerTime(courseResponse.data.product.availTill)
        val productCost = product.cost

        // Each null target, target group or super group list leaves both its title and id fields
        // as empty strings.
        if (courseResponse.data.product.targets != null) {
            target = product.targetTitleString
            targetID = product.targetIDString
        } else {
            target = ""
            targetID = ""
        }

        if (courseResponse.data.product.targetGroups != null) {
            targetGroup = product.targetGroupTitleString
            targetGroupID = product.targetGroupIDString
        } else {
            targetGroup = ""
            targetGroupID = ""
        }

        if (courseResponse.data.product.superGroups != null) {
            superGroup = product.superGroupTitleString
            superGroupID = product.superGroupIDString
        } else {
            superGroup = ""
            superGroupID = ""
        }
        // Only "live class" and "Self Paced" types, matched without case, set courseType and
        // isFree; any other type keeps the previous values. A paid self-paced course also pushes
        // productExpiry forward by productDuration days.
        val classType = courseResponse.data.product.classProperties.classType
        if (classType.type.equals(
                "live class",
                ignoreCase = true
            ) && productCost.toInt() > 0
        ) {
            courseType = "Live"
            isFree = false
        } else if (classType.type.equals(
                "live class",
                ignoreCase = true
            ) && productCost != null && productCost.toInt() == 0
        ) {
            courseType = "Live"
            isFree = true
        } else if (classType.type.equals(
                "Self Paced",
                ignoreCase = true
            ) && productCost.toInt() > 0
        ) {
            courseType = "SelfPaced"
            isFree = false
            productExpiry = AppUtils.addDays(productExpiry, productDuration)
        } else if (classType.type.equals(
                "Self Paced",
                ignoreCase = true
            ) && productCost != null && productCost.toInt() == 0
        ) {
            courseType = "SelfPaced"
            isFree = true
        }
    }

    /**
     * Stores the response first because the helpers read the field. When a demo module exists, the
     * UI waits for the demo data; otherwise it is built without the demo tab. A Throwable shows
     * the error state if the network is up and the no-network state if it is not.
     */
    private fun handleCourseResult(it: Any?) {
        when (it) {
            is CourseResponse -> {
                courseResponse = it
                originalCost = courseResponse.data.product.cost.toInt()
                checkCourseExpiry(courseResponse)
                trackCourseVisited(courseResponse)
                if (courseResponse.data != null && courseResponse.data.product != null &&
                    courseResponse.data.product.isDemoModuleAvail
                ) {
                    courseViewModel.loadCourseDemo()
                } else {
                    initCourseUi(courseResponse, false)
                }
            }
            is Throwable -> {
                if (NetworkUtils.isNetworkAvailable(this@CourseActivity)) {
                    showNetworkError()
                } else {
                    showNoNetworkState()
                }
            }
        }
    }

    /**
     * A zero cost shows the free label. The old price is shown struck through unless it is exactly
     * zero, in which case it is hidden.
     */
    private fun showPriceDetails(courseResponse: CourseResponse) {
        val product = courseResponse.data.product
        val cost = product.cost
        price = cost
        oldPrice = product.oldCost.toInt()

        if (cost.toInt() == 0) {
            binding.bottomBinding.priceText.text = getString(ResourceR.string.free_title)
        } else {
            binding.bottomBinding.priceText.text = "\u20b9" + cost
        }

        val oldCost = product.oldCost
        if (oldCost == null || oldCost.toInt() != 0) {
            binding.bottomBinding.oldPriceText.text = "\u20b9" + product.oldCost
            binding.bottomBinding.oldPriceText.paintFlags =
                binding.bottomBinding.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.bottomBinding.oldPriceText.visibility = View.GONE
        }
    }

    /**
     * Expects a list with the demo response at index 0 and class progress at index 1; any other
     * shape is ignored and the screen stays in its loading state.
     */
    private fun handleDemoResult(it: Any?) {
        if (it != null && it is MutableList<*>) {
            if (it.size > 1 && it[0] is CourseDemoResponse && it[1] is ClassProgress) {
                courseDemoResponse = it[0] as CourseDemoResponse
                classProgress = it[1] as ClassProgress
                initCourseUi(courseResponse, true)
            }
        }
    }

    /**
     * Without a course id no ViewModel is created, so observeViewModel and loadCourse in init do
     * nothing.
     */
    private fun initViewModel() {
        if (::courseId.isInitialized) {
            val courseViewModelFactory =
                CourseDemoViewModelFactory(resources, this.courseId)
            courseViewModel = ViewModelProvider(
                this@CourseActivity, courseViewModelFactory
            )[CourseViewModel::class.java]
        }
    }

    private fun hidePassBuyLayout() {
        binding.ixmeVexLayoutInclude.root.visibility = View.GONE
    }

    /**
     * The progress frame becomes INVISIBLE rather than GONE, so it keeps its place in
     * statesLayout.
     */
    private fun showContent() {
        binding.statesLayout.visibility = View.VISIBLE
        findViewById<View>(UiR.id.progressFrameLayout)?.visibility = View.INVISIBLE
        findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.youTubePlayerView.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
    }

    private fun showCouponNotApplicable() {
        CommonUtils.showToastShort(
            this,
            getString(ResourceR.string.coupon_not_applicable_on_this_product)
        )
    }

    /**
     * Shows couponCost with the rupee sign; applyCoupon calls it only after a matching coupon set
     * that cost.
     */
    private fun showDiscountedPrice() {
        binding.bottomBinding.priceText.text = "\u20b9" + couponCost
    }


    /**
     * Swaps the toolbar status panel for the bottom price bar, then fills details, price, seats,
     * coupon controls and pass info, in that order, so that price is set before showCouponOptions
     * prints it.
     */
    private fun showPaidCourse(courseResponse: CourseResponse) {
        binding.toolbarBinding.root.visibility = View.GONE
        binding.bottomBinding.root.visibility = View.VISIBLE
        setupCourseDetails(courseResponse)
        showPriceDetails(courseResponse)
        showSeatsInfo(courseResponse)
        showCouponOptions()
        showValneTroInfo(courseResponse)
    }

    /**
     * courseMetadata must be present. Each part appears only when positive: 3 seats and 0 days
     * gives only the seats text, both positive join with a space, and neither leaves the text
     * empty while the view stays visible.
     */
    private fun showSeatsInfo(courseResponse: CourseResponse) {
        val sheetsLeft: Int = courseResponse.courseMetadata!!.sheetsLeft
        val enrollmentDaysLeft: Int = courseResponse.courseMetadata!!.enrollmentDaysLeft

        binding.bottomBinding.seatsInfoText.visibility = View.VISIBLE
        val info = StringBuilder()

        if (sheetsLeft > 0) {
            val seatsLeftString = resources.getQuantityString(ResourceR.plurals.plural_seat_left, sheetsLeft)
            info.append(seatsLeftString.replace("{seats_left}", sheetsLeft.toString()))
        }

        if (enrollmentDaysLeft > 0) {
            val enrollmentDaysLeftString =
                resources.getQuantityString(ResourceR.plurals.plural_enrollment_days_left, enrollmentDaysLeft)
            info.append(" " + enrollmentDaysLeftString.replace("{enrollment_days_left}", enrollmentDaysLeft.toString()))
        }

        binding.bottomBinding.seatsInfoText.text = info.toString()
    }

    /**
     * Opens the course with productName rather than the server title, slides it in from the right
     * and closes this screen.
     */
    private fun openCourse(courseResponse: CourseResponse) {
        val product = courseResponse.data.product
        val selvoLiaBundle = SelvoLiaBundle(product.id, productName)
        SelvoLiaActivity.launch(this@CourseActivity, selvoLiaBundle)
        overridePendingTransition(ResourceR.anim.slide_in_right, ResourceR.anim.slide_out_left)
        finish()
    }

    /**
     * Titles the action bar with the launch or deep-link name before any data arrives.
     */
    private fun loadCourseName() {
        if (::courseName.isInitialized) {
            FragmentNavigator.setupActionBar(
                this,
                courseName, ""
            ) {}
        }
    }

    /**
     * Used when the launch name is empty so the server title fills the action bar; it still needs
     * courseName initialized.
     */
    private fun openCourseTitle(title: String) {
        if (::courseName.isInitialized) {
            FragmentNavigator.setupActionBar(
                this,
                title, ""
            ) {}
        }
    }

    /**
     * Both the error and no-network states use the same retry action.
     */
    private fun setupRetryButtons() {
        findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retryLoad()
            }
        findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retryLoad()
            }
    }

    /**
     * Builds the screen once: tabs, video, visible content, then details before purchase options
     * and tracking, since both read the fields setupCourseDetails assigns. Any later call is
     * ignored because pagerAdapter is already set.
     */
    private fun initCourseUi(courseResponse: CourseResponse, hasFree: Boolean) {
        if (!::pagerAdapter.isInitialized) {
            setupTabs(courseResponse, hasFree)
            setupVideo(courseResponse)
            showContent()
            setupCourseDetails(courseResponse)
            setupPurchaseOptions(courseResponse)
            trackCourseScreen()
            trackCourseLoaded(courseResponse)
        }
    }

    /**
     * Like showEnrollmentOver, but with pass data the pass option appears unless the course is
     * individual-only, along with the enrollment days left and pass details. courseMetadata must
     * be present on that path.
     */
    private fun showBatchFull(courseResponse: CourseResponse) {
        binding.toolbarBinding.root.visibility = View.VISIBLE
        binding.bottomBinding.root.visibility = View.GONE
        binding.toolbarBinding.statusTitle.visibility = View.VISIBLE
        binding.toolbarBinding.statusTitle.text = getString(ResourceR.string.batch_full)
        binding.toolbarBinding.statusMessage.visibility = View.VISIBLE
        binding.toolbarBinding.notifyMeButton.visibility = View.VISIBLE
        binding.toolbarBinding.notifiedIcon.visibility = View.GONE
        binding.toolbarBinding.notifiedMessage.visibility = View.GONE
        binding.toolbarBinding.notifyMeProgress.visibility = View.GONE
        binding.toolbarBinding.ixmeVexOption.visibility = View.GONE

        if (courseResponse.valneTroMetadata != null && courseResponse.valneTroMetadata.passCount > 0) {
            if (courseResponse.data.product.canPurchasedThrough == "Individual") {
                binding.toolbarBinding.ixmeVexOption.visibility = View.GONE
            } else {
                binding.toolbarBinding.ixmeVexOption.visibility = View.VISIBLE
            }
            binding.toolbarBinding.enrollmentDaysLeftText.visibility = View.VISIBLE
            val daysLeftString = resources.getQuantityString(
                ResourceR.plurals.plural_enrollment_days_left,
                courseResponse.courseMetadata!!.enrollmentDaysLeft
            )
            binding.toolbarBinding.enrollmentDaysLeftText.text = daysLeftString.replace(
                "{enrollment_days_left}",
                courseResponse.courseMetadata!!.enrollmentDaysLeft.toString(),
                ignoreCase = true
            )
            binding.toolbarBinding.passDetails.visibility = View.VISIBLE
        }
        binding.toolbarBinding.notifyMeButton.setOnClickListener {
            reloadCourse()
        }
    }

    /**
     * Marks the pass layout as visible, which suppresses the enrollment animation, keeps a copy of
     * the metadata and lets ValneTroBinder fill the included layout.
     */
    private fun showPassBuy(valneTroMetadata: ValneTroMetadata) {
        isIxmeVexVisible = true
        binding.ixmeVexLayoutInclude.root.visibility = View.VISIBLE
        passMetadata = valneTroMetadata.copy()
        ixmeVexHelper.bind(this, binding.ixmeVexLayoutInclude, valneTroMetadata, this.courseId, courseResponse)
    }

    private fun setupViewPager() {
        // A limit of 3 keeps every tab, up to three, alive while swiping between them.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setPageTransformer(CoursePageTransformer())
    }

    /**
     * Hands the response to the base class and ties the player view to this lifecycle. With an
     * intro URL the player is shown; otherwise the course logo is shown in its place.
     */
    private fun setupVideo(courseResponse: CourseResponse) {
        baseCourseResponse = courseResponse
        lifecycle.addObserver(binding.youTubePlayerView)
        val introVideoUrl = courseResponse.data.product.classInfo.introVideoUrl
        if (!introVideoUrl.isNullOrEmpty()) {
            binding.youTubePlayerView.visibility = View.VISIBLE
            binding.videoThumbnailIv.visibility = View.GONE
            // The video id is taken as the last path segment, with a leading "watch?v=" removed.
            // Any query after the id stays attached to it.
            val videoId = introVideoUrl.substringAfterLast("/").substringAfter("watch?v=")
            // The video is loaded or cued only once the player reports ready, since commands sent
            // before then would not reach it.
            binding.youTubePlayerView.initialize({ initializedYouTubePlayer ->
                initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        loadOrCueVideo(initializedYouTubePlayer, videoId)
                    }
                })
                setupFullScreen(initializedYouTubePlayer)
            }, true)
            // The player's own full-screen and YouTube buttons are hidden.
            binding.youTubePlayerView.playerUIController.showFullscreenButton(false)
            binding.youTubePlayerView.playerUIController.showYouTubeButton(false)
        } else {
            binding.youTubePlayerView.visibility = View.GONE
            binding.videoThumbnailIv.visibility = View.VISIBLE
            val courseLogo = courseResponse.data.product.courseLogo
            binding.videoThumbnailIv.loadThumbnail(courseLogo)
        }
    }

    /**
     * A null logo leaves the image view unchanged.
     */
    private fun AspectRatioImageView.loadThumbnail(courseLogo: String?) {
        if (courseLogo != null) {
            ImageLoader.loadImage(
                this@CourseActivity,
                this,
                ImageLoader.normalizeUrl(courseLogo), null
            )
        }
    }

    /**
     * Id and title are applied only together. The goto tab is read only if present, and the
     * enrollment-over flag defaults to false.
     */
    private fun readExtras(id: String?, title: String?, bundle: Bundle) {
        if (id != null && title != null) {
            courseId = id
            courseIdentifier = courseId
            courseName = title
            productName = courseName
        }
        if (bundle.containsKey(GOTO_TAB_KEY)) {
            gotoTab = bundle.getInt(GOTO_TAB_KEY)
        }
        isEnrollmentOver = bundle.getBoolean(ENROLLMENT_OVER_KEY, false)
    }

    /**
     * Must mirror the tab condition in buildTabFragments so each position gets its own title.
     */
    private fun getTabTitles(courseResponse: CourseResponse, hasFree: Boolean): ArrayList<String> {
        val list = ArrayList<String>()
        list.add(getString(ResourceR.string.overview_title))
        if (hasFree && courseDemoResponse != null && classProgress != null &&
            courseResponse != null && courseResponse.data != null && courseResponse.data.product != null
        ) {
            list.add(getString(ResourceR.string.free_demo))
        }
        list.add(getString(ResourceR.string.studyplan_title))
        return list
    }

    /**
     * Launch extras take priority over a VIEW deep link. init runs in every case, including after
     * handleDeepLink has called finish.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val extras = it.extras
            if (extras != null &&
                extras.containsKey(ID_EXTRA_KEY) &&
                extras.containsKey(TITLE_EXTRA_KEY)
            ) {
                readExtras(extras.getString(ID_EXTRA_KEY), extras.getString(TITLE_EXTRA_KEY), extras)
            } else if (Intent.ACTION_VIEW == it.action && it.dataString != null) {
                handleDeepLink(it.dataString)
            }
        }
        init()
    }

    /**
     * A deep link path containing "doubts" with at least six segments goes to the doubt screen, and one with at least three
     * segments uses segment 1 as the course id and segment 2, with dashes turned into spaces and
     * upper-cased, as the name. Anything else returns to the dashboard.
     */
    private fun handleDeepLink(url: String?) {
        // Set before parsing, so even a rejected link makes back navigation go to RouterActivity.
        isFromBrowser = true
        url?.let {
            val pathSegments = Uri.parse(it).pathSegments
            if (pathSegments.contains("doubts") && pathSegments.size >= 6) {
                openDoubt(pathSegments)
            } else if (pathSegments.size >= 3) {
                courseId = pathSegments[1]
                courseIdentifier = courseId
                // For the path /courses/abc123/intro-to-physics this gives the course id abc123
                // and the name INTRO TO PHYSICS.
                courseName = pathSegments[2].replace("-", " ").uppercase()
                productName = courseName
            } else {
                // Too few segments: the dashboard is requested through LegacyModule with an empty
                // string argument, and this screen closes.
                LegacyModule.sendEvent(
                    Triple(this, "", LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY)
                )
                finish()
            }
        }
    }

    /**
     * The buy button passes its own text for analytics. The action button's default listener
     * enrolls, and the later show methods replace it.
     */
    private fun setupClickListeners() {
        binding.bottomBinding.buyButton.setOnClickListener {
            buyCourse(binding.bottomBinding.buyButton.text.toString())
        }
        binding.bottomBinding.applyCouponText.setOnClickListener {
            showCouponDialog()
        }
        binding.bottomBinding.removeCouponText.setOnClickListener {
            removeCoupon()
        }
        findViewById<ImageView>(UiR.id.iconShare_IV).setOnClickListener {
            fetchCourseDetails()
        }
        binding.actionButton.setOnClickListener {
            enrollCourse(courseResponse)
        }
    }

    /**
     * The order matters: the ViewModel must exist before its LiveData is observed, observers must
     * be attached before loadCourse emits, and the spinner shows until a result arrives.
     */
    fun init() {
        loadCourseName()
        setupRetryButtons()
        initViewModel()
        observeViewModel()
        setupViewPager()
        showLoading()
        setupClickListeners()
        if (::courseViewModel.isInitialized) {
            courseViewModel.loadCourse()
        }
    }

    /**
     * Index 1 is the demo tab only when the demo was added; with two tabs it is the study plan.
     */
    fun openDemoTab() {
        binding.viewPager?.currentItem = 1
    }

    private fun showLoading() {
        binding.statesLayout.visibility = View.VISIBLE
        findViewById<View>(UiR.id.progressFrameLayout)?.visibility = View.VISIBLE
        findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.youTubePlayerView.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
    }

    /**
     * Each stream goes to one handler. Course and demo results build the UI, share-link results go
     * to handleEnrollResult, notify-me results to handleEnrollResponse, pass details update the
     * stored expiry, and updated course data can switch to the purchased button.
     */
    private fun observeViewModel() {
        if (::courseViewModel.isInitialized) {
            courseViewModel.getCourseResponseLiveData().observe(this, Observer {
                handleCourseResult(it)
            })

            courseViewModel.getMobileVerificationLiveData().observe(this, Observer {
                // Only an explicit true starts mobile verification; false and null are ignored.
                if (it != null && it) {
                    checkMobileVerification()
                }
            })

            courseViewModel.getShareLinkLiveData().observe(this, Observer {
                handleEnrollResult(it)
            })

            courseViewModel.getErrorMessageLiveData().observe(this, Observer {
                if (it != null) {
                    CommonUtils.showToastLong(this, it)
                }
            })

            courseViewModel.getCourseDemoLiveData().observe(this, Observer { handleDemoResult(it) })
            courseViewModel.getNotifyMeLiveData().observe(this, Observer { handleEnrollResponse(it) })
            // isIxmeVexVisible suppresses the enrollment animation while the pass purchase layout
            // is showing. isEnrolled, which enrollAndOpenCourse sets, opens the course straight
            // away.
            courseViewModel.getEnrollmentLiveData().observe(this, Observer {
                if (!isIxmeVexVisible)
                    openCourseAnimation(it)
                if (isEnrolled)
                    openCourse(courseResponse)
            })

            courseViewModel.getPassDetailsLiveData().observe(this, Observer {
                updatePassExpiry(it)
            })

            courseViewModel.getUpdatedCourseLiveData().observe(this, Observer {
                handleCourseResponse(it)
            })
        }
    }

    /**
     * Index 2 is the study plan only in the three-tab layout; the subject fragment must already
     * exist.
     */
    fun openSubject(subjectId: String) {
        binding.viewPager?.currentItem = 2
        subjectWiseFragment.selectSubject(subjectId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 600 comes from the checkout flow: 602 shows the success path, 603 restarts
        // checkout with the stored paymentResponse when one exists, and any other result shows a
        // toast.
        if (requestCode == 600) {
            when (resultCode) {

                // payment succeeded
                602 -> {
                    try {
                        showPaymentProgress()
                        // The success steps read courseResponse and the payment object; any
                        // exception is logged and the dialog or events may not appear.
                        razorpayObject = (this as BasePaymentActivity).razorpayObject
                        showEnrollmentSuccessDialog(courseResponse, razorpayObject)
                        sendPurchasedEvents(razorpayObject)
                    } catch (e: Exception) {
                        Log.e("CourseActivity", "onPaymentSuccessError")
                    }
                }

                603 -> {
                    if (paymentResponse != null) {
                        setupRazorpayCheckout(paymentResponse!!)
                    }
                }

                else -> {
                    CommonUtils.showToastLong(
                        this,
                        getString(ResourceR.string.transaction_could_not_be_completed)
                    )
                }

            }
        } else if (requestCode == 1000) {
            // Request 1000 opens the course only when it returns RESULT_OK.
            if (resultCode == RESULT_OK) {
                openSelvoLia()
            }
        }

    }

    override fun onBackPressed() {
        // Back first leaves player full screen. A deep-link launch then goes to RouterActivity,
        // brought forward if it already exists, instead of the normal back behaviour.
        if (binding.youTubePlayerView != null && binding.youTubePlayerView.isFullScreen) {
            binding.youTubePlayerView.exitFullScreen()
        } else {
            if (isFromBrowser) {
                val intent = Intent(this, RouterActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }


    /**
     * A course or ValneTro purchase shows the success dialog and refreshes the ViewModel, with the
     * offer flag taken from the ValneTro offers metadata. A TBPass purchase takes its offer flag
     * from the pass and then buys the loaded course. Purchase events are sent in all cases, and
     * any exception is only logged.
     */
    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)

        try {
            razorpayObject = (this as BasePaymentActivity).razorpayObject
            val courseResponse = razorpayObject.courseResponse
            val tbPass = razorpayObject.tbPass
            val valneTro = razorpayObject.valneTro

            if (courseResponse != null || valneTro != null) {
                if (valneTro != null) {
                    razorpayObject.isOnOffer =
                        valneTro.valneTroOffersMetadata != null && valneTro.valneTroOffersMetadata!!.isOfferAvailable
                }
                showPaymentProgress()
                showEnrollmentSuccessDialog(
                    this.courseResponse,
                    razorpayObject
                )
                refreshViewModel()
            }

            if (tbPass != null) {
                razorpayObject.isOnOffer =
                    tbPass.testPassOffersMetadata != null && tbPass.testPassOffersMetadata.isOfferAvailable
                buy(this.courseResponse)
            }

            sendPurchasedEvents(razorpayObject)

        } catch (e: Exception) {
            Log.e("CourseActivity", "onPaymentSuccessError")
        }

    }

    /**
     * onNewIntent is called by hand so the launch intent goes through the same path as later
     * intents. Logged-out users are sent to language selection, and this activity closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Nothing else is set up for logged-out users, so the later methods assume the logged-in
        // branch ran.
        super.onCreate(savedInstanceState)
        if (AppPrefs.isUserLoggedIn()) {
            binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_course_screen
            )
            onNewIntent(intent)

            // Starts each visit with the demo-viewed flag cleared, so the buy event reflects only
            // this visit.
            AppPrefs.setHasViewedDemo(false)
        } else {
            startActivity(Intent(this, SelectLangActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the stored deep link and the demo flag so neither carries over to the next
        // screen.
        AppPrefs.setDeepLinkUrl("")
        AppPrefs.setHasViewedDemo(false)
        super.onDestroy()
    }

    /**
     * A payment status event with the expected name enrolls in the loaded course and then starts
     * buy for it.
     */
    fun onEvent(basePaymentEvent: PaymentStatusKey) {
        if (basePaymentEvent.key == PaymentStatusKey.EVENT_NAME) {
            enrollCourse(courseResponse)
            buy(courseResponse)
        }
    }

    fun onEventMainThread(response: EventGsonPaymentRazorpay) {
        val data = response.data
        // Only a first paid transaction with a payment object is tracked; the amount is divided by
        // 100 as an integer, so 49900 becomes 499.
        if (data != null && data.firsttimepaid && razorpayObject != null) {
            AnalyticsTracker.track(
                FirstPurchasedEvent(
                    AnalyticsTracker.AnalyticsEventName.EVENT_FIRST_PURCHASED,
                    razorpayObject.transId,
                    razorpayObject.description,
                    courseIdentifier,
                    null,
                    null,
                    (razorpayObject.amount / 100),
                    1,
                    false,
                    productExpiry,
                    productDuration,
                    stopEvents,
                    "LearnCourse"
                ),
                this
            )
        }
    }

    /**
     * Every new intent, and the launch intent passed from onCreate, goes through handleIntent and
     * init again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The screen view uses the launch title when there is one, else courseName, else an empty
        // string.
        if (AppPrefs.isUserLoggedIn()) {
            resumeCount += 1
            val title = if (intent.getStringExtra(TITLE_EXTRA_KEY) != null) {
                intent.getStringExtra(TITLE_EXTRA_KEY)
            } else {
                if (::courseName.isInitialized) {
                    courseName
                } else {
                    ""
                }
            }
            AnalyticsTracker.trackScreen(
                ScreenViewEvent(
                    "Specific Course - {courseName}".replace(
                        "{courseName}",
                        title.toString()
                    )
                ), this
            )
            // The first resume follows the initial load, so only later resumes, such as a return
            // from checkout, refresh the course.
            if (resumeCount > 1 && ::courseViewModel.isInitialized) {
                courseViewModel.refreshCourse(courseId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so payment, coupon and pass events are only
        // received while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * After the base class updates its UI, the bottom bar switches to the go-to-course button.
     */
    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        showPurchasedButton(courseResponse)
    }

    /**
     * Tags the purchase with the current screen name before launching the payment contract.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val paymentContract = openAllPaymentIntentContract
        purchaseModel.screen = AnalyticsTracker.getCurrentScreenName()
        paymentContract.launch(purchaseModel)
    }


    /**
     * Callback of the YouTube player interface: on a fresh initialization it passes the intro
     * video id to player.cueVideo. It needs the course to be loaded first, and a badly formed URL is
     * caught and only printed.
     */
    override fun onInitializationSuccess(
        provider: com.google.android.youtube.player.YouTubePlayer.Provider?,
        player: com.google.android.youtube.player.YouTubePlayer?,
        restored: Boolean
    ) {
        // A null intro URL throws at the non-null assertion and is caught here.
        try {
            if (::courseResponse.isInitialized && !restored) {
                val introVideoUrl = courseResponse.data.product.classInfo.introVideoUrl
                val videoId = introVideoUrl!!.substringAfterLast("/").substringAfter("watch?v=")
                player?.cueVideo(videoId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitializationFailure(
        provider: com.google.android.youtube.player.YouTubePlayer.Provider?,
        result: com.google.android.youtube.player.YouTubeInitializationResult?
    ) {
    }

    fun onEventMainThread(couponCodeEventBus: CouponCodeResult) {
        // Only the codes "coupon_applied" and "coupon_failed" are handled; any other code is
        // ignored.
        if (couponCodeEventBus.code == "coupon_applied") {
            applyCoupon(couponCodeEventBus.response)
        } else if (couponCodeEventBus.code == "coupon_failed") {
            CommonUtils.showToastShort(this, couponCodeEventBus.error?.message)
        }
    }

    override fun onClick(view: View?) {
    }

    fun onEventMainThread(tbPass: TBPass) {
        // Needs courseResponse loaded before a pass event arrives.
        trackPassPopupEvent(courseResponse, tbPass)
    }

    fun onEventMainThread(couponDetailsEvent: CouponDetailsEvent) {
        handleCouponDetails(couponDetailsEvent)
    }

    // the share link request shows no loading indicator
    private fun showLoadingState() {
    }

    companion object {
        /**
         * The extra keys are public to read but can only be changed inside the companion.
         */
        var ID_EXTRA_KEY = "id"
            private set
        var TITLE_EXTRA_KEY = "title"
            private set
        var GOTO_TAB_KEY = "goto_tab"
            private set
        var ENROLLMENT_OVER_KEY = "is_enrollment_over"
            private set

        /** The intro video's player is ready: play or cue the course's video in it. */
        @JvmStatic
        fun onPlayerReady(activity: CourseActivity, player: YouTubePlayer, videoId: String) {
            // Forwards to loadOrCueVideo, so the same resumed-state check applies.
            activity.loadOrCueVideo(player, videoId)
        }

        /**
         * Packs the title, id, goto tab, enrollment-over flag and previous screen into extras;
         * handleIntent needs both the id and title keys to use them.
         */
        fun startCourseWithOptions(
            context: Context,
            courseName: String,
            courseId: String,
            isEnrollmentOver: Boolean,
            gotoTab: Int,
            previousScreen: String
        ) {
            val intent = Intent(context, CourseActivity::class.java).apply {
                val extras = Bundle()
                extras.putString(TITLE_EXTRA_KEY, courseName)
                extras.putString(ID_EXTRA_KEY, courseId)
                extras.putInt(GOTO_TAB_KEY, gotoTab)
                extras.putBoolean(ENROLLMENT_OVER_KEY, isEnrollmentOver)
                extras.putString("previous_screen", previousScreen)
                putExtras(extras)
            }
            context.startActivity(intent)
        }

        /**
         * Opens on the default tab 0.
         */
        fun startCourseWithScreen(
            context: Context,
            courseName: String,
            courseId: String,
            isEnrollmentOver: Boolean,
            previousScreen: String
        ) {
            startCourseWithOptions(
                context, courseName, courseId,
                isEnrollmentOver, 0, previousScreen
            )
        }

        /**
         * Uses no enrollment-over flag and an empty previous screen.
         */
        fun startCourse(context: Context, courseName: String, courseId: String) {
            startCourseWithScreen(
                context, courseName, courseId,
                false, ""
            )
        }
    }

    /**
     * Returns the previous_screen extra, or an empty string when the intent lacks it.
     */
    private val previousScreenName: String
        get() {
            var lastScreenName = ""
            if (intent.hasExtra("previous_screen")) {
                lastScreenName = intent.getStringExtra("previous_screen")!!
            }
            return lastScreenName
        }


    /**
     * Synchronized so concurrent calls cannot both pass the check. A transaction id equal to the
     * stored last id, ignoring case, is reported to Crashlytics instead of being tracked again.
     * The new id is saved before any event is sent.
     */
    @Synchronized
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        val tid = razorpayObject.transId
        if (!tid.equals(AppPrefs.getLastTransactionId(), ignoreCase = true)) {
            AppPrefs.setLastTransactionId(tid)

            AnalyticsTracker.track(
                PurchaseEvent(
                    AnalyticsTracker.AnalyticsEventName.EVENT_PURCHASED, razorpayObject.transId,
                    razorpayObject.description, courseIdentifier,
                    null, null,
                    (razorpayObject.amount / 100),
                    1, false,
                    productExpiry, productDuration.toLong(), stopEvents,
                    "LearnCourse", courseType,
                    "", previousScreenName,
                    razorpayObject.isOnOffer
                ), this
            )

            // These attributes are filled from razorpayObject.tbPass, so this step needs that pass
            // present.
            val pa = PurchasedEventAttributes().apply {
                setTransID(razorpayObject.transId)
                setProductName(razorpayObject.tbPass.title)
                setProductID(razorpayObject.tbPass._id)
                setFinalAmount(razorpayObject.amount / 100)
                setEcard("false")
                setCoupon(razorpayObject.tbPass.couponCode)
                setCurrency(razorpayObject.currency)
                setScreen(
                    AnalyticsTracker.getCurrentScreenName().replace(
                        "{courseName}",
                        razorpayObject.tbPass.title
                    )
                )
                setProductCategory(razorpayObject.tbPass.type)
                setProductType(razorpayObject.tbPass.type)
            }
            AnalyticsTracker.track(
                PurchasedEvent(pa), this
            )

            // The pass subscription events follow, then the coupon event with this screen's
            // couponCode, which is empty when no coupon was applied.
            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)

            AnalyticsTracker.track(
                PurchaseCouponEvent(
                    razorpayObject.transId,
                    "INR",
                    courseIdentifier,
                    productName,
                    couponCode,
                    razorpayObject.amount / 100
                ), this
            )
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "PurchaseEvent fired multiple times : "
                            + "tid = " + razorpayObject.transId
                            + ", userId = " + AppPrefs.getUserId()
                )
            )
        }
    }

    /**
     * Sends a SubscriptionEvent describing the purchased pass as the single product, with product
     * type and pass category both "GlobalPass".
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val passItem = razorpayObject.tbPass
        PurchaseEventBuilder().apply {
            val purchasedPass: ArrayList<Any> = ArrayList<Any>()
            purchasedPass.add(passItem)
            setProductId(passItem._id)
            setProductType("GlobalPass")
            setOldCost(passItem.oldCost)
            setCouponCode(passItem.couponCode)
            setPassType(passItem.type)
            setDuration(passItem.durationInDays)
            setProducts(purchasedPass)
            setProductName(passItem.title)
            setCurrency(razorpayObject.currency)
            setCost(passItem.cost)
            setItemCategory("product")
            setPassCategory("GlobalPass")
            AnalyticsTracker.track(SubscriptionEvent(this), this@CourseActivity)
        }
    }

    /**
     * Reports the pass purchase with quantity 1, the amount divided by 100 as an integer, and the
     * pass's old cost as the price.
     */
    private fun triggerPurchaseSubscriptionEvent(razorpayObject: RazorpayObject) {

        val purchasedPass = razorpayObject.tbPass
        PurchasedSubscriptionAttributes().apply {
            setTransactionId(razorpayObject.transId)
            setCoupon(purchasedPass.couponCode)
            setCurrency(razorpayObject.currency)
            setAmount(razorpayObject.amount / 100)
            setProductId(purchasedPass._id)
            setProductName(purchasedPass.titles)
            setScreen(
                AnalyticsTracker.getCurrentScreenName().replace(
                    "{courseName}",
                    purchasedPass.title
                )
            )
            setQuantity(1)
            setDuration(purchasedPass.durationInDays)
            setPrice(purchasedPass.oldCost)
            AnalyticsTracker.track(PurchasedSubscriptionEvent(this), this@CourseActivity)
        }
    }
}
