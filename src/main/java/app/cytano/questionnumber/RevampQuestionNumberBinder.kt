package app.cytano.questionnumber

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.R

/**
 * The revamped question list's number label: "Q<number>" in the colour of the question's state
 * (green correct, red wrong, yellow partly correct, grey not answered).
 */
object RevampQuestionNumberBinder {

    fun bindQuestionNumber(
        context: Context,
        textView: TextView,
        question: CytaNoQuestion,
        language: String,
        util: CytaNoQuestionUtil
    ) {
        textView.text = "Q${question.questionNumber}"
        val color = when (util.getQuestionState(question, language)) {
            CytaNoQuestionState.CORRECT -> R.color.green
            CytaNoQuestionState.WRONG -> R.color.red
            CytaNoQuestionState.PARTIAL -> R.color.yellow
            else -> R.color.grey
        }
        textView.setTextColor(ContextCompat.getColor(context, color))
    }
}
