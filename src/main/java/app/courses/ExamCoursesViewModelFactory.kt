/*
 * Builds an ExamCoursesViewModel from the given repository and from the SavedStateHandle that the
 * framework creates for the owner, seeded from defaultArgs when they are given.
 */
package app.courses

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dashboard.ExamRepository
import androidx.savedstate.SavedStateRegistryOwner

class ExamCoursesViewModelFactory(
    private val repository: ExamRepository, owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(
    owner,
    defaultArgs
) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
       // The cast is unchecked, so it is correct only when ExamCoursesViewModel is the class
       // requested.
       return ExamCoursesViewModel(repository,handle) as T

    }

}
