package dynamiclink

import android.app.Application

/** Process-wide holder of the application for the dynamic (deferred) link module. */
object DynamicLink {
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }
}
