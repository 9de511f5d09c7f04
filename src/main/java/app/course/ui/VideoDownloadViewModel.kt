package app.course.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.goal.state.AppPrefs
import app.util.AppContextHolder
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.dependency.DashDrmDownloadHelper
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.repo.repositories.dependency.DownloadTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The download side of the module lists: the download and delete actions of a video's download
 * menu, and the state of each download as the download service reports it. Screens observe one
 * stream per step (initiated, paused, stopped, completed, failed), one telling that a stored state
 * changed (refresh the list), and the quality dialog's parameters once a licence is fetched. The
 * streams are offered under the several names the screens read them by.
 *
 * [dependency] is whatever the screen hands in (analytics or its course repository); the
 * downloads themselves go through [repo].
 */
open class VideoDownloadViewModel @JvmOverloads constructor(
    @Suppress("unused") private val dependency: Any? = null,
    private val repo: VideoDownloadRepo = VideoDownloadRepo()
) : ViewModel(), CourseModuleActionListener, DownloadTracker.DownloadListener {

    private val disposables = CompositeDisposable()

    /** The modules whose download this screen started, by id, so service reports can name them. */
    private val modules = HashMap<String, ModuleItemViewType>()

    private val stateChanged = MutableLiveData<Any>()
    private val initiated = MutableLiveData<ModuleItemViewType>()
    private val paused = MutableLiveData<ModuleItemViewType>()
    private val stopped = MutableLiveData<ModuleItemViewType>()
    private val completed = MutableLiveData<ModuleItemViewType>()
    private val failed = MutableLiveData<ModuleItemViewType>()
    private val dialogParams = MutableLiveData<Event2<VideoDownloadDialogParams>>()
    private val inProgress = MutableLiveData<Event2<Boolean>>()
    private val downloadState = MutableSharedFlow<Event2<Pair<String, Int?>>>(0, 16, BufferOverflow.DROP_OLDEST)
    private val verifyMobile = MutableSharedFlow<ModuleItemViewType>(0, 1, BufferOverflow.DROP_OLDEST)

    private var restricted = false

    private val tracker: DownloadTracker? = runCatching {
        DownloadComponents.getOrCreate(AppContextHolder.application).getDownloadTracker()
    }.getOrNull()

    init {
        tracker?.addListener(this)
    }

    // region actions of the download menu

    /** "Download": starts once the mobile number is verified, else asks the screen to verify it. */
    override fun onItemSelected(item: Any) {
        val module = item as? ModuleItemViewType ?: return
        if (restricted) return
        if (AppPrefs.isMobileVerified()) enqueueDownload(module) else verifyMobile.tryEmit(module)
    }

    /** "Delete download": the stored video and its record are removed. */
    override fun onSecondaryAction(item: Any) {
        val module = item as? ModuleItemViewType ?: return
        tracker?.removeDownload(module.id)
        repo.deleteDownload(module)
        stopped.value = module
        stateChanged.value = module
    }

    override fun onPrimaryAction(item: Any) = onItemSelected(item)

    override fun onItemAttempted(item: Any) {}

    override fun onItemDismissed(item: Any) {}

    override fun onItemRetried(item: Any) = onItemSelected(item)

    /**
     * Fetches the video's offline licence and prepares its DRM session; the screen then opens the
     * quality dialog with the parameters posted on [getDownloadDialogParams].
     */
    fun enqueueDownload(module: ModuleItemViewType) {
        modules[module.id] = module
        initiated.value = module
        inProgress.value = Event2(true)
        val bundle = module.selvoLiaModuleBundle
        disposables.add(
            repo.fetchLicense(
                module.id,
                bundle?.courseId.orEmpty(),
                bundle?.parentId.orEmpty(),
                bundle?.parentType.orEmpty(),
                bundle?.lessonId.orEmpty()
            )
                .flatMapObservable { license ->
                    repo.observeDrmSession(license, module).map { session ->
                        VideoDownloadDialogParams(
                            module.id,
                            session.previewTime,
                            license.data.manifestUrl,
                            module,
                            license.data.downloadSizes
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ params ->
                    inProgress.value = Event2(false)
                    dialogParams.value = Event2(params)
                }, {
                    inProgress.value = Event2(false)
                    failed.value = module
                })
        )
    }

    /** Prepares the DRM session of a video that is already downloaded, for offline playback. */
    fun fetchDrmSessionForDownloadedVideo(config: VideoDownloadConfig) {
        disposables.add(
            Completable.fromAction {
                DashDrmDownloadHelper.createDownloadHelper(config.manifestUrl, config.licenseUrl, config.assetKeyId)
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ stateChanged.postValue(config) }, {})
        )
    }

    /** Turns downloads off for the screen while set. */
    fun setRestricted(restricted: Boolean) {
        this.restricted = restricted
    }

    // endregion

    // region reports of the download service (codes as DownloadTracker sends them)

    override fun onDownloadChanged(mId: String?, downloadStatus: Int, progress: Int) {
        mId ?: return
        val module = modules[mId] ?: ModuleItemViewType().apply { id = mId }
        module.downloadProgress = progress
        downloadState.tryEmit(Event2(mId to downloadStatus))
        when (downloadStatus) {
            0, 2 -> return
            1 -> paused.postValue(module)
            3 -> {
                modules.remove(mId)
                completed.postValue(module)
            }
            4 -> {
                modules.remove(mId)
                failed.postValue(module)
            }
            -1 -> {
                modules.remove(mId)
                stopped.postValue(module)
            }
            else -> return
        }
        stateChanged.postValue(module)
    }

    override fun onDownloadRemoved(mId: String?) = onDownloadChanged(mId, -1, 0)

    override fun onDownloadsUpdated() {
        stateChanged.postValue(Any())
    }

    override fun onCleared() {
        super.onCleared()
        tracker?.removeListener(this)
        disposables.clear()
    }

    // endregion

    // region the streams, under each name the screens use

    /** A stored download state changed: the module list should be refreshed. */
    val rvDataChanged: LiveData<Any> get() = stateChanged
    val refreshTrigger: LiveData<Any> get() = stateChanged
    val videoDownloadItemCardLiveData: LiveData<Any> get() = stateChanged
    fun getDownloadStatus(): LiveData<Any> = stateChanged
    fun getDownloadStateChanged(): LiveData<Any> = stateChanged
    fun getRefreshModulesLiveData(): LiveData<Any> = stateChanged
    fun getDownloadEvents(): LiveData<Any> = stateChanged

    @get:JvmName("selectedModuleLiveData")
    val selectedModule: LiveData<ModuleItemViewType> get() = initiated
    val moduleDownloadInititeLiveData: LiveData<ModuleItemViewType> get() = initiated
    fun getSelectedModule(): LiveData<ModuleItemViewType> = initiated
    fun getActionDownload(): LiveData<ModuleItemViewType> = initiated
    fun getDownloadInitiated(): LiveData<ModuleItemViewType> = initiated
    fun getDownloadStarted(): LiveData<ModuleItemViewType> = initiated

    val queuedModule: LiveData<ModuleItemViewType> get() = paused
    val onDownloadResumeClicked: LiveData<ModuleItemViewType> get() = paused
    val moduleDownloadPauseLiveData: LiveData<ModuleItemViewType> get() = paused
    fun getActionDownloadPause(): LiveData<ModuleItemViewType> = paused
    fun getDownloadPaused(): LiveData<ModuleItemViewType> = paused
    fun getModuleDownloadPausedLiveData(): LiveData<ModuleItemViewType> = paused

    val removedModule: LiveData<ModuleItemViewType> get() = stopped
    val onDownloadStopClicked: LiveData<ModuleItemViewType> get() = stopped
    val moduleDownloadStopLiveData: LiveData<ModuleItemViewType> get() = stopped
    fun getActionDownloadStop(): LiveData<ModuleItemViewType> = stopped
    fun getDownloadStopped(): LiveData<ModuleItemViewType> = stopped
    fun getModuleDownloadStoppedLiveData(): LiveData<ModuleItemViewType> = stopped
    fun getDownloadCancelled(): LiveData<ModuleItemViewType> = stopped
    fun getDownloadDeleted(): LiveData<ModuleItemViewType> = stopped

    val pausedModule: LiveData<ModuleItemViewType> get() = completed
    val onDownloadComplete: LiveData<ModuleItemViewType> get() = completed
    val moduleDownloadCompleteLiveData: LiveData<ModuleItemViewType> get() = completed
    fun getActionDownloadCompleted(): LiveData<ModuleItemViewType> = completed
    fun getDownloadCompleted(): LiveData<ModuleItemViewType> = completed
    fun getDownloadCompleteLiveData(): LiveData<ModuleItemViewType> = completed

    val cancelledModule: LiveData<ModuleItemViewType> get() = failed
    val onDownloadFailed: LiveData<ModuleItemViewType> get() = failed
    val moduleDownloadFailedLiveData: LiveData<ModuleItemViewType> get() = failed
    fun getActionDownloadFailed(): LiveData<ModuleItemViewType> = failed
    fun getDownloadFailed(): LiveData<ModuleItemViewType> = failed
    fun getDownloadFailedLiveData(): LiveData<ModuleItemViewType> = failed

    /** The quality dialog's parameters, to be used once. */
    val drmParams: LiveData<Event2<VideoDownloadDialogParams>> get() = dialogParams
    val onVideoDownloadDialogParamsDataReceivedEvent: LiveData<Event2<VideoDownloadDialogParams>> get() = dialogParams
    fun getOnClickForDownloadClicked(): LiveData<Event2<VideoDownloadDialogParams>> = dialogParams
    fun getVideoDownloadDialogParams(): LiveData<Event2<VideoDownloadDialogParams>> = dialogParams
    fun getVideoDownloadDialogParamsLiveData(): LiveData<Event2<VideoDownloadDialogParams>> = dialogParams
    fun getDownloadDialogParams(): LiveData<Event2<VideoDownloadDialogParams>> = dialogParams

    /** True while a licence is being fetched for a download. */
    fun getDownloadInProgress(): LiveData<Event2<Boolean>> = inProgress

    /** Each service report: the module's id and its new status code. */
    fun getDownloadState(): Flow<Event2<Pair<String, Int?>>> = downloadState

    /** A download waits for the user's mobile number to be verified. */
    fun getVerifyMobile(): Flow<ModuleItemViewType> = verifyMobile

    // endregion
}
