package app.share

import android.content.Context
import com.dornerio.tbapp.R

/**
 * The FAQ shown on the pass pages when the server sends none: pairs of [question, answer] from
 * the app's default_pass_faq_questions and default_pass_faq_answers arrays.
 */
object FaqDefaults {

    fun localFaqs(context: Context): Array<Array<String>> {
        val questions = context.resources.getStringArray(R.array.default_pass_faq_questions)
        val answers = context.resources.getStringArray(R.array.default_pass_faq_answers)
        return Array(minOf(questions.size, answers.size)) { arrayOf(questions[it], answers[it]) }
    }
}
