/*
 * Backs a lesson browsing screen: it loads lesson details, module lists, class progress, section
 * details and promotion products, and it saves or unsaves lessons, joins series and toggles
 * practice reminders. Each public call reads a repository, either right away, in a viewModelScope
 * coroutine or in an Rx chain, and writes Loading, Success or Error into a LiveData that the UI
 * observes. The current lesson response in updatedLessonLiveData is shared state: reminder toggles
 * and download-state refreshes edit it and publish it again, so they only act after a lesson load
 * has succeeded. Promotion loading depends on masterclassSeriesId or pitchId being set first, and
 * list clicks arrive through the listener overrides.
 */
package lesson.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weltario.listener.WeltaRioListener
import app.goal.state.AppPrefs
import app.masterclass.repo.MasterclassSeriesRepoImpl
import app.repo.componentviewed.ComponentViewedRepo
import app.repo.galvevan.CardMapper
import app.common.Event2
import app.obredex.landing.SuperCommonRepo
import app.usecase.PostComponentViewedUseCase
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.brisaZo.FeedbackEntity
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.LessonsExploreRepo
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import masterclass.lessons.ChatUserUseCase

/**
 * Hands the given Resources to the repositories built in its fields, and receives list item clicks
 * as a WeltaRioListener, turning them into LiveData updates.
 */
public class LessonsExploreViewModel2(
    private val resources: Resources
) : ViewModel(), WeltaRioListener {

    public val lessonRepo: LessonsExploreRepo = LessonsExploreRepo(resources)
    private val moduleListRepo: ModuleListRepo = ModuleListRepo(resources)
    public val sectionRepo: CardMapper = CardMapper(resources)
    public val saveLessonRepo: SavedItemsRepo = SavedItemsRepo()

    /**
     * Exposed as lessonDetailsLiveData; both lesson loaders write here, so whichever finishes last
     * becomes the response that later edits work on.
     */
    private val updatedLessonLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Changed only by joinMasterclassSeries, and only after the server reports success.
     */
    private val masterclassJoinedMutableLiveData = MutableLiveData<Boolean>()
    public val masterclassJoinedLiveData: LiveData<Boolean>
        get() = masterclassJoinedMutableLiveData

    private val masterclassJoinMutableLiveData = MutableLiveData<Event2<MasterclassJoinUnjoinData>>()
    public val masterclassJoinLiveData: LiveData<Event2<MasterclassJoinUnjoinData>>
        get() = masterclassJoinMutableLiveData

    public val classProgressLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val clickTagLiveData = MutableLiveData<String>()
    public val clickTag: MutableLiveData<String>
        get() = clickTagLiveData

    /**
     * Exposed only through getIndexLiveData and filled by loadCount.
     */
    private val countLiveData: MutableLiveData<Int> = MutableLiveData()

    public val viewMoreLiveData: MutableLiveData<String> = MutableLiveData()

    public val lessonLiveStatusLiveData: MutableLiveData<LessonLiveStatus?> = MutableLiveData()

    public val downloadStateLiveData: MutableLiveData<Boolean> = MutableLiveData()

    public val studentListLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    public val incompleteEntitiesLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    public val moduleListLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    public val moduleCompletedLiveData: MutableLiveData<Boolean> = MutableLiveData()

    public val autoStartCancelledLiveData: MutableLiveData<LessonAutoStartCancelledParams?> = MutableLiveData()

    public val coursePurchasedLiveData: MutableLiveData<LessonCoursePurchasedData?> = MutableLiveData()

    public val shouldShowLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Returns the same mutable instance as countLiveData, so callers can also write to it.
     */
    public fun getIndexLiveData(): MutableLiveData<Int> {
        return countLiveData
    }
    public val lessonDetailsLiveData: MutableLiveData<RequestResult<Any>>
        get() = updatedLessonLiveData

    /**
     * Starts as a default bundle and is replaced only by a non-null bundle in onModuleClicked;
     * getSelvoLiaLiveData returns the object itself, which is not observable, so callers read it
     * when clickTag changes.
     */
    private var selvoLiaBundle = SelvoLiaModuleBundle()
    public fun getSelvoLiaLiveData(): SelvoLiaModuleBundle {
        return selvoLiaBundle
    }

    /**
     * Lazy, so the container is created on the first download-state refresh, or in onCleared if
     * none ran.
     */
    private val disposables by lazy { CompositeDisposable() }
    public val updatedModuleListLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val masterclassRepo: MasterclassRepository = MasterclassRepository()
    /**
     * Starts as null, which is distinct from Loading and means no promotion request has finished
     * yet.
     */
    public val promotionLiveData: MutableLiveData<RequestResult<ProductResponseModel?>?> =
        MutableLiveData<RequestResult<ProductResponseModel?>?>(null)
    private val practiceRepo = BrisaZoRepository()
    private val feedbackLiveData = MutableLiveData<RequestResult<FeedbackEntity>>()
    public val saveLessonLiveData: MutableLiveData<RequestResult<Any>?> = MutableLiveData()
    private val pageVisitRepo = PostComponentViewedUseCase(ComponentViewedRepo())

    private val helper by lazy { SuperCommonRepo() }

    /**
     * Stays null until a reminder toggle succeeds against a loaded lesson.
     */
    public val reminderSetLiveData: MutableLiveData<Boolean?> = MutableLiveData(null)
    private val practiceService: ChatUserUseCase by lazy { ChatUserUseCase(MasterclassSeriesRepoImpl()) }
    public var autoStartEnabled: Boolean = false

    /**
     * Read by getMasterclassDetails; a null id is sent as an empty string.
     */
    public var masterclassSeriesId: String? = null
    /**
     * Once set, here or by applyMarketingDetails, fetchPromotionDetails skips the series lookup
     * and reuses it.
     */
    public var pitchId: String? = null

    public var pitchImage: String? = null

    /**
     * Any exception becomes null, and applyMarketingDetails then leaves pitchId and pitchImage as
     * they were.
     */
    private suspend fun getMasterclassDetails(): SeriesDetailsModel? {
        return try {
            masterclassRepo.getSeriesDetails(masterclassSeriesId ?: "")
        } catch (e: java.lang.Exception) {
            return null
        }
    }

    /**
     * Acts only when success is true and marketing details exist; pitchId takes the first pitch
     * id, so ["p1","p2"] gives "p1", and an empty or missing list gives null. pitchImage is
     * overwritten even with null.
     */
    private fun applyMarketingDetails(masterclassDetails: SeriesDetailsModel?) {
        if (masterclassDetails?.success == true) {
            masterclassDetails.details?.masterclassSeries?.marketingDetails?.let { marketingDetails ->
                pitchId = marketingDetails.pitchCids?.getOrNull(0)
                pitchImage = marketingDetails.pitchImage
            }
        }
    }

    /**
     * Called on the main thread from updateModuleDownloadState. It swaps the module list into the
     * current lesson response in place and publishes it to both LiveData. If the current value is
     * no longer Success, for example Loading from a reload, the result is dropped.
     */
    private fun onGetUpdatedModuleListSuccess(moduleList: Any) {
        (updatedLessonLiveData.value as? RequestResult.Success<*>)?.let {
            val lessonData = it.data as LessonResponse
            lessonData.moduleList = moduleList as ArrayList<Any>
            updatedLessonLiveData.value = RequestResult.Success(lessonData)
            updatedModuleListLiveData.value = RequestResult.Success(lessonData)
        }
    }


    /**
     * The value of the whole try expression is assigned to promotionLiveData. A null or empty
     * pitchId posts an Error and leaves the launch, so that assignment is skipped. A response with
     * success false or null gives Error("No Data").
     */
    private fun fetchDetails() {
        viewModelScope.launch {
            promotionLiveData.value =
                try {
                    if (pitchId.isNullOrEmpty()) {
                        promotionLiveData.value = RequestResult.Error(NullPointerException("No pitchid"))
                        return@launch
                    }
                    val data = lessonRepo.fetchProductResponseDefault(pitchId!!)
                    if (data?.success ?: false) {
                        RequestResult.Success(data as ProductResponseModel)
                    } else {
                        RequestResult.Error(Exception("No Data"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    RequestResult.Error(e)
                }
        }
    }

    /**
     * Runs synchronously on the calling thread, which must be the main thread for setValue; a
     * throw from the items getter becomes Error.
     */
    public fun loadPracticeList() {
        try {
            studentListLiveData.value = RequestResult.Loading("loading")
            val response = lessonRepo.items
            studentListLiveData.value = RequestResult.Success(response)
        } catch (e: Exception) {
            studentListLiveData.value = RequestResult.Error(e)
        }
    }

    /**
     * Publishes Loading, then whatever the repository returns as Success, or the exception as
     * Error.
     */
    public fun getIncompletedLimitedEntitiesWithPromotion(
        includePromotionCard: Boolean,
        parentId: String,
        masterclassName: String
    ) {
        viewModelScope.launch {
            try {
                incompleteEntitiesLiveData.value =
                    RequestResult.Loading<Any>("loading")
                val response = lessonRepo.getIncompletedEntitiesWithPromotion(
                    includePromotionCard, parentId, masterclassName
                )
                incompleteEntitiesLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                incompleteEntitiesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Publishes the repository's all-completed flag as the download state.
     */
    public fun refreshDownloadState() {
        val state = lessonRepo.isAllCompleted()
        downloadStateLiveData.value = state
    }

    /**
     * The result replaces any earlier lesson in updatedLessonLiveData, so later reminder and
     * download-state edits apply to this response.
     */
    public fun getLessonDetails(
        courseId: String,
        moduleId: String,
        entityDetailsProjection: String,
        moduleItemId: String?,
        isPreviewLesson: Boolean,
        isPreviouslyPurchased: Boolean,
        isFreeModule: Boolean,
        masterclassSeriesID: String = ""
    ) {
        viewModelScope.launch {
            try {
                updatedLessonLiveData.value = RequestResult.Loading("loading")
                val response = lessonRepo.getLessonDetails(
                    courseId, moduleId, entityDetailsProjection, moduleItemId,
                    isPreviewLesson, isPreviouslyPurchased, isFreeModule, masterclassSeriesID
                )
                updatedLessonLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                updatedLessonLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Writes to the same LiveData as getLessonDetails.
     */
    public fun getLessonDetailsForNonCourseEntities(
        moduleId: String,
        sectionTitle: String?,
        includePromotionCard: Boolean,
        isTrialLesson: Boolean,
        parentType: String,
        parentId: String,
        shouldFetchLiveViaBackend: Boolean = false
    ) {
        viewModelScope.launch {
            try {
                updatedLessonLiveData.value = RequestResult.Loading("loading")
                val response = lessonRepo.getLessonDetailsForNonCourseEntities(
                    moduleId, sectionTitle, includePromotionCard, isTrialLesson, parentId,
                    parentType, shouldFetchLiveViaBackend
                )
                updatedLessonLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                updatedLessonLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Reads the repository's current live status synchronously, null included.
     */
    public fun refreshLiveStatus() {
        val status = lessonRepo.liveStatus
        lessonLiveStatusLiveData.value = status
    }

    /**
     * The catch here covers the series lookup and applyMarketingDetails; async followed straight
     * by await runs the lookup in this scope and waits for it.
     */
    public fun fetchPromotionDetails() {
        viewModelScope.launch {
            try {
                // Without a pitch id, it is first read from the series' marketing details
                if (pitchId == null) {
                    val masterclassDetails = async {
                        getMasterclassDetails()
                    }.await()
                    applyMarketingDetails(masterclassDetails)
                }
                // fetchDetails launches its own coroutine and returns at once, handling its own
                // failures, which never reach the catch below.
                fetchDetails()
            } catch (e: Exception) {
                promotionLiveData.value = RequestResult.Error(e)
            }
        }
    }


    public val sectionDetailsLiveData: MutableLiveData<RequestResult<SectionDetailsResponse>> =
        MutableLiveData()

    /**
     * If the response carries no data, nothing is published and observers keep the previous value.
     */
    public fun fetchSectionDetails(sectionId: String) {
        viewModelScope.launch {
            try {
                val res = sectionRepo.getSectionDetails(sectionId)
                res.data?.let { data ->
                    sectionDetailsLiveData.value = RequestResult.Success(data)
                }

            } catch (e: Exception) {
                sectionDetailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Posts only on success; on failure or a null response the joined state is left unchanged.
     */
    public fun joinMasterclassSeries(joined: Boolean, masterclassSeriesID: String) {
        viewModelScope.launch {
            val response = lessonRepo.joinUnjoinMasterclassSeries(masterclassSeriesID, joined, false)
            if (response?.success == true) {
                masterclassJoinedMutableLiveData.postValue(joined)
            }
        }
    }

    /**
     * Only ever sets true, so once shown the flag stays true for this ViewModel.
     */
    public fun checkShouldShow() {
        if (lessonRepo.shouldShow()) {
            shouldShowLiveData.value = true
        }
    }

    public fun onLessonAutoStartCancelled(lessonAutoStartCancelledParams: LessonAutoStartCancelledParams) {
        autoStartCancelledLiveData.value = lessonAutoStartCancelledParams
    }

    public fun updateLessonStatus(
        status: String,
        lessonId: String,
        courseId: String
    ) {
        val studentId = AppPrefs.userId
        // Both callbacks run on the main thread, so setting the LiveData value directly is
        // allowed. Success or failure maps to true or false. The call is not disposed with the
        // ViewModel, so a status the user set still reaches the server after the screen closes.
        lessonRepo
            .updateModuleStatus(courseId, studentId, status, lessonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { output -> moduleCompletedLiveData.value = true },
                { error -> moduleCompletedLiveData.value = false }
            )
    }

    /**
     * Fire-and-forget: groupingId is sent as the category and entityId as the product, and the
     * result is ignored.
     */
    public fun postPageVisitedApiCall(
        screen: String,
        entityId: String,
        groupingId: String
    ) {
        viewModelScope.launch {
            pageVisitRepo.invoke(
                screen, category = groupingId, product = entityId
            )
        }
    }

    /**
     * Shares saveLessonLiveData with unSaveLesson, so observers see the outcome of whichever call
     * finished last.
     */
    public fun saveLesson(request: SaveEntityRequest) {
        viewModelScope.launch {
            saveLessonLiveData.value = RequestResult.Loading("")
            try {
                val response = saveLessonRepo.saveItem(request)
                saveLessonLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                saveLessonLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Publishes the repository's purchase state synchronously, null included.
     */
    public fun loadCoursePurchasedData() {
        val response = lessonRepo.coursePurchaseState
        coursePurchasedLiveData.value = response
    }

    public fun postMasterclassJoinUnjoin(seriesTitle: String, seriesID: String, joined: Boolean) {
        // joined is the current state; the observer requests the opposite action.
        val data = MasterclassJoinUnjoinData(seriesID, null, seriesTitle, joined)
        // postValue hands the value to the main thread later, so several calls in quick succession
        // may deliver only the last event.
        masterclassJoinMutableLiveData.postValue(Event2(data))
    }

    /**
     * A null bundle returns early, leaving both the stored bundle and clickTag unchanged.
     */
    public override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle?) {
        // The bundle is stored before clickTag is set, so observers reacting to the tag read the
        // new bundle from getSelvoLiaLiveData.
        selvoLiaBundle = selvoLiaDashboardModuleBundle ?: return
        clickTagLiveData.value = selvoLiaDashboardModuleBundle.clickTag
    }

    /**
     * setValue notifies active observers even when the value equals the previous one, so each
     * click is delivered.
     */
    override fun onViewMoreItemViewTypeClicked() {
        viewMoreLiveData.value = "clicked"
    }

    override fun onScheduleCtaClicked() {

    }

    /**
     * The user id is read when the call is made, before the coroutine starts.
     */
    public fun getClassProgress(courseId: String, lessonId: String) {
        val studentId = AppPrefs.userId
        viewModelScope.launch {
            try {
                classProgressLiveData.value = RequestResult.Loading("loading")
                val response = lessonRepo.getClassProgress(
                    courseId, studentId, lessonId
                )

                classProgressLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                classProgressLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The server's reminderFlag, not the requested flag, decides the result. Example: moduleId
     * "m1", flag true, server returns true: the practice item with id "m1" gets isReminderSet true
     * and reminderSetLiveData becomes true. If no item matches, the list is unchanged but
     * reminderSetLiveData still updates. If the lesson details are not Success, nothing changes
     * even when the server succeeded.
     */
    public fun togglePracticeReminder(
        lessonId: String,
        masterclassSeriesID: String,
        flag: Boolean,
        moduleId: String
    ) {
        viewModelScope.launch {
            val response = practiceService.remindMe(lessonId, masterclassSeriesID, flag, true)
            val lessonDetailData = lessonDetailsLiveData.value
            if (response is RequestResult.Success<*> &&
                lessonDetailData is RequestResult.Success<*>
            ) {
                val lessonResponse =
                    lessonDetailData.data
                if (lessonResponse is LessonResponse) {
                    val practiceItem =
                        lessonResponse.moduleList?.find { it is PracticeModuleItemViewType && it.id == moduleId } as? PracticeModuleItemViewType
                    val reminderStatus = (response.data as RemindMeModel).details.reminderFlag
                    practiceItem?.isReminderSet = reminderStatus
                    // copy gives a new response object that holds the same, now changed, list, so
                    // observers get a fresh value.
                    lessonDetailsLiveData.value = RequestResult.Success(lessonResponse.copy(moduleList = lessonResponse.moduleList))

                    reminderSetLiveData.value = reminderStatus
                }
            }
        }
    }

    /**
     * Same flow as saveLesson and the same LiveData, with unSaveItem in place of saveItem.
     */
    public fun unSaveLesson(request: SaveEntityRequest) {
        viewModelScope.launch {
            saveLessonLiveData.value = RequestResult.Loading("")
            try {
                val response = saveLessonRepo.unSaveItem(request)
                saveLessonLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                saveLessonLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Acts only when a lesson response with a module list is loaded. The repository runs on the io
     * scheduler and its result comes back on the main thread to onGetUpdatedModuleListSuccess.
     * Errors are only printed, and the chain is disposed with the ViewModel.
     */
    public fun updateModuleDownloadState() {
        val lessonResponseBody = (lessonDetailsLiveData.value as? RequestResult.Success<*>)?.let { it.data as LessonResponse }
        lessonResponseBody?.moduleList?.let {
            disposables.add(
                moduleListRepo.updateModuleDownloadState(it as ArrayList<Any>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result -> onGetUpdatedModuleListSuccess(result) },
                        { error -> error.printStackTrace() }
                    )
            )
        }
    }

    /**
     * If reading items throws, moduleListLiveData keeps its previous value.
     */
    public fun loadModuleList() {
        try {
            val response = lessonRepo.items
            moduleListLiveData.value = response
        } catch (e: Exception) {
        }
    }

    /**
     * Publishes the repository's item count to the LiveData returned by getIndexLiveData.
     */
    public fun loadCount() {
        val response = lessonRepo.itemCount
        countLiveData.value = response
    }

    /**
     * Disposes the Rx download-state chains; coroutines in viewModelScope are cancelled by the
     * ViewModel itself when it is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
