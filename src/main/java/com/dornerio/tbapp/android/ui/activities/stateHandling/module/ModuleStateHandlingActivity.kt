/*
 * Takes the module's parameters as intent extras, set by start or one of its wrappers.
 * showModuleState reads them back and passes them to ModuleStateHandlingFragment.newInstance, then
 * puts that fragment in the container. enrollNow posts the course enrollment through
 * BasePaymentActivity. When the enrollment succeeds, onPostCourseEnrollmentSuccess builds a new
 * fragment from the same extras, which replaces the old one. Payment screens open through
 * openAllPaymentIntentContract rather than the base class's default.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity

/**
 * Hosts [ModuleStateHandlingFragment], the screen shown for a course module (notes, test, quiz,
 * practice...) that cannot be opened directly. Enrolling from it reloads the module state.
 */
class ModuleStateHandlingActivity : BasePaymentActivity() {

    /**
     * This is read from the intent on each access and is not cached; a missing extra gives "".
     */
    private val courseId: String
        get() = intent.getStringExtra(COURSE_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_state_handling)
        // This runs only on first creation; after recreation the fragment manager restores the
        // fragment it already holds, and adding another would throw away that fragment's restored
        // state.
        if (savedInstanceState == null) showModuleState()
    }

    private fun showModuleState() {
        // moduleId and type become "" when absent, the other strings stay null, and the booleans
        // default to false.
        val fragment = ModuleStateHandlingFragment.newInstance(
            courseId = courseId,
            moduleId = intent.getStringExtra(MODULE_ID).orEmpty(),
            type = intent.getStringExtra(MODULE_TYPE).orEmpty(),
            from = intent.getStringExtra(SOURCE),
            sectionId = intent.getStringExtra(SECTION_ID),
            sectionName = intent.getStringExtra(SECTION_NAME),
            productName = intent.getStringExtra(COURSE_NAME),
            isFromDeepLink = intent.getBooleanExtra(IS_FROM_DEEPLINK, false),
            isDalteVia = intent.getBooleanExtra(IS_DALTE_VIA, false),
            goalId = intent.getStringExtra(GOAL_ID),
            goalTitle = intent.getStringExtra(GOAL_TITLE),
        )
        // replace, not add, so a second call after enrollment swaps out the current fragment
        // instead of stacking another on top.
        supportFragmentManager.beginTransaction()
            .replace(R.id.module_state_fragment_container, fragment, "ModuleStateHandlingFragment")
            .commit()
    }

    /** Enrolls the user in the module's course; a successful enrollment shows the module again. */
    fun enrollNow() {
        // The outcome arrives through the base class's callbacks; only the success callback is
        // overridden here.
        postCourseEnrollment(courseId)
    }

    override fun onPostCourseEnrollmentSuccess() {
        // The base handling runs first, then a new fragment instance is built, which loads the
        // module's state again.
        super.onPostCourseEnrollmentSuccess()
        showModuleState()
    }

    override fun openAllPaymentActivity(toPurchaseModel: ToPurchaseModel) {
        // Opening the payment screen through the activity-result launcher lets its result come
        // back to this activity.
        openAllPaymentIntentContract.launch(toPurchaseModel)
    }

    /**
     * These keys link start, which writes the extras, and showModuleState, which reads them.
     */
    companion object {
        private const val MODULE_TYPE = "module_type"
        private const val MODULE_ID = "module_id"
        private const val COURSE_ID = "course_id"
        private const val SOURCE = "source"
        private const val SECTION_NAME = "section_name"
        private const val SECTION_ID = "section_id"
        private const val COURSE_NAME = "course_name"
        private const val IS_DALTE_VIA = "is_dalte_via"
        private const val IS_FROM_DEEPLINK = "is_from_deeplink"
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"

        /**
         * [source] is where the module was opened from; the section values and [courseName] are
         * shown on the screen only when all three are given.
         */
        fun start(
            context: Context,
            moduleType: String?,
            moduleId: String?,
            courseId: String?,
            source: String? = null,
            sectionName: String? = null,
            sectionId: String? = null,
            courseName: String? = null,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
            isFromDeepLink: Boolean = false,
        ) {
            // A null String passed to putExtra is stored as null, so it reads back as null, or as
            // "" where orEmpty is used.
            val intent = Intent(context, ModuleStateHandlingActivity::class.java)
                .putExtra(MODULE_TYPE, moduleType)
                .putExtra(MODULE_ID, moduleId)
                .putExtra(COURSE_ID, courseId)
                .putExtra(SOURCE, source)
                .putExtra(SECTION_NAME, sectionName)
                .putExtra(SECTION_ID, sectionId)
                .putExtra(COURSE_NAME, courseName)
                .putExtra(IS_DALTE_VIA, isDalteVia)
                .putExtra(GOAL_ID, goalId)
                .putExtra(GOAL_TITLE, goalTitle)
                .putExtra(IS_FROM_DEEPLINK, isFromDeepLink)
            // Starting an activity from a non-Activity context such as the application requires
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * None of the wrappers below forward goalId, goalTitle or isFromDeepLink, so those keep
         * their defaults; a caller that needs them must call start directly.
         */
        fun launch(context: Context, moduleType: String?, moduleId: String?, courseId: String?) =
            start(context, moduleType, moduleId, courseId)

        /**
         * openedSourceKey is passed on as the source.
         */
        fun launch(
            activity: Context, moduleType: String?, moduleId: String?, courseId: String?, openedSourceKey: String?,
            sectionName: String?, sectionId: String?, courseName: String?,
        ) = start(activity, moduleType, moduleId, courseId, openedSourceKey, sectionName, sectionId, courseName)

        /**
         * This is the only wrapper that forwards isDalteVia; all the others leave it false.
         */
        fun launchModule(
            context: Context, moduleType: String?, moduleId: String?, courseId: String?, source: String?,
            sectionName: String?, sectionId: String?, courseName: String?, isDalteVia: Boolean,
        ) = start(context, moduleType, moduleId, courseId, source, sectionName, sectionId, courseName, isDalteVia)

        fun launchModuleState(
            context: Context, moduleType: String?, moduleId: String?, courseId: String?, source: String?,
            sectionName: String?, sectionId: String?, courseName: String?,
        ) = start(context, moduleType, moduleId, courseId, source, sectionName, sectionId, courseName)

        fun openModule(
            context: Context, moduleType: String?, moduleId: String?, courseId: String?, source: String?,
            sectionName: String?, sectionId: String?, courseName: String?,
        ) = start(context, moduleType, moduleId, courseId, source, sectionName, sectionId, courseName)

        fun startModule(
            context: Context, moduleType: String?, moduleId: String?, courseId: String?, source: String? = null,
            sectionName: String? = null, sectionId: String? = null, courseName: String? = null,
        ) = start(context, moduleType, moduleId, courseId, source, sectionName, sectionId, courseName)

        fun startModuleState(context: Context, moduleType: String?, moduleId: String?, courseId: String?) =
            start(context, moduleType, moduleId, courseId)

        fun startModuleStateWithDetails(
            context: Context, moduleType: String?, moduleId: String?, courseId: String?, source: String?,
            sectionName: String?, sectionId: String?, courseName: String?,
        ) = start(context, moduleType, moduleId, courseId, source, sectionName, sectionId, courseName)
    }
}
