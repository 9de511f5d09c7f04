package buynow

import android.app.Application

/** Process-wide holder of the application for the buy-now flow. */
object BuyNowModule {
    @JvmField val instance = this

    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }
}
