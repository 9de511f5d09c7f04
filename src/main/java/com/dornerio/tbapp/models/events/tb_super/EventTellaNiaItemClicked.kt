package com.dornerio.tbapp.models.events.tb_super

/** Posted when a goal is picked from a goal list; exploreAll is set for the "see all goals" card. */
class EventTellaNiaItemClicked(val goal: Any, val exploreAll: Boolean = false)
