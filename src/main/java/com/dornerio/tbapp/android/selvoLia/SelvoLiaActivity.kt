/*
 * Hosts the screen for one course whose details come in a SelvoLiaBundle on the launching intent,
 * and places a SelvoLiaFragment in R.id.container. onCreate reads the intent extras, which may
 * start a deeplinked screen on top, then sets up the toolbar, view models and observers before
 * requesting course, product and access data. LiveData from SelvoLiaViewModel then drives the
 * screen: enrollment updates rebuild the fragment, product and course responses update titles and
 * menu state, request results show progress or share text, and unenroll results close the screen.
 * Payment callbacks inherited from BasePaymentActivity reset the view model's payment state and
 * can open the post-EMI-payment screen.
 */
package com.dornerio.tbapp.android.selvoLia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.velvira.VelviRaViewModel
import app.dailyplan.DailyPlanItemViewModel
import app.dailyplan.DailyPlanViewModelFactory
import app.extensions.FragmentNavigator
import app.extensions.mirror
import app.share.CommonUtils
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.android.courseSearch.CourseSearchActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.selvoLia.aboutTheCourse.AboutTheCourseActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_course.courseDemo.CourseDemoFragment
import com.dornerio.tbapp.models.CourseDemoBundle
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.postSuccessEmiPayment.PostSuccessEmiPaymentBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postSuccessEmiPayment.PostSuccessfulEmiPaymentActivity
import course.navigation.SelvoLiaViewModel
import de.greenrobot.event.EventBus

/**
 * Inherits the payment flow from BasePaymentActivity; the payment overrides below hook into its
 * callbacks.
 */
class SelvoLiaActivity : BasePaymentActivity() {

    /**
     * Starts from the bundle and is also set to true once goalSubscriptions contains "goalSubs";
     * nothing in this class sets it back to false. It picks the unenroll call, the menu items, the
     * fragment's isSuper flag and the close event in onDestroy.
     */
    private var isDalteVia = false
    /**
     * These three flags and isFree are passed into a new fragment every time setupFragment runs.
     */
    private var isEnrolled = false
    private var isSubscribed = false
    private var isFree = false
    private var goalId = ""
    private var goalTitle = ""
    private var shouldOpenIntercom = false
    /**
     * Null until onCreateOptionsMenu runs, so the menu setters below do nothing before that.
     */
    private var menu: Menu? = null
    /**
     * Remembers a visibility request made before the menu existed, so onCreateOptionsMenu can
     * apply it later.
     */
    private var downloadMenuVisible = false

    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var resourceViewModel: DailyPlanItemViewModel

    private lateinit var selvoLiaFragment: SelvoLiaFragment
    private val paymentViewModel: VelviRaViewModel by viewModels()

    /**
     * Read fresh from the current intent on every access, so after onNewIntent it reflects the new
     * bundle. Throws if the extra is absent, so every launcher must put "selvoLiaBundle".
     */
    private val selvoLiaBundle: SelvoLiaBundle
        get() = intent.getParcelableExtra<SelvoLiaBundle>("selvoLiaBundle")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchased_course_activity)

        // readIntentExtras must run before init, because the fragment built from the enrolled
        // observer reads the goal, DalteVia and intercom fields. Both fetch calls throw if the
        // bundle's courseId is null.
        readIntentExtras()
        initToolbar()
        init()
        fetchCourseDetails()
        fetchCourseAccess()
    }

    private fun unenrollCourse() {
        // The unenroll endpoint depends on isDalteVia, and a null courseId does nothing. Its
        // result reaches unenrollSuperResult or unenrollResult, and success closes the screen.
        if (isDalteVia) {
            selvoLiaBundle.courseId?.let {
                selvoLiaViewModel.unenrollDalteVia(it)
            }
        } else {
            selvoLiaBundle.courseId?.let {
                selvoLiaViewModel.unenrollCourse(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, where init has already set selvoLiaViewModel. A
        // reload happens only when the view model reports that it needs a refresh and is not
        // already refreshing.
        if (selvoLiaViewModel.needsRefresh() &&
            !selvoLiaViewModel.isRefreshing()
        ) {
            selvoLiaViewModel.setRefreshing(false)
            refreshCourseData()
        }
    }

    private fun openCourseSearch(item: MenuItem): Boolean {
        // This listener is attached only after product is loaded (see onCreateOptionsMenu), so
        // reading product here cannot hit an uninitialized lateinit. With a null courseId nothing
        // opens, but the click is still consumed.
        selvoLiaBundle.courseId?.let { courseId ->
            val options = ModuleListBundle(
                "",
                selvoLiaBundle.courseId,
                "",
                isFromPurchaseCourses = false,
                isShowExpand = true,
                position = 0,
                product = product,
                timeslot = "",
                isFromProductMarketplace = false,
                moduleId = selvoLiaBundle.moduleId ?: "",
                isEnrolled = true
            )
            with(CourseSearchBundle()) {
                this.courseId = courseId
                this.moduleListBundle = options
                CourseSearchActivity.start(this@SelvoLiaActivity, this)
            }
        }

        return true
    }

    private fun getDailyPlanDate(): String? {
        // The extra is present only when launchWithDeeplink received a non-null dateStr.
        return if (intent.hasExtra("dateIfFromDailyPlanDeepLink")) {
            intent.getStringExtra("dateIfFromDailyPlanDeepLink")
        } else null
    }

    private fun setupFragment() {
        initFragment()
    }

    private fun initFragment() {
        val date = getDailyPlanDate()
        // A new fragment is built from the current field values on every call, so later changes to
        // isEnrolled and the other flags reach the screen only through another call.
        selvoLiaFragment = SelvoLiaFragment.newInstance(
            selvoLiaBundle, isEnrolled, isSubscribed,
            date, isSuper = isDalteVia, goalId = goalId, goalTitle = goalTitle, isFreeMock = isFree,
            showIntercom = shouldOpenIntercom
        )
        // Replacing instead of adding keeps one SelvoLiaFragment in the container across repeated
        // rebuilds.
        FragmentNavigator.replaceFragment(this, R.id.container, selvoLiaFragment)
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        toolbar.let {
            // Once productSelected has set titleOverride, the product title wins over the bundle
            // title. Because onBackPressed calls this again, the toolbar picks up the newer title.
            val title = titleOverride ?: selvoLiaBundle.title

            // Tapping the navigation icon goes through onBackPressed, so the toolbar is set up
            // again.
            ToolbarUtils.setupNavigationIcon(toolbar, title, "").apply {
                setOnClickListener {
                    onToolbarBackClick(it)
                }
            }
            setSupportActionBar(it)
        }
    }

    /**
     * Set only by the productSelected observer. Every reader checks isInitialized first.
     */
    lateinit var product: Product

    private fun refreshCourseData() {
        selvoLiaBundle.courseId?.let {
            selvoLiaViewModel.loadCourse(it)
        }
    }

    private fun init() {
        // The view models must exist before the load request and the observers. The load runs
        // before observers are registered, but LiveData still delivers its latest value to an
        // observer that registers later.
        initViewModel()
        refreshCourseData()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        // For example, a list of ["a", "goalSubs"] sets isDalteVia; a null list leaves it as it
        // is. The subscription check runs in both cases whenever courseId is non-null.
        selvoLiaViewModel.goalSubscriptions.mirror().observe(this) { goalSubscriptions ->
            goalSubscriptions?.let {
                if (goalSubscriptions.any {
                    it == "goalSubs"
                }
                ) {
                    isDalteVia = true
                }
            }

            selvoLiaBundle.courseId?.let {
                selvoLiaViewModel.checkSubscription(it)
            }
        }
        // This stream serves the share flow: Loading shows the progress dialog, Success shares the
        // text, and Error hides the dialog.
        selvoLiaViewModel.requestStatus.observe(this) {
            dispatchRequestResult(it)
        }
        selvoLiaViewModel.unenrollSuperResult.observe(this) {
            dispatchCloseResult(it)
        }
        selvoLiaViewModel.unenrollResult.observe(this) {
            dispatchCloseResult(it)
        }
        // The second value of the pair is the enrolled flag. The whole pair is then posted
        // unchanged on the EventBus.
        selvoLiaViewModel.paymentEvent.observe(this) {
            isEnrolled = it.second
            setupFragment()
            if (!isEnrolled) {
                // This only switches the item on. If the menu is not created yet,
                // onCreateOptionsMenu switches it on from isEnrolled instead.
                setUnenrollMenuVisible()
            }
            EventBus.getDefault().post(it)
        }
        selvoLiaViewModel.isSubscribed.observe(this) {
            isSubscribed = it
        }
        // Each enrolled update replaces the fragment, so the fragment always starts from the
        // latest isEnrolled, isSubscribed and isDalteVia values.
        selvoLiaViewModel.isEnrolled.observe(this) {
            isEnrolled = it
            setupFragment()
            if (!isEnrolled) {
                setUnenrollMenuVisible()
            }
        }

        // The curriculum menu item only exists after onCreateOptionsMenu has run. If the response
        // arrives first, the item is shown once the menu is created.
        selvoLiaViewModel.courseResponse.observe(this) { response ->
            curriculum = response.data.product.classProperties.curriculum
            // productTitles becomes the title in the EMI success bundle, which stays "" until this
            // response arrives.
            productTitles = response.data.product.titles
            setDownloadMenuVisible()
        }

        selvoLiaViewModel.productSelected.observe(this) { data ->
            val product = data as Product
            // The cast throws unless the view model emits a Product.
            this.product = product
            titleOverride = this.product.titles
            // A cost of exactly 0 marks the course free, and the fragment receives this as
            // isFreeMock.
            isFree = product.cost == 0
            // This makes onCreateOptionsMenu run again, so the search listener gets attached now
            // that product exists.
            invalidateOptionsMenu()
        }

        selvoLiaViewModel.courseAccess.observe(this) {
            applyCourseAccess(it)
        }
    }

    private fun setDownloadMenuVisible() {
        downloadMenuVisible = true
        // findItem is called on the existing menu. If the menu does not exist yet, the flag set
        // above shows the item when it is created.
        menu?.let { it.findItem(UiR.id.download_course_curriculum).isVisible = true }
    }
    private fun setUnenrollMenuVisible() {
        menu?.let { it.findItem(UiR.id.unenroll_course).isVisible = true }
    }

    private fun dispatchCloseResult(result: RequestResult<out Any>) {
        // Loading and any other state are ignored here; only success or error of an unenroll leads
        // to an action.
        when (result) {
            is RequestResult.Success<out Any> -> closeScreen()
            is RequestResult.Error -> showNetworkError()
            else -> Unit
        }
    }

    private fun showNetworkError() {
        CommonUtils.showToastShort(applicationContext, "Network problem,please try again, later")
    }

    private fun closeScreen() {
        // This goes through the overridden onBackPressed, so initToolbar also runs.
        onBackPressed()
    }

    private fun dispatchRequestResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Success<out Any> -> showSuccessMessage(result)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> hideLoading()
        }
    }

    private fun showLoading() {
        showProgressDialog(getString(ResourceR.string.loading))
    }

    private fun hideLoading() {
        hideProgressDialog()
    }

    private fun showSuccessMessage(result: RequestResult.Success<out Any>) {
        // The cast throws unless the success data is a String. That text is shared together with
        // the bundle title.
        val text = result.data as String
        CommonUtils.shareCourse(false, this, selvoLiaBundle.title, text)
        hideProgressDialog()
    }

    private fun shareCourse() {
        // Throws if courseId is null. The loaded name comes back through requestStatus and is
        // shared from showSuccessMessage.
        selvoLiaViewModel.loadCourseName(selvoLiaBundle.courseId!!)
    }

    private fun onToolbarBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After super.onBackPressed handles the back stack, the toolbar title and navigation
        // listener are set up again, for example when a fragment such as the free demo is popped
        // and the activity stays.
        initToolbar()
    }

    private fun fetchCourseAccess() {
        val courseId = selvoLiaBundle.courseId!!
        selvoLiaViewModel.loadCourseAccessInfo(courseId)
    }

    private fun fetchCourseDetails() {
        val courseId = selvoLiaBundle.courseId!!
        selvoLiaViewModel.loadProduct(courseId, this)
    }

    private fun initViewModel() {
        // Both view models are scoped to this activity. resourceViewModel needs
        // DailyPlanViewModelFactory because it is built with resources.
        selvoLiaViewModel = ViewModelProviders.of(this).get(SelvoLiaViewModel::class.java)
        resourceViewModel = ViewModelProviders.of(
            this, DailyPlanViewModelFactory(resources)
        ).get(DailyPlanItemViewModel::class.java)
    }

    /**
     * Must run before init, because initFragment reads goalId, goalTitle, isDalteVia and
     * shouldOpenIntercom. Deeplinks start the target screen on top, but this activity still loads
     * and stays underneath.
     */
    private fun readIntentExtras() {
        // The getter reads the intent each time, so one local read keeps every field below from
        // the same bundle.
        val bundle = selvoLiaBundle
        goalId = bundle.goalId
        goalTitle = bundle.goalTitle

        // Both deeplink checks are independent, so if both flags are true, both screens are
        // started. In either case this activity keeps loading underneath.
        if (isLiveClassDeeplink()) {
            bundle.courseId?.let {
                CourseVideoActivity.startCourseVideo(
                    this,
                    it,
                    bundle.moduleId ?: "",
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    bundle.isSkillCourse
                )
            }
            // A fade is used instead of the default transition for the screen opened on top.
            overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
        }
        if (isLessonDeeplink()) {
            LessonsExploreActivity.launchCourse(
                this,
                bundle.courseId,
                bundle.moduleId,
                bundle.isSkillCourse
            )
            overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
        }
        isDalteVia = bundle.isDalteVia
        shouldOpenIntercom = isOpenIntercomRequested()
    }

    private fun isLessonDeeplink(): Boolean {
        // An absent extra yields false. The same pattern is used for the live-class and intercom
        // flags.
        return if (intent.hasExtra("isLessonDeeplink")) {
            intent.getBooleanExtra("isLessonDeeplink", false)
        } else false
    }

    private fun isLiveClassDeeplink(): Boolean {
        return if (intent.hasExtra("isLiveClassDeeplink")) {
            intent.getBooleanExtra("isLiveClassDeeplink", false)
        } else false
    }

    private fun isOpenIntercomRequested(): Boolean {
        return if (intent.hasExtra("openIntercom")) {
            intent.getBooleanExtra("openIntercom", false)
        } else false
    }

    /**
     * Only the course is reloaded; observers stay registered. readIntentExtras is not called, so goal
     * fields, deeplinks and the intercom flag keep their values from the first intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is required so that the selvoLiaBundle getter and the extra checks read the
        // new intent.
        setIntent(intent)
        refreshCourseData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(UiR.menu.menu_course_share, menu)
        this.menu = menu

        // Items are only switched on here; their starting visibility comes from the menu resource.
        // For example, an enrolled regular course switches on share and about but not unenroll,
        // while a DalteVia course switches on unenroll but not share or about.
        if (!isEnrolled || isDalteVia) {
            menu.findItem(UiR.id.unenroll_course).isVisible = true
        }
        if (!isDalteVia) {
            menu.findItem(UiR.id.share_course).isVisible = true
        }

        if (!isDalteVia) {
            menu.findItem(UiR.id.about_the_course).isVisible = true
        }
        if (downloadMenuVisible) {
            menu.findItem(UiR.id.download_course_curriculum).isVisible = true
        }

        menu.findItem(UiR.id.action_search).let {
            // Before product loads, search has no listener. The invalidateOptionsMenu call in the
            // productSelected observer rebuilds the menu and attaches it.
            if (::product.isInitialized) {
                it.setOnMenuItemClickListener { openCourseSearch(it) }
            }
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            UiR.id.share_course -> shareCourse()
            UiR.id.unenroll_course -> unenrollCourse()
            UiR.id.download_course_curriculum -> downloadCurriculum()
            UiR.id.about_the_course -> openAboutCourse()
        }
        // Handled items still go to super, and its result is returned. Ids not listed here only
        // reach super.
        return super.onOptionsItemSelected(item)
    }

    private fun openAboutCourse() {
        // Does nothing until product has loaded, which gives the course's name. A null id is sent
        // as "".
        if (::product.isInitialized) {
            AboutTheCourseActivity.start(
                this,
                selvoLiaBundle.courseId ?: "",
                product.titles
            )
        }
    }

    private fun downloadCurriculum() {
        // Throws if courseId is null. The request goes through paymentViewModel, not
        // selvoLiaViewModel.
        paymentViewModel.postDownloadCurriculumEvent(selvoLiaBundle.courseId!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // OnClose is posted only for a DalteVia course, after super.onDestroy has run.
        if (isDalteVia) {
            EventBus.getDefault().post(EventSelvoLia.OnClose())
        }
    }
    /**
     * Only assigned by the courseResponse observer.
     */
    private var curriculum: Curriculum? = null
    /**
     * Null until a product is selected. initToolbar then prefers it over the bundle title.
     */
    private var titleOverride: String? = null
    var productTitles = ""

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The screen field of the purchase model is overwritten before the contract launch, so the
        // payment screen always receives this screen name.
        openAllPaymentIntentContract.launch(purchaseModel.apply { screen = "Specific Course Internal" })
    }

    override fun onUiChangeShowInstallmentTransactionSuccess(activityState: Any?) {
        super.onUiChangeShowInstallmentTransactionSuccess(activityState)
        // An installment success and a payment success both reset the payment state and may open
        // the EMI success screen. A plain transaction success only resets the state.
        selvoLiaViewModel.resetPaymentState()
        startPostSuccessEmiPayment()
    }

    override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
        super.onPaymentSuccess(p0, p1)
        selvoLiaViewModel.resetPaymentState()
        startPostSuccessEmiPayment()
    }

    override fun onUiChangeShowTransactionSuccess(activityState: Any?) {
        super.onUiChangeShowTransactionSuccess(activityState)
        selvoLiaViewModel.resetPaymentState()
    }

    private fun startPostSuccessEmiPayment() {
        // The EMI selection comes from the base payment view model; when nothing is selected, no
        // screen opens.
        val emiPayment = basePaymentViewModel.getSelectedEmiPayment().value

        if (emiPayment != null) {
            val installmentNumber = emiPayment.installmentNumber
            val courseId = selvoLiaBundle.courseId
            val title = productTitles
            // The two null arguments stay null here. The title is productTitles, so it is "" if
            // the course response has not arrived yet.
            val postSuccessEmiPaymentBundle = PostSuccessEmiPaymentBundle(
                installmentNumber,
                null,
                null,
                courseId,
                title
            )
            PostSuccessfulEmiPaymentActivity.start(this, postSuccessEmiPaymentBundle)
        }
    }

    fun openFreeDemo() {
        // Without a loaded product, no demo opens, and course access is requested again instead.
        if (::product.isInitialized) {
            val courseBundle = CourseDemoBundle(product)
            // The demo replaces the course fragment in the same container under the tag "Free
            // Demo".
            FragmentNavigator.replaceFragmentWithTag(
                activity = this,
                fragment = CourseDemoFragment.newInstanceSeparate(courseBundle, true),
                tag = "Free Demo",
                containerId = R.id.container
            )
        } else {
            fetchCourseAccess()
        }
    }

    // EMI is pending when the course was bought via EMI but access is not granted
    private fun applyCourseAccess(courseAccessResponse: CourseAccessResponse) {
        selvoLiaViewModel.setEnrolledViaEmi(courseAccessResponse.data.enrolledViaEmi)
        // For example, access = false with enrolledViaEmi = true marks EMI as pending, while
        // access = true gives not pending whatever the EMI flag is.
        selvoLiaViewModel.setEmiPending(
            !courseAccessResponse.data.access && courseAccessResponse.data.enrolledViaEmi
        )
    }

    fun refreshFragment() {
        // Before setupFragment has run once, this does nothing. After that, it only marks the
        // schedule CTA in the view model and does not rebuild the fragment.
        if (::selvoLiaFragment.isInitialized) {
            selvoLiaViewModel.markScheduleCtaClicked()
        }
    }

    /**
     * Every launcher puts "selvoLiaBundle", which the getter requires. The other launchers add
     * optional flags read in readIntentExtras.
     */
    companion object Launcher {
        fun launch(context: Context, selvoLiaBundle: SelvoLiaBundle) {
            context.startActivity(Intent(context, SelvoLiaActivity::class.java).apply {
                putExtra("selvoLiaBundle", selvoLiaBundle)
            })
        }

        fun launchWithIntercom(
            context: Context,
            selvoLiaBundle: SelvoLiaBundle,
            isOpenIntercomRequested: Boolean
        ) {
            context.startActivity(Intent(context, SelvoLiaActivity::class.java).apply {
                putExtra("selvoLiaBundle", selvoLiaBundle)
                // Read once in readIntentExtras and passed to the fragment as showIntercom.
                putExtra("openIntercom", isOpenIntercomRequested)
            })
        }

        fun launchWithDeeplink(
            context: Context,
            selvoLiaBundle: SelvoLiaBundle,
            isLiveClassDeeplink: Boolean,
            isLessonDeeplink: Boolean,
            dateStr: String?
        ) {
            context.startActivity(
                Intent(context, SelvoLiaActivity::class.java)
                    .apply {
                        putExtra("selvoLiaBundle", selvoLiaBundle)
                        // Each flag here makes readIntentExtras start its own screen on top of
                        // this one.
                        putExtra("isLiveClassDeeplink", isLiveClassDeeplink)
                        putExtra("isLessonDeeplink", isLessonDeeplink)

                        // The date extra is written only when it is non-null, so getDailyPlanDate
                        // returns null otherwise.
                        dateStr?.let {
                            putExtra("dateIfFromDailyPlanDeepLink", it)
                        }
                    }
            )
        }
    }
}
