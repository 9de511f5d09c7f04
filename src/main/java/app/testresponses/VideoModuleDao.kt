/*
 * Declares the Room calls on videoModules: reading all rows through the all property, inserting or
 * replacing a session, and setting updatedTs for a moduleId.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.misc.VideoModule

/** Video watch sessions not yet synced (videoModules). */
@Dao
interface VideoModuleDao {

    @get:Query("SELECT * FROM videoModules")
    val all: MutableList<VideoModule>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(videoModule: VideoModule)

    @Query("UPDATE videoModules SET updatedTs = :updatedTs WHERE moduleId = :moduleId")
    fun updateModuleTimestamp(updatedTs: Long, moduleId: String)
}
