/*
 * Declares the Room calls on superSearchTerm: storing a search term, which replaces any row it
 * conflicts with, and reading all stored terms with the largest curTime first.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.search.SuperSearchTerm

/** Recent searches of the goal search (superSearchTerm), newest first. */
@Dao
interface SuperSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(term: SuperSearchTerm)

    @Query("SELECT * FROM superSearchTerm ORDER BY curTime DESC")
    fun getRecentSearchTerms(): List<SuperSearchTerm>
}
