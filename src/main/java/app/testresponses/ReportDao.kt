/*
 * Declares four blocking operations on reportIssue rows: an insert that replaces any clashing row,
 * a read by moduleId, a delete by moduleId, and a read of every row.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue

/** Video issues reported offline (reportIssue), one per module, until they are posted. */
@Dao
interface ReportDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reportIssue: ReportIssue)

    @Query("SELECT * FROM reportIssue WHERE moduleId = :moduleId")
    fun getIssue(moduleId: String): ReportIssue

    @Query("SELECT * FROM reportIssue")
    fun getAllIssues(): List<ReportIssue>

    @Query("DELETE FROM reportIssue WHERE moduleId = :moduleId")
    fun deleteIssue(moduleId: String)
}
