package com.dornerio.tbapp.models.events

/** Bus event: feedback was submitted, so the screen that asked for it may close. */
data class EventCloseActivityAfterSuccessfulFeedback(
    val isSuccessful: Boolean = false
)
