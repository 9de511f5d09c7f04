/*
 * Hosts the lesson-explore screen. Static launch helpers pack ids and flags into an Intent, and
 * creation copies those extras into companion fields that other classes read through the getters.
 * Because the fields live in the companion object, every instance shares them, and a field keeps
 * its earlier value when a new intent lacks its key. Creation sets up a shared
 * LessonsExploreViewModel, adds a LessonsExploreFragment built from the same extras, may forward a
 * video deeplink to CourseVideoActivity and submits a feedback request. Enrollment and payment
 * come from BasePaymentActivity: a dismiss signal from the view model starts enrollment, and a
 * payment or enrollment success finishes the screen and relaunches it for the same course and
 * module.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.share.CommonUtils
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import lesson.ui.LessonsExploreViewModel

class LessonsExploreActivity : BasePaymentActivity() {

    /**
     * These are process-wide statics written by readIntentExtras. Each keeps its last value until
     * an intent carrying its key arrives, so a launch without goalId keeps the goal title and id
     * of the previous launch.
     */
    companion object {
        private var parentId = ""
        private var parentType = ""
        private var moduleId = ""
        /**
         * Becomes null when an intent carries the videoId key with a null value, as
         * launchFromMasterClass does by default; onNewIntent then skips the video deeplink.
         */
        private var videoId: String? = ""
        private var isVideoDeeplink = false
        private var isReversedLecture = false
        private var isSkillCourse = false
        private var isDalteVia = false
        private var goalId: String = ""
        private var goalTitle: String = ""
        private var isLiveClass = false

        /**
         * launchCourse puts no parent_id, so after it this still returns the parent id of any
         * earlier masterclass launch, or empty if there was none.
         */
        fun getParentId(): String {
            return parentId
        }

        /**
         * launchFromMasterClass sets masterClassSeries and launchFromGalveVan sets galveVan; the
         * other launchers leave the last value in place.
         */
        fun getParentType(): String {
            return parentType
        }

        /** Whether the screen was launched for a live class ("isLiveClass" extra). */
        fun isLiveClass(): Boolean {
            return isLiveClass
        }

        /** The module this screen shows; a test opened from it names it as its parent module. */
        fun parentModuleId(): String {
            return moduleId
        }

        fun getIsVideoDeeplink(): Boolean {
            return isVideoDeeplink
        }

        /** Whether the lectures are being played back to front; the next one is then not auto-started. */
        fun isReversedLecture(): Boolean {
            return isReversedLecture
        }

        /**
         * Both ids may be null. readIntentExtras turns a null module_id into an empty string, and
         * getCourseId returns the null as is.
         */
        fun launchCourse(
            context: Context,
            courseId: String?,
            moduleId: String?,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false
        ) {
            val intent = Intent(context, LessonsExploreActivity::class.java)
            intent.putExtra("module_id", moduleId)
            intent.putExtra("course_id", courseId)
            intent.putExtra("is_from_masterclass", false)
            intent.putExtra("isSkillCourse", isSkillCourse)
            intent.putExtra("isDalteVia", isDalteVia)
            context.startActivity(intent)
        }

        /** Opens the lesson module [moduleId] of the course [courseId], as [launchCourse] does. */
        fun start(context: Context, courseId: String, moduleId: String) = launchCourse(context, courseId, moduleId)

        /** Opens the lesson [lessonId] of the masterclass series [masterClassId], as [launchFromMasterClass] does. */
        fun start(context: Context, masterClassId: String, lessonId: String, masterClassSeriesName: String?) =
            launchFromMasterClass(context, masterClassId, lessonId, masterClassSeriesName)

        /**
         * Every optional argument is put even when null, so its key exists. readIntentExtras then
         * reads goalId and goalTitle as empty strings and videoId as null; parent_type is fixed to
         * masterClassSeries.
         */
        fun launchFromMasterClass(
            context: Context,
            masterClassId: String,
            lessonId: String,
            masterClassSeriesName: String?,
            pitchId: String? = null,
            isVideoDeeplink: Boolean = false,
            videoId: String? = null,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
            groupTagId: String? = null,
            groupTag: String? = null
        ) {
            val intent = Intent(context, LessonsExploreActivity::class.java)
            intent.putExtra("module_id", lessonId)
            intent.putExtra("parent_id", masterClassId)
            intent.putExtra("pitch_id", pitchId)
            intent.putExtra("is_from_masterclass", true)
            intent.putExtra("parent_type", "masterClassSeries")
            intent.putExtra("masterClassSeriesName", masterClassSeriesName)
            intent.putExtra("isVideoDeeplink", isVideoDeeplink)
            intent.putExtra("videoId", videoId)
            intent.putExtra("isSkillCourse", isSkillCourse)
            intent.putExtra("isDalteVia", isDalteVia)
            intent.putExtra("goalId", goalId)
            intent.putExtra("goalTitle", goalTitle)
            intent.putExtra("groupTag", groupTag)
            intent.putExtra("groupTagID", groupTagId)

            // From an Activity the screen starts for a result with request code 110, so the
            // caller's onActivityResult receives its result; any other Context gets a plain start.
            if (context is Activity) {
                context.startActivityForResult(intent, 110)
                return
            }

            context.startActivity(intent)
        }

        fun launchFromGalveVan(
            context: Context,
            parentId: String,
            lessonId: String,
            masterClassSeriesName: String?,
            category: String? = "",
            screen: String? = "",
            examName: String? = "",
            isSaved: Boolean? = false,
            isVideoDeeplink: Boolean = false,
            videoId: String? = null

        ) {
            val intent = Intent(context, LessonsExploreActivity::class.java)
            intent.putExtra("module_id", lessonId)
            intent.putExtra("parent_id", parentId)
            intent.putExtra("is_from_masterclass", true)
            intent.putExtra("parent_type", "galveVan")
            // A null examName also differs from the empty string. Passing null therefore sets
            // from_exam_screen, while exam_name below is stored as empty.
            if (examName != "") {
                intent.putExtra("from_exam_screen", true)
            }
            // Null text arguments are stored as empty strings and a null isSaved as false, so
            // these keys never hold null.
            intent.putExtra("masterClassSeriesName", masterClassSeriesName ?: "")
            intent.putExtra("category", category ?: "")
            intent.putExtra("screen", screen ?: "")
            intent.putExtra("isSaved", isSaved ?: false)
            intent.putExtra("exam_name", examName ?: "")
            intent.putExtra("isVideoDeeplink", isVideoDeeplink)
            intent.putExtra("videoId", videoId)
            context.startActivity(intent)
        }

        /**
         * Puts the same extras as launchCourse plus should_auto_start, which is always false here;
         * the two boolean parameters come in the opposite order to launchCourse.
         */
        fun launchAutoStart(context: Context, courseId: String?, moduleId: String?, isDalteVia: Boolean = false, isSkillCourse: Boolean = false) {
            val intent = Intent(context, LessonsExploreActivity::class.java)
            intent.putExtra("module_id", moduleId)
            intent.putExtra("course_id", courseId)
            intent.putExtra("is_from_masterclass", false)
            intent.putExtra("should_auto_start", false)
            intent.putExtra("isDalteVia", isDalteVia)
            intent.putExtra("isSkillCourse", isSkillCourse)
            context.startActivity(intent)
        }

        fun launchWithFlags(
            context: Context,
            courseId: String?,
            moduleId: String?,
            isNewTask: Boolean,
            isSkillCourse: Boolean
        ) {
            val intent = Intent(context, LessonsExploreActivity::class.java)
            intent.putExtra("module_id", moduleId)
            intent.putExtra("course_id", courseId)
            intent.putExtra("is_from_masterclass", false)

            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // Context; the caller decides through isNewTask.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("isSkillCourse", isSkillCourse)

            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the intent had no extras, and every call through it is then skipped.
     */
    private var lessonsFragment: LessonsExploreFragment? = null
    lateinit var lessonExploreSharedViewModel: LessonsExploreViewModel
    /**
     * Set when a payment-completed event has already relaunched the screen, so a later enrollment
     * success does not relaunch it a second time.
     */
    private var paymentCompleted = false

    /**
     * Reads this instance's own intent, not the companion, and returns null when the key is
     * missing.
     */
    private fun getCourseId(): String? {
        return intent.getStringExtra(
            "course_id"
        )
    }
    private fun getModuleId(): String? {
        return intent.getStringExtra(
            "module_id"
        )
    }

    /**
     * Uses the companion moduleId, so it must run after readIntentExtras. Without a module_id key
     * it sends the id left by an earlier launch, or empty.
     */
    private fun sendFeedbackRequest() {
        val params = FeedbackRequestParams()
        params.docId = moduleId
        params.type = "lesson"
        params.collection = "practice_entity"
        params.innerType = "practice"
        lessonExploreSharedViewModel.submitFeedback(params)
    }

    /**
     * The view model must exist before the observers and the feedback request use it.
     * readIntentExtras must fill the companion before onNewIntent reads videoId, parentId,
     * parentType and moduleId.
     */
    private fun init() {
        initViewModel()
        readIntentExtras()
        initViewModelObservers()
        initFragment()
        // The system delivers the first intent through onCreate rather than onNewIntent, so it is
        // passed here by hand to open a deeplinked video at creation.
        onNewIntent(intent)
        sendFeedbackRequest()
    }

    /**
     * The fragment receives the whole extras bundle; when there are no extras, nothing is created
     * or added.
     */
    private fun initFragment(){
        val intent = intent.extras
        if (intent != null) {
            lessonsFragment = LessonsExploreFragment.newInstance(intent)
        }
        lessonsFragment.let { tmpFragment ->
            if (intent != null && tmpFragment != null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.lessons_explore_activity_fl,
                        tmpFragment
                    )
                    .commit()
            }
        }
    }

    private fun initViewModel() {
        lessonExploreSharedViewModel = ViewModelProvider(this).get(
            LessonsExploreViewModel::class.java)
    }
    /**
     * Each emission starts enrollment, but only while this activity is at least started, because
     * the observer is bound to its lifecycle.
     */
    private fun initViewModelObservers() {
        lessonExploreSharedViewModel.getDismissLiveData().observe(
            this,
            Observer {
                startCourseEnrollment()
            }
        )
    }



    /**
     * Each when has one branch only, so a missing key leaves the companion value unchanged instead
     * of resetting it.
     */
    private fun readIntentExtras() {
        if (intent?.extras != null) {
            when {
                intent.extras?.containsKey("module_id") == true -> {
                    // A key present but mapped to null gives an empty id. launchCourse can put
                    // a null moduleId this way.
                    moduleId = intent.extras?.getString("module_id") ?: ""
                }
            }
            when {
                intent.extras?.containsKey("parent_id") == true -> {
                    // A parent_id key present with a null value would
                    // throw.
                    parentId = intent.extras?.getString("parent_id")!!
                }
            }
            when {
                intent.extras?.containsKey("videoId") == true -> {
                    videoId = intent.extras?.getString("videoId")
                }
            }
            when {
                intent.extras?.containsKey("isVideoDeeplink") == true -> {
                    isVideoDeeplink = intent.extras?.getBoolean("isVideoDeeplink")!!
                }
            }
            when {
                intent.extras?.containsKey("isReversedLecture") == true -> {
                    // The comparison with true turns a null result into false.
                    isReversedLecture = intent.extras?.getBoolean("isReversedLecture") == true
                }
            }
            when {
                intent.extras?.containsKey("parent_type") == true -> {
                    parentType = intent.extras?.getString("parent_type") ?: ""
                }
            }
            when {
                intent.extras?.containsKey("isSkillCourse") == true -> {
                    isSkillCourse = intent.extras?.getBoolean("isSkillCourse", false) == true
                }
            }
            when {
                intent.extras?.containsKey("isDalteVia") == true -> {
                    isDalteVia =
                        intent.extras?.getBoolean("isDalteVia", false) == true
                }
            }
            when {
                intent.extras?.containsKey("goalId") == true -> {
                    goalId = intent.extras?.getString("goalId") ?: ""
                }
            }
            when {
                intent.extras?.containsKey("goalTitle") == true -> {
                    goalTitle = intent.extras?.getString("goalTitle") ?: ""
                }
            }
            when {
                intent.extras?.containsKey("isLiveClass") == true -> {
                    isLiveClass = intent.extras?.getBoolean("isLiveClass", false) == true
                }
            }
        }
    }

    /**
     * The relaunch carries only course_id and module_id with default flags, so the new instance
     * sets isSkillCourse and isDalteVia back to false. After a masterclass launch, course_id is
     * null.
     */
    private fun finishAndRelaunch() {
            finish()
            launchCourse(this, getCourseId(), getModuleId())
    }


    /**
     * Hides the progressDialog inherited from the base class; it pairs with showLoading around
     * enrollment.
     */
    fun hideProgressDialog2() {
        progressDialog.hide()
    }

    /**
     * Enrollment is posted only when the intent has a course_id. The base class reports success
     * through onPostCourseEnrollmentSuccess.
     */
    fun startCourseEnrollment() {
        showLoading()
        val cId = getCourseId()
        cId?.let {
            super.postCourseEnrollment(it)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the payment screen
        if (requestCode == 600) {
            when (resultCode) {
                602 -> try {
                    razorpayObject = razorpayObject
                } catch (e: Exception) {
                    Log.e("VelviRaActivity", "onPaymentSuccessError")
                }
                // Retry checkout with the stored payment response
                603 -> paymentResponse?.let {
                    setupRazorpayCheckout(
                        it
                    )
                }
                else -> {
                    CommonUtils.showErrorMessage(
                        this,
                        getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed),
                    )
                }
            }
        } else if (requestCode == 1000) {
            // A toast confirms enrollment only on RESULT_OK; any other result for this request
            // code is ignored.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "Course Enrolled Successfully", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // The base class has already handled the response, so an exception in the offer update is
        // logged and swallowed.
        try {
            razorpayObject = razorpayObject
            // Offer availability is recomputed only when a tbPass exists, and null offer metadata
            // counts as false.
            val testPass = razorpayObject.tbPass
            if (testPass != null) {
                razorpayObject.isOnOffer = testPass.testPassOffersMetadata?.isOfferAvailable() == true
            }
        } catch (e: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lessons_explore)
        init()
    }

    /**
     * Posts refresh requests for the learn and select fragments and a close event. This activity
     * unregistered in onStop, so it does not receive them itself.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(RefreshFragment(ClassToReload.LEARN_FRAGMENT))
        EventBus.getDefault().post(RefreshFragment(ClassToReload.SELECT_FRAGMENT))
        EventBus.getDefault().post(EventLessonExplore.OnClose())
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread while the activity is registered. Paid and free
     * completions both close the fragment's sheets, set the flag and relaunch the screen for the
     * same course and module.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED || event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
                lessonsFragment?.dismissAllSheets()
                paymentCompleted = true
                finishAndRelaunch()
        }
    }

    /**
     * Runs from init and again whenever the system delivers a new intent to this existing
     * instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The deeplink flag is read from the given intent's extras; the video id and parent state
        // come from the companion.
        if (intent.getBooleanExtra("isVideoDeeplink", false) && videoId != null) {
            // Opens the video as a masterclass lesson with the companion's parent and module ids;
            // the remaining arguments are fixed values.
            CourseVideoActivity.startMasterclassLesson(
                this,
                videoId!!,
                parentId,
                parentType,
                moduleId,
                null,
                false,
                ""
            )
            // Replaces the default activity animation with a fade for the hand-off to the video
            // screen.
            overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
    }

    override fun onPostCourseEnrollmentSuccess() {
        super.onPostCourseEnrollmentSuccess()

        hideProgressDialog2()
        // Relaunches only when no payment event has done so first; after a payment, this result
        // only hides the dialog.
        if (!paymentCompleted) {
            finishAndRelaunch()
        }
    }

    /**
     * Registration covers only the started lifetime, so events posted while the screen is stopped
     * do not reach onEventMainThread.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // After the base class shows the transaction success, the shared view model is switched to
        // its action state.
        lessonExploreSharedViewModel.showActionState()
    }


    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The passed model itself is changed to mark its screen as Lesson before the payment
        // contract launches with it.
        openAllPaymentIntentContract.launch(purchaseModel.also { it.screen = "Lesson" })
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        // After the base class drops the coupon, the fragment refreshes its enroll dialog so the
        // dialog shows the removal.
        lessonsFragment?.refreshEnrollDialog()
    }

    fun showLoading() {
        progressDialog.show()
    }
}
