/*
 * Posts user feedback and display metrics through a lazily created repository on the view model's
 * coroutine scope, and exposes any failure text as LiveData; clearFeedback resets it to an empty
 * string.
 */
package app.feedback.smartrating

import android.util.DisplayMetrics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.FeedbackRepoImpl
import kotlinx.coroutines.launch

class SmartRatingViewModel : ViewModel() {

    private val repository by lazy { FeedbackRepoImpl() }
    private val _feedbackMessage = MutableLiveData<String>()
    val feedbackMessage: LiveData<String>
        get() = _feedbackMessage

    fun submitFeedback(userFeedback: String, displayMetrics: DisplayMetrics) {
        viewModelScope.launch {
            try {
                val response = repository.postFeedback(userFeedback, displayMetrics)
                // Only a failed response or a thrown exception updates the message; success posts
                // nothing, so observers keep the previous value.
                if (!response.success) {
                    _feedbackMessage.value = response.message
                }
            } catch (e: Exception) {
                _feedbackMessage.value = e.message
            }
        }
    }

    fun clearFeedback() {
        _feedbackMessage.value = ""
    }
}
