/*
 * Callback for a question row tapped in the drawer list.
 */
package app.cytano.drawer

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

interface QuestionClickListener {
    fun onQuestionClicked(question: CytaNoQuestion)
}
