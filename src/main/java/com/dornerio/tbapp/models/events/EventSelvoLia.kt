package com.dornerio.tbapp.models.events

/** Bus events of the course (select) screens. */
class EventSelvoLia {
    /** The course screen closed. */
    class OnClose

    /** The course's lists should be reloaded. */
    class OnRefreshList
}
