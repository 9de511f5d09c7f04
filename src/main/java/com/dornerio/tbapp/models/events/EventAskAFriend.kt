package com.dornerio.tbapp.models.events

/** Posted when the student asks a friend about the question on the page at [position] (0-based). */
class EventAskAFriend(@JvmField val position: Int)
