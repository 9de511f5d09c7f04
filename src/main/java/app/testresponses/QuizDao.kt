package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions

/** Live poll answers waiting to be submitted (prinoVexSubmittedAnswers), one per question. */
@Dao
interface QuizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSubmittedQuestions(question: SubmittedPrinoVexQuestions)
}
