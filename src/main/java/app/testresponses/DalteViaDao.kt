/*
 * Declares the replace-on-insert write and the nullable lookup that DalteViaDaoImpl implements.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.selvoLia.DalteViaPageVisitCount

/** Course page visit counters (dalteViaPageVisitedCounter), one row per course. */
@Dao
interface DalteViaDao {

    /**
     * A conflicting stored row is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(visitCount: DalteViaPageVisitCount)

    /**
     * courseId is matched against goalId; no match gives null.
     */
    @Query("SELECT * FROM dalteViaPageVisitedCounter WHERE goalId = :courseId")
    fun getVisitCount(courseId: String): DalteViaPageVisitCount?
}
