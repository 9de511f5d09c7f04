/*
 * Callback contract that reports a chosen lesson, or a chosen super group together with its list
 * position.
 */
package app.api2

import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

interface MasterclassCallbacks {
    fun onLessonSelected(lesson: Lesson)
    fun onSuperGroupSelected(superGroupSelected: MCSuperGroup, position: Int)
}
