/*
 * Hosts a course video screen: it reads course, module and lesson identifiers from the launching
 * intent's extras, places a CourseVideoFragment that plays the video, and reacts to two shared
 * view models for title, enrollment and next-item navigation. On create it obtains the view
 * models, registers observers, then asks PrinoVexViewModel to emit its dialog signal, which in
 * turn builds or re-finds the fragment. Payment results arrive through the base payment activity's
 * callbacks, onActivityResult and EventBus events, and a completed payment finishes this screen
 * and relaunches it with the same course extras. Back presses, PiP changes and keyboard heights
 * are forwarded to the fragment, and the companion object builds the extras bundles that every
 * entry point uses.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.PurchasedEvent
import app.analytics.events.ScreenViewEvent
import app.extensions.setupActionBar
import app.goal.state.AppPrefs
import databinding.BottomNavBinding
import app.share.CommonUtils
import app.shared.DeepLinkUtils
import galralin.RevampedTestBundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import moduleState.FlagViewModel
import purchase.PaymentCompletedEvent
import de.greenrobot.event.EventBus
import viewmodel.PrinoVexViewModel

/**
 * Implements the keyboard height listener so the KeyboardHeightPopup attached after onStart and
 * released in onStop can report heights into onKeyboardHeightChanged.
 */
class CourseVideoActivity : BasePaymentActivity(), KeyboardHeightPopup.KeyboardHeightListener {
    /**
     * Set only in setupFragment, either to a new fragment or to the one found by tag after
     * recreation; it stays null until the dialog signal has been handled, so every use goes
     * through a null-safe call.
     */
    private var videoFragment: CourseVideoFragment? = null
    /**
     * Counts feedback prompts shown from the video back event; once it is above zero the next
     * portrait back event leaves the task instead of prompting again.
     */
    private var feedbackPromptCount = 0
    /**
     * Its secondary flag starts enrollment in observeViewModel, and
     * onUiChangeShowTransactionSuccess triggers its primary flag.
     */
    lateinit var sharedViewModel: FlagViewModel
    /**
     * Supplies the dialog, title and next-activity signals observed in observeViewModel and
     * receives keyboard heights through setOptionCount.
     */
    lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    private lateinit var binding: BottomNavBinding
    lateinit var self: CourseVideoActivity
    /**
     * Created in attachDelayedListener once the activity is started and released in onStop, so
     * each start makes a new popup.
     */
    private var playerHelper: KeyboardHeightPopup? = null
    /**
     * Mirrors the last PiP mode change; pipExited turns true the first time PiP is left and is not
     * reset anywhere in this class.
     */
    private var inPictureInPicture = false
    private var pipExited = false

    /**
     * Registers all LiveData observers against this activity's lifecycle. The secondary flag
     * observer is added only on a fresh create, because LiveData hands its last value to a new
     * observer and a recreated activity would otherwise start enrollment again.
     */
    private fun observeViewModel(savedInstanceState: Bundle?) {
        //observers
        courseVideoSharedViewModel.showDialogLiveData.observe(this) {
            // Each dialog signal builds or reattaches the video fragment and shows the back action
            // bar, reusing the saved state captured when the observer was registered.
            restoreFragment(savedInstanceState)
        }
        if (savedInstanceState == null) {
            sharedViewModel.getSecondaryFlag().observe(this) {
                startCourseEnrollment()
            }
        }
        courseVideoSharedViewModel.titleLiveData.observe(this) {
            it?.let {
                showTitleActionBar(it)
            }
        }
        courseVideoSharedViewModel.nextActivityLiveData.observe(this) {
            it?.let {
                handleNextActivity(it)
            }
        }
    }

    /**
     * Both view models use this activity as their owner, so any fragment that requests them from
     * this activity gets the same instances.
     */
    private fun initViewModels() {
        sharedViewModel = ViewModelProvider(this).get(FlagViewModel::class.java)
        courseVideoSharedViewModel = ViewModelProvider(this).get(PrinoVexViewModel::class.java)
    }

    /**
     * Relaunches this screen for the same course and module after finishing the current one. If
     * either id is missing, the return exits after finish, so the screen closes with no relaunch.
     * Lesson and masterclass extras are not carried over, since startCourseVideo writes
     * is_from_lesson false and parent_type class.
     */
    private fun openCourseVideo() {
        finish()
        CourseVideoLauncher.startCourseVideo(
            this, getCourseId() ?: return, getModuleId() ?: return, getShouldShow(), getInstanceFrom(),
            getCourseName(), getSectionId(), getProductName(), getSectionName()
        )
    }

    /**
     * Set by the action-bar back handlers just before they call onBackPressed, so that path skips
     * PiP and leaves the task; nothing in this class sets it back to false.
     */
    private var suppressBack = false

    /**
     * Uses the localized back label as the action bar title; tapping it marks the press as coming
     * from the action bar.
     */
    private fun showBackActionBar() {
        val title = getString(com.dornerio.tbapp.resource_module.R.string.back)
        setupActionBar(title, "") {
            suppressBack = true
            onBackPressed()
        }
    }

    /**
     * Same handler as showBackActionBar, but the title comes from the view model's title signal.
     */
    private fun showTitleActionBar(title: String) {
        setupActionBar(title, "") {
            suppressBack = true
            onBackPressed()
        }
    }

    /**
     * Routes to the screen for the next item by its entity type and finishes this activity in
     * every branch, including unknown types, which only finish. Video and class types relaunch
     * this activity with fresh extras.
     */
    private fun handleNextActivity(params: NextActivityDialogParams) {
        when (params.entityType) {
            "Video",
            "Doubt Class",
            "Live Class",
            "Doubt Class"
            -> {
                openNextCourseVideo(params)
                finish()
            }
            "Practice" -> {
                openPractice(params)
                finish()
            }
            "Quiz" -> {
                openQuiz(params)
                finish()
            }
            "Notes" -> {
                openNotes(params)
                finish()
            }
            "Test" -> {
                openTest(params)
                finish()
            }
            else -> finish()
        }
    }

    /**
     * Non-course items open by module, lesson and parent; course items open by course id, with the
     * module name passed as the lesson name.
     */
    private fun openNotes(params: NextActivityDialogParams) {
        if (params.isFromNonCourseEntity) {
            IxbeVexNotesActivity.startNonCourseNotes(
                context = this,
                moduleId = params.moduleId,
                lessonId = params.lessonId,
                parentType = params.parentType,
                parentId = params.parentId,
                moduleName = params.moduleName,
            )
        } else {
            IxbeVexNotesActivity.startCourseNotes(
                context = this,
                courseId = params.courseId,
                moduleId = params.moduleId,
                lessonId = params.lessonId,
                courseName = params.courseName,
                lessonName = params.moduleName,
                isDemoLesson = params.isDemoLesson
            )
        }
    }

    /**
     * Both branches open practice together with the lesson. The non-course branch leaves the
     * course fields empty and passes parent id and type with isFromLesson set, while the course
     * branch passes the course id as both the first and the seventh CytaNoNewBundle argument.
     */
    private fun openPractice(params: NextActivityDialogParams) {
        if (params.isFromNonCourseEntity) {
            CytaNoActivity.startPracticeWithLesson(
                this,
                CytaNoNewBundle(
                    "",
                    params.moduleId,
                    null,
                    null,
                    "",
                    true,
                    "",
                    isFromLesson = true,
                    parentId = params.parentId,
                    parentType = params.parentType,
                ),
                shouldShow = true,
                lessonBundle = LessonBundle(
                    lessonId = params.lessonId,
                    courseId = "",
                    parentId = params.parentId,
                    parentType = params.parentType,
                    isFromMasterclassAndGroup = true,
                )
            )
        } else {
            CytaNoActivity.startPracticeWithLesson(
                this,
                CytaNoNewBundle(
                    params.courseId,
                    params.moduleId,
                    null,
                    null,
                    params.courseName,
                    true,
                    params.courseId
                ),
                true,
                LessonBundle(
                    lessonId = params.lessonId,
                    courseId = params.courseId
                )
            )
        }
    }

    /**
     * Opens the module as a quiz; only the course branch adds course id, course name, isFromLesson
     * and the module name as the chapter name.
     */
    private fun openQuiz(params: NextActivityDialogParams) {
        if (params.isFromNonCourseEntity) {
            RevampedTestLauncher.startTest(
                context = this,
                bundle = RevampedTestBundle(
                    testId = params.moduleId,
                    isAnalysis = false,
                    isQuiz = true,
                    lessonId = params.lessonId,
                    parentId = params.parentId,
                    parentType = params.parentType,
                    sourceScreen = "Quiz Analysis"
                )
            )
        } else {
            RevampedTestLauncher.startTest(
                context = this,
                bundle = RevampedTestBundle(
                    testId = params.moduleId,
                    isAnalysis = false,
                    isQuiz = true,
                    lessonId = params.lessonId,
                    courseId = params.courseId,
                    courseName = params.courseName,
                    isFromLesson = true,
                    chapterName = params.moduleName,
                    parentId = params.parentId,
                    parentType = params.parentType,
                    sourceScreen = "Quiz Analysis"
                )
            )
        }
    }

    /**
     * Opens the module as a test flagged isModuleParallelTest, whatever the value of
     * isFromNonCourseEntity.
     */
    private fun openTest(params: NextActivityDialogParams) {
        RevampedTestLauncher.startTest(
            context = this,
            bundle = RevampedTestBundle(
                testId = params.moduleId,
                courseId = params.courseId,
                lessonId = params.lessonId,
                parentId = params.parentId,
                parentType = params.parentType,
                isModuleParallelTest = true,
                sourceScreen = "Live Courses Notes"
            )
        )
    }

    /**
     * Order matters: the view models must exist before observers are registered, and the observers
     * must be in place before loadCourseData emits the dialog signal that creates the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.course_video_activity
        ) as BottomNavBinding
        self = this
        initViewModels()
        observeViewModel(savedInstanceState)
        loadCourseData()
    }

    /**
     * finish runs before the launch, and the launch still uses this activity as its context.
     * Course items open through startFromLesson and non-course items through
     * startMasterclassLesson with parent id and type.
     */
    private fun openNextCourseVideo(params: NextActivityDialogParams) {
        finish()
        if (!params.isFromNonCourseEntity) {
            CourseVideoLauncher.startFromLesson(
                context = this,
                courseId = params.courseId,
                moduleId = params.moduleId,
                lessonId = params.lessonId,
                courseName = params.courseName,
                isSkillCourse = params.isSkillCourse
            )
        } else {
            CourseVideoLauncher.startMasterclassLesson(
                context = this,
                moduleId = params.moduleId,
                parentId = params.parentId,
                parentType = params.parentType,
                lessonId = params.lessonId,
                courseName = params.courseName,
                isSkillCourse = params.isSkillCourse
            )
        }
    }

    /**
     * Runs from the dialog observer, first placing the fragment and then setting the back action
     * bar.
     */
    private fun restoreFragment(savedInstanceState: Bundle?) {
        setupFragment(savedInstanceState)
        showBackActionBar()
    }

    /**
     * Does nothing when the intent has no extras. On a fresh create the extras become the
     * fragment's arguments and it replaces the container under the tag; after recreation the
     * fragment manager has already restored it, so it is only looked up by the same tag, and if
     * the tag is not found videoFragment stays null.
     */
    private fun setupFragment(savedInstanceState: Bundle?) {
        intent.extras?.let {
            if (savedInstanceState == null) {
                videoFragment = CourseVideoFragment.newInstance(it)
                videoFragment?.let { videoFragment ->
                    supportFragmentManager.beginTransaction().replace(
                        R.id.course_video_activity_fl,
                        videoFragment,
                        "CourseVideoFragment"
                    ).commit()
                }
            } else {
                videoFragment =
                    supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment?
            }
        }
    }

    /**
     * Creates the keyboard popup after the content container is laid out by posting to its queue.
     * The started check runs again inside the post because onStop can run before the posted block
     * does. If contentContainer is null, nothing is posted.
     */
    private fun attachDelayedListener() {
        if (isActivityStarted) {
            binding.contentContainer?.post {
                if (isActivityStarted) {
                    playerHelper = KeyboardHeightPopup(this).show()
                    playerHelper?.setListener(this)
                }
            }
        }
    }

    /* ---------------- Payment ---------------- */
    fun startCourseEnrollment() {
        // If the intent has no course id, the method returns after showLoading without posting
        // enrollment.
        showLoading()
        super.postCourseEnrollment(getCourseId() ?: return)
    }

    /**
     * On enrollment success the dialog is hidden and the screen relaunches itself so it loads
     * again with the same course extras.
     */
    override fun onPostCourseEnrollmentSuccess() {
        super.onPostCourseEnrollmentSuccess()
        hideLoading()
        openCourseVideo()
    }

    /**
     * Emitting the dialog signal reaches restoreFragment through the observer registered in
     * observeViewModel.
     */
    private fun loadCourseData() {
        courseVideoSharedViewModel.triggerShowDialog()
    }

    /**
     * Branches on request code. For request 600, result 602 reports the purchase for
     * razorpayObject, 603 reopens checkout with the stored paymentResponse when one is present,
     * and any other result shows the transaction error. Request 1000 with RESULT_OK only shows a
     * toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600) {
            when (resultCode) {
                // Exceptions from sending analytics are caught and logged, so a failed report does
                // not stop result handling.
                602 -> try {
                    sendPurchasedEvents(razorpayObject)
                } catch (e: Exception) {
                    Log.e("VelviRaActivity", "onPaymentSuccessError")
                }
                603 -> {
                    val response = paymentResponse
                    if (response != null) {
                        setupRazorpayCheckout(response)
                    }
                }
                else -> CommonUtils.showErrorMessage(
                    this,
                    getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                )
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "Course Enrolled Successfully", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Tags the purchase model with this screen and the tab from getTabName before launching the
     * payment contract; apply changes the passed model itself.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launch(purchaseModel.apply {
            screen = "CourseVideo"
            tabName = this@CourseVideoActivity.getTabName()
        })
    }

    /**
     * Sets isOnOffer only when a tbPass is present, and to true only if its offer metadata exists
     * and reports an offer. It then posts PaymentCompletedEvent(true) and sends purchase
     * analytics; any exception in these steps is logged rather than thrown.
     */
    override fun onCompletePaymentResponse(paymentData: Any?) {
        super.onCompletePaymentResponse(paymentData)
        try {
            razorpayObject.tbPass?.let {
                razorpayObject.isOnOffer = it.testPassOffersMetadata?.isOfferAvailable == true
            }
            EventBus.getDefault().post(PaymentCompletedEvent(true))
            sendPurchasedEvents(razorpayObject)
        } catch (e: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * When the user leaves the app, portrait playback enters PiP or pauses through the fragment;
     * landscape playback is left unchanged.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        videoFragment?.let {
            if (!it.isLandScape) {
                videoFragment?.enterPipOrPause()
            }
        }
    }

    /**
     * Records the mode and closes the explore sheet when entering PiP, then lets the fragment
     * adapt before the superclass call.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        inPictureInPicture = isInPictureInPictureMode
        if (!isInPictureInPictureMode) {
            pipExited = true
        } else {
            videoFragment?.dismissExploreSheet()
        }
        videoFragment?.onPipModeChanged(isInPictureInPictureMode, newConfig)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * The screen view is tracked before super.onResume.
     */
    override fun onResume() {
        val mParams = ScreenViewEvent("CourseVideo")
        AnalyticsTracker.trackScreenView(mParams, this)
        super.onResume()
        if (inPictureInPicture) {
            "onResume = isInPIPMode = $inPictureInPicture"
        }
    }

    /**
     * Saves the fragment's playback position under VideoActivity.POSITION only when the fragment
     * exists and reports one.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val position = videoFragment?.playbackPosition
        if (position != null) {
            outState.putLong("VideoActivity.POSITION", position)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Hands the saved position to the fragment as savedId; getLong returns 0 when nothing was
     * saved. If videoFragment is still null at this point, the saved position is not applied.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        videoFragment?.let {
            it.savedId = savedInstanceState.getLong("VideoActivity.POSITION")
        }
    }

    override fun onBackPressed() {
        // With no fragment set, this block is skipped, so the back press has no effect.
        videoFragment?.apply {
            // PiP or pause is tried only on API 24+ when the fragment allows PiP, is not already
            // in it and has a playback position. An action-bar back press (suppressBack) or DRM
            // playback skips it and takes the exit path, which finishes the task;
            // super.onBackPressed is never called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isPipAllowed() && !pipEnabled && getPlaybackTimer()?.playerPosition != null){
                if (!suppressBack && !drmEnabled) {
                    enterPipOrPause()
                    return
                } else {
                    // Both exit paths finish the whole task and then ask DeepLinkUtils to bring
                    // the app to the front.
                    finishAndRemoveTask()
                    DeepLinkUtils.bringAppToFront(applicationContext)
                }
            } else {
                finishAndRemoveTask()
                DeepLinkUtils.bringAppToFront(applicationContext)
            }
        }
    }

    /**
     * Marks the started flag before attaching the keyboard listener, because attachDelayedListener
     * checks it, and registers with EventBus so the onEventMainThread handlers receive events;
     * onStop reverses each step.
     */
    override fun onStart() {
        super.onStart()
        isActivityStarted = true
        attachDelayedListener()
        EventBus.getDefault().register(this)
    }

    /**
     * A paid or a free completion closes the fragment's sheets and relaunches the screen with the
     * same course extras.
     */
    fun onEventMainThread(event: EventSuccess) {
        val v = event.type
        if (v == EventSuccess.TYPE.PAYMENT_COMPLETED || v == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
            videoFragment?.dismissAllSheets()
            openCourseVideo()
        }
    }

    /**
     * Triggers the primary flag on the shared view model and reposts a Boolean payment result as
     * PaymentCompletedEvent; payloads of other types are not posted.
     */
    override fun onUiChangeShowTransactionSuccess(paymentData: Any?) {
        super.onUiChangeShowTransactionSuccess(paymentData)
        sharedViewModel.triggerPrimary()
        if (paymentData is Boolean) {
            EventBus.getDefault().post(PaymentCompletedEvent(paymentData))
        }
    }

    /**
     * Releases the fragment's player on every stop, including when another screen covers this one.
     */
    override fun onStop() {
        super.onStop()
        videoFragment?.apply {
            releasePlayer()
        }
        isActivityStarted = false
        playerHelper?.releaseAndDismiss()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reports a purchase once per transaction id. The id is compared case-insensitively with the
     * stored last id, and a match records a Crashlytics exception instead. A new id is stored
     * before anything else, so even when there is no course response and nothing is sent, a later
     * call with that id counts as a repeat.
     */
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        if (!razorpayObject.transId.equals(
                AppPrefs.getLastTransactionId(), true
            )
        ) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            if (razorpayObject.courseResponse != null) {
                val product = razorpayObject.courseResponse.data.product
                // Fills the {courseName} placeholder with the product titles; for example, a title
                // Algebra gives Specific Select Course - Algebra.
                val screenViewEvent = ScreenViewEvent(
                    "Specific Select Course - {courseName}".replace(
                        "{courseName}",
                        product.titles
                    )
                )
                AnalyticsTracker.trackScreenView(
                    screenViewEvent,
                    this
                )
                val eAttrs = PurchasedEventAttributes()
                eAttrs.setTransID(razorpayObject.transId)
                eAttrs.setProductName(product.titles)
                eAttrs.setProductID(product.id)
                eAttrs.setFinalAmount((razorpayObject.amount / 100).toDouble())
                eAttrs.setEcard("false")
                eAttrs.setCoupon(razorpayObject.courseResponse.couponCode.orEmpty())
                eAttrs.setCurrency(razorpayObject.currency)
                // The tracker's current screen name gets the same placeholder replacement.
                eAttrs.setScreen(
                    AnalyticsTracker.getCurrentScreenName().replace(
                        "{courseName}",
                        product.titles
                    )
                )
                eAttrs.setProductCategory("selectCourse")
                eAttrs.setProductType("selectCourse")
                eAttrs.setTabName(getTabName())
                val purchasedEvent = PurchasedEvent(eAttrs)
                AnalyticsTracker.trackEvent(
                    purchasedEvent,
                    this
                )
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " + AppPrefs.getUserId()))
        }
    }

    fun showLoading() {
        progressDialog.show()
    }

    fun hideLoading() {
        progressDialog.hide()
    }

    /**
     * In landscape the back event only rotates to portrait. In portrait it shows the feedback
     * sheet once, and only when the fragment has not shown it, the remote threshold is not -1 and
     * startTime2 exceeds the threshold; otherwise it leaves the task. For example, threshold 30
     * and startTime2 45 prompt on the first back, and the next back exits because
     * feedbackPromptCount is then 1.
     */
    fun onEventMainThread(event: OnVideoBackPressEvent) {
        if (event.isLandScape) {
            videoFragment?.rotateToPortrait()
        } else {

            val showFeedbackOnBackAfterNoVideo = RemoteConfigManager.getInstance().showFeedbackFormOnBackAfter()
            val showFeedbackOnBackAfterNoVideoInt = showFeedbackOnBackAfterNoVideo.toLong()
            // A null fragment counts as zero watched time, which never exceeds a threshold of zero
            // or more.
            val watchedVideoDuration =  videoFragment?.startTime2 ?: 0L


            if (videoFragment?.isFeedbackShown() == false && feedbackPromptCount == 0 && showFeedbackOnBackAfterNoVideoInt != -1L && watchedVideoDuration > showFeedbackOnBackAfterNoVideoInt) {
                videoFragment?.showFeedbackSheet(5, true)
                // Stops consecutive pop-up
                feedbackPromptCount++
            }
            else {
                finishAndRemoveTask()
                DeepLinkUtils.bringAppToFront(applicationContext)
            }
        }
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // Forwards the height to the shared view model unless the fragment's view model reports
        // the keyboard as disabled; a null result from isKeyboardDisabled still forwards.
        if (videoFragment != null && videoFragment?.viewModel!!.isKeyboardDisabled() != true) {
            courseVideoSharedViewModel.setOptionCount(height)
        }
    }

    /**
     * A new intent delivered to this instance relaunches the screen through the launcher that
     * matches its flags, then finishes this instance. getBoolean returns false for a missing key,
     * so isFromLesson is null only when there are no extras at all. The required ids must be
     * present, since each is read with !!.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the getters below read the new extras instead of the original launch
        // intent.
        setIntent(intent)
        val extras: Bundle? = intent.extras
        val isFromLesson: Boolean? = extras?.getBoolean("is_from_lesson")
        val isFromMasterClass: Boolean = extras?.getBoolean("is_from_masterclass") ?: false
        if (isFromLesson != null) {
            if (isFromLesson) {
                if (isFromMasterClass) {
                    CourseVideoLauncher.startMasterclassLesson(
                        context = this,
                        moduleId = extras!!.getString("moduleId")!!,
                        parentId = extras.getString("parent_id")!!,
                        parentType = extras.getString("parent_type")!!,
                        lessonId = extras.getString("lesson_id")!!,
                        courseName = extras.getString("course_name"),
                        isSkillCourse = extras.getBoolean("isSkillCourse", false),
                        isDalteVia = extras.getBoolean("isDalteVia", false)
                    )
                } else {
                    CourseVideoLauncher.startFromLesson(
                        context = this,
                        courseId = extras!!.getString("courseId")!!,
                        moduleId = extras.getString("moduleId")!!,
                        lessonId = extras.getString("lesson_id")!!,
                        courseName = extras.getString("course_name"),
                        isSkillCourse = extras.getBoolean("isSkillCourse", false),
                        isDalteVia = extras.getBoolean("isDalteVia", false),
                    )
                }
            } else {
                CourseVideoLauncher.startCourseVideo(
                    context = this,
                    courseId = extras!!.getString("courseId")!!,
                    moduleId = extras.getString("moduleId")!!,
                    shouldShow = extras.getBoolean("should_show"),
                    instanceFrom = extras.getString("instance_from"),
                    courseName = extras.getString("course_name"),
                    sectionId = extras.getString("section_id"),
                    productName = extras.getString("product_name"),
                    sectionName = extras.getString("section_name"),
                    isSkillCourse = extras.getBoolean("isSkillCourse", false),
                    isDalteVia = extras.getBoolean("isDalteVia", false),
                )
            }
        } else {
            CourseVideoLauncher.startCourseVideo(
                context = this,
                courseId = extras!!.getString("courseId")!!,
                moduleId = extras.getString("moduleId")!!,
                shouldShow = extras.getBoolean("should_show"),
                instanceFrom = extras.getString("instance_from"),
                courseName = extras.getString("course_name"),
                sectionId = extras.getString("section_id"),
                productName = extras.getString("product_name"),
                sectionName = extras.getString("section_name"),
                isSkillCourse = extras.getBoolean("isSkillCourse", false),
                isDalteVia = extras.getBoolean("isDalteVia", false),
            )
        }
        finish()
    }

    /**
     * Masterclass-series launches map to MasterclassSelectTab; a Free Demo section or parent_type
     * class maps to SelectFreeDemo; anything else gives an empty name. Because startCourseVideo,
     * startFromLesson and startLessonExtList all write parent_type class with is_from_masterclass
     * false, those launches always give SelectFreeDemo.
     */
    private fun getTabName(): String {
        return when {
            isFromMasterclass() && getParentType() == "masterClassSeries" -> { // Masterclass / Masterclass Group
                "MasterclassSelectTab"
            }
            getSectionName() == "Free Demo" || getParentType() == "class" -> { // Select Free Demo
                "SelectFreeDemo"
            }
            else -> ""
        }
    }

    /**
     * These read the current intent, which onNewIntent may have replaced; the string getters
     * return null for an absent key and the boolean ones default to false.
     */
    private fun getSectionId() = intent.getStringExtra("section_id")
    private fun getInstanceFrom() = intent.getStringExtra("instance_from")
    private fun getProductName() = intent.getStringExtra("product_name")
    private fun getCourseId() = intent.getStringExtra("courseId")
    private fun getModuleId() = intent.getStringExtra("moduleId")
    private fun getShouldShow() = intent.getBooleanExtra("should_show", false)
    private fun getCourseName() = intent.getStringExtra("course_name")
    private fun getSectionName() = intent.getStringExtra("section_name")
    private fun isFromMasterclass() = intent.getBooleanExtra("is_from_masterclass", false)
    private fun getParentType() = intent.getStringExtra("parent_type")

    /**
     * Every launcher writes moduleId and the is_from_lesson and is_from_masterclass flags that
     * onNewIntent branches on.
     */
    companion object CourseVideoLauncher {
        // As a companion field it holds one value for every instance of this activity; onStart
        // sets it and onStop clears it.
        private var isActivityStarted = false //if activity started or not

        // Builds extras for a course-level entry with no lesson id, parent_id set to the course id
        // and parent_type class. FLAG_ACTIVITY_NEW_TASK is added only when instanceFrom is
        // deeplink, which starting from a context that is not an activity requires.
        fun startCourseVideo(
            context: Context,
            courseId: String,
            moduleId: String,
            shouldShow: Boolean,
            instanceFrom: String?,
            courseName: String?,
            sectionId: String?,
            productName: String?,
            sectionName: String?,
            savedNotesActivity: Boolean = false,
            isSkillCourse: Boolean = false,
            isDalteVia:Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null
        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            bundle.putString("instance_from", instanceFrom)
            if (instanceFrom == "deeplink") {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Optional strings are written only when non-null, so absent keys read back as null
            // through the getters.
            if (courseName != null) {
                bundle.putString("course_name", courseName)
            }
            if (sectionId != null) {
                bundle.putString("section_id", sectionId)
            }
            if (productName != null) {
                bundle.putString("product_name", productName)
            }
            bundle.putBoolean("should_show", shouldShow)
            bundle.putString("section_name", sectionName)
            bundle.putBoolean("is_from_lesson", false)
            bundle.putBoolean("is_from_masterclass", false)
            bundle.putString("parent_type", "class")
            bundle.putString("parent_id", courseId)
            bundle.putBoolean("SavedNotesActivity", savedNotesActivity)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putBoolean("isDalteVia", isDalteVia)
            if (goalId != null) {
                bundle.putString("goalId", goalId)
            }
            if (goalTitle != null) {
                bundle.putString("goal_title", goalTitle)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        // Lesson entry inside a course: like startCourseVideo but with lesson_id and
        // is_from_lesson true, and with no should_show, section or product extras, so
        // getShouldShow reads false for it.
        fun startFromLesson(
            context: Context,
            courseId: String,
            moduleId: String,
            lessonId: String,
            courseName: String?,
            savedNotesActivity: Boolean = false,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null
        ) {
            val rIntent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            if (courseName != null) {
                bundle.putString("course_name", courseName)
            }
            bundle.putBoolean("is_from_lesson", true)
            bundle.putBoolean("is_from_masterclass", false)
            bundle.putString("parent_type", "class")
            bundle.putString("parent_id", courseId)
            bundle.putBoolean("SavedNotesActivity", savedNotesActivity)
            bundle.putString("lesson_id", lessonId)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putBoolean("isDalteVia", isDalteVia)
            if (goalId != null) {
                bundle.putString("goalId", goalId)
            }
            if (goalTitle != null) {
                bundle.putString("goal_title", goalTitle)
            }
            rIntent.putExtras(bundle)
            context.startActivity(rIntent)
        }

        // Masterclass lesson entry: parent id and type come from the caller, both the lesson and
        // masterclass flags are true, and every nullable value is written even when it is null,
        // unlike the course launchers.
        fun startMasterclassLesson(
            context: Context,
            moduleId: String,
            parentId: String,
            parentType:String,
            lessonId: String,
            courseName: String?,
            savedNotesActivity: Boolean = false,
            chapterName: String = "",
            isNotEnrolled:Boolean = false,
            isSkillCourse: Boolean = false,
            masterclassName: String = "",
            isDalteVia: Boolean = false,
            goalId: String?= null,
            goalTitle: String?= null,

            groupTagId: String?= null,
            groupTagName: String?= null,
            openedFrom:String="",
            isFutureMasterclass:Boolean =false
        ) {
            val rIntent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("moduleId", moduleId)
            bundle.putString("parent_id", parentId)
            bundle.putString("parent_type", parentType)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("is_from_lesson", true)
            bundle.putBoolean("is_from_masterclass", true)
            bundle.putString("lesson_id", lessonId)
            bundle.putString("chapter_title",chapterName)
            bundle.putBoolean("SavedNotesActivity", savedNotesActivity)
            bundle.putBoolean("is_not_enrolled",isNotEnrolled)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putString("masterclassName", masterclassName)
            bundle.putBoolean("isDalteVia", isDalteVia)
            bundle.putString("goalId", goalId)
            bundle.putString("goal_title", goalTitle)
            bundle.putString("groupTagID",groupTagId)
            bundle.putString("groupTagName",groupTagName)
            bundle.putString("openedFrom",openedFrom)
            bundle.putBoolean("isFutureMasterclass", isFutureMasterclass)

            rIntent.putExtras(bundle)
            context.startActivity(rIntent)
        }

        // Exam lesson entry: sets the same lesson and masterclass flags as startMasterclassLesson
        // plus is_from_exam_screen and examName, and writes no courseId, isDalteVia or goal
        // extras.
        fun startExamLesson(
            context: Context,
            moduleId: String,
            parentId: String,
            parentType:String,
            lessonId: String,
            courseName: String?,
            savedNotesActivity: Boolean = false,
            chapterName: String = "",
            examName: String,
            isSkillCourse: Boolean = false
        ) {
            val inetIntent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("moduleId", moduleId)
            bundle.putString("parent_id", parentId)
            bundle.putString("parent_type", parentType)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("is_from_lesson", true)
            bundle.putBoolean("is_from_masterclass", true)
            bundle.putString("lesson_id", lessonId)
            bundle.putString("chapter_title",chapterName)
            bundle.putBoolean("SavedNotesActivity", savedNotesActivity)
            bundle.putBoolean("is_from_exam_screen",true)
            bundle.putString("examName",examName)
            bundle.putBoolean("isSkillCourse",isSkillCourse)
            inetIntent.putExtras(bundle)

            context.startActivity(inetIntent)
        }

        // Lesson entry from the extended list: like startFromLesson with is_from_lesson_ext_list
        // true, but with no course name or SavedNotesActivity extras.
        fun startLessonExtList(
            context: Context, courseId: String,
            moduleId: String,
            lessonId: String,
            isSkillCourse: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
            isDalteVia:Boolean  = false

        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            bundle.putBoolean("is_from_lesson", true)
            bundle.putBoolean("is_from_masterclass", false)
            bundle.putString("parent_type", "class")
            bundle.putString("parent_id", courseId)
            bundle.putBoolean("is_from_lesson_ext_list", true)
            bundle.putString("lesson_id", lessonId)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putBoolean("isDalteVia", isDalteVia )
            if (goalId != null) {
                bundle.putString("goalId", goalId)
            }
            if (goalTitle != null) {
                bundle.putString("goal_title", goalTitle)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
