/*
 * Shows a PDF from a local file path and, depending on how it was opened, a bottom area for buying
 * or enrolling in the related course or goal. The PDF is shown in a fragment from an on-demand
 * module when remote config allows it and the module is installed. Otherwise a pager adapter shows
 * it while the module is requested, and onModuleDownloaded swaps the views later. On select-page
 * launches the course loads through PdfViewerViewModel, and handleCourseSuccess picks closed,
 * purchased, buy or enroll views. Coupon results pass from the apply-coupon view model into
 * CouponViewModel and come back through observers to reprice the product. Payment callbacks from
 * the base class dismiss the sheets, log purchase events once per transaction id, and may open
 * follow-up screens.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.notes.SavePDFFileEventAttributes
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.DateUtils2 as TimeUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.events.EventBusPostPDFViewWatchDuration
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.events.PdfActivityClosedEvent
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.pyppdf.MovePDFBundle
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tb_super.AllCourseActivityBundle
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R as RM
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import files.FileNameUtils
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import databinding.ActivityPdfViewerBinding
import de.greenrobot.event.EventBus
import dynamicmodule.DynamicModuleDownloadUtil
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import app.analytics.AnalyticsEventBuilder2
import app.analytics.PurchaseEventBuilder
import app.analytics.SuperEnrollNowEventAttributes
import events.PurchasedEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectScreenClickEvent
import app.analytics.events.SubscriptionEvent
import app.analytics.events.ZaltetiaEnrollNowEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extensions.toLiveData
import app.channel.LegacyModule
import app.analytics.events3.SavePdfFileClickedEvent
import com.dornerio.tbapp.android.ui.activities.pdfViewer.PDFViewerViewModel as PdfViewerViewModel
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ToastUtils as ToastHelper
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import java.util.Date

class PDFViewerActivity : BasePaymentActivity(), DynamicModuleDownloadUtil.Callback {

    /**
     * Assigned only on the fallback path of setupPdfViewer; onDestroy closes whichever adapter the
     * view pager holds rather than reading this field.
     */
    lateinit var pdfViewPager: PDFPagerAdapter
    /**
     * Defaults to an empty string when the extra is absent; used by both viewers, by the move to
     * Downloads and by the shared-preference write in createFragment.
     */
    private lateinit var pdfPath: String
    private lateinit var pdfName: String
    /**
     * Required: readIntentExtras throws if the uri extra is missing. It is the data handed to
     * external apps in openWithExternalApp.
     */
    private lateinit var pdfFileUri: Uri
    private var isFromSelectPage = false
    /**
     * Assigned only when isFromSelectPage is true. Every later reader (coupon apply, demo, enroll
     * params, purchased courses) therefore depends on a select-page launch, or it throws on first
     * access.
     */
    private lateinit var courseId: String
    private var shouldOpenCsPage: Boolean = false
    lateinit var binding: ActivityPdfViewerBinding
    lateinit var dynamicModuleDownloadUtil: DynamicModuleDownloadUtil
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null
    private var draveToSheet: DraveToBottomSheet? = null
    private var courseResponse: CourseResponse? = null
    /**
     * Set from the course response in handleCourseSuccess and refreshCourseState;
     * dismissEnrollSheets checks isInitialized because a purchase callback can arrive before any
     * course has loaded.
     */
    lateinit var product: Product
    /**
     * handleProductLoaded consumes this once: it is passed to the enroll dialog for non-upfront
     * products, or applied and then cleared for upfront ones.
     */
    private var prefilledCouponCode: String? = null
    private var velviRaEnrollSheet: VelviRaEnrollDialogFragment? = null
    /**
     * Created lazily by showEnrollOrPayment. Until then coupon removal and coupon responses are
     * dropped, because both calls go through this nullable reference.
     */
    private var paymentViewModel: CouponViewModel? = null
    lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    lateinit var pdfViewerViewModel: PdfViewerViewModel
    /**
     * Wall-clock milliseconds from onResume; onPause subtracts it to get the time spent on screen.
     */
    private var resumeTime: Long = 0
    private var pauseTime: Long = 0
    private var isFromSuper: Boolean = false
    /**
     * Both the install check and the module request use this name, and showPdfFragment loads its
     * fragment class only after the check passes.
     */
    private val moduleName = "dynamic_pdfviewer_module"
    private val mimeType = DownloadUtil.pdfMimeType
    private var courseName: String = ""
    private var goalId: String = ""
    private var goalTitle: String = ""

    companion object {
        /**
         * Packs the arguments into extras under the keys that readIntentExtras reads back, so both
         * must change together. context must not be null, and uri must not be null either, because
         * readIntentExtras fails without it.
         */
        fun startActivity(
            context: Context?,
            pdfFilePath: String?,
            pdfFileName: String?,
            uri: Uri?,
            isFromSelect: Boolean,
            courseId: String,
            courseName: String,
            shouldOpenCsPage: Boolean,
            goalId: String,
            goalTitle: String,
            isFromSuper: Boolean,
        ) {
            val intent = Intent(context, PDFViewerActivity::class.java).apply {
                putExtra("pdf_file_path", pdfFilePath)
                putExtra("pdf_file_name", pdfFileName)
                putExtra("pdf_file_uri", uri)
                putExtra("is_from_select_page", isFromSelect)
                putExtra("course_id", courseId)
                putExtra("course_name", courseName)
                putExtra("should_open_cs_page", shouldOpenCsPage)
                putExtra("goalID", goalId)
                putExtra("goalTitle", goalTitle)
                putExtra("isFromSuper", isFromSuper)
            }
            context!!.startActivity(intent)
        }
    }

    /**
     * Despite its name, this reveals the bottom layout with the go-to-course link. A tap opens the
     * purchased-course screen and logs a click event, using the link's current text as the button
     * type.
     */
    private fun showBuyButton(product: Product) {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.goToCourseTv?.visibility = View.VISIBLE
        binding.goToCourseTv?.setOnClickListener {
            openPurchasedCourses()
            trackSelectCourseEvent(
                product,
                "SelectCourseInternal",
                binding.goToCourseTv?.text.toString()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because every setup step below reads views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_viewer)
        // This activity is the download callback, so a finished module request comes back to
        // onModuleDownloaded and can switch viewers.
        dynamicModuleDownloadUtil = DynamicModuleDownloadUtil(baseContext, this)
        init()
    }

    /**
     * The order matters. Extras come first because later steps read pdfPath, courseId and the
     * launch flags. initViewModel must precede setupPdfViewer, because createFragment returns null
     * while pdfViewerViewModel is uninitialized.
     */
    private fun init() {
        readIntentExtras()
        initViewModel()
        setupPdfViewer()
        setupToolbar()
        disableForceDark()
        observeViewModels()
        loadCourseState()
        setupBuyNowState()
        setupOfferViews()
        updateBannerVisibility()
    }

    private fun hideCourseInfo() {
        binding.bottomLayout.visibility = View.GONE
    }

    /**
     * Opens the post-enrollment screen after a successful transaction. The enroll option is 1 when
     * the server's current time is before classFrom and -1 otherwise. It stays 0 when curTime is
     * absent: curTime 100 with classFrom 200 gives 1, and curTime 300 gives -1.
     */
    fun showPostEnrollmentInfo() {
        val courseProduct = courseResponse?.data?.product
        val classType = courseProduct?.classProperties?.classType
        // 1: class not yet started, -1: already started, 0: current time unknown
        var option = 0
        if (courseResponse?.curTime != null) {
            option = if (courseResponse?.curTime!! < classType?.classFrom!!) {
                1
            } else {
                -1
            }
        }
        val isCoachNotAvailable =
            courseProduct?.classProperties?.isCoachNotAvailable ?: false
        // Validity text applies only to paid products. A null freeProdValidity gives "1 Year",
        // zero gives "0 Day", and any other value is computed by DependencyRepository. Free
        // products or a missing product leave it empty.
        var advanceValidity = ""
        if (courseProduct != null && !courseProduct.isFree) {
            val freeProdValidity = courseProduct.freeProdValidity
            advanceValidity = if (freeProdValidity == null) {
                "1 Year"
            } else if (freeProdValidity != 0L) {
                DependencyRepository.getCalculatedValidity(freeProdValidity, true).toString()
            } else {
                "0 Day"
            }
        }
        PostEnrollmentInfoActivity.startActivity(
            activity = this@PDFViewerActivity,
            courseId = courseProduct?.id!!,
            courseName = courseProduct.titles,
            startTime = courseProduct.classProperties.classType.classFrom,
            enrollOption = option,
            logo = courseProduct.courseLogo,
            isFromPdf = true,
            advanceValidity = advanceValidity,
            isAdvanceExperience = false,
            isCoachNotAvailable = isCoachNotAvailable
        )
    }

    /**
     * Both view models are scoped to this activity through ViewModelProvider, so they are reused
     * across configuration changes. The coupon one is built with a fresh CouponRepository by its
     * factory.
     */
    private fun initViewModel() {
        val couponFactory = ViewModelFactory(CouponApplyViewModel::class) {
            CouponApplyViewModel(CouponRepository())
        }
        couponCodeApplyViewModel = ViewModelProvider(
            this,
            couponFactory
        ).get(CouponApplyViewModel::class.java)

        val pdfViewerFactory = ViewModelFactory(PdfViewerViewModel::class) {
            PdfViewerViewModel()
        }
        pdfViewerViewModel = ViewModelProvider(
            this, pdfViewerFactory
        ).get(PdfViewerViewModel::class.java)
    }

    private fun readIntentExtras() {
        // extras!! makes a launch without any extras fail here. String extras fall back to empty
        // strings, and booleans fall back to false.
        pdfPath = intent.extras!!.getString("pdf_file_path", "")
        pdfName = intent.extras!!.getString("pdf_file_name", "")
        pdfFileUri = intent.getParcelableExtra("pdf_file_uri")!!
        intent.extras!!.getString("pdf_file_uri", "")
        shouldOpenCsPage = intent.extras!!.getBoolean("should_open_cs_page", false)
        isFromSelectPage = intent.extras!!.getBoolean("is_from_select_page")
        isFromSuper = intent.extras!!.getBoolean("isFromSuper")
        // Course id and name are read only for select-page launches; other launches leave courseId
        // uninitialized and courseName empty.
        if (isFromSelectPage) {
            courseId = intent.extras!!.getString("course_id", "")
            courseName = intent.extras!!.getString("course_name", "")
        }

        // Goal id and title are read only for ZalteTia launches; otherwise they stay empty
        // and setupBuyNowState shows nothing.
        if (isFromSuper) {
            goalId = intent.extras!!.getString("goalID", "")
            goalTitle = intent.extras!!.getString("goalTitle", "")
        }
    }


    /**
     * The apply link opens the coupon sheet and is underlined. The remove link calls onDismiss,
     * and the clearedCouponLiveData observer then restores the banner and recomputes the course
     * state.
     */
    private fun setupOfferViews() {
        binding.buyCourseInclude.applyCouponTv.setOnClickListener {
            toggleCouponSheet(true)
        }
        binding.buyCourseInclude.applyCouponTv.paintFlags =
            binding.buyCourseInclude.applyCouponTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.buyCourseInclude.removeCouponTv.setOnClickListener {
            paymentViewModel?.onDismiss()
        }
    }

    /**
     * Both observers use the activity as lifecycle owner. Course results go to handleCourseResult,
     * which acts only on success. Coupon results are converted to LiveData first and dispatched by
     * state in handleCouponResult.
     */
    private fun observeViewModels() {
        pdfViewerViewModel.courseResult.observe(this) { requestResult ->
            handleCourseResult(requestResult)
        }
        couponCodeApplyViewModel.resultLiveData.toLiveData().observe(this) { requestResult ->
            handleCouponResult(requestResult)
        }
    }

    /**
     * Resets the coupon area to its no-coupon state: the remove link and the applied banner are
     * hidden and the apply link is shown. The referral block is only ever turned on here, when the
     * loaded response carries referral info.
     */
    private fun updateBannerVisibility() {
        binding.buyCourseInclude.removeCouponTv?.visibility = View.GONE
        binding.buyCourseInclude.applyCouponTv?.visibility = View.VISIBLE
        binding.buyCourseInclude.couponAppliedInclude?.root?.visibility = View.GONE
        if (courseResponse?.data?.referInformationItem != null) {
            binding.buyCourseInclude.referralInfoLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only select-page launches fetch course data; on other launches the bottom area is driven
     * solely by setupBuyNowState.
     */
    private fun loadCourseState() {
        if (isFromSelectPage) {
            pdfViewerViewModel.getSelectCourseData(courseId)
        }
    }

    /**
     * With the feature flag on and the module present, the fragment viewer is used at once.
     * Otherwise the pager shows the file and the module is requested. For example, flag on and
     * module missing shows the pager first, then onModuleDownloaded(true) replaces it with the
     * fragment.
     */
    private fun setupPdfViewer() {
        if (isPdfFeatureEnabled() && dynamicModuleDownloadUtil.isModuleInstalled(moduleName)) {
            showPdfFragment()
        } else {
            pdfViewPager = PDFPagerAdapter(this, pdfPath)
            binding.viewPager.adapter = pdfViewPager
            dynamicModuleDownloadUtil.requestModule(
                moduleName,
                false
            )
            binding.viewPager.visibility = View.VISIBLE
            binding.newPdfViewerFL.visibility = View.GONE
        }
    }

    /**
     * Request 600 carries payment outcomes: 602 logs purchase events, 603 restarts checkout if a
     * payment response is stored, and any other result shows the failure toast. Request 1000 with
     * RESULT_OK only shows an enrolled toast; the permission flow reuses the number through a
     * separate callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600) {
            when (resultCode) {
                602 -> {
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
                else -> {
                    ToastHelper.show(this, getString(RM.string.transaction_could_not_be_completed))
                }
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "Course Enrolled Successfully", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts the time spent since the last onResume in whole seconds. For example, resume at 10000
     * ms and pause at 75500 ms gives 65500 / 1000 = 65, because Long division truncates the
     * remainder.
     */
    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
        val sessionDurationInSeconds = (pauseTime - resumeTime) / 1000
        EventBus.getDefault().post(EventBusPostPDFViewWatchDuration(sessionDurationInSeconds.toInt()))
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    /**
     * The pre-coupon cost is saved in the view model before product.cost is overwritten.
     * startPurchase and handleProductLoaded read it back. For example, cost 1000 with coupon cost
     * 700 stores 1000, sets the cost to 700 and fills the amount placeholder with 700.
     */
    private fun onCouponApplied(couponData: CouponData) {
        showCouponApplied(couponData)
        val product = courseResponse?.data?.product
        // Copies the code held by the coupon view model onto the response, so the purchase event
        // can report it later through the payment object.
        courseResponse?.couponCode = paymentViewModel?.couponCode
        if (product != null) {
            pdfViewerViewModel.costWithoutCoupon = product.cost
            product.cost = couponData.cost
            bindDiscount(product)
        }
        binding.buyCourseInclude.newCostTv.text =
            getString(RM.string.rupee_amount_nospace).replace("{amount}", "${couponData.cost}")
    }

    /**
     * Hands a coupon lookup result to CouponViewModel. Its couponResponseLiveData observer then
     * applies the coupon to the course through saveCouponCode, and applyResultLiveData reports the
     * outcome.
     */
    private fun onCouponCodeResult(response: CouponCodeResponse) {
        if (paymentViewModel != null) {
            paymentViewModel!!.setCouponResponse(response)
        }
    }

    /**
     * Success data is cast to CouponCodeResponse, so any other payload type throws here. Errors
     * show their localized message as a toast. Loading and any other state do nothing.
     */
    private fun handleCouponResult(requestResult: RequestResult<*>?) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onLoadingStarted()
            }
            is RequestResult.Success<*> -> {
                onCouponCodeResult(requestResult.data as CouponCodeResponse)
            }
            is RequestResult.Error -> {
                handleCouponError(requestResult.throwable)
            }
            else -> {}
        }
    }

    private fun onLoadingStarted() {}

    /**
     * A null response is ignored. Applying uses courseId, so this path needs a select-page launch.
     */
    private fun saveCouponCode(response: CouponCodeResponse?) {
        if (response != null) {
            paymentViewModel?.applyCouponToCourse(courseId, response)
        }
    }

    private fun handleCouponError(throwable: Throwable) {
        ToastUtils.showToast(this, throwable.localizedMessage)
    }


    /**
     * Switches the coupon area to its applied state. The price layout is aligned to the bottom of
     * the applied banner when its layout params are RelativeLayout ones.
     */
    private fun showCouponApplied(couponData: CouponData) {
        binding.buyCourseInclude.removeCouponTv.visibility = View.VISIBLE
        binding.buyCourseInclude.applyCouponTv?.visibility = View.GONE
        binding.buyCourseInclude.couponAppliedInclude?.root?.visibility = View.VISIBLE
        val params = binding.buyCourseInclude.priceLayout.layoutParams as? RelativeLayout.LayoutParams
        binding.buyCourseInclude.couponAppliedInclude?.root?.id?.let {
            params?.addRule(RelativeLayout.ALIGN_BOTTOM, it)
        }
        binding.buyCourseInclude.couponAppliedInclude?.couponAppliedTv?.visibility = View.VISIBLE
        var claim = getString(RM.string.claim_coupon_success)
        // The saving is the product's oldCost minus the coupon cost: oldCost 1000 and coupon cost
        // 700 put 300 into the {amount} placeholder.
        val amount = courseResponse?.data?.product?.oldCost?.minus(couponData.cost.toInt())

        claim = claim.replace("{amount}", "$amount")


        val sb = SpannableString(claim)

        // Bold runs from the first rupee sign in the filled text to its end, so the amount part
        // stands out.
        val sIndex: Int = claim.indexOf("₹")
        val eIndex: Int = sb.length
        sb.setSpan(StyleSpan(Typeface.BOLD), sIndex, eIndex, 0)
        binding.buyCourseInclude.couponAppliedInclude?.couponAppliedTv?.text = sb
        // The referral block is hidden while a coupon is shown, so the two messages never appear
        // together.
        if (binding.buyCourseInclude.referralInfoLayout.visibility == View.VISIBLE) {
            binding.buyCourseInclude.referralInfoLayout.visibility = View.GONE
        }
        updateBuyButton(couponData)
    }

    /**
     * Does nothing until a course response exists. A coupon cost of 0 relabels the button to
     * enroll for free, and any other cost restores the buy label. The dialog gets oldCost minus
     * the coupon cost: 1000 and 700 give 300.
     */
    private fun updateBuyButton(coupondata: CouponData) {
        if (courseResponse != null) {
            val oldPrice = courseResponse!!.data.product.oldCost
            val newPrice = coupondata.cost

            if (newPrice != null && newPrice == 0) {
                binding.buyCourseInclude.buyCourseTv?.text =
                    getString(RM.string.enroll_for_free)
            } else {
                binding.buyCourseInclude.buyCourseTv?.text =
                    getString(RM.string.buy_course)
            }

            CouponAppliedSuccessfulDialog.showDialog(
                this,
                (oldPrice - newPrice),
                this.lifecycleScope
            )
        }
    }

    /**
     * Applies only to goal launches that carry both a goal id and a goal title. It reuses the
     * enroll include, relabelling its buttons "Buy Now" and "View Courses", and hides the course
     * buy include and the go-to-course link.
     */
    private fun setupBuyNowState() {
        if (isFromSuper) {
            if (goalId.isNotEmpty() && goalTitle.isNotEmpty()) {
                binding.enrollCourseInclude.enrollNowTv.text = "Buy Now"
                binding.enrollCourseInclude.startDemoBt.text = "View Courses"
                binding.buyCourseInclude.root.visibility = View.GONE

                binding.goToCourseTv.visibility = View.GONE
                binding.enrollCourseInclude.root.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
                setupButtonListeners()
            }
        }
    }

    /**
     * On Android 10 and above, this stops the system's automatic dark rendering from being applied
     * to this layout.
     */
    private fun disableForceDark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.rootLayout.isForceDarkAllowed = false
        }
    }


    /**
     * The toolbar title is the PDF name. The view returned by ToolbarUtils.initToolbar gets a
     * click listener that runs onBackPressed.
     */
    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar_actionbar).apply {
            ToolbarUtils.initToolbar(this, pdfName, "")
                .setOnClickListener { onBackPressed() }
            setSupportActionBar(this)
        }
    }

    /**
     * Loading and error results are ignored, so a failed course request leaves the bottom area as
     * the layout defines it.
     */
    private fun handleCourseResult(requestResult: RequestResult<*>?) {
        if (requestResult is RequestResult.Success<*>) {
            handleCourseSuccess(requestResult)
        }
    }

    /**
     * The checks run in order. A closed enrollment hides the whole bottom area even for a
     * purchased course. A purchase shows the go-to-course link. Anything else goes to
     * handleProductLoaded. The product must be present in the response, or the !! throws.
     */
    private fun handleCourseSuccess(success: RequestResult.Success<*>) {
        val response = success.data
        if (response is CourseResponse) {
            courseResponse = response
            val purchased = response.data?.isPurchased ?: false
            product = courseResponse?.data?.product!!
            if (isEnrollmentClosed(response)) {
                hideCourseInfo()
            } else if (purchased) {
                dismissEnrollSheets()
            } else {
                handleProductLoaded(
                    courseResponse?.data?.product,
                    courseResponse?.data?.referInformationItem
                )
            }
        }
    }

    /**
     * Repeats the decision in handleCourseSuccess from the stored response. It runs after a coupon
     * is cleared, and handleProductLoaded then restores the pre-coupon cost.
     */
    private fun refreshCourseState() {
        val purchased = courseResponse?.data?.isPurchased ?: false
        product = courseResponse?.data?.product!!
        if (courseResponse != null && isEnrollmentClosed(courseResponse!!)) {
            hideCourseInfo()
            return
        }
        if (purchased) {
            dismissEnrollSheets()
        } else {
            handleProductLoaded(
                courseResponse?.data?.product,
                courseResponse?.data?.referInformationItem
            )
        }
    }

    /**
     * Used for failures when moving the file; it prints the stack trace and shows a generic toast.
     */
    private fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(this, getString(RM.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }


    /**
     * Registration lasts until onDestroy, so later onStart calls skip it instead of registering
     * the same subscriber again.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    private fun isPdfFeatureEnabled(): Boolean {
        return RemoteConfigManager.getInstance().showNewPdfviewer()
    }


    /**
     * The download item is shown only when remote config allows it. Its click is wired on the
     * item's action view, and if that view is null the item gets no handler here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_pdf_viewer, menu)

        val downloadMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.download_pdf)
        downloadMenuItem.isVisible = isPdfDownloadEnabledFromRemoteConfig()

        val customView = downloadMenuItem.actionView
        customView?.setOnClickListener {
            onDownloadClicked()
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun isPdfDownloadEnabledFromRemoteConfig(): Boolean {
        return RemoteConfigManager.getInstance().showDownloadOptionOnPdfViewer()
    }

    /**
     * From Android 10 the file is moved directly. Earlier versions first request write access with
     * code 1000, and the move then runs from onRequestPermissionsResult. The click is logged in
     * both cases, whether or not permission is later granted.
     */
    private fun onDownloadClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            moveFileToDownloads()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1000
            )
        }
        trackSaveEvent()
    }

    private fun trackSaveEvent() {
        AnalyticsTracker.logEvent(
            SavePdfFileClickedEvent(
                SavePDFFileEventAttributes("PDFViewer")
            ),
            this
        )
    }

    /**
     * Only the open-with item is handled here; the super result is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.dornerio.tbapp.test.R.id.open_with -> {
                openWithExternalApp()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the PDF uri in a chooser titled with the PDF name. The read grant lets the chosen app
     * open the uri, and no-history keeps that app's screen out of the back stack. With no handler
     * available, a toast is shown instead.
     */
    private fun openWithExternalApp() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(pdfFileUri, mimeType)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val intentOpen = Intent.createChooser(intent, pdfName)
        try {
            startActivity(intentOpen)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show(
                baseContext,
                getString(RM.string.no_pdf_viewer_installed)
            )
        }
    }

    /**
     * Runs on lifecycleScope, so the move's coroutine is cancelled with the activity. Success and
     * failure come back through the two callbacks.
     */
    private fun moveFileToDownloads() {
        lifecycleScope.launch {
            DownloadUtil.movePdfToDownloads(
                this@PDFViewerActivity,
                MovePDFBundle(pdfPath, pdfName),
                {
                    onFileMovedSuccess(it)
                },
                {
                    showError(it)
                }
            )
        }
    }

    /**
     * If the file already exists in Downloads, only a message is shown. Otherwise a toast appears
     * at once and, two seconds later, a notification titled with the file title from pdfName. The
     * delayed step is cancelled if the activity is destroyed first.
     */
    private fun onFileMovedSuccess(movePDFBundle: MovePDFBundle?) {
        if (movePDFBundle?.fileAlreadyExist == true) {
            Toast.makeText(
                this,
                getString(RM.string.note_exist_in_download_folder_message),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val title = FileNameUtils.getFileTitle(pdfName)
        Toast.makeText(
            this,
            getString(RM.string.downloading_to_download_folder_message),
            Toast.LENGTH_LONG
        ).show()
        lifecycleScope.launch {
            delay(2000)
            showDownloadToast(
                this@PDFViewerActivity,
                getString(RM.string.downloaded_to_download_folder_message),
                title
            )
        }
    }

    /**
     * Posts the closed event before cleanup. Only the pager fallback sets an adapter, and that
     * adapter is closed here. Unregistering matches the registration made in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(PdfActivityClosedEvent())
        if (binding.viewPager.adapter != null) {
            val pdfPagerAdapter = binding.viewPager.adapter as BasePDFPagerAdapter
            pdfPagerAdapter.close()
        }
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventSuccess) {
        val type = event.type
        when (type) {
            EventSuccess.TYPE.EDITNUMBERDONE -> {

            }
            else -> {}
        }
    }

    /**
     * Code 1000 matches the storage request in onDownloadClicked. The move runs only when the
     * first result is granted; an empty or denied result shows a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                moveFileToDownloads()

            } else {
                Toast.makeText(
                    this,
                    getString(RM.string.permission_denied_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onBackPressed() {

        super.onBackPressed()
        // When a select-page launch also asked for the course screen, leaving the PDF opens
        // VelviRaActivity for the same course.
        if (shouldOpenCsPage && isFromSelectPage) {
            VelviRaActivity.start(this, courseId)
        }
        finish()
    }


    /**
     * Enrollment counts as closed when no seats remain, or when the server's current time is past
     * availTill or past lastEnrollmentDate. With numPurchased 50 and quantity 50 there are no
     * seats left, so enrollment is closed. Quantity -1 keeps seats open at any count.
     */
    private fun isEnrollmentClosed(response: CourseResponse): Boolean {
        val product = response.data.product
        val endDate = parseDate(product.availTill)
        val curTime = parseDate(response.curTime)
        val lastEnrollmentDate = parseDate(product.classProperties.classType.lastEnrollmentDate)
        val numPurchased = product.numPurchased.toInt()
        val quantity = product.quantity.toInt()
        // a quantity of -1 means unlimited seats
        val hasSlotsAvailable = numPurchased < quantity ||
                product.quantity == -1
        // A null date skips its check. A null current time makes compareDates return -1, so
        // neither cutoff can close enrollment.
        val enrollmentCutOffDate = if (endDate != null && compareDates(curTime, endDate) > 0) {
            true
        } else if (lastEnrollmentDate != null && compareDates(
                curTime,
                lastEnrollmentDate
            ) > 0
        ) {
            true
        } else {
            false
        }
        return !hasSlotsAvailable || enrollmentCutOffDate
    }

    private fun parseDate(dateStr: String?): Date? {
        return DateUtils.parseServerDate(dateStr)
    }

    /**
     * A null first date sorts before everything, including a null second date; a null second date
     * sorts after any non-null first date.
     */
    private fun compareDates(date1: Date?, date2: Date?): Int {
        return when {
            date1 == null -> -1
            date2 == null -> 1
            else -> date1.compareTo(date2)
        }
    }

    /**
     * Fills the buy include in a fixed order: discount badge, offer timer, days-left label,
     * prices, then the referral message when one exists.
     */
    private fun bindProductDetails(product: Product, referralItem: ReferInformationItem?) {
        bindDiscount(product)
        bindOfferTimer(product)
        bindDaysLeft(product)
        bindPriceViews(product)
        if (referralItem != null) showReferralMessage(referralItem)
    }

    /**
     * The current cost is shown as a whole number. The old cost is shown struck through only when
     * it is higher: 1000 and 700 give "₹700" and a struck "₹ 1000". Otherwise the old-cost view
     * keeps its earlier text.
     */
    private fun bindPriceViews(product: Product) {
        val costView = binding.buyCourseInclude.newCostTv
        val oldCostView = binding.buyCourseInclude.oldCostTv
        costView.text = "₹${product.cost.toInt()}"
        if (product.oldCost.toInt() > product.cost.toInt()) {
            oldCostView.text = "₹ ${product.oldCost}"
            oldCostView.paintFlags = oldCostView.paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * The offer strip appears only when the offer has a non-empty id and the server's current time
     * is after its start. The countdown starts only if the end time also parses; it runs from the
     * server time, not the device clock.
     */
    private fun bindOfferTimer(product: Product) {
        val watchView = binding.buyCourseInclude.courseInfoHatInclude.watchIv
        val offerTimeView = binding.buyCourseInclude.courseInfoHatInclude.offerTimeTv
        val offer = courseResponse?.data?.offers
        val curTime = DateUtils.parseServerDate(courseResponse?.curTime)
        val offerStartTime = DateUtils.parseServerDate(offer?.offerStartTime)
        if (offer != null && !TextUtils.isEmpty(offer._id) && curTime != null && offerStartTime != null &&
            curTime > offerStartTime
        ) {
            watchView.visibility = View.VISIBLE
            offerTimeView.visibility = View.VISIBLE
            binding.buyCourseInclude.courseInfoHatInclude.root.visibility = View.VISIBLE
            val offerEndTime = DateUtils.parseServerDate(offer.offerEndTime)
            if (offerEndTime != null) {
                DependencyRepository.startOfferTimer(offerTimeView, offerEndTime, curTime)
            }
        } else {
            watchView.visibility = View.GONE
            offerTimeView.visibility = View.GONE
            binding.buyCourseInclude.courseInfoHatInclude.root.visibility = View.GONE
        }
    }

    private fun bindDaysLeft(product: Product) {
        val daysLeftView = binding.buyCourseInclude.daysLeftTv
        DateUtils.parseServerDate(product.availTill)
        daysLeftView.text = getDaysLeftText()
        daysLeftView.visibility = View.VISIBLE
    }

    /**
     * Uses the first label value only; an empty label map gives an empty text.
     */
    private fun getDaysLeftText(): String {
        val labels = courseResponse?.data?.labels
        return labels?.values?.firstOrNull()?.label.orEmpty()
    }

    /**
     * The discount is a truncated percentage of the old cost: 1000 and 700 give 30% OFF, while
     * 1000 and 999 give 0.1, which becomes 0 and hides the badge. An old cost of 0 gives NaN or
     * negative infinity, which convert to 0 or Int.MIN_VALUE, so the badge stays hidden.
     */
    private fun bindDiscount(product: Product) {
        val oldPrice = product.oldCost
        val newPrice = product.cost.toInt()
        val discount = ((oldPrice.toDouble() - newPrice.toDouble()) / product.oldCost.toDouble() * 100).toInt()

        val discountView = binding.buyCourseInclude.courseInfoHatInclude.percentOfTv
        if (discount > 0) {
            discountView.visibility = View.VISIBLE
            discountView.text = "$discount% OFF"

        } else {
            discountView.visibility = View.GONE
        }
    }

    /**
     * Shows the referral block and fills the {name} and {discount} placeholders of the message
     * with the referral item's values.
     */
    private fun showReferralMessage(referralItem: ReferInformationItem?) {
        binding.buyCourseInclude.referralInfoLayout.visibility = View.VISIBLE
        val textView = binding.buyCourseInclude.referralInfoLayout
            .findViewById<TextView>(com.dornerio.tbapp.payment.R.id.information_tv)
        var showMessage = resources.getString(RM.string.hurray_referral_message)
        showMessage = showMessage.replace("{name}", referralItem?.name.toString())
        showMessage =
            showMessage.replace("{discount}", referralItem?.discount.toString())
        textView?.text = showMessage
    }


    /**
     * Switches the bottom area to the buy include. The coupon view model and its observers are
     * created only on the first call, so repeated calls do not stack observers.
     */
    private fun showEnrollOrPayment(
        product: Product,
        referralItem: ReferInformationItem?
    ) {
        if (paymentViewModel == null) {
            initCouponViewModel()
            observeCouponViewModel()
        }
        binding.buyCourseInclude.root.visibility = View.VISIBLE
        binding.enrollCourseInclude.root.visibility = View.GONE
        binding.goToCourseTv.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE
        bindProductDetails(product, referralItem)
        setupBuyButton(product)
    }

    private fun initCouponViewModel() {
        // Uses the default factory with this activity as owner, so any later lookup returns the
        // same instance.
        paymentViewModel = ViewModelProvider(this).get(CouponViewModel::class.java)
    }

    /**
     * Three streams feed coupon handling. A cleared coupon resets the banner and recomputes the
     * course state. A coupon response is applied to the course. An apply result shows the applied
     * state, or a "Not valid" toast when rejected; an accepted result with null data does nothing.
     */
    private fun observeCouponViewModel() {
        paymentViewModel
            ?.clearedCouponLiveData
            ?.observe(this) {
                updateBannerVisibility()
                refreshCourseState()
            }

        paymentViewModel
            ?.couponResponseLiveData
            ?.toLiveData()
            ?.observe(this) {
                saveCouponCode(it)
            }

        paymentViewModel
            ?.applyResultLiveData
            ?.observe(this) { event ->
                event.getContentIfNotHandled()?.let { (first, second) ->
                    if (first) {
                        if (second != null) {
                            onCouponApplied(second)
                        }
                    } else {
                        Toast.makeText(this, "Not valid", Toast.LENGTH_SHORT).show()
                    }
                }
            }
    }

    /**
     * First restores the pre-coupon cost if one was saved: 700 goes back to 1000 after a coupon is
     * removed. A null saved cost keeps the current cost. costUpfront selects the buy view or the
     * enroll view.
     */
    private fun handleProductLoaded(
        product: Product?,
        referralItem: ReferInformationItem?
    ) {
        if (product != null) {
            product.cost = pdfViewerViewModel.costWithoutCoupon?.toInt() ?: product.cost
            if (product.costUpfront) {
                showEnrollOrPayment(product, referralItem)
            } else {
                showEnrollState(product)
            }
            // A prefilled code opens the enroll dialog for non-upfront products. For upfront ones
            // it is applied directly and then cleared, so later refreshes do not apply it again.
            if (!prefilledCouponCode.isNullOrEmpty()) {
                if (!product.costUpfront) {
                    showEnrollDialog()
                } else {
                    couponCodeApplyViewModel.applyCoupon(
                        prefilledCouponCode!!, courseId, "", "course", ""
                    )
                    prefilledCouponCode = null
                }

            }
        }
    }

    /**
     * Shows the enroll include for products without upfront cost. Enroll opens the enroll dialog,
     * and the second button becomes a free-demo button.
     */
    private fun showEnrollState(product: Product) {
        binding.buyCourseInclude.root.visibility = View.GONE
        binding.goToCourseTv.visibility = View.GONE
        binding.enrollCourseInclude.root.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.VISIBLE
        setEnrollClickListener(product)
        setupDemoButton()

    }

    /**
     * Used only on the goal path. The relabelled enroll button posts a goal lead and opens the
     * goal sheet, and the second button leaves for the course list.
     */
    private fun setupButtonListeners() {
        binding.enrollCourseInclude.enrollNowTv.setOnClickListener {
            onContinueWatchingClicked()
        }

        binding.enrollCourseInclude.startDemoBt.setOnClickListener {
            onViewCoursesClicked()
        }
    }

    private fun setupDemoButton() {
        val demoButton = binding.enrollCourseInclude.startDemoBt
        demoButton.text = getString(RM.string.free_demo)
        demoButton.setOnClickListener {
            onDemoClicked()
        }
    }

    private fun onContinueWatchingClicked() {
        // Posts the lead, logs the enroll-now event, then shows the sheet, all with the goal id
        // and title read from the goal extras.
        pdfViewerViewModel.postJoinGoalLead(goalId)
        trackPdfViewEvent()
        showAlnoLiaSheet(goalId, goalTitle)
    }

    private fun onViewCoursesClicked() {
        // The activity finishes before the navigation event is sent, and the bundle carries the
        // goal id, goal title and a fixed source tag.
        finish()
        val bundle = AllCourseActivityBundle(goalId, goalTitle, "", "", "", "DownloadCurriculum")
        LegacyModule.sendEvent(
            Triple(this, bundle, LegacyModule.NavigationEvent.START_ALL_COURSE_ACTIVITY)
        )
    }

    private fun onDemoClicked() {
        // Opens the curriculum screen for this course with the remaining arguments as they stand;
        // it needs courseId, so it needs a select-page launch.
        SelectCourseCurriculumActivity.startActivity(this, courseId, 0, "", isFromSelectPage)
    }

    private fun showAlnoLiaSheet(goalId: String, goalTitle: String) {
        alnoLiaSheet = AlnoLiaBottomSheet.newInstance(
            goalId,
            goalTitle,
            "ZalteTia Landing Page"
        )
        alnoLiaSheet?.show(supportFragmentManager, "AlnoLiaBottomSheet")
    }


    /**
     * Replaces any earlier listener on the enroll button, so the goal-path and course-path
     * handlers never both fire.
     */
    private fun setEnrollClickListener(product: Product) {
        binding.enrollCourseInclude.enrollNowTv.setOnClickListener {
            onEnrollClicked(product)
        }
    }

    private fun onEnrollClicked(product: Product) {
        showEnrollDialog()
    }


    /**
     * The label depends only on the product's current cost: 0 shows enroll for free, and anything
     * else shows buy course.
     */
    private fun setupBuyButton(product: Product) {
        binding.buyCourseInclude.buyCourseTv.apply {
            text =
                if (product.cost == 0) getString(RM.string.enroll_for_free) else getString(RM.string.buy_course)
            setOnClickListener {
                onBuyButtonClicked()
            }
        }
    }

    private fun onBuyButtonClicked() {
        startPurchase()
    }

    /**
     * Stamps the response with the product id, a fixed item type and the pre-coupon price, then
     * hands it to startPayment in the base class. Nothing happens before a course response exists.
     */
    private fun startPurchase() {
        if (courseResponse != null) courseResponse?.itemId = courseResponse?.data?.product?.id ?: ""
        courseResponse?.itemType = "selectCourse"
        courseResponse?.priceWithoutCoupon = pdfViewerViewModel.costWithoutCoupon
        if (courseResponse != null) {
            startPayment(courseResponse!!)
        }
    }

    /**
     * toggleCouponSheet reads all three keys back with !!, so none of them can be removed without
     * changing that method.
     */
    private fun buildEnrollParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["_for"] = "select"
        params["itemType"] = "Select"
        params["itemId"] = courseId
        return params
    }

    /**
     * The sheet is built once and reused, so later calls keep the arguments from the first call.
     * It is shown only when not already added, which avoids adding the fragment twice.
     */
    private fun showEnrollDialog() {
        val args = Bundle()
        args.putParcelable("courseResponse", courseResponse)
        args.putString("pre_filled_coupon_code", prefilledCouponCode)
        args.putBoolean("isSkilledCourse", false)
        args.putString("from_screen", "")

        if (velviRaEnrollSheet == null) {
            velviRaEnrollSheet = VelviRaEnrollDialogFragment.newInstance(args)
        }
        velviRaEnrollSheet?.let {
            if (!it.isAdded)
                it.show(supportFragmentManager, "VelviRaEnrollDialogFragment")
        }
    }

    /**
     * Opens the purchased-course screen with the course id and name read from the select-page
     * extras.
     */
    private fun openPurchasedCourses() {
        SelvoLiaActivity.launch(
            this,
            SelvoLiaBundle(courseId, courseName)
        )
    }

    /**
     * Builds the click event from the product id. For example, product "p1" with event
     * "SelectCourseInternal" gives widget "SelectVelviRa~p1" and description
     * "SelectCourseInternal~p1".
     */
    private fun trackSelectCourseEvent(product: Product, eventName: String, buttonText: String) {
        val buttonEvent = AnalyticsEventBuilder2().apply {
            section("SelectVelviRa")
            widget("SelectVelviRa~" + product.id)
            type(buttonText)
            event(eventName)
            description("${eventName}~${product.id}")
        }

        AnalyticsTracker.logEvent(SelectScreenClickEvent(buttonEvent), this)
    }

    /**
     * Logs the goal enroll-now event with the goal id and title from the extras and a fixed
     * activity name.
     */
    private fun trackPdfViewEvent() {
        val attributes = SuperEnrollNowEventAttributes().apply {
            this.goalId = this@PDFViewerActivity.goalId
            this.goalName = this@PDFViewerActivity.goalTitle
            this.activityName = "PDFViewer"
        }

        AnalyticsTracker.logEvent(ZaltetiaEnrollNowEvent(attributes), this)
    }

    /**
     * Despite its name, this posts a notification rather than a toast. A tap opens the Downloads
     * folder through an immutable pending intent, which Android 12 and above require to have a
     * mutability flag. The fixed notification id means each new download replaces the previous
     * notification.
     */
    private fun showDownloadToast(context: Context, message: String, title: String) {

        val channelId = "351"

        createDownloadChannel(context, channelId)

        val filePathUri = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/Download/")
        val openDownloads = Intent(Intent.ACTION_VIEW)
        openDownloads.setDataAndType(filePathUri, "vnd.android.document/directory")
        openDownloads.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        openDownloads.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val requestId = 1010

        val pIntent =
            PendingIntent.getActivity(context, requestId, openDownloads, PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, channelId)
            .setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
            .setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setWhen(Date().time)
            .setOngoing(true)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pIntent)

        val notificationManager = NotificationManagerCompat.from(context)
        // No notification is posted without the notification permission; the check applies only
        // from Android 13, where that permission is runtime-granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(12345, builder.build())
    }

    /**
     * Channels exist only from Android 8. Creating a channel whose id already exists does not
     * duplicate it, so calling this on every download is harmless.
     */
    private fun createDownloadChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Downloads", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Get File Download Updates from TestBook"
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Before logging, this marks the payment as on offer when the pass metadata reports an
     * available offer. Goal purchases then open the follow-up goal screen. Any exception is only
     * logged.
     */
    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        try {
            razorpayObject = razorpayObject
            val tbPass = razorpayObject.tbPass
            if (tbPass != null) {
                val testPassOffersMetadata = tbPass.testPassOffersMetadata
                razorpayObject.isOnOffer =
                    testPassOffersMetadata != null && testPassOffersMetadata.isOfferAvailable
            }
            sendPurchasedEvents(razorpayObject)
            if (razorpayObject.alnoLia != null) this.openObdaRia()
        } catch (e: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    /**
     * After a course transaction, the buy and enroll views and the enroll sheet are removed, and
     * the post-enrollment screen opens.
     */
    override fun onUiChangeShowTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        dismissEnrollSheets()
        showPostEnrollmentInfo()
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        if (data is Boolean && data) {
            this.openObdaRia()
        }
    }

    /**
     * Hides both bottom includes and any enroll sheet. The go-to-course link appears only once a
     * product has been loaded.
     */
    fun dismissEnrollSheets() {
        binding.buyCourseInclude.root.visibility = View.GONE
        binding.enrollCourseInclude.root.visibility = View.GONE
        velviRaEnrollSheet?.dismiss()
        if (::product.isInitialized) {
            showBuyButton(product)
        }
    }

    /**
     * Fills the courseName placeholder of the screen name with the purchase title before launching
     * the payment screen.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.screen = "Specific Select Course From PDF Viewer - {courseName}".replace(
            "{courseName}",
            purchaseModel.title
        )
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    /**
     * Purchase events are logged once per transaction id, compared without case: a stored "TX1"
     * makes an incoming "tx1" a duplicate, which is reported to Crashlytics instead. The course
     * event needs a loaded course, and its final amount is the payment amount divided by 100.
     */
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        if (!razorpayObject.transId.equals(
                AppPrefs.getLastPurchasedTransId(),
                true
            )
        ) {
            AppPrefs.setLastPurchasedTransId(razorpayObject.transId)
            if (courseResponse != null) {
                val product = courseResponse!!.data.product
                val screen = "Specific Select Course - {courseName}".replace(
                    "{courseName}",
                    product.titles
                )
                AnalyticsTracker.trackScreenView(ScreenViewEvent(screen), this)

                val purchasedAttribute = PurchasedEventAttributes()
                purchasedAttribute.transID = razorpayObject.transId
                purchasedAttribute.productName = product.titles
                purchasedAttribute.productID = product.id
                purchasedAttribute.finalAmount = (razorpayObject.amount / 100).toDouble()
                purchasedAttribute.ecard = "false"
                purchasedAttribute.coupon = razorpayObject.courseResponse.couponCode.orEmpty()
                purchasedAttribute.currency = razorpayObject.currency
                purchasedAttribute.screen = AnalyticsTracker.getCurrentScreenName()
                    .replace("{courseName}", product.titles)
                purchasedAttribute.productCategory = "selectCourse"
                purchasedAttribute.productType = "selectCourse"
                AnalyticsTracker.logEvent(PurchasedEvent(purchasedAttribute), this)
            }
            // A goal in the payment object adds a subscription event built from that goal's price,
            // validity, coupon and type.
            val goal: AlnoLia? = razorpayObject.alnoLia
            if (goal != null) {
                val goals = ArrayList<Any>()
                goals.add(goal)
                val eventBuilder = PurchaseEventBuilder()
                eventBuilder.setProductId(goal.id)
                eventBuilder.setProductType("GoalSubs")
                eventBuilder.setOriginalPrice(goal.oldCost)
                eventBuilder.setCoupon(goal.coupon ?: "")
                eventBuilder.setSubscriptionType(goal.type)
                eventBuilder.setValidity(TimeUtils.formatValidity(goal.validity))
                eventBuilder.setProducts(goals)
                eventBuilder.setProductName(goal.title)
                eventBuilder.setCurrency(razorpayObject.currency)
                eventBuilder.setPrice(goal.cost)
                eventBuilder.setCategory("product")
                eventBuilder.setItemType("GoalSubs")
                AnalyticsTracker.logEvent(SubscriptionEvent(eventBuilder), this)
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                java.lang.Exception(
                    "PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " + AppPrefs.getUserId()
                )
            )
        }
    }

    /**
     * Finishes this screen before launching the goal screen. The goal id and title are empty
     * unless the launch came from the goal path.
     */
    fun openObdaRia() {
        finish()
        ObdaRiaActivity.launch(
            context = this,
            goalId = goalId,
            goalTitle = goalTitle
        )
    }

    /**
     * A failed download changes nothing, so the pager keeps showing the PDF.
     */
    override fun onModuleDownloaded(success: Boolean) {
        if (success) {
            showPdfFragment()
        }
    }

    /**
     * Each show builds a new sheet for this course and passes it couponCodeApplyViewModel, so its
     * results come back through handleCouponResult. Hiding dismisses only the most recently
     * created sheet.
     */
    fun toggleCouponSheet(canShow: Boolean) {
        if (canShow) {
            val params = buildEnrollParams()
            val bundle = Bundle().apply {
                putParcelable(
                    "bundle",
                    DraveToBundle(
                        params["_for"]!!,
                        params["itemType"]!!,
                        params["itemId"]!!
                    ).apply {
                        predefinedProductIds = courseId
                    }
                )
            }

            draveToSheet = DraveToBottomSheet.newInstance(bundle, couponCodeApplyViewModel)

            if (!draveToSheet!!.isAdded) {
                draveToSheet!!.show(supportFragmentManager, "")
            }
        } else {
            if (draveToSheet != null && draveToSheet!!.isAdded) {
                draveToSheet!!.dismiss()
            }
        }
    }


    private fun showPdfFragment() {
        try {
            // Install status is checked again because this also runs from the download callback.
            // invalidateOptionsMenu rebuilds the menu after the viewer changes.
            if (dynamicModuleDownloadUtil.isModuleInstalled(moduleName)) {
                binding.viewPager.visibility = View.GONE
                binding.newPdfViewerFL.visibility = View.VISIBLE
                createFragment("com.dornerio.tbapp.dynamic_pdfviewer.main.PdfViewerFragment")?.also {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.newPdfViewerFL, it)
                        .commit()
                }
                invalidateOptionsMenu()

            } else {
                // If the module is not installed, it is requested again and the pager stays in
                // view.
                dynamicModuleDownloadUtil.requestModule(moduleName)
                binding.viewPager.visibility = View.VISIBLE
                binding.newPdfViewerFL.visibility = View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The PDF path is written to shared preferences before the fragment class is created by
     * reflection through its no-arg constructor. The result is null when the view model is
     * uninitialized or creation fails, and showPdfFragment then skips the transaction.
     */
    private fun createFragment(className: String): Fragment? {
        var fragment: Fragment? = null
        try {
            if (::pdfViewerViewModel.isInitialized) {
                pdfViewerViewModel.setPDFPathToSharedPref(pdfPath, false)
                fragment = Class.forName(className).newInstance() as Fragment
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The crash report carries the class name and PDF path as keys. The exception itself
            // is recorded only when it has a message.
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("className", className)
                setCustomKey("pdfPath", pdfPath)
                ex.message?.let {
                    log(it)
                    recordException(ex)
                }
            }

            ToastUtils.showToast(
                baseContext,
                "Something went wrong while opening Notes"
            )
        }
        return fragment
    }
}
