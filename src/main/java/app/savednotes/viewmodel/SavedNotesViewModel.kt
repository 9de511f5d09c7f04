/*
 * Loads saved module notes page by page, publishing each response to notesResult and chaining
 * further requests until a response shows nothing new. The counters are shared between
 * fetchSavedNotes and onNotesFetched and decide both the next request and when to stop; once
 * allNotesLoaded is set, further calls do nothing.
 */
package app.savednotes.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoNotesRepo
import kotlinx.coroutines.launch

class SavedNotesViewModel : ViewModel() {
    val repository: VideoNotesRepo = VideoNotesRepo()
    val notesResult: MutableLiveData<RequestResult<*>> = MutableLiveData()
    /**
     * Set to true only when the first response is empty; no further request is chained, and
     * allNotesLoaded stays false.
     */
    val emptyState: MutableLiveData<Boolean?> = MutableLiveData()
    private var loadedCount = 0
    private var pageSize = 40
    private var lastSize = 0
    private var allNotesLoaded = false

    private fun onNotesFetched(result: MutableList<Any?>?) {
        if (result != null) {
            if (result.isEmpty() && loadedCount == 0) {
                emptyState.value = true
                return
            }

            // An unchanged size means no further notes came back
            if (loadedCount == result.size) {
                allNotesLoaded = true
                notesResult.value = RequestResult.Success(result)
                return
            }
            // Example: the first request passes 0 and 40, and a 40-item response sets both
            // counters to 40, is published, and the next request passes 40; if that response also
            // has 40 items, the size check above marks everything loaded.
            lastSize = result.size
            loadedCount = lastSize
            val state = RequestResult.Success(result)
            notesResult.value = state
            // Keep requesting until everything has been loaded
            fetchSavedNotes()
            return
        }
        allNotesLoaded = true
    }
    fun fetchSavedNotes() {

        if(allNotesLoaded) { return }
        this.viewModelScope.launch {
            val loadingState = RequestResult.Loading<Any>("")
            notesResult.setValue(loadingState)
            try {
                val result = repository.getSavedModuleNotes(lastSize,pageSize)
                onNotesFetched(result as MutableList<Any?>?)
            } catch (error: Exception) {
                val errorState = RequestResult.Error<Any>(error)
                notesResult.setValue(errorState)
            }
        }
    }

}
