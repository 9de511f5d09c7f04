package prefs

import app.goal.state.AppPrefs

/** The push settings the messaging service reads, from the app's stored preferences. */
object AppPreferences {

    /** Push is off while the student has turned notifications off in the settings. */
    @JvmStatic
    fun isPushDisabled(): Boolean = !AppPrefs.isNotificationEnabled()

    /** The signed-in student's session token; empty before login. */
    @JvmStatic
    fun getUserToken(): String = AppPrefs.getToken()
}
