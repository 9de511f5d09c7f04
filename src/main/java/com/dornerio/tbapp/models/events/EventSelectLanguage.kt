package com.dornerio.tbapp.models.events

/** Posted on the event bus when the language screen is done; success means a language was chosen. */
data class EventSelectLanguage(val success: Boolean)
