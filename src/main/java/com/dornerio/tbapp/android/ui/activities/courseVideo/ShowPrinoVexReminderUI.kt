/*
 * Shows the reminder card only when the ongoing question has a published question. After five
 * seconds it pauses playback, posts an event to hide the reminder, and clears the fragment's
 * ongoingQuestion.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.view.View
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import kotlinx.coroutines.delay
import de.greenrobot.event.EventBus

suspend fun CourseVideoFragment.showPrinoVexReminderUI(ongoingQuestion: OngoingQuestion?) {
    if (ongoingQuestion?.question?.publishedQuestion == null) {
        return
    }
    binding.detailCard?.visibility = View.VISIBLE
    delay(5000L)
    getPlayerController()?.pausePlayback()
    EventBus.getDefault().post(PrinoVexReminder.HidePrinoVexReminder())
    this.ongoingQuestion = null
}
