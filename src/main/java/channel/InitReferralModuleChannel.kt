/*
 * Turns referral events into navigation: a ReferredCourse opens VelviRaActivity or PassesActivity,
 * and a ReferralModule opens the dashboard with a deep-link extra. The two type checks are
 * separate ifs, and other element types are ignored.
 */
package channel

import android.content.Context
import android.os.Bundle
import app.referral.ReferralModule as ReferralChannelModule
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.referral.ReferralModule
import com.dornerio.tbapp.models.referral.referAndEarnPopup.ReferredCourse
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

suspend fun initReferralModuleChannel() {

    for (triple in ReferralChannelModule.referralEvents) {
        val context = triple.first
        val referredCourse = triple.second

        // Referred Course Screen
        if (referredCourse is ReferredCourse) {
            val params = VelviRaStartParams(
                    referredCourse.courseId,
                    false,
            )

            // isSelectCourse alone picks between the two screens; params are built even when
            // PassesActivity is used.
            if (referredCourse.isSelectCourse)
                // context as Context throws if the first element is null or not a Context; only
                // the ReferralModule branch below checks for null.
                VelviRaActivity.start(context as Context, params)
            else PassesActivity.start(context as Context)
        }

        if (referredCourse is ReferralModule) {
            val bundle = Bundle()

            bundle.putString("handle_drawer_page_navigation", "testbook://tbapp/referral")

            if (context != null) {
                DashboardActivity.startWithExtras(context as Context, bundle)
            }
        }
    }
}
