package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.search.SearchTerm

/** Recent searches of the search screen (searchTerms), newest first. */
@Dao
interface SearchTermDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(term: SearchTerm)

    /** The terms searched on one search page (the pages column). */
    @Query("SELECT * FROM searchTerms WHERE pages IS :pages ORDER BY curTime DESC")
    fun getSearchTerms(pages: String?): List<SearchTerm>

    /** The saved terms that contain the given text. */
    @Query("SELECT * FROM searchTerms WHERE term LIKE '%' || :term || '%' ORDER BY curTime DESC")
    fun findSearchTerms(term: String): List<SearchTerm>
}
