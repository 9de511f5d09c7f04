/*
 * Creates a SearchViewModel backed by a new SearchRepo for every request, whatever modelClass is
 * asked for, which is why the result needs an unchecked cast.
 */
package app.search

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search3.SearchRepo

class SearchViewModelFactory(private val searchPage: String?,
                             private val resources: Resources,
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(SearchRepo(searchPage, resources)) as T
    }
}
