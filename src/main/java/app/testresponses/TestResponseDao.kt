package app.testresponses

import androidx.room.Dao
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse

/**
 * Responses of test questions kept on the device until they are synced to the server; a synced
 * response is deleted, so every row here is still waiting to be synced.
 */
@Dao
interface TestResponseDao {

    suspend fun deleteByTestAndQuestion(testId: String?, questionId: String?)

    suspend fun insert(testQuestionResponse: TestQuestionResponse)

    suspend fun getByTestId(string: String?): List<TestQuestionResponse>

    fun getAll(): List<TestQuestionResponse>

    fun getDistinctTestIds(): List<String?>

    suspend fun getByTestAndQuestion(questionId: String?, testId: String?): List<TestQuestionResponse>

    fun getAllResponses(): List<TestQuestionResponse> = getAll()

    suspend fun deleteResponse(testId: String, questionId: String) = deleteByTestAndQuestion(testId, questionId)

    /** The rows carry no user column; all of them belong to the signed-in user. */
    suspend fun getUnSyncedResponses(userId: String): List<TestQuestionResponse> = getAll()

    suspend fun getUnSyncedQuestionIds(): List<String> = getAll().mapNotNull { it.quesId }
}
