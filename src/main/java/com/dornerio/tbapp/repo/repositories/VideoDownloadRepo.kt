/*
 * Keeps local records of offline DRM video downloads and answers questions about them as RxJava
 * Single or Observable values, coroutine results or plain returns. Many public methods wrap a
 * private emit helper in Single.create or Observable.create, so its dao read runs on subscription;
 * fetchLicense, observeDownloadedCourses and updateModuleDownloadState instead do their database
 * work when called. For licenses, fetchLicense reuses the license stored in a config while it has
 * at least an hour left and its URL expiry has not passed, and otherwise asks the API.
 * observeDrmSession then prepares the download helper and writes the config record. Download
 * states are plain ints, read through ClickTagConstants.getDownloadState or a config's
 * isDownloaded().
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Base64
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.courses.DownloadedCourses
import com.dornerio.tbapp.models.misc.DrmSessionManagerResponse
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DashDrmDownloadHelper
import com.dornerio.tbapp.repo.repositories.dependency.DeviceCompat
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.network.BaseRepo
import app.util.AppContextHolder
import app.goal.state.AppPrefs
import app.api2.VideoLicenseApi
import app.testresponses.VideoDownloadDao
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

class VideoDownloadRepo(): BaseRepo() {

    private val api: VideoLicenseApi = retrofit.create(VideoLicenseApi::class.java)
    /**
     * Taken from the database singleton at construction, so the !! makes constructing the repo
     * throw if the database or its dao is not set up yet.
     */
    private var dao: VideoDownloadDao = AppDatabase.instance!!.videoDownloadDao!!
    private val progressRepository = ProgressRepository()

    private fun requestLicense(contentId: String, courseId: String, productId: String, productType:String, moduleId:String): Single<VideoLicenseResponse> {
        // The API result becomes a Flowable and then a Single that takes its item; an empty source
        // ends the Single with an error.
        return Single.fromPublisher(api.getVideoOfflineLicense(contentId, courseId, productId, productType, moduleId).toFlowable())
    }

    /**
     * The stored record for the license id is read first because it decides both the new state and
     * whether the old asset key is kept. At most one item is emitted, and the emitter is never
     * completed here.
     */
    private fun observeDrmSession(response: VideoLicenseResponse, moduleData: Any?, emitter: ObservableEmitter<DrmSessionManagerResponse>) {
        val videoLicense = response.data
        val playbackDurationSeconds = DashDrmDownloadHelper.getManifestDurationSeconds(videoLicense.manifestUrl)
        val previousState = dao.getById(videoLicense.id)
        // New records start in state 6, known ones are queued again with state 3
        val state = if (previousState == null) 6 else 3
        // The stored key is reused unless the download is in state 5
        val assetKeyId = when {
            // Example: with no stored record the key is "" and the state is 6; with a stored key
            // "k" and a download state other than 5, the key stays "k" and the state is 3.
            previousState == null || previousState.assetKeyId.isNullOrEmpty() -> ""
            // Reached only when a key is stored, and moduleData must then be a ModuleItemViewType
            // or the cast throws.
            ClickTagConstants.getDownloadState(this, (moduleData as ModuleItemViewType).id) == 5 -> ""
            else -> previousState.assetKeyId
        }.orEmpty()
        DashDrmDownloadHelper.createDownloadHelper(
            videoLicense.manifestUrl,
            videoLicense.licenseUrl,
            assetKeyId
        )

        val moduleItemViewType = (moduleData as ModuleItemViewType)
        // Nothing is written when the bundle has no courseId, yet the duration is still emitted.
        // The record takes its asset key from AppPrefs, not the assetKeyId chosen above, and keeps
        // the whole response so that fetchLicense can reuse it later.
        moduleItemViewType.selvoLiaModuleBundle?.courseId?.let {
            moduleItemViewType.licenseURLExpiry = videoLicense.licenseURLExpiry
            val videoDownloadConfig = VideoDownloadConfig(videoLicense.id, videoLicense.manifestUrl, videoLicense.licenseUrl, AppPrefs.getOfflineAssetKey(), state, moduleData, 0, it, moduleItemViewType.sectionId.orEmpty(), moduleItemViewType.courseName.orEmpty(), System.currentTimeMillis(), response, 0L)
            dao.insert(videoDownloadConfig)
        }

        // When the manifest duration cannot be read, nothing is emitted at all.
        if (playbackDurationSeconds != null) {
            val previewTime = playbackDurationSeconds.toDouble()
            emitter.onNext(DrmSessionManagerResponse(previewTime, videoLicense.id))
        }
    }

    /**
     * Every stored config of the course is turned into one entry of a single ModuleListViewType,
     * which is emitted once.
     */
    private fun buildModuleList(parentId: String, emitter: ObservableEmitter<ModuleListViewType>) {
        val response = dao.getCourseConfigs(parentId)
        val processedModules = ModuleListViewType()

        for (x in response) {
            val cloneData = x.clone()
            val moduleItemViewType = cloneData.moduleItemViewType as ModuleItemViewType
            val downloadState = ClickTagConstants.getDownloadState(VideoDownloadRepo(), cloneData.videoId)
            moduleItemViewType.downloadState = downloadState
            moduleItemViewType.downloadActions = ClickTagConstants.getDownloadActions(moduleItemViewType.id, downloadState)
            // Tracker progress wins. Example: a tracker value of 40 gives 40; a tracker value of 0
            // with stored progress 70 gives 70; if both are missing, the progress is left as it
            // was.
            val trackerProgress = DownloadComponents.getOrCreate(AppContextHolder.application).downloadTracker?.getModuleProgress(moduleItemViewType.id) ?: 0
            // Without tracker progress the stored progress is used
            if(trackerProgress == 0) {
                getDownloadProgress(moduleItemViewType.id)
                    ?.let { moduleItemViewType.downloadProgress = it }
            } else {
                moduleItemViewType.downloadProgress = trackerProgress
            }
            // Entries in state -1, 6 or 7 are left out of the list.
            if (!isInFailedDownloadState(downloadState)) {
                processedModules.moduleList.add(moduleItemViewType)
            }
        }

        emitter.onNext(processedModules)
    }

    /**
     * Rebuilds the download helper on ioDispatcher from the URLs and key already saved in the
     * config.
     */
    suspend fun createDRMSession(config: VideoDownloadConfig) = withContext(ioDispatcher) {
        DashDrmDownloadHelper.createDownloadHelper(
            config.manifestUrl,
            config.licenseUrl,
            config.assetKeyId
        )
    }

    private fun emitCourseCount(emitter: SingleEmitter<Int>) {
        val count = dao.getCourseCount()
        emitter.onSuccess(count)
    }

    private fun emitList(list : ArrayList<DownloadedCourses>, emitter : SingleEmitter<List<DownloadedCourses>>) {
        emitter.onSuccess(list)
    }

    /**
     * A missing record yields an empty VideoDownloadConfig rather than an error, so subscribers
     * have to check its fields.
     */
    private fun emitDownloadConfig(id: String, emitter : SingleEmitter<VideoDownloadConfig>) {
        val config = dao.getById(id)
        config?.let {
            // Cached watch progress replaces the stored value only when it is not null.
            val watchProgress = progressRepository.getCachedWatchProgress(config.courseId, id)
            if (watchProgress != null) {
                config.watchProgress = watchProgress
            }
            emitter.onSuccess(config)
        } ?: emitter.onSuccess(VideoDownloadConfig())
    }

    private fun findConfig(id: String): VideoDownloadConfig? {
        return dao.findById(id)
    }

    private fun emitLicense(config: VideoDownloadConfig, emitter: SingleEmitter<VideoLicenseResponse>) {
        // Called only after fetchLicense has found the config; if the response is null, the !!
        // throws inside Single.create and reaches the subscriber as an error.
        emitter.onSuccess(config.videoLicenseResponse!!)
    }

    /**
     * Writes a record that has the id and state but empty URLs and key and no license response.
     * fetchLicense never reuses such a record, because its license URL is empty. Without a
     * courseId, nothing is inserted.
     */
    private fun insertPlaceholderConfig(data: Any, state: Int) {
        (data as ModuleItemViewType).selvoLiaModuleBundle?.courseId?.let {
            val videoDownloadConfig = VideoDownloadConfig(
                data.id,
                "",
                "",
                "",
                state,
                data,
                0,
                it,
                data.sectionId.orEmpty(),
                data.courseName.orEmpty(),
                System.currentTimeMillis(),
                null,
                0L
            )
            dao.insert(videoDownloadConfig)
        }
    }

    /**
     * Asks a Widevine OfflineLicenseHelper how many license seconds remain for the decoded key.
     * Any failure is logged to Crashlytics and leaves the duration at 0. Example: 7200 s gives
     * false, while 1800 s or an error both give true.
     */
    private fun isLicenseExpiringSoon(licenseUrl: String, assetKeyId: String?): Boolean {
        val download = OfflineLicenseHelper.newWidevineInstance(
            licenseUrl,
            DownloadComponents.getOrCreate(AppContextHolder.application).createHttpDataSourceFactory(),
            DrmSessionEventListener.EventDispatcher()
        )
        var licenseDuration = 0L
        val offlineAssetKeyId: ByteArray? = Base64.decode(assetKeyId, Base64.DEFAULT)
        if (offlineAssetKeyId != null) {
            try {
                val pair = download.getLicenseDurationRemainingSec(offlineAssetKeyId)
                if (pair != null) {
                    // The first value of the pair is the remaining license time, and null counts
                    // as 0.
                    licenseDuration = pair.first?: 0
                }
            } catch (error:Throwable) {
                FirebaseCrashlytics.getInstance().recordException(error)
                FirebaseCrashlytics.getInstance().log("assetKeyId:$assetKeyId, offlineAssetKeyId:$offlineAssetKeyId, licenseUrl:$licenseUrl, licenseDuration:$licenseDuration")
            }
        }
        // Less than an hour of license time left counts as expiring
        return licenseDuration < 3600
    }

    private fun isLicenseExpired(licenseUrlExpiry: Long): Boolean {
        // Milliseconds are turned into seconds before the comparison. An expiry of -1, the value
        // used when none is stored, never counts as expired. Example: expiry 1700 and now 1701
        // gives true.
        val currentTimeMillis = System.currentTimeMillis() / 1000
        return (licenseUrlExpiry > -1L) && (currentTimeMillis > licenseUrlExpiry)
    }

    private fun hasDownloadRecord(id: String): Boolean {
        val count = dao.getDownloadCountById(id);
        return count > 0
    }

    private fun emitHasDownloads(emitter: SingleEmitter<Boolean>) {
        // Devices where downloads are unsupported report false without touching the database.
        val isSupported = DeviceCompat.isDownloadSupported()
        if (isSupported) {
            var count = dao.getCount()
            emitter.onSuccess(count > 0)
        } else {
            emitter.onSuccess(false)
        }
    }

    private fun emitDownloadStatus(contentId:String, courseId: Int, lessonId: Int, emitter: SingleEmitter<Int>) {
        val downloadState = dao.getDownloadStatus(contentId, courseId, lessonId)
        emitter.onSuccess(downloadState)
    }

    /**
     * Returns true for states -1, 6 and 7; buildModuleList uses it to drop those entries.
     */
    private fun isInFailedDownloadState(cloneData: Int): Boolean {
        return when (cloneData) {
            -1 -> true
            6 -> true
            7 -> true
            else -> false
        }
    }

    private fun updateDownloadState(data: ModuleItemViewType?, state: Int) {
        // The state is set on a clone and only the id and state are written, so a null module does
        // nothing.
        val updated = data?.clone()
        updated?.let {
            it.downloadState = state
            dao.updateState(it.id, it.downloadState)
        }
    }

    private fun emitPlaceholder(emitter: SingleEmitter<Any>) {
        emitter.onSuccess(Any())
    }

    fun observeDrmSession(videoLicenseResponse: VideoLicenseResponse, vdata: Any?): Observable<DrmSessionManagerResponse> {
        return Observable.create { emitter -> observeDrmSession(videoLicenseResponse, vdata, emitter) }
    }

    fun observeModuleList(courseId: String): Observable<ModuleListViewType> {
        // The course id is passed on as the parent id whose configs are listed.
        return Observable.create { emitter -> buildModuleList(courseId, emitter) }
    }

    suspend fun doesExpiredCourseExist(courseId: String) = withContext(ioDispatcher) {
        // A course with no config list counts as having no expired download.
        dao.getCourseConfigsAsync(courseId)?.any {
            ClickTagConstants.getDownloadState(this@VideoDownloadRepo, it.videoId) == 5
        } ?: false
    }

    /** Whether any stored download, of any course, has expired (state 5). */
    suspend fun doesExpiredDownloadExist() = withContext(ioDispatcher) {
        dao.getAllConfigs().any { it.isDownloaded() == 5 }
    }

    /** The same check run on the caller's thread (the database allows main-thread reads). */
    fun hasExpiredDownload(): Boolean = dao.getAllConfigs().any { it.isDownloaded() == 5 }

    /** False when the stored download of the content has expired (state 5), as doesExpiredCourseExist counts it. */
    suspend fun isCourseAccessible(contentId: String) = withContext(ioDispatcher) {
        ClickTagConstants.getDownloadState(this@VideoDownloadRepo, contentId) != 5
    }

    fun getDownloadProgress(videoId: String): Int? {
        // Null when no progress is stored for the video.
        return dao.getProgress(videoId)
    }

    fun getDownloadedStatus(videoId: String): Int {
        // -1 when no record exists.
        return dao.findById(videoId)?.isDownloaded() ?: -1
    }
    fun getDownloadConfig(videoId: String): VideoDownloadConfig?{
        return dao.getById(videoId)
    }

    fun deleteDownload(data : Any?) {
        // Deletes by module id, and any argument that is not a ModuleItemViewType makes the cast
        // throw.
        dao.deleteById(((data as ModuleItemViewType).id))
    }

    fun observeDownloadedCourseCount(): Single<Int> {
        return Single.create { emitter -> emitCourseCount(emitter) }
    }

    fun observeDownloadedCourses(): Single<List<DownloadedCourses>> {
        // The grouping runs immediately on the caller's thread; the Single only hands over the
        // finished list. Example: configs for courses A, A and B give A with count 2 and B with
        // count 1. The list follows HashMap key order, and a null courseId forms its own group.
        val list = dao.getAllConfigs()
        val map = HashMap<String?, DownloadedCourses?>()
        for (videoDownloadConfig in list) {
            if (map.containsKey(videoDownloadConfig.courseId)) {
                map[videoDownloadConfig.courseId]?.count =
                    map[videoDownloadConfig.courseId]?.count?.plus(1)!!
            } else {
                map[videoDownloadConfig.courseId] = DownloadedCourses(
                    1,
                    videoDownloadConfig.courseName,
                    videoDownloadConfig.courseId
                )
            }
        }
        val courseList = ArrayList<DownloadedCourses>()
        for (key in map.keys) {
            map[key]?.let { courseList.add(it.clone()) }
        }
        return Single.create { emitter -> emitList(courseList, emitter) }
    }

    fun observeDownloadConfig(videoId : String):Single<VideoDownloadConfig>{
        return Single.create { emitter -> emitDownloadConfig(videoId, emitter) }
    }

    suspend fun getDownloadCount(): Int{
        // Unlike the other suspend functions, this one does not switch to ioDispatcher, so the dao
        // call runs in the caller's context.
        return dao.getDownloadCount()
    }

    /**
     * The lookup and both license checks run at call time on the caller's thread. A stored config
     * with a license URL is reused only when neither check fails; otherwise the network request is
     * made, with parentId, parentType and lessonId sent as the product id, product type and module
     * id.
     */
    fun fetchLicense(videoId: String, courseId: String, parentId: String, parentType:String, lessonId:String): Single<VideoLicenseResponse> {
        val config = findConfig(videoId)
        if (config != null && config.licenseUrl.isNotEmpty()) {
            val isLicenseExpiringSoon = isLicenseExpiringSoon(config.licenseUrl, config.assetKeyId)
            val isLicenseExpired = isLicenseExpired(config.videoLicenseResponse?.data?.licenseURLExpiry ?: -1L)

            if (!isLicenseExpiringSoon && !isLicenseExpired) {
                return Single.create { emitter -> emitLicense(config, emitter) }
            }
        }

        return requestLicense(videoId, courseId, parentId, parentType, lessonId)
    }

    fun observeHasDownloads(): Single<Boolean> {
        return Single.create { emitter -> emitHasDownloads(emitter) }
    }

    fun observeDownloadStatus(videoId:String, courseId: Int, lessonId: Int): Single<Int> {
        return Single.create { emitter -> emitDownloadStatus(videoId, courseId, lessonId, emitter) }
    }

    fun saveModule(moduleItemViewType: ModuleItemViewType) {
        // Stores the module under its own id.
        dao.insertModule(moduleItemViewType.id, moduleItemViewType)
    }

    /**
     * The database write happens immediately: an existing record only gets its state updated,
     * while a missing one gets a placeholder record. The returned Single just emits an empty Any
     * on subscription.
     */
    fun updateModuleDownloadState(data: ModuleItemViewType?, state: Int): Single<Any> {
        data?.let {
            if (hasDownloadRecord(data.id)) {
                updateDownloadState(data, state)
            } else {
                insertPlaceholderConfig(data, state)
            }
        }

        return Single.create { emitter -> emitPlaceholder(emitter) }
    }
}
