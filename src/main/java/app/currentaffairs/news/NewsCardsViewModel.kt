/*
 * Drives the daily news screen: setDateLang publishes a date, language and latest key, and
 * switchMap re-fetches both the news cards and the questions from their repositories whenever that
 * key changes. Languages load separately in a coroutine and land in requestResult. Bookmark
 * toggles run as RxJava Singles held in a CompositeDisposable that onCleared empties.
 */
package app.currentaffairs.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.mapping.EventChannel
import com.dornerio.tbapp.database.QuestionData
import com.dornerio.tbapp.models.currentAffair.AbsentLiveData
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.Resource
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.QuestionRepository
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

class NewsCardsViewModel(
    private val newsCardsRepository: NewsRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val questionsRepository: QuestionRepository
) : ViewModel() {

    val requestResult = MutableLiveData<RequestResult<Any>>()
    var currentLanguage: String = ""
    val refreshTrigger = EventChannel<Boolean>()

    private val languageLiveData = MutableLiveData<String>()

    /**
     * This is the single source for newsCards and questions. switchMap drops the previous
     * repository LiveData when a new key arrives, so results for an old date or language stop
     * reaching observers.
     */
    private val dateLangTrigger = MutableLiveData<DateLangKey>()
    val newsCards: LiveData<Resource<List<NewsCard>>> =
        dateLangTrigger.switchMap { dl ->
            dl.fetchIfValid { date, lang, latest ->
                newsCardsRepository.getDailyNews(date, lang, latest)
            }
        }

    private val questions: LiveData<Resource<List<QuestionData>>> =
        dateLangTrigger.switchMap { dl ->
            dl.fetchIfValid { date, lang, _ ->
                questionsRepository.loadQuestions(date, lang)
            }
        }

    private val disposables = CompositeDisposable()


    /**
     * Follows the same toggle flow as setBookmark: the work runs on the io scheduler, reports on
     * the main thread and is disposed by onCleared.
     */
    fun setNoteBookmark(noteId: String, isBookmarked: Boolean) {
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
     * value can be assigned directly because viewModelScope runs on the main thread. Any Exception
     * from the repository ends up as RequestResult.Error instead of escaping the coroutine.
     */
    fun loadLanguages() {
        viewModelScope.launch {
            try {
                val languages = newsCardsRepository.getCaAppLanguages()
                requestResult.value = RequestResult.Success(languages)
            } catch (ex: Exception) {
                requestResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun setLanguage(lang: String) {
        languageLiveData.value = lang
    }

    fun setDateLang(date: String, lang: String, latest: Boolean) {
        val key = DateLangKey(date, lang, latest)
        // Calling twice with the same date, lang and latest returns here the second time, so the
        // two fetches are not restarted. This relies on the value-based equals of DateLangKey;
        // with reference equality every new key would refetch.
        if (dateLangTrigger.value == key) {
            return
        }
        dateLangTrigger.value = key
    }

    fun refresh() {
        refreshTrigger.value = true
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * A value key built from the three fetch arguments. Two keys built from equal strings and the
     * same flag count as one.
     */
    class DateLangKey(
        private val date: String,
        private val lang: String,
        private val latest: Boolean
    ) {

        /**
         * f is called only when both date and lang are non-blank. A blank date with any lang
         * yields AbsentLiveData, so no repository request is made.
         */
        fun <T> fetchIfValid(f: (String, String, Boolean) -> LiveData<T>): LiveData<T> {
            return if (!date.isBlank() && !lang.isBlank())
                f(date, lang, latest) else AbsentLiveData.create()
        }

        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is DateLangKey) return false
            val that = other

            if (date != that.date) return false
            return if (lang != that.lang) false else latest == that.latest

        }

        /**
         * Folds the fields in with multiplier 31 and counts latest as 1 or 0, so equal keys keep
         * equal hashes as equals requires.
         */
        override fun hashCode(): Int {
            var result = date.hashCode()
            result = 31 * result + lang.hashCode()
            result = 31 * result + if (latest) 1 else 0
            return result
        }

        override fun toString(): String {
            return "DateLang(date=$date, lang=$lang, latest=$latest)"
        }
    }
}
