/*
 * Builds a CourseVideoViewModel from the given resources and a new VideoDownloadRepo; the
 * requested class is never checked, only cast.
 */
package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

class CourseViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CourseVideoViewModel(resources, VideoDownloadRepo()) as T
}
