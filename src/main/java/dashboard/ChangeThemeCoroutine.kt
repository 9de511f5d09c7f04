package dashboard

import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.EventTracker

fun changeTheme(isDark: Boolean, viewModel: DashboardViewModel) {
    // Marked as manually changed before the theme is stored, on both branches.
    AppPrefs.setManuallyThemeChanged(true)
    if (!isDark) { // user wants to go to light mode
        // Theme 0 is light and 1 is dark; postValue lets this run off the main thread.
        AppPrefs.setTheme(0)
        viewModel.themeLiveData.postValue(false)
        EventTracker.trackEvent("user_theme", "light_theme")
    } else if (isDark) { // user wants to go to dark mode
        AppPrefs.setTheme(1)
        viewModel.themeLiveData.postValue(true)
        EventTracker.trackEvent("user_theme", "dark_theme")
    }
}
