/*
 * Saves or unsaves a lesson depending on the request, then shows a confirmation toast, and reports
 * any exception in a toast instead.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LessonsExploreFragment.saveUnSaveEntity(saveEntityRequest: SaveEntityRequest) {
    try {
        val message = if (saveEntityRequest.isSaveRequest()) {
            lessonViewModel.saveLesson(saveEntityRequest)
            getString(R.string.lesson_saved_success_text)
        } else {
            lessonViewModel.unSaveLesson(saveEntityRequest)
            getString(R.string.you_removed_saved_lesson)
        }
        // Toasts must be shown on the main thread, while this suspend function may run on another
        // dispatcher.
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(context, message)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // If the exception has no message, the template inserts the text "null".
            ToastUtils.showToast(context, "Something went wrong! ${e.message}")
        }
    }
}
