package notes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the live-course notes screen's fragments through their activity: the load-PDF event
 * (true asks the notes fragment to go on to the next activity once the PDF is handled).
 */
class LiveCourseNotesSharedViewModel : ViewModel() {

    private val loadPdfEvent = MutableLiveData<Boolean>()

    fun getLoadPdfEvent(): LiveData<Boolean> = loadPdfEvent
}
