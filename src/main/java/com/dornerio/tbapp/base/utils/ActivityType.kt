package com.dornerio.tbapp.base.utils

/** The app screens that shared modules ask the application for (NavigationProvider.getActivityClass). */
enum class ActivityType {
    DashboardActivity,
    OnBoardingActivity
}
