/*
 * Turns login results into navigation: a (Context, Student) pair schedules background work and
 * then opens the dashboard or onboarding, and a (Context, BlockedUserDetails) pair opens the
 * account-blocking screen. Any event that is not a Pair, has no Context first, or carries other
 * data is dropped without notice.
 */
package app.channel

import android.content.Context
import android.util.Pair
import app.login.LoginModule
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.userprofile.accountBlockFlow.AccountBlockingActivity

suspend fun initLoginModuleCoroutine() {
    // The loop keeps this coroutine busy and returns only once loginFlow stops yielding events.
    for (event in LoginModule.loginFlow) {
        if (event is Pair<*, *>) {
            val context = event.first
            val data = event.second
            when {
                context is Context && data is Student -> {
                    AppNavigator.instance.scheduleBackgroundWork(context)
                    // For example, forceSkipOnBoarding false with hasTargets() true still opens
                    // the dashboard; only when both are false does onboarding start.
                    if (data.forceSkipOnBoarding || data.hasTargets()) {
                        DashboardActivity.start(context)
                    } else {
                        OnboardingActivity.launch(context, true)
                    }
                }
                context is Context && data is BlockedUserDetails -> {
                    // Every field is read null-safely, so a missing data, loginState or markupData
                    // passes nulls to the blocking screen instead of throwing.
                    val details = data.data
                    AccountBlockingActivity.start(
                            context,
                            details?.loginState?.selfUnblockAt,
                            details?.loginState?.firstTimeBlocked,
                            details?.markupData?._id,
                            details?.markupData?.title,
                            details?.markupData?.type,
                            details?.markupData?.icon,
                            details?.markupData?.description,
                            details?.markupData?.submitText
                    )
                }
            }
        }
    }
}
