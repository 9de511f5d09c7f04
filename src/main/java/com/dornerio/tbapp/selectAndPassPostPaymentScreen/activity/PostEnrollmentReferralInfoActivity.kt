/*
 * Opens the referral page for a purchased course or pass. The companion's open writes the course
 * title, icon, Select flag and course id into an intent and starts this activity. onCreate
 * inflates the activity's layout and puts a PostEnrollmentReferralInfoFragment, built from those
 * same extras, into its container. The extras keys written in open are the arguments the fragment
 * receives.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments.PostEnrollmentReferralInfoFragment

/**
 * The refer-and-earn page opened from the post-payment screen's "know more": the referral page of
 * the bought course or pass, in [PostEnrollmentReferralInfoFragment].
 */
class PostEnrollmentReferralInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_enrollment_info)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and replacing it again would swap the restored fragment for a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.post_enrollment_fragment_container,
                    PostEnrollmentReferralInfoFragment.newInstance(intent.extras ?: Bundle()),
                    "PostEnrollmentReferralInfoFragment"
                )
                .commit()
        }
    }

    companion object {
        /** Opens the referral page for the course [courseId] ([isSelectPurchase]: a Select course). */
        fun open(
            context: Context,
            courseName: String,
            courseIcon: String,
            isSelectPurchase: Boolean,
            courseId: String
        ) {
            val intent = Intent(context, PostEnrollmentReferralInfoActivity::class.java).apply {
                putExtra("course_title", courseName)
                putExtra("course_icon", courseIcon)
                putExtra("is_select_purchase", isSelectPurchase)
                putExtra("course_id", courseId)
            }
            // Starting an activity from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
