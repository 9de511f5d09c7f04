package app.channel

import app.onboarding.OnboardingModule
import com.dornerio.tbapp.android.DashboardActivity

/**
 * Receive [android.content.Context] through [OnboardingModule.onboardingChannel] to perform navigation to [DashboardActivity]
 */
suspend fun initOnboardingModuleChannelCoroutine() {
    // Each received context opens the dashboard. The loop ends only when the channel closes.
    for (context in OnboardingModule.instance.onboardingChannel) {
        DashboardActivity.start(context)
    }
}
