/*
 * Holds the drawer's state. getBottomBarData fetches the bottom bar contents from CytaNoRepository
 * and publishes them through bottomBarData. Question clicks from the list are passed on into
 * selectedQuestion for observers to act on.
 */
package app.cytano.drawer

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.EventChannel
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.practice.models.BottomBarData
import com.dornerio.tbapp.repo.repositories.CytaNoRepository
import kotlinx.coroutines.launch

class CytaNoDrawerViewModel(
    private val context: Context
) : ViewModel(), QuestionClickListener {

    val repository = CytaNoRepository()

    val bottomBarData = MutableLiveData<BottomBarData>()

    val selectedQuestion = EventChannel<CytaNoQuestion>()

    fun getBottomBarData(resources: Resources, responses: CytaNoResponses?) {
        // The coroutine is cancelled when the ViewModel is cleared, so a result that arrives later
        // is dropped instead of being set.
        viewModelScope.launch {
            bottomBarData.value = repository.getBottomBarData(resources, responses)
        }
    }

    override fun onQuestionClicked(question: CytaNoQuestion) {
        selectedQuestion.value = question
    }
}
