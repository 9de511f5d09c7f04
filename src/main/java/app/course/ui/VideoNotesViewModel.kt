package app.course.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoNotesRepo
import kotlinx.coroutines.launch
import utils.ImageMapper

/**
 * The notes of one course video: loads them (server, then the local copy), keeps the shown list,
 * stores added and removed notes, uploads screenshots and tells when the notes need posting.
 */
class VideoNotesViewModel(context: Context) : ViewModel() {

    private val repository = VideoNotesRepo()

    /** The list the notes screen shows, without its download row. */
    val notes: MutableList<Any> = mutableListOf()

    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    val uploadResult = MutableLiveData<RequestResult<Any>>()
    /** An added note (Note) or a status message (String). */
    val updateStatus = MutableLiveData<Any>()
    private val noteUpdated = MutableLiveData<Event2<Boolean>>()
    val noteUpdatedLiveData: LiveData<Event2<Boolean>> get() = noteUpdated

    fun setNotes(data: MutableList<Any>) {
        notes.clear()
        notes.addAll(data)
    }

    /** Syncs the module's notes from the server into the local copy, then shows the local copy. */
    fun loadUserModuleNotes(moduleId: String) {
        viewModelScope.launch {
            resultLiveData.value = RequestResult.Loading("")
            try {
                repository.getUserModuleNotes(moduleId)
                resultLiveData.value = RequestResult.Success(repository.getOfflineUserModuleNotes(moduleId))
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadCachedNotes(moduleId: String) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Success(repository.getOfflineUserModuleNotes(moduleId))
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun addNote(moduleId: String, note: Note, isOffline: Boolean) {
        viewModelScope.launch { repository.addNote(moduleId, note, isOffline) }
    }

    fun deleteNote(moduleId: String, note: Note, isOffline: Boolean) {
        viewModelScope.launch { repository.deleteNote(moduleId, note, isOffline) }
    }

    /** Uploads the note's screenshot and stores the note with the uploaded image's url. */
    fun postScreenshot(note: Note, moduleId: String) {
        val path = note.offlineImagePath
        if (path.isNullOrBlank()) return
        viewModelScope.launch {
            uploadResult.value = RequestResult.Loading("")
            try {
                val response = repository.uploadNotesScreenshot(ImageMapper.getImagePart(path))
                note.imageUrl = response.imageUrl?.url.orEmpty()
                repository.updateNote(moduleId, note, false)
                uploadResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                repository.updateNote(moduleId, note, true)
                uploadResult.value = RequestResult.Error(e)
            }
        }
    }

    /** Posts true on noteUpdatedLiveData when the stored notes differ from the ones last read. */
    fun checkNoteUpdated(moduleId: String) {
        viewModelScope.launch {
            try {
                if (repository.isNoteUpdated(moduleId)) noteUpdated.value = Event2(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
