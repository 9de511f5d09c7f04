package com.dornerio.tbapp.models.dashboard

/** The practice dashboard's rows: its title, then one card per course that has practice. */
data class PracticeCoursesResponse(val items: List<Any>)
