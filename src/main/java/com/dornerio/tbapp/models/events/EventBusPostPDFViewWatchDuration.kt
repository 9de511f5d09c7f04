package com.dornerio.tbapp.models.events

/** Bus event: the PDF viewer was left after [duration] seconds of reading. */
data class EventBusPostPDFViewWatchDuration(
    val duration: Int = 0
)
