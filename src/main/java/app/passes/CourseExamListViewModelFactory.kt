/*
 * Builds a CourseExamListViewModel with a new CourseExamListRepo for whatever class is requested
 * and casts the result unchecked; a null targetId makes create throw NullPointerException.
 */
package app.passes

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.CourseExamListRepo

class CourseExamListViewModelFactory(
    private val resources: Resources,
    private val targetId: String?,
    private val targetName: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseExamListViewModel(
            CourseExamListRepo(resources),
            targetId!!,
            targetName
        ) as T
    }
}
