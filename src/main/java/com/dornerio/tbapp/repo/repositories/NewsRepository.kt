/*
 * Serves daily news cards from the local store and refreshes them from the network through a
 * NetworkBoundResource built per call. The cached list decides whether to fetch. Fetched notes are
 * mapped to NewsCard rows that keep existing bookmark flags, then inserted for the database query
 * to pick up.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import app.api2.CurrentAffairsApi2
import app.currentaffairs.network.LiveDataCallAdapterFactory
import app.mapping.LanguageNames
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.currentAffair.dailyNews.DailyNews
import com.dornerio.tbapp.models.currentAffair.dailyNews.toNewsCard
import com.dornerio.tbapp.models.currentAffair.languages.CANotesLanguages
import com.dornerio.tbapp.network.ApiResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.Resource

class NewsRepository : BaseRepo() {

    private val helper = AppExecutors()
    /**
     * Built from the shared retrofit with a LiveData call adapter added, so getNewNotes can return
     * LiveData<ApiResponse>. newBuilder leaves the shared instance unchanged.
     */
    private val newsService: CurrentAffairsApi2 = retrofit.newBuilder()
        .addCallAdapterFactory(LiveDataCallAdapterFactory()).build().create(CurrentAffairsApi2::class.java)
    private var newsDao = AppDatabase.instance!!.newsCardDao!!

    suspend fun getNewsCount() = newsDao.getCount()

    suspend fun getCaAppLanguages() : CANotesLanguages {
        return newsService.getLanguages("caAppLanguage")
    }

    fun getDailyNews(
        date: String, language: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<NewsCard>>> {

        // lang is the language name used for the API call and the availability check. The raw
        // language code is stored on the cards and used in the database query.
        val lang = LanguageNames.toLanguageName(language)

        return object : NetworkBoundResource<List<NewsCard>, DailyNews>(helper){
            override fun saveCallResult(item: DailyNews) {
                val mappedNews = arrayListOf<NewsCard>()
                // Existing bookmarked cards are indexed by _id so that a refreshed card keeps its
                // isBookmarked flag. A card whose _id is not in the map gets false.
                val bookmarked = newsDao.getBookmarkedNewsList()
                val bookmarkMap = HashMap<String, NewsCard>()
                bookmarked.forEach { card->
                    bookmarkMap[card._id] = card
                }
                item.data?.notes?.let { notes ->
                    for (note in notes) {
                        val isAvailable: Boolean = note.languages?.let { it.contains(lang) } ?:true
                        val news = toNewsCard(note = note, language = language,
                            isAvailable = isAvailable).apply {
                            isBookmarked = bookmarkMap[_id]?.isBookmarked ?: false
                        }
                        mappedNews.add(news)
                    }
                }
                newsDao.insertAll(mappedNews)
            }

            // Fetch when forced, when nothing is cached or when fewer than 18 cards are cached.
            override fun shouldFetch(data: List<NewsCard>?): Boolean {
                // Example: with forceRefresh false and 20 cached cards this returns false and the
                // cache is used. With 12 cards, or with data null, it fetches.
                return forceRefresh || data?.let { it.size < 18 } ?: true || data?.isEmpty() ?: true
            }

            override fun createCall(): LiveData<ApiResponse<DailyNews>> {
                return newsService.getNewNotes(date,lang)
            }

            override fun loadFromDb(): LiveData<List<NewsCard>> {
                // Only the database lookup replaces slashes in date with hyphens. The network call
                // gets date unchanged.
                return newsDao.getNewsByDate(date.replace("/","-"),language)
            }

        }.asLiveData()
    }
}
