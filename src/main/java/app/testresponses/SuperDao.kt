/*
 * Declares blocking reads and writes of DelistedCoursesTableItem rows by courseId: a nullable
 * read, an insert that replaces any clashing row, and an update of timesShown and
 * lastShownSessionCount.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.tb_super.postPurchase.course.DelistedCoursesTableItem

/** How often the delisted-course popup was shown per course (deListedCoursesPopupData). */
@Dao
interface SuperDao {

    @Query("SELECT * FROM deListedCoursesPopupData WHERE courseId = :courseId")
    fun getDelistedCourse(courseId: String): DelistedCoursesTableItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDelistedCourse(item: DelistedCoursesTableItem)

    /**
     * Changes nothing if no row has this courseId.
     */
    @Query("UPDATE deListedCoursesPopupData SET timesShown = :timesShown, lastShownSessionCount = :session WHERE courseId = :courseId")
    fun updateDelistedCourse(courseId: String, timesShown: Int, session: Int)
}
