package app.testresponses

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dornerio.tbapp.database.QuestionData

/**
 * Current-affairs quiz questions (QuestionData) with an English and a Hindi version. Inserting a
 * question already stored throws SQLiteConstraintException; the caller then updates one language.
 */
@Dao
interface QuestionDao {

    @Insert
    fun insertQuestions(questions: List<QuestionData>)

    @Query("UPDATE QuestionData SET en_correct_option = :co, en_value = :value, en_options = :options, en_solution = :sol WHERE _id = :id")
    fun updateEnQuestion(id: String, co: String, value: String, options: String, sol: String)

    @Query("UPDATE QuestionData SET hn_correct_option = :co, hn_value = :value, hn_options = :options, hn_solution = :sol WHERE _id = :id")
    fun updateHnQuestion(id: String, co: String, value: String, options: String, sol: String)

    @Query("SELECT * FROM QuestionData WHERE servesOn LIKE :date || '%'")
    fun getQuestionsByDate(date: String): LiveData<List<QuestionData>>
}
