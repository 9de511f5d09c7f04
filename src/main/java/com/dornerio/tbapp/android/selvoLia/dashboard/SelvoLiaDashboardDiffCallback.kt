package com.dornerio.tbapp.android.selvoLia.dashboard

/** The dashboard lists are diffed as the course dashboard's mixed list is. */
typealias SelvoLiaDashboardDiffCallback = selvolia.dashboard.adapter.DashboardDiffCallback
