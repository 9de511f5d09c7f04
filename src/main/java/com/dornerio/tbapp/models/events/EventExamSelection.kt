package com.dornerio.tbapp.models.events

/** Bus events of the exam selection screen. */
class EventExamSelection {
    /** Posted when the exam selection screen closes, so the screens below reload for the chosen exam. */
    class OnClose
}
