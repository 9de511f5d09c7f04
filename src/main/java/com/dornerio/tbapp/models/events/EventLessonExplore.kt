package com.dornerio.tbapp.models.events

/** Bus events of the lesson explore screen. */
class EventLessonExplore {
    /** Posted when the lesson explore screen closes, so the screens below refresh. */
    class OnClose
}
