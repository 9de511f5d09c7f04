/*
 * Process-wide singleton holding the Application; call init before reading application, or
 * lateinit throws.
 */
package video

import android.app.Application

object ApplicationHolder {
    @JvmField val instance = this
    val moduleTag : String = "VideoModule"
    lateinit var application: Application
    fun init(application: Application) {
        this.application = application
    }
}
