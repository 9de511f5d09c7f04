package app.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

/**
 * Builds the download view model. [dependency] is whatever the screen hands in (its application
 * holder or its course repository); the downloads themselves go through a [VideoDownloadRepo].
 */
class VideoDownloadViewModelFactory(private val dependency: Any? = null) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        VideoDownloadViewModel(dependency, VideoDownloadRepo()) as T
}
