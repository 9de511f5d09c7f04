/*
 * Single-method callback that passes a selected MasterclassUILessonItem back to its listener.
 */
package app.listeners

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

interface LessonItemCallback {
  fun onLessonSelected(lesson: MasterclassUILessonItem)
}
