package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

/** The subjects chosen in the doubt filter (doubtSubject), with their chapters. */
@Dao
interface DoubtDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subject: DoubtSubjectItem)

    @Query("SELECT * FROM doubtSubject")
    fun getAll(): List<DoubtSubjectItem>

    @Query("SELECT * FROM doubtSubject")
    fun getSubjects(): List<DoubtSubjectItem>

    /** The stored subjects whose title contains the search text; an empty text gives all. */
    @Query("SELECT * FROM doubtSubject WHERE title LIKE '%' || :query || '%'")
    fun getSubjects(query: String): List<DoubtSubjectItem>

    @Query("DELETE FROM doubtSubject")
    fun deleteAll()
}
