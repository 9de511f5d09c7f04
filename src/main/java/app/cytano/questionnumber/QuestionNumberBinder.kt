package app.cytano.questionnumber

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.resource_module.R

/**
 * Shows a practice question's number on a chip whose background tells its state: green correct,
 * red wrong, yellow partly correct, grey not answered (the drawer filter's icons).
 */
object QuestionNumberBinder {

    fun bindQuestionNumber(
        context: Context,
        textView: TextView,
        question: CytaNoQuestion,
        language: String,
        util: CytaNoQuestionUtil
    ) {
        textView.text = question.questionNumber.toString()
        val background = when (util.getQuestionState(question, language)) {
            CytaNoQuestionState.CORRECT -> R.drawable.bg_round_corner_green
            CytaNoQuestionState.WRONG -> R.drawable.bg_round_corner_red
            CytaNoQuestionState.PARTIAL -> R.drawable.bg_round_corner_yellow
            else -> R.drawable.bg_grey_rounded_button
        }
        textView.background = ContextCompat.getDrawable(context, background)
    }
}
