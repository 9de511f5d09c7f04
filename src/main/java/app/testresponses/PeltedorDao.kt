/*
 * Declares a blocking lookup of a goal's seen counter and an insert that replaces a conflicting
 * row, so saving a changed counter overwrites the old one.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.misc.SuperPeltedorVisitedCount

/** How often the peltedor card was seen per goal (superPeltedorSeenCounter). */
@Dao
interface PeltedorDao {

    @Query("SELECT * FROM superPeltedorSeenCounter WHERE goalId = :goalId")
    fun getCount(goalId: String): SuperPeltedorVisitedCount?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(count: SuperPeltedorVisitedCount)
}
