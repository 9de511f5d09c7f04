package app.coursescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Returns a new CourseScreenAnimationViewModel for any requested class, cast unchecked to T.
 */
class CourseScreenAnimationViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseScreenAnimationViewModel() as T
    }
}
