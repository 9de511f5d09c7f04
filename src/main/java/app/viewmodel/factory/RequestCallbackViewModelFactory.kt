/*
 * Creates view models that need Android Resources by wrapping the given resources in a
 * SavedVideosRepo.
 */
package app.viewmodel.factory

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repo.savednotes.SavedVideosRepo

class RequestCallbackViewModelFactory(private val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored: every request returns a SavedVideosSharedViewModel, cast to T without
     * a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SavedVideosSharedViewModel(SavedVideosRepo(resources)) as T
    }
}
