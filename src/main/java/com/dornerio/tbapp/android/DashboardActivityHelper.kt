package com.dornerio.tbapp.android

/** What the dashboard's tab fragments and cards ask of the dashboard screen. */
interface DashboardActivityHelper {
    /** Marks bottom navigation item [position] as the selected one. */
    fun selectNavItem(position: Int)

    /** Shows tab [position] in the dashboard's content area. */
    fun setCurrentTab(position: Int)

    /** Shows how many days the user's pass has left on the pass tab. */
    fun updatePassDaysLeft(daysLeft: Int)
}
