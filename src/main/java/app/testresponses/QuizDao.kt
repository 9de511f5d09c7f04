/*
 * Declares three suspending database operations: a save that replaces any row clashing on a key, a
 * read of all rows for one moduleId, and a delete by quid.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions

/** Live poll answers waiting to be submitted (prinoVexSubmittedAnswers), one per question. */
@Dao
interface QuizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSubmittedQuestions(question: SubmittedPrinoVexQuestions)

    /**
     * An unknown moduleId gives an empty list.
     */
    @Query("SELECT * FROM prinoVexSubmittedAnswers WHERE moduleId = :moduleId")
    suspend fun getSubmittedQuestions(moduleId: String): List<SubmittedPrinoVexQuestions>

    @Query("DELETE FROM prinoVexSubmittedAnswers WHERE quid = :quid")
    suspend fun deleteSubmittedQuestion(quid: String)
}
