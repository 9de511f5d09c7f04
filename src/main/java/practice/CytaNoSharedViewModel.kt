package practice

import androidx.lifecycle.ViewModel
import app.extensions.SingleLiveEvent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle

/**
 * Shared by a practice screen and its host: the practice tells the host that it finished, either
 * plainly ([getPracticeFinishedEvent]) or with the bundle of a new (timed or generated) practice
 * whose attempt is complete ([finishNewPractice]).
 */
class CytaNoSharedViewModel : ViewModel() {

    private val practiceFinishedEvent = SingleLiveEvent<Unit>()
    private val newPracticeFinishedEvent = SingleLiveEvent<CytaNoNewBundle>()

    fun getPracticeFinishedEvent(): SingleLiveEvent<Unit> = practiceFinishedEvent

    fun getNewPracticeFinishedEvent(): SingleLiveEvent<CytaNoNewBundle> = newPracticeFinishedEvent

    fun finishNewPractice(bundle: CytaNoNewBundle) {
        newPracticeFinishedEvent.value = bundle
    }
}
