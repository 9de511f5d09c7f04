package com.dornerio.tbapp.models.liveClassPolling

/** Bus events that show or hide the live-poll reminder over a class video. */
sealed class PrinoVexReminder {
    class ShowPrinoVex(val ongoingQuestion: OngoingQuestion?) : PrinoVexReminder()
    class HidePrinoVexReminder : PrinoVexReminder()
}
