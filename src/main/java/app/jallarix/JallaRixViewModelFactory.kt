package app.jallarix

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import testseries.livepanel.AttemptedTestRepo

class JallaRixViewModelFactory(
    private val context: Context,
    private val includeFlag: Boolean,
    private val targetId: String,
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds JallaRixViewModel whatever class is requested, so the cast fails for any
     * other class when the value is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The repository is built from the context's resources.
        return JallaRixViewModel(AttemptedTestRepo(context.resources), includeFlag, targetId) as T
    }
}
