/*
 * Builds VideoListViewModel with a fresh VideosRepo when the requested class is that type or one
 * of its supertypes; any other class raises IllegalArgumentException.
 */
package videolist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideosRepo

class VideoListViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VideoListViewModel::class.java))
            return VideoListViewModel(VideosRepo()) as T
        throw IllegalArgumentException("Unknown ViewModel class")

    }
}
