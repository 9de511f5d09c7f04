/*
 * Shows the after-purchase screen. Every public launcher ends in open, which builds the intent
 * from a bundle made by courseExtras, so all launches share one set of keys. The extras go
 * unchanged to the fragment as its arguments, and the fragment is added only on a fresh start.
 * Back is handled by a callback that may open the dashboard first and then finishes. Pass launches
 * reuse the course keys: the package name goes under "course_id", the title under "course_title"
 * and the step count under "state".
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments.PostEnrollmentInfoFragment

/**
 * The screen shown after a course or pass is bought: what was bought, the next steps and the
 * referral card, in [PostEnrollmentInfoFragment]. Leaving it opens the home screen when the
 * launch asked for that.
 */
class PostEnrollmentInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_enrollment_info)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.post_enrollment_fragment_container,
                    PostEnrollmentInfoFragment.newInstance(intent.extras ?: Bundle()),
                    "PostEnrollmentInfoFragment"
                )
                .commit()
        }
        // An enabled callback replaces the default back behaviour, so it has to call finish
        // itself. The home flag is read from the launching intent on every back press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The dashboard is started before finish, so the user lands on it rather than on
                // whatever was below this screen.
                if (intent.getBooleanExtra(START_HOME, false)) DashboardActivity.start(this@PostEnrollmentInfoActivity)
                finish()
            }
        })
    }

    companion object Factory {
        private const val START_HOME = "start_home_activity"

        /**
         * Starting an activity from a non-activity context needs a new task, so open adds
         * FLAG_ACTIVITY_NEW_TASK in that case.
         */
        private fun open(context: Context, extras: Bundle) {
            val intent = Intent(context, PostEnrollmentInfoActivity::class.java).putExtras(extras)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Null strings are left out of the bundle instead of being stored as null; the int and the
         * flags are always written. Every pass launch passes null for the start time and the logo,
         * so "course_starting_time" and "course_icon" are absent for passes.
         */
        private fun courseExtras(
            courseId: String?, courseName: String?, startTime: String?, state: Int, logo: String?,
            isSelectPurchase: Boolean, passValidity: String?, isSkillCourse: Boolean, isCoachNotAvailable: Boolean,
        ) = Bundle().apply {
            courseId?.let { putString("course_id", it) }
            courseName?.let { putString("course_title", it) }
            startTime?.let { putString("course_starting_time", it) }
            putInt("state", state)
            logo?.let { putString("course_icon", it) }
            putBoolean("is_select_purchase", isSelectPurchase)
            passValidity?.let { putString("pass_validity", it) }
            putBoolean("is_skill_course", isSkillCourse)
            putBoolean("is_coach_not_available", isCoachNotAvailable)
        }

        /**
         * After a pass purchase: [totalNoOfSteps] is the number of steps shown, [packageName] the
         * bought pass, [isTalneVikPurchased] or [isJustCelebration] mark a pass pro purchase.
         */
        fun start(
            context: Context,
            titleStr: String,
            msgStr: String,
            quoteStr: String,
            totalNoOfSteps: Int,
            packageName: String,
            shouldStartHomeActivity: Boolean,
            passValidity: String? = null,
            isSkillCourse: Boolean = false,
            isCoachNotAvailable: Boolean = false,
            isTalneVikPurchased: Boolean = false,
            isJustCelebration: Boolean = false,
        ) = open(
            context,
            courseExtras(packageName, titleStr, null, totalNoOfSteps, null, false, passValidity, isSkillCourse, isCoachNotAvailable).apply {
                // Either flag marks the purchase as pass pro; the fragment cannot tell which of
                // the two was set.
                putBoolean("is_pass_pro", isTalneVikPurchased || isJustCelebration)
                // Only pass launches write the home flag. Course launches leave it out, so back
                // there reads false and just finishes.
                putBoolean(START_HOME, shouldStartHomeActivity)
            }
        )

        /**
         * Forwards every argument to the pass start, with isJustCelebration left false.
         */
        fun launch(
            context: Context, titleStr: String, msgStr: String, quoteStr: String, totalNoOfSteps: Int,
            packageName: String, shouldStartHomeActivity: Boolean, passValidity: String? = null,
            isSkillCourse: Boolean = false, isCoachNotAvailable: Boolean = false, isTalneVikPurchased: Boolean = false,
        ) = start(
            context, titleStr, msgStr, quoteStr, totalNoOfSteps, packageName, shouldStartHomeActivity,
            passValidity, isSkillCourse, isCoachNotAvailable, isTalneVikPurchased
        )

        /**
         * Same as launch, but every argument is required.
         */
        fun startWithOptions(
            context: Context, titleStr: String, msgStr: String, quoteStr: String, totalNoOfSteps: Int,
            packageName: String, shouldStartHomeActivity: Boolean, passValidity: String?,
            isSkillCourse: Boolean, isCoachNotAvailable: Boolean, isTalneVikPurchased: Boolean,
        ) = start(
            context, titleStr, msgStr, quoteStr, totalNoOfSteps, packageName, shouldStartHomeActivity,
            passValidity, isSkillCourse, isCoachNotAvailable, isTalneVikPurchased
        )

        /** After a course purchase on a plan page; [planId] is the enrolment option chosen. */
        fun start(
            appCompatActivity: Context,
            courseId: String,
            courseTitle: String,
            courseImage: String,
            planId: Int,
            riskType: String,
            isPracticeInfo: Boolean,
        ) = open(
            appCompatActivity,
            courseExtras(courseId, courseTitle, null, planId, courseImage, isPracticeInfo, null, false, false)
        )

        /** After enrolling in a course: [enrollOption] is the enrolment state shown. */
        fun create(
            context: Context,
            courseId: String,
            courseName: String?,
            startTime: String?,
            enrollOption: Int,
            logo: String?,
            isSelectPurchase: Boolean,
            validity: String?,
            isSkillCourse: Boolean,
            isCoachNotAvailable: Boolean,
        ) = open(
            context,
            courseExtras(courseId, courseName, startTime, enrollOption, logo, isSelectPurchase, validity, isSkillCourse, isCoachNotAvailable)
        )

        /**
         * Forwards to create in order, so isFromPdf is stored under "is_select_purchase",
         * advanceValidity under "pass_validity" and isAdvanceExperience under "is_skill_course".
         */
        fun startActivity(
            activity: Context,
            courseId: String,
            courseName: String?,
            startTime: String?,
            enrollOption: Int,
            logo: String?,
            isFromPdf: Boolean,
            advanceValidity: String?,
            isAdvanceExperience: Boolean,
            isCoachNotAvailable: Boolean,
        ) = create(activity, courseId, courseName, startTime, enrollOption, logo, isFromPdf, advanceValidity, isAdvanceExperience, isCoachNotAvailable)
    }
}
