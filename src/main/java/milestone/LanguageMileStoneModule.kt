package milestone

import android.app.Application

/** Process-wide holder of the application for the language milestone module. */
object LanguageMileStoneModule {
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }
}
