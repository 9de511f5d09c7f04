/*
 * Builds VideoListViewModel with the given Context for every requested class, ignoring modelClass
 * and casting the result to T.
 */
package app.videos

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoListViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoListViewModel(context) as T
    }
}
