/*
 * Declares suspend access to stored notes: one row per module, read singly or all together, with
 * an offline-updated flag that can be changed on its own.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes

/** The student's notes per module (moduleNotes); saving replaces a module's whole set of notes. */
@Dao
interface NotesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNotes(notes: Notes)

    /**
     * Returns null when no row has this moduleId.
     */
    @Query("SELECT * FROM moduleNotes WHERE moduleId = :moduleId")
    suspend fun getNotes(moduleId: String): Notes?

    @Query("SELECT * FROM moduleNotes")
    suspend fun getAllNotes(): List<Notes>

    /**
     * Changes only the flag; the row's notes and updatedOn keep their stored values.
     */
    @Query("UPDATE moduleNotes SET offlineUpdated = :offlineUpdated WHERE moduleId = :moduleId")
    suspend fun updateOfflineFlag(offlineUpdated: Boolean, moduleId: String)
}
