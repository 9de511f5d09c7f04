/*
 * Builds a CytaNoQuestionViewModel with courseId for any requested modelClass, cast unchecked to
 * T.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CytaNoQuestionViewModelFactory(private val courseId: Int) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CytaNoQuestionViewModel(courseId) as T
    }
}
