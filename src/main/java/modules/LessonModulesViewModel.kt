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

    /** The module of a skill course the student opened last; the sheet marks it as current. */
    var selectedModuleId: String? = null
        private set

    fun onModuleSelected(moduleId: String) {
        selectedModuleId = moduleId
    }
}
