/*
 * Builds VideoPlayerViewModel whatever class is requested, using fresh repositories and the
 * application from ApplicationHolder.instance. The final unchecked cast assumes the caller asked
 * for VideoPlayerViewModel.
 */
package video.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import com.dornerio.tbapp.repo.repositories.VideoRepository
import video.ApplicationHolder

class VideoPlayerViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val videoRepository = VideoRepository()
        val lessonRepository = IxbeVexModulesRepository()
        return VideoPlayerViewModel(videoRepository, lessonRepository, ApplicationHolder.instance.application) as T
    }
}
