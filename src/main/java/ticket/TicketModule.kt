package ticket

import android.app.Application

/** Process-wide holder of the application for the support ticket module. */
object TicketModule {
    val tag = "TicketModule"

    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }
}
