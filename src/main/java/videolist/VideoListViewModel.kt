/*
 * Loads the full video list, or a paged search across all categories, from VideosRepo. Work runs
 * on the io scheduler and results are delivered on the main thread into videosLiveData or
 * searchLiveData. As in the success path, a failure posts the Throwable into that same LiveData,
 * so observers check the type of each value. emptyStateLiveData, titleLiveData and entities are
 * public state for callers to set and read.
 */
package videolist

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.repo.repositories.VideosRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Subscriptions are kept in a CompositeDisposable and released when the ViewModel is cleared.
 */
@SuppressLint("CheckResult")
class VideoListViewModel(private val videosRepo: VideosRepo) : ViewModel() {

    private val TAG = "VideoListViewModel"

    val videosLiveData = MutableLiveData<Any?>()
    val searchLiveData = MutableLiveData<Any?>()
    val emptyStateLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String?>()
    var entities: ArrayList<Entity> = ArrayList()
    private val disposables = CompositeDisposable()

    fun loadVideos(){
        // Clears any previous search result before the full list loads; postValue queues the null
        // for the main thread instead of setting it at once.
        searchLiveData.postValue(null)
        disposables.add(videosRepo.getAllVideos()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                videosLiveData.value = it
            } , {
                videosLiveData.value = it
            }))
    }

    fun searchVideos(searchTerm: String, page: Int) {
        // Requests the given page at 20 results per page, matching videos in any category.
        disposables.add(videosRepo.searchVideosAnyCategory(searchTerm, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchLiveData.value = it
            }, {
                searchLiveData.value = it
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
