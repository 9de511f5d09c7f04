/*
 * Builds the ExamScreenViewModel for a ViewModelProvider, giving each instance a new
 * ExamScreenRepository made from the held resources.
 */
package app.examscreen2

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.ExamScreenRepository

/** Makes the exam screen's view model, each over its own repository. */
class ExamViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of ExamScreenViewModel; every
        // other class falls through to the exception.
        if (modelClass.isAssignableFrom(ExamScreenViewModel::class.java)) {
            return ExamScreenViewModel(ExamScreenRepository(resources)) as T
        }
        throw IllegalArgumentException("Unknown view model class " + modelClass.name)
    }
}
