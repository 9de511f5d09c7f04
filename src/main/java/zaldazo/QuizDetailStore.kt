package zaldazo

import android.content.Context
import com.dornerio.tbapp.ca_module.model.QuizDetail
import com.google.gson.Gson

/** The daily quizzes' stored progress, one JSON entry per quiz date in the app's preferences. */
class QuizDetailStore(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("ca_quiz_details", Context.MODE_PRIVATE)

    /** The stored progress of the quiz of [date], or null when none was saved or it can't be read. */
    fun getQuizDetail(date: String): QuizDetail? {
        val json = prefs.getString(date, null) ?: return null
        return try {
            Gson().fromJson(json, QuizDetail::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
