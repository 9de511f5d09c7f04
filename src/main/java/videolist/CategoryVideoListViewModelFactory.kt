/*
 * Creates CategoryVideoListViewModel with a new VideosRepo when ViewModelProvider asks for that
 * class or one of its supertypes, and throws IllegalArgumentException for any other class.
 */
package videolist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideosRepo

class CategoryVideoListViewModelFactory(): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(CategoryVideoListViewModel::class.java)) {
            return CategoryVideoListViewModel(VideosRepo()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")

    }

}
