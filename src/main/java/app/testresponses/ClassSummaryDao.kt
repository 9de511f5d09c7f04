package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.selvoLia.ClassSummary

/** The cached progress of each class (classSummary); inserting replaces the class's row. */
@Dao
interface ClassSummaryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(classSummary: ClassSummary)

    @Query("SELECT * FROM classSummary WHERE classId = :classId")
    fun getSummaryByClassId(classId: String): ClassSummary?
}
