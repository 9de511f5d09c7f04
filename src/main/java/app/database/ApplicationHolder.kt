/*
 * Holds one process-wide Application reference; initialize must run before any read of
 * application, or the lateinit property throws.
 */
package app.database

import android.app.Application

object ApplicationHolder {

    val moduleName = "DatabaseModule"

    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }
}
