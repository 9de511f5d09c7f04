package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementCount

/** The announcement count last seen per document (announcementCount). */
@Dao
interface AnnouncementDao {

    /** The stored count, 0 when none is stored. */
    @Query("SELECT announcementCount FROM announcementCount WHERE docId = :docId AND collection = :collection")
    fun getCount(docId: String, collection: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(count: AnnouncementCount)
}
