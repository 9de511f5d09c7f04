/*
 * Holds the processed overview response and the student's event data that
 * MelvaVikRepo.getQuizResponse returns.
 */
package app.melvavik

import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import com.dornerio.tbapp.models.events.EventGsonStudent

class QuizState(
    val response: QuizResponse,
    private val quizzesRegistration: EventGsonStudent
) {
    private var items = ArrayList<Any>()
}
