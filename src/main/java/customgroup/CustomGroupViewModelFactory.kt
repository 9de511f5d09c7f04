/*
 * Hands the ViewModel provider a CustomGroupViewModel built from the held resources, and rejects
 * every other requested class.
 */
package customgroup

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the exam quizzes list's [CustomGroupViewModel]. */
class CustomGroupViewModelFactory(
    private val context: Context,
    private val resources: Resources
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for CustomGroupViewModel or any of its supertypes, such as ViewModel, so the
        // unchecked cast below holds.
        if (modelClass.isAssignableFrom(CustomGroupViewModel::class.java)) {
            return CustomGroupViewModel(resources) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
