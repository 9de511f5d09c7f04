package auth

import android.app.Application

/** Process-wide holder of the application for the sign-in (auth) module. */
object Auth {
    lateinit var application: Application

    fun onCreate(application: Application) {
        this.application = application
    }
}
