package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.view.View
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import kotlinx.coroutines.delay
import tw0.c

/**
 * No reminder is shown unless a question has actually been published.
 */
suspend fun CourseVideoFragment.showPrinoVexReminderUI(ongoingQuestion: OngoingQuestion?) {
    if (ongoingQuestion?.question?.publishedQuestion == null) {
        return
    }
    binding.detailCard?.visibility = View.VISIBLE
    // The reminder stays visible for five seconds before playback is paused and the reminder is
    // hidden.
    delay(5000L)
    getPlayerController()?.pausePlayback()
    c.b().j(PrinoVexReminder.HidePrinoVexReminder())
    this.ongoingQuestion = null
}
