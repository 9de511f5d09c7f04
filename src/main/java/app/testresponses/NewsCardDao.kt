/*
 * Declares the card table's access: batches are stored with replace on conflict, cards are found
 * by day and language or by bookmark, and a bookmark is set per card and language.
 */
package app.testresponses

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.currentAffair.NewsCard

/** Current-affairs cards (NewsCard), one row per card; servesOn starts with the day, as yyyy-MM-dd. */
@Dao
interface NewsCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(newsCards: List<NewsCard>)

    /**
     * An empty date matches every card in lang, since the pattern becomes just '%'.
     */
    @Query("SELECT * FROM NewsCard WHERE servesOn LIKE :date || '%' AND lang = :lang")
    fun getNewsByDate(date: String, lang: String): LiveData<List<NewsCard>>

    @Query("SELECT * FROM NewsCard WHERE isBookmarked = 1")
    fun getBookmarkedNews(): LiveData<List<NewsCard>>

    @Query("SELECT * FROM NewsCard WHERE isBookmarked = 1")
    fun getBookmarkedNewsList(): List<NewsCard>

    @Query("UPDATE NewsCard SET isBookmarked = :isBookmarked WHERE _id = :id AND lang = :lang")
    fun updateBookmark(isBookmarked: Boolean, id: String, lang: String)

    @Query("SELECT COUNT(*) FROM NewsCard")
    suspend fun getCount(): Int
}
