/*
 * Builds a SearchesViewModel backed by a new SearchRepo made from the given term and resources,
 * whatever ViewModel class is asked for.
 */
package searches.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search3.SearchRepo

class SearchesViewModelFactory(private val term: String?, private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchesViewModel(
            SearchRepo(term, resources)
        ) as T
    }
}
