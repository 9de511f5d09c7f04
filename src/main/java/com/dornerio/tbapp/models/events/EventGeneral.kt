package com.dornerio.tbapp.models.events

/** A bare signal between screens, told apart by its [type]. */
class EventGeneral(@JvmField val type: Type) {
    enum class Type {
        /** A question's bookmark changed: question filters are to be recomputed. */
        UPDATE_FILTERS,
        /** The practice screen is to switch to its chapter list. */
        GO_TO_PRACTICE_LIST
    }
}
