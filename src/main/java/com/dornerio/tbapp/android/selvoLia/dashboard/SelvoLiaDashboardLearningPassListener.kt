package com.dornerio.tbapp.android.selvoLia.dashboard

/** Told when the learning pass ribbon of a course dashboard is clicked. */
interface SelvoLiaDashboardLearningPassListener {
    fun onLearningPassClickListener()
}
