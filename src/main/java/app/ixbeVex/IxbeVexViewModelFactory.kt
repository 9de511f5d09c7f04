package app.ixbeVex

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

class IxbeVexViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds IxbeVexViewModel whatever class is requested; asking for another type fails
     * on the cast at use.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return IxbeVexViewModel(application, VideoDownloadRepo()) as T
    }
}
