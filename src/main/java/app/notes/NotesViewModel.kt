/*
 * Loads note and module details for a lesson and reports each request's state to the UI through
 * LiveData holders wrapped in RequestResult. Coroutine calls on viewModelScope cover module
 * details, progress, screen time, read status and the template PDF, while module completion and
 * entity loading use RxJava subscriptions collected in one CompositeDisposable. The last loaded
 * CourseModuleDetailsData is kept in courseModuleDetails, and addEmptyFeedback builds its list
 * from it, so details must be loaded or supplied before feedback is built. The template PDF flow
 * feeds both pdfResult and the templatePdfDetailsState StateFlow.
 */
package app.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.goal.state.AppPrefs
import app.drariro.RatingNotes
import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.common.ActionResult
import com.dornerio.tbapp.models.common.UIState
import com.dornerio.tbapp.models.common.entity.TemplatePDFRequest
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ClassRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NotesViewModel(
    private val repository: ClassRepository,
    private val courseRepo: CourseRepo,
    private val templatePdfUseCase: TemplatePdfUseCase
) : ViewModel() {

    /**
     * Set only by fetchIxbeVexEntities, to Success with the entities or Error with the throwable.
     */
    val entitiesResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Typed Any? because it carries either a ModuleUpdate on success or the Throwable on failure,
     * so observers must check the type.
     */
    val moduleUpdateLiveData: MutableLiveData<Any?> = MutableLiveData()
    val courseModuleResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val progressResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val readNoteResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val disposables = CompositeDisposable()
    /**
     * Holds the current details' pdfList items with a RatingNotes appended by addEmptyFeedback.
     */
    val feedbackList: MutableLiveData<List<Any?>> = MutableLiveData()
    val pdfResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /** The template PDF's load state (Loading while fetchTemplatePdfContent runs), for the progress bar. */
    val loadPdfProductStateCollector: Flow<RequestResult<Any>> = pdfResult.asFlow()

    /**
     * Starts as Loading and changes only in fetchTemplatePdfContent, when a successful result
     * carries a non-empty note.
     */
    private val _templatePdfDetailsState: MutableStateFlow<UIState<TemplatePdfDetailsState>> =
        MutableStateFlow(UIState.Loading)
    val templatePdfDetailsState: StateFlow<UIState<TemplatePdfDetailsState>> =
        _templatePdfDetailsState


    var ixbeVexEntities: IxbeVexEntities? = null
        private set
    /**
     * Written by postCourseModule after a fetch and by updateCourseModule; read by
     * addEmptyFeedback.
     */
    var courseModuleDetails: CourseModuleDetailsData? = null
        private set

    fun fetchCourseSpecificEntity(
        courseId: String,
        moduleId: String,
        projection: String,
        lessonId: String
    ) {
        // viewModelScope runs on the main dispatcher, so setting .value directly is allowed, and
        // the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                courseModuleResult.value = RequestResult.Loading("loading")
                val data = courseRepo.getModuleDetails(
                    courseId,
                    moduleId,
                    projection,
                    lessonId
                )
                postCourseModule(data)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    /**
     * Same flow as fetchCourseSpecificEntity but for notes outside a course, reading from
     * ClassRepository with the parent type and id.
     */
    fun fetchNotesForNonCourseEntities(
        notesId: String,
        lessonId: String,
        parentType: String,
        parentId: String
    ) {
        viewModelScope.launch {
            try {
                courseModuleResult.setValue(RequestResult.Loading("load"))
                val data = repository.getNotesForNonCourseEntity(
                    notesId,
                    lessonId,
                    parentType,
                    parentId
                )
                postCourseModule(data)
            } catch (e: Exception) {
                courseModuleResult.value = RequestResult.Error(e)
            }
        }
    }

    private fun postError(e: Exception) {
        courseModuleResult.postValue(RequestResult.Error(e))
    }

    /**
     * Stores the details before publishing Success, so observers reacting to it can already read
     * courseModuleDetails.
     */
    private fun postCourseModule(courseModule: CourseModuleDetailsData) {
        this.courseModuleDetails = courseModule
        courseModuleResult.value = RequestResult.Success(courseModule)
    }

    fun postModuleComplete(pid: String, eid: String) {
        // Sends the stored user id with the fixed status "complete"; the safe calls skip
        // everything if the repository returns null, and the subscription is kept in disposables
        // so onCleared disposes it.
        repository.notifyModuleCompletion(pid, AppPrefs.userId, "complete", eid)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ dt: ModuleUpdate? ->
                if (dt != null) {
                    moduleUpdateLiveData.value = dt
                }
            }, { e: Throwable? ->
                if (e != null) {
                    moduleUpdateLiveData.setValue(e)
                }
            })
            ?.let { disposables.add(it) }
    }

    fun setEntities(entities: IxbeVexEntities?) {
        ixbeVexEntities = entities
    }

    /**
     * A null argument is ignored and the previous details stay in place.
     */
    fun updateCourseModule(courseModule: CourseModuleDetailsData?) {
        if (courseModule != null) {
            courseModuleDetails = courseModule
        }
    }

    fun fetchIxbeVexEntities(id: String, courseId: String) {
        // Results are observed on the main thread, which lets the callbacks set LiveData values
        // synchronously.
        repository.fetchIxbeVexEntities(id, courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ entities: IxbeVexEntities ->
                val ixbeVexEntities = attachCurTime(entities)
                if (ixbeVexEntities != null) {
                    setEntities(ixbeVexEntities)
                    entitiesResult.value = RequestResult.Success(ixbeVexEntities)
                }
            }, { e: Throwable? ->
                if (e != null) {
                    entitiesResult.setValue(RequestResult.Error(e))
                }
            })
            ?.let { disposables.add(it) }
    }

    /**
     * Copies the response's top-level curTime onto data.nextActivity when one exists, so with
     * curTime 120 the next activity also gets 120; it returns the same object it was given.
     */
    private fun attachCurTime(entities: IxbeVexEntities?): IxbeVexEntities? {
        if (entities!!.data.getNextActivity() != null) {
            entities.data.nextActivity.curTime = entities.curTime
        }

        return entities
    }

    fun fetchFeedbackData(moduleId: String) {
        viewModelScope.launch {
            try {
                val newData = courseRepo.getFeedbackData(moduleId)
                // Only a null or empty result leads to addEmptyFeedback.
                if (newData.isNullOrEmpty()) {
                    addEmptyFeedback()
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }

    fun removeLastFeedback() {
        // Works on a copy so observers receive a new list instance; with no current value the copy
        // is null and the value is set to null.
        val currentList = feedbackList.value?.toMutableList()
        currentList?.removeAt(currentList.size - 1)
        feedbackList.value = currentList
    }

    fun postLessonModuleProgress(
        lessonId: String,
        parentId: String,
        status: String,
        moduleId: String,
        parentType: String
    ) {
        viewModelScope.launch {
            try {
                // Whatever the repository returns is wrapped as Success; only a thrown exception
                // produces Error.
                repository.notifyLessonEntityCompletion(
                    lessonId,
                    status,
                    moduleId,
                    parentId,
                    parentType
                )
                    .let { result ->
                        progressResult.value = RequestResult.Success(result)
                    }
            } catch (ex: Exception) {
                progressResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun fetchTemplatePdfContent(request: TemplatePDFRequest) {
        viewModelScope.launch {
            // Overwrites the caller's projection on the request object itself with the fixed notes
            // projection.
            request.projection = notesJson
            pdfResult.value = RequestResult.Loading("")
            // The catch sits before collect, so it handles exceptions from the use case flow and
            // turns them into an Error on pdfResult.
            templatePdfUseCase.invoke(request)
                .catch { it.printStackTrace(); pdfResult.value = RequestResult.Error(it) }
                .collect {
                    // Every emitted ActionResult is wrapped as Success here, including non-success
                    // results, so pdfResult reflects delivery rather than outcome.
                    pdfResult.value = RequestResult.Success(it)
                    when (it) {
                        is ActionResult.Success<CourseModuleDetailsData> -> {
                            // A null or empty note leaves templatePdfDetailsState unchanged.
                            if (!it.data.entity.note.isNullOrEmpty()) {
                                _templatePdfDetailsState.value =
                                    UIState.Success(TemplatePdfDetailsState(it.data))
                            }
                        }

                        else -> Unit
                    }
                }
        }
    }

    fun addEmptyFeedback() {
        // With two pdfList items the list becomes those two plus one RatingNotes at the end; if
        // the details or their pdfList are null, feedbackList is set to null.
        feedbackList.value =
            courseModuleDetails?.entity?.pdfList?.toMutableList<Any?>()?.apply {
                add(RatingNotes())
            }
    }

    fun postModuleScreenTime(
        classId: String, moduleId: String, duration: Int,
        pType: String, lessonId: String
    ) {
        viewModelScope.launch {
            try {
                // Arguments are passed in the order class, module, duration, parent type, lesson.
                val body = PdfViewerScreenDurationResponseBody(classId, moduleId, duration, pType, lessonId)
                repository.postPDFViewerScreenTimeDuration(body)
            } catch (e: Exception) {
                // Failures are only printed; no LiveData reports the outcome of posting screen
                // time.
                e.printStackTrace()
            }
        }
    }


    fun readNotesPdf(readNoteRequest: ReadNoteRequest) {
        viewModelScope.launch {
            try {
                readNoteResult.value = RequestResult.Loading("")
                val readNoteResponse = repository.readNotesPdf(readNoteRequest)
                // Unless success is exactly true, readNoteResult is set to an Error.
                if (readNoteResponse.success == true) {
                    readNoteResult.setValue(RequestResult.Success(true))
                } else {
                    // A null or false success flag is reported as an Error carrying this fixed
                    // message.
                    readNoteResult.setValue(RequestResult.Error(Exception("Note could not be marked as read")))
                }
            } catch (ex: Exception) {
                readNoteResult.setValue(RequestResult.Error(ex))
            }
        }
    }

    override fun onCleared() {
        // Disposes every Rx subscription added by postModuleComplete and fetchIxbeVexEntities;
        // coroutine jobs are cancelled by viewModelScope on its own.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Projection applied by fetchTemplatePdfContent to every template PDF request.
     */
    private val notesJson: String
        get() = "{\"notes\":{\"note\":1}}"
}
