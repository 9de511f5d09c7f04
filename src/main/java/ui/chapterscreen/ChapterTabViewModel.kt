/*
 * Holds the state behind a chapter tab screen and exposes it as LiveData of RequestResult that the
 * screen observes through the getters. Each fetch method starts a coroutine in viewModelScope that
 * posts Loading, calls the CardMapper repository, then posts Success with the result or Error with
 * the caught exception. The practice flag is read when practice and DrariRo requests start, so
 * setPracticeEnabled must run before those fetches to affect them. Clicks raise a refresh signal,
 * and the lesson and topic getters return repository data synchronously.
 */
package ui.chapterscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.galvevan.CardMapper
import app.testpopup.ClickListener
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ChapterTabViewModel(private val repository: CardMapper) : ViewModel(), ClickListener {

    private var landingScreenData = MutableLiveData<RequestResult<Any>>()

    private var practiceLandingScreenData = MutableLiveData<RequestResult<Any>>()

    private var chapterData = MutableLiveData<RequestResult<Any>>()

    private var drariRoLessonsData = MutableLiveData<RequestResult<Any>>()

    private var drariRoScreenData = MutableLiveData<RequestResult<Any>>()

    private var lessonsData = MutableLiveData<RequestResult<Any>>()

    private val attemptedLessonsData = MutableLiveData<RequestResult<Any>>()

    private val pendingData = MutableLiveData<RequestResult<Any>>()

    /**
     * Only ever set to true, by onClick, so observers see a signal on every click rather than a
     * toggle.
     */
    private val refreshEvent = MutableLiveData<Boolean>()

    /**
     * Starts false and only changes through setPracticeEnabled, so fetches made before that call
     * pass false to the repository.
     */
    private var practiceEnabled = false

    private var selectedTab = 0

    /**
     * The referrer is ignored, so every click sets the same refresh value; assigning value
     * directly means this has to run on the main thread.
     */
    override fun onClick(referrer: String) {
        refreshEvent.value = true
    }

    fun fetchAttemptedLessons() {
        // viewModelScope runs on the main dispatcher, which is why value can be assigned directly,
        // and the launch is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Loading is posted before the call so observers can show progress while the request
            // runs; its message here is empty, unlike the other fetches.
            attemptedLessonsData.value = RequestResult.Loading("")
            try {
                val result = repository.getAttemptedLessons()
                attemptedLessonsData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                attemptedLessonsData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The mutable instance itself is returned, so callers can both observe it and write to it.
     */
    fun getChapterData(): MutableLiveData<RequestResult<Any>> {
        return chapterData
    }

    fun fetchChapterData(subjectId: String, chapterId: String) {
        viewModelScope.launch {
            chapterData.value = RequestResult.Loading("Loading...")
            try {
                val result = repository.getChapterData(subjectId, chapterId)
                chapterData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                // failures are reported on the chapter data
                chapterData.value = RequestResult.Error(e)
            }
        }
    }
    fun fetchLandingScreenData(sectionRequest: SectionRequest , examName : String) {
        viewModelScope.launch {
            landingScreenData.value = RequestResult.Loading("Loading...")
            try {
                val result = repository.getLandingScreenData(sectionRequest , examName)
                landingScreenData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                landingScreenData.value = RequestResult.Error(e)
            }
        }
    }

    fun getAttemptedLessonsData(): MutableLiveData<RequestResult<Any>> {
        return attemptedLessonsData
    }

    /**
     * The repository is asked for lessons twice: the first list is wrapped in Success on
     * lessonsData and the second is returned to the caller.
     */
    fun loadLessons(): List<Any> {
        lessonsData.value = RequestResult.Success(repository.getLessons())
        return repository.getLessons()
    }

    fun getTopics(): ArrayList<Topic> {
        return repository.getTopics()
    }

    fun getRefreshEvent(): MutableLiveData<Boolean> {
        return refreshEvent
    }

    fun getLandingScreenData(): MutableLiveData<RequestResult<Any>> {
        return landingScreenData
    }

    fun fetchPracticeLandingScreenData(sectionRequest: SectionRequest) {
        viewModelScope.launch {
            // the loading state is posted before the request runs
            practiceLandingScreenData.value = RequestResult.Loading<Any>("Loading...")
            try {
                // The practice flag is read at launch time, so changing it later does not alter a
                // request already started.
                val result = repository.getPracticeLandingScreenData(sectionRequest, isPracticeEnabled())
                practiceLandingScreenData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                practiceLandingScreenData.value = RequestResult.Error(e)
            }
        }
    }

    fun getPracticeLandingScreenData(): MutableLiveData<RequestResult<Any>> {
        return practiceLandingScreenData
    }

    fun getPracticeLessons(): List<Any> {
        return repository.getPracticeLessons()
    }

    fun getPracticeTopics(): ArrayList<Topic> {
        return repository.getPracticeTopics()
    }
    /**
     * Gives callers direct access to the repository, bypassing the LiveData wrappers.
     */
    fun getRepository(): CardMapper {
        return repository
    }

    fun getDrariRoScreenData(): MutableLiveData<RequestResult<Any>> {
        return drariRoScreenData
    }

    fun fetchDrariRoScreenData(sectionRequest: SectionRequest , examName : String) {
        viewModelScope.launch {
            drariRoScreenData.value = RequestResult.Loading("Loading...")
            try {
                // Sends both the exam name and the current practice flag with the section request.
                val result = repository.getDrariRoScreenData(sectionRequest , examName, isPracticeEnabled())
                drariRoScreenData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                drariRoScreenData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Like loadLessons, this fetches DrariRo lessons once for drariRoLessonsData and again for the
     * return value.
     */
    fun loadDrariRoLessons(): List<Any> {
        drariRoLessonsData.value = RequestResult.Success(repository.getDrariRoLessons())
        return repository.getDrariRoLessons()
    }

    fun getDrariRoTopics(): ArrayList<Topic> {
        return repository.getDrariRoTopics()
    }

    fun isPracticeEnabled(): Boolean {
        return practiceEnabled
    }

    /**
     * Both arguments may be null and go to the repository unchanged; the stored selectedTab field
     * is not used here.
     */
    fun getChapterProgress(chapter: Chapter?, selectedTab: Int?): String {
        return repository.getChapterProgress(chapter, selectedTab)
    }

    fun setPracticeEnabled(practiceEnabled: Boolean) {
        this.practiceEnabled = practiceEnabled
    }

    /**
     * Only records the tab index; nothing else in this class reads it.
     */
    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
    }
}
