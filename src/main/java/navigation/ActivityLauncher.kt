package navigation

import android.app.Application
import app.channel.AppHolder
import app.course.ui.BaseCourseModule

/** Opens the screen for a (context, params) pair; the course channel picks it from the params' type. */
object ActivityLauncher {

    fun launch(request: Pair<Any?, Any?>) {
        val (context, params) = request
        if (context != null && params != null) BaseCourseModule.initBaseCourseModuleChannel(Pair(context, params))
    }

    /** The application, which screens hand to the view models they build. */
    fun getDependency(): Application = AppHolder.getApplication()
}
