/*
 * Loads saved-item chapters for one subject into chaptersResult and keeps the set of chapter ids
 * the user has selected through popup events. loadSubjectChapters publishes Loading, fetches the
 * list, records per-chapter question counts, marks each chapter's selected flag from the current
 * ids, then publishes Success or Error. onPopupAction toggles an id in the shared selection list.
 * clearSelection empties that list and unflags the loaded chapters. resetState empties the list
 * and the counts map.
 */
package app.saveditems

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionChapters
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import kotlinx.coroutines.launch

class SavedItemsSharedViewModel : ViewModel(), TestPopupEventListener {

    private val repository = SavedItemsRepo()

    val chaptersResult = MutableLiveData<RequestResult<Any>>()
    private val selectedChapterIds = MutableLiveData<MutableList<String>>()

    val chapterIds: MutableLiveData<MutableList<String>> get() = selectedChapterIds

    val loadingState = MutableLiveData<Boolean>()

    private val completed = MutableLiveData<Boolean>()

    private var chapterQuestionCounts = HashMap<String, Int>()

    private val removeResult = MutableLiveData<RequestResult<Any>>()

    fun loadSubjectChapters(subjectId: String, entityType: String) {
        viewModelScope.launch {
            try {
                chaptersResult.value = RequestResult.Loading("")
                // filterNotNull drops null entries before counting and marking, so later steps see
                // only real chapters.
                val result = repository.getItemsSubjectChapters(subjectId, entityType).filterNotNull()

                // Only elements that are SavedQuestionChapters are counted. A null count is stored
                // as 0, and a repeated id overwrites the earlier entry.
                updateChapterCounts(result)
                // Every element is expected to be a SavedItemChapter. The flags are set on the
                // list's own objects, so the returned list is not needed.
                markSelectedChapters(result)

                chaptersResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                chaptersResult.value = RequestResult.Error(e)
            }
        }
    }

    private fun updateChapterCounts(chapters: List<Any>) {
        chapters.forEach {
            if (it is SavedQuestionChapters) {
                chapterQuestionCounts[it.id] = it.count?.toInt() ?: 0
            }
        }
    }

    /**
     * When no selection has been made yet (value is null), the chapters keep whatever selected
     * flags they arrived with.
     */
    private fun markSelectedChapters(chapters: List<Any>): List<Any> {
        selectedChapterIds.value?.let { selectedIds ->
            chapters.forEach {
                (it as SavedItemChapter).selected = selectedIds.contains(it.id)
            }
        }
        return chapters
    }

    fun clearSelection() {
        selectedChapterIds.value = ArrayList()
        chaptersResult.value?.let {
            if (it is RequestResult.Success) {
                // This assumes the loaded data is a list of SavedItemChapter. Publishing it again
                // as a new Success tells observers to redraw the now-unselected chapters.
                val chapters = it.data as MutableList<SavedItemChapter>
                chapters.forEach { chapter ->
                    chapter.selected = false
                }
                chaptersResult.value = RequestResult.Success(chapters)
            }
        }
    }

    /** The repository keeps no chapter or subject cache, so only this model's selection and counts are cleared. */
    fun resetState() {
        selectedChapterIds.value = ArrayList()
        chapterQuestionCounts = HashMap()
    }

    override fun onPopupAction(chapterId: String) {
        // Toggles the chapter in the current selection
        val selectedChapters = if (selectedChapterIds.value != null) {
            // The existing list is edited in place. For example, a selection of [a, b] with action
            // b becomes [a], and a later action c makes it [a, c].
            val list = selectedChapterIds.value!!
            if (list.contains(chapterId)) {
                list.remove(chapterId)
            } else {
                list.add(chapterId)
            }
            list
        } else {
            ArrayList<String>().apply { add(chapterId) }
        }
        // Reassigning the value, even to the same list, is what notifies observers of the change.
        selectedChapterIds.value = selectedChapters
    }

    override fun onPopupShown() {
        completed.value = true
    }
}
