/*
 * Shows the bookmarked news cards from BookmarksRepository and sends bookmark toggles back through
 * it as RxJava Singles. Each toggle's subscription is held in one CompositeDisposable, which
 * onCleared empties so requests still in flight die with the ViewModel.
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

class NewsBookmarkViewModel(
    private val bookmarksRepository: BookmarksRepository
) : ViewModel() {

    /**
     * Because this is a getter, each read calls getBookmarks again and builds a new chain, so a
     * screen should observe the instance it read once. The switchMap wraps each emitted list in a
     * fresh MutableLiveData whose value is set at once.
     */
    val newsCards: LiveData<List<NewsCard>>
        get() = bookmarksRepository.getBookmarks().switchMap {
            val liveData = MutableLiveData<List<NewsCard>>()
            liveData.value = it
            liveData
        }
    private val disposables = CompositeDisposable()

    /**
     * The toggle runs on the io scheduler and reports back on the main thread.
     */
    fun setBookmark(noteId: String, isBookmarked: Boolean) {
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
     * clear disposes every pending toggle but leaves the container usable, so no observer callback
     * runs after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
