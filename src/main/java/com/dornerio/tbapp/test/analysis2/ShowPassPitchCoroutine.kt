/*
 * Suspends for the given number of seconds, then posts a ShowTestPassesStartEvent on the default
 * EventBus carrying the fragment's goal id, empty when absent, and the delay as text. Cancelling
 * the coroutine during the delay skips the post.
 */
package com.dornerio.tbapp.test.analysis2

import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

suspend fun showPassPitch(seconds: Long, fragment: TestAnalysis2Fragment) {
    delay(seconds * 1000)
    EventBus.getDefault().post(
        ShowTestPassesStartEvent(
            "freeUserAnalysisPassPitch",
            "",
            false,
            "",
            "",
            "",
            fragment.testSolutionSharedViewModel.getGoalId().orEmpty(),
            "",
            "AnalysisScreen",
            seconds.toString(),
            "TestAnalysisScreen",
            ""
        )
    )
}
