package modules

import androidx.lifecycle.ViewModel

/**
 * The modules of the lesson being played, shared by the course video screen (which sets them)
 * and the lesson modules bottom sheet (which lists them); activity-scoped.
 */
class LessonModulesViewModel : ViewModel() {
    private var modules: MutableList<Any> = mutableListOf()

    fun setLessonModules(list: MutableList<Any>) {
        modules = list
    }

    fun getModules(): List<Any> = modules
}
