package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse

/**
 * Responses of test questions kept on the device until they are synced to the server; a synced
 * response is deleted, so every row here is still waiting to be synced.
 */
@Dao
interface TestResponseDao {

    @Query("DELETE from testResponses where testId = :testId and quesId=:questionId")
    suspend fun deleteByTestAndQuestion(testId: String?, questionId: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(testQuestionResponse: TestQuestionResponse)

    @Query("select * from testResponses where testId = :string")
    suspend fun getByTestId(string: String?): List<TestQuestionResponse>

    @Query("select * from testResponses")
    fun getAll(): List<TestQuestionResponse>

    @Query("SELECT DISTINCT testId from testResponses")
    fun getDistinctTestIds(): List<String?>

    @Query("SELECT * from testResponses WHERE testId = :testId AND quesId = :questionId ")
    suspend fun getByTestAndQuestion(questionId: String?, testId: String?): List<TestQuestionResponse>

    fun getAllResponses(): List<TestQuestionResponse> = getAll()

    suspend fun deleteResponse(testId: String, questionId: String) = deleteByTestAndQuestion(testId, questionId)

    /** The rows carry no user column; all of them belong to the signed-in user. */
    suspend fun getUnSyncedResponses(userId: String): List<TestQuestionResponse> = getAll()

    suspend fun getUnSyncedQuestionIds(): List<String> = getAll().mapNotNull { it.quesId }
}
