/*
 * Fetches videos through VideosRepo by category, by category and exam, or by search term. Work
 * runs on the io scheduler and results arrive on the main thread. Browsing results go to
 * videosLiveData and search results to searchVideosLiveData. In each case the error callback posts
 * the Throwable into the same LiveData, so observers must tell results from errors by type.
 */
package videolist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.VideosRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CategoryVideoListViewModel(private val videosRepo: VideosRepo) : ViewModel() {

    private val TAG = "CategoryVideoListViewModel"
    val videosLiveData = MutableLiveData<Any>()
    val searchVideosLiveData = MutableLiveData<Any>()
    private val disposables = CompositeDisposable()

    /**
     * The subscription is kept and disposed when the ViewModel is cleared.
     */
    fun loadCategoryVideos(categoryId: String){
        disposables.add(videosRepo.getVideosByCategory(categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                videosLiveData.value = it
            } , {
                videosLiveData.value = it
            }))
    }

    fun loadExamVideos(categoryId: String, examId: String){
        disposables.add(videosRepo.getVideosByCategoryAndExam(categoryId, examId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                videosLiveData.value = it
            }, {
                videosLiveData.value = it
            }))
    }

    fun searchVideos(searchTerm:String , page: Int, categoryId: String){
        // Each page holds 20 results; page is passed through unchanged as the page number, with
        // the search limited to categoryId.
        disposables.add(videosRepo.searchVideos(searchTerm, pagenum = page, perpage = 20, categoryId = categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchVideosLiveData.value = it
            },
                {
                    searchVideosLiveData.value = it
                }))
    }

    override fun onCleared() {
        // Clearing before super.onCleared disposes pending requests so their callbacks no longer
        // write into this view model's LiveData.
        disposables.clear()
        super.onCleared()
    }

}
