/*
 * Keeps the local bookmark list in step with the server. Reading bookmarks starts an async fetch,
 * and the caller observes the DAO's LiveData. The fetched notes are turned into NewsCard rows for
 * the user's selected language and inserted. Toggling a bookmark updates the local flag for every
 * listed language code and posts the change to the server in one Single, whose value is the
 * server's reply.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import app.api2.CurrentAffairsApi
import app.goal.state.AppPrefs
import app.mapping.LanguageNames
import app.service.ServiceProvider
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.currentAffair.BookmarkResponse
import com.dornerio.tbapp.models.currentAffair.BookmarkedNews
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import com.dornerio.tbapp.models.currentAffair.dailyNews.BookmarkNote
import com.dornerio.tbapp.models.currentAffair.dailyNews.toNewsCard
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarksRepository : BaseRepo() {

    private val helper = AppExecutors()
    private val bookmarkService: CurrentAffairsApi = retrofit.create(CurrentAffairsApi::class.java)
    /**
     * Both DAOs are looked up when the repository is constructed. The !! assertions throw
     * NullPointerException if AppDatabase.instance or either DAO is still null at that point.
     */
    private var bookmarkDao = AppDatabase.instance!!.newsCardDao!!
    private var noteDao = AppDatabase.instance!!.questionDao!!

    /**
     * Returns the local bookmark query at once. The network result reaches callers only through
     * the rows that fetchBookmarks inserts later.
     */
    fun getBookmarks(): LiveData<List<NewsCard>>{
        fetchBookmarks()
        return bookmarkDao.getBookmarkedNews()
    }

    fun fetchBookmarks(){
        // enqueue runs the request asynchronously. Only a successful response is stored, and its
        // notes may be null.
        bookmarkService.getBookmarks(AppPrefs.getToken(),null,null,null,null,"All")
            .enqueue(object : Callback<BookmarkResponse>{
                override fun onFailure(call: Call<BookmarkResponse>, t: Throwable) {

                }

                override fun onResponse(call: Call<BookmarkResponse>, response: Response<BookmarkResponse>) {
                    if(response.isSuccessful){
                        val notes: ArrayList<BookmarkNote>? = response.body()?.data?.notes
                        saveBookmarkedNews(notes)
                    }
                }

            })
    }

    fun toggleBookmark(id: String, fav: Boolean): Single<SimpleResponse>{
        return syncBookmark(id, fav)
    }

    /**
     * The work runs on Dispatchers.IO in GlobalScope, so it is not tied to any lifecycle. A null
     * notes list inserts nothing. For each note, a card is added for every caNote whose language
     * string contains the selected language name, so a note with two matching entries yields two
     * cards. isAvailable is true when the note has no languages list.
     */
    private fun saveBookmarkedNews(notes: ArrayList<BookmarkNote>?){
        GlobalScope.launch(Dispatchers.IO){
            val newsCards = arrayListOf<NewsCard>()
            notes?.let { notes ->
                for (note in notes) {
                    val selectedLanguage = AppPrefs.getLANGUAGE()
                    val lang: String = LanguageNames.toLanguageName(selectedLanguage)
                    val isAvailable: Boolean = note.languages?.let { it.contains(lang) } ?: true
                    note.caNote?.let { caNotes ->
                        for(caNote in caNotes){
                            if(caNote.language.contains(lang)){
                                newsCards.add(toNewsCard(note = note, language = selectedLanguage,
                                    content = caNote.value?.title,
                                    image = caNote.value?.caValue,
                                    isAvailable = isAvailable).apply {
                                    isBookmarked = true
                                })
                            }
                        }
                    }
                }
                bookmarkDao.insertAll(newsCards)
            }
        }
    }

    // Updates the bookmark flag of the news item in every supported language.
    private fun saveNewsForLanguages(id: String, fav: Boolean){
        bookmarkDao.updateBookmark(fav, id, "en")
        bookmarkDao.updateBookmark(fav, id, "hn")
        bookmarkDao.updateBookmark(fav, id, "as")
        bookmarkDao.updateBookmark(fav, id, "bn")
        bookmarkDao.updateBookmark(fav, id, "gu")
        bookmarkDao.updateBookmark(fav, id, "kn")
        bookmarkDao.updateBookmark(fav, id, "ml")
        bookmarkDao.updateBookmark(fav, id, "mr")
        bookmarkDao.updateBookmark(fav, id, "or")
        bookmarkDao.updateBookmark(fav, id, "pa")
        bookmarkDao.updateBookmark(fav, id, "ta")
        bookmarkDao.updateBookmark(fav, id, "te")
        bookmarkDao.updateBookmark(fav, id, "ur")
    }

    private fun syncBookmark(id: String, fav: Boolean): Single<SimpleResponse> {
        val bookmarks = ArrayList<BookmarkedNews>()
        // The request body is a JSON array holding one BookmarkedNews, and it is built as soon as
        // this method is called.
        bookmarks.add(BookmarkedNews(id, fav))
        val bodyJson = ServiceProvider.getService().toJson(bookmarks.toTypedArray())

        // zipWith pairs the local flag update, run on the io scheduler, with the server post and
        // emits only the server's SimpleResponse. An error from either source fails the whole
        // Single.
        return Single.fromCallable { saveNewsForLanguages(id, fav) }.subscribeOn(
            Schedulers.io()
        ).zipWith(
            bookmarkService.postCurrentAffairs(AppPrefs.getToken(), null, bodyJson),
            BiFunction { _: Unit, r2: SimpleResponse ->
                r2
            }
        )
    }
}
