/*
 * Creates the vault and search ViewModels for a ViewModelProvider, each with a repository built
 * from the given Resources.
 */
package vault

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search2.SearchViewModel
import app.search2.UserLibrarySearchRepository

class VaultViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype of either class. Any other class
        // throws IllegalArgumentException, and the casts to T are unchecked.
        return when {
            modelClass.isAssignableFrom(VaultViewModel::class.java) -> {
                VaultViewModel(resources) as T
            }
            modelClass.isAssignableFrom(SearchViewModel::class.java) -> {
                SearchViewModel(UserLibrarySearchRepository(resources)) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
