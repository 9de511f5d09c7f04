/*
 * Builds the downloads screen's view model for a ViewModelProvider.
 */
package app.downloads.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

class DownloadedCoursesViewModelFactory constructor(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns a DownloadedCoursesViewModel over a new
     * VideoDownloadRepo, cast unchecked to T.
     */
    override fun <T: ViewModel> create(modelClass : Class<T>): T =
        DownloadedCoursesViewModel(application = application, VideoDownloadRepo()) as T
}
