/*
 * Lists saved news cards from BookmarksRepository and lets the screen add or remove a bookmark
 * through the same repository. The Rx subscription for each toggle goes into a
 * CompositeDisposable, and onCleared clears it so no result is delivered after the ViewModel ends.
 */
package app.currentaffairs.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

class SavedNewsViewModel(
    private val bookmarksRepository: BookmarksRepository
) : ViewModel() {

    /**
     * Each access runs getBookmarks anew and returns a separate LiveData, so callers should
     * observe one instance rather than read the property repeatedly. Each list is passed on
     * through a new MutableLiveData holding it.
     */
    val savedNews: LiveData<List<NewsCard>>
        get() = bookmarksRepository.getBookmarks().switchMap {
            val liveData = MutableLiveData<List<NewsCard>>()
            liveData.value = it
            liveData
        }
    private val disposables = CompositeDisposable()

    /**
     * isBookmarked is passed through unchanged. The request runs on Schedulers.io and its result
     * is observed on the main thread.
     */
    fun setSavedBookmark(noteId: String, isBookmarked: Boolean) {
        disposables.add(
            bookmarksRepository.toggleBookmark(noteId, isBookmarked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SimpleResponse>() {
                    override fun onSuccess(response: SimpleResponse) {
                        response.message
                    }

                    override fun onError(e: Throwable) {
                        e.message
                    }

                })

        )
    }

    /**
     * Clearing disposes any toggle still running; later adds to the container still work.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
