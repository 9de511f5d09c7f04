package com.dornerio.tbapp.models.events

/** Posted when the student asks to report the question on the page at [position] (0-based). */
class EventQuestionReported(@JvmField val position: Int)
