package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.selectFromGalveVan.VideoSelectFromGalveVanFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassReminderPopup
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment
import brisazo.BrisaZoViewModel
import app.velvira.VelviRaViewModel
import app.coursevideo.CourseVideoViewModel
import databinding.CourseVideoBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.videoplayer.VideoPlayerController
import viewmodel.PrinoVexViewModel

class CourseVideoFragment : BaseFragment() {
    private lateinit var binding: CourseVideoBinding
    private lateinit var viewModel: CourseVideoViewModel
    private lateinit var brisaZoViewModel: BrisaZoViewModel
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    /**
     * Must be set through setVelviRaResponse before getVelviRaResponse is called, or
     * the lateinit read throws.
     */
    private lateinit var velviRaResponse: VelviRaResponse

    private var drmVodObject: DrmVodObject? = null

    companion object {
        /**
         * Lives in the companion object, so the value is shared by all instances and survives
         * activity recreation within the same process.
         */
        var savedPosition: Long = 0L

        fun newInstance(bundle: Bundle): CourseVideoFragment {
            return CourseVideoFragment().apply {
                arguments = bundle
            }
        }

        const val LISTENER_KEY = "CourseVideoFragmentListenerKey"
        const val LISTENER_KEY_TB_PASS = "tbPassBSCallback"

        const val SELECTED_RATING = "SELECTED_RATING"
    }

    private var lastProgressTime: Long = 0
    private var tooltipBalloon: Balloon? = null
    private var downloading: Boolean = false
    private var downloadConfig: VideoDownloadConfig? = null
    private var isFullScreen = false
    private var pipEnabled = false
    private var isCareerProgram: Boolean = false
    private var drmEnabled = false
    private var contentShown = false
    private var bufferedTime = 0L
    private var expandedHeight = 0
    private var isReminderSet = false
    private var masterclassFlag: Boolean = false

    private var videoSelectFragment: VideoSelectFragment? = null
    private var galveVanSelectFragment: VideoSelectFromGalveVanFragment? = null
    private var promoShown = false
    private var ratingShown = false
    private var hasCoupon: Boolean = false

    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    private var isBuffering: Boolean = false
    private var currentIndex: Int = 0
    private var cachedIndex: Int = 0
    private var savedId: Long = 0

    private var actionItems: List<Any>? = null

    private var isPaused = false
    private var isInPipMode = false
    private var pipActionSent = false
    private var isCompleted: Boolean? = null
    private var screenHeight: Int = 0

    private var playerController: VideoPlayerController? = null

    private var openedFromGalveVan = false
    private var isMuted: Boolean = false
    private var lastSeekTime: Long = 0
    private var batchId: String? = null
    private var isReporting: Boolean = false
    private var elapsedTime: Long = 0
    private var startTime: Long = 0

    /**
     * -1 means no item is selected.
     */
    private var selectedIndex: Int = -1
    private var videoWidth = 360
    private var videoHeight = 640
    private var autoPlay = true
    private var controlsVisible = true

    private var lastUpdateTime = 0L
    private var courseKey: String = ""

    /**
     * The view model is created on the first access to value, which must happen after the fragment
     * is attached.
     */
    private val lazyHelper: Lazy<VelviRaViewModel> = viewModels<VelviRaViewModel>()

    private var classTitle: String = ""
    private val updateRequestCode = 0
    private var sessionId: String = ""
    private var isSkillCourse = false
    private var courseId: String = ""
    private var loadingFlag: Boolean = false

    private var analytics: RemoteConfigManager = RemoteConfigManager()

    private fun registerFragmentListeners() {
        // Any result under LISTENER_KEY passes its rating to the view model. A bundle without
        // SELECTED_RATING yields 0.
        setFragmentResultListener(LISTENER_KEY) { _, bundle ->
            val selectedRating = bundle.getInt(SELECTED_RATING)

            val isFromPromoDialog = bundle.getBoolean("CLOSE_FROM_PROMO_DIALOG")
            val isFromPromoSticky = bundle.getBoolean("CLOSE_FROM_PROMO_STICKY")

            getViewModel().onRatingSelected(selectedRating)

            // Closing from the promo dialog triggers a retry of the content load.
            if (isFromPromoDialog) {
                onRetryRequested()
            }
            // Fragment transactions and binding access need an attached fragment, so the sticky
            // promo is removed only while this fragment is added to an activity.
            if (isFromPromoSticky && isAdded && activity != null) {
                // Removes the top and bottom sticky promo fragments by tag. A missing tag is
                // skipped.
                val f1 =
                    parentFragmentManager.findFragmentByTag("FacultyCouponGoalPitchFragmentStickyTop")
                f1?.let { fragment ->
                    parentFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
                val f2 = parentFragmentManager.findFragmentByTag(
                    "FacultyCouponGoalPitchFragmentStickyBottom"
                )
                f2?.let { fragment ->
                    parentFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
                // Hides the sticky containers after removal so no empty space remains.
                binding.promoStickyView?.visibility = View.GONE
                binding.promoStickyLayout?.stickyContainer?.visibility = View.GONE
                forwardShowHint()
            }
        }
        // The TB pass result carries no data. It only triggers a progress refresh.
        setFragmentResultListener(LISTENER_KEY_TB_PASS) { _, _ ->
            refreshProgress()
        }
    }

    /**
     * The height is 0 until the container has been laid out. A null container leaves
     * expandedHeight unchanged.
     */
    private fun updateViewHeight(fragment: CourseVideoFragment) {
        val decorView = fragment.binding.videoContainer
        decorView?.let { fragment.expandedHeight = it.height }
    }

    private fun onNextActivityClicked(nextActivityData: NextActivityData, fragment: CourseVideoFragment, view: View) {
        when {
            nextActivityData.type.equals("Live Class", ignoreCase = true) ||
                    nextActivityData.type.equals("Video", ignoreCase = true) ||
                    nextActivityData.type.equals("Doubt Class", ignoreCase = true) -> {
                // Finishes the current activity before opening the next video, live class or doubt
                // class, so the two players are never both on the back stack.
                fragment.requireActivity().finish()
                fragment.openVideoScreen(nextActivityData.id)
            }
            nextActivityData.type.equals("Assignment", ignoreCase = true) -> {
                // Day count between the deadline (after applying extraDays) and today. A result of
                // zero or less marks the assignment as expired below. For example, a deadline of
                // yesterday gives -1.
                val date = fragment.parseDeadline(deadline = nextActivityData.deadline, extraDays = nextActivityData.extraDays)?.let {
                    DateUtils2.getDaysBetween(it, DateUtils2.getCurrentDate())
                }
                val assignmentDeadline1 = fragment.formatDeadline(deadline = nextActivityData.deadline, extraDays = nextActivityData.extraDays)
                // The assignment screen opens only when the deadline can be both parsed and
                // formatted. Otherwise the click does nothing.
                if (assignmentDeadline1 != null && date != null) {
                    fragment.requireContext().let {
                        AssignmentModuleActivity.start(
                            context = it, assignmentTitle = nextActivityData.name,
                            assignmentDeadline = nextActivityData.deadline, courseId = fragment.courseId,
                            assignmentKey = nextActivityData.id, availableFrom = fragment.isAvailableExpired(nextActivityData.availableFrom),
                            quizDeadlineTiming = fragment.isDeadlinePassed(nextActivityData.deadline),
                            isExpired = date <= 0, formattedDeadline = assignmentDeadline1,
                            markType = "incomplete"
                        )
                    }
                }
            }
            else -> {
                fragment.openNextActivity(
                    NextActivity(
                        isOnlySubsection = false,
                        isCareerProgram = false,
                        callback = null,
                        isBeingProcessed = true,
                        type = nextActivityData.type,
                        availableFrom = " ",
                        deadline = nextActivityData.availableFrom!!,
                        name = nextActivityData.name,
                        hasFinishedLiveQuiz = false,
                        quizDeadlineTiming = nextActivityData.availableFrom!!,
                        id = nextActivityData.id,
                        disciplineId = " ",
                        progressStatus = 0,
                        extraDays = nextActivityData.curTime!!,
                        batchId = fragment.openedFromGalveVan,
                    )
                )
            }
        }
    }

    private fun handleDownloadResult(result: Any?) {
        // A null result is ignored. Any non-null value that is not a VideoDownloadConfig is cast
        // to Throwable and reported as a network error, so callers must pass one of those two
        // types.
        if (result != null) {
            if (result is VideoDownloadConfig) {
                // The current player is released before the state from the download config is
                // restored.
                releaseVideoPlayer()
                restoreVideoState(result)
                this.downloadConfig = result

                // When offline, the downloaded module is bound directly and loading is hidden.
                // When online, only the config is stored.
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    bindDownloadedModule(result)
                    hideLoading()
                }
            } else {
                onNetworkError(result as Throwable)
            }
        }
    }

    private fun rotateToLandscape() {
                    // Overwrites the orientation on the activity's shared configuration so code
                    // that reads it before the recreate already sees landscape.
                    activity?.resources?.configuration?.orientation = Configuration.ORIENTATION_LANDSCAPE
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    lifecycleScope.launch {
                        // Waits 300 ms after requesting landscape before recreating the activity,
                        // so the orientation request is applied first. The coroutine is tied to
                        // this fragment's lifecycle, so if the fragment is destroyed within that
                        // time the recreate never runs.
                        delay(300)
                        activity?.recreate()
                    }

    }

    private fun showEnrollDialog() {
                    val args =
                        Bundle().apply {
                            putString("courseId", courseId)
                            putBoolean("isCareerProgram", this@CourseVideoFragment.isCareerProgram)
                        }

                                    // Keeps a single dialog instance across calls. It is shown
                                    // only if it is not already added, which prevents duplicate
                                    // dialogs on repeated taps.
                                    if (enrollDialogFragment == null) {
                                        enrollDialogFragment =
                                            VelviRaEnrollDialogFragment.newInstance(args)
                                    }
                                    if (enrollDialogFragment?.isAdded == false) {
                                        enrollDialogFragment?.show(
                                            parentFragmentManager,
                                            "VelviRaEnrollDialogFragment"
                                        )
                                    }
        }

    fun rotateToPortrait() {
        // Releases the player before the activity is recreated, so the old player instance does
        // not outlive the view it was bound to.
        playerController?.release()
        activity?.resources?.configuration?.orientation = Configuration.ORIENTATION_PORTRAIT
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Unlike rotateToLandscape, this recreates at once with no delay.
        activity?.recreate()
    }

    fun getPlaybackTimer(): VideoPlayerController? {
        return playerController
    }

    fun getElapsedTime(): Long {
        return elapsedTime
    }

    fun setPromoShown(isShown: Boolean) {
        promoShown = isShown
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun setRatingShown(isRatingShown: Boolean) {
        ratingShown = isRatingShown
    }

    fun getDownloading(): Boolean {
        return downloading
    }

    fun setMuted(muted: Boolean) {
        isMuted = muted
    }


    fun getBalloon(): Balloon? {
        return tooltipBalloon
    }

    fun getPromoShown(): Boolean {
        return promoShown
    }

    fun showInAppUpdateDialog(appUpdateInfo: AppUpdateInfo, requestCode: Int) {
        val activity = activity
        // A dialog cannot be attached to a destroyed or finishing activity, so this returns early
        // in those cases.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clears the window background so the layout's own shape shows through.
        if (dialog.window != null) dialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_inapp_update)
        // Not cancellable and with the close icon hidden, so the dialog can be left only through
        // the update button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val tvSubtitle = dialog.findViewById<TextView>(R.id.update_subtitle_tv)
        val ivClose = dialog.findViewById<ImageView>(R.id.update_close_iv)
        val clUpdateNow = dialog.findViewById<ConstraintLayout>(R.id.update_now_cl)

        ivClose.visibility = View.GONE

        tvSubtitle.text = analytics.getInAppUpdateSubtitle()

        clUpdateNow.setOnClickListener {
            onUpdateNowClicked(dialog, this@CourseVideoFragment, appUpdateInfo, requestCode, it)
        }

        dialog.show()
    }

    fun getRatingShown(): Boolean {
        return ratingShown
    }

    fun getLoadingFlag(): Boolean {
        return loadingFlag
    }

    fun getLastSeekTime(): Long {
        return lastSeekTime
    }

    fun setContentShown(isShown: Boolean) {
        contentShown = isShown
    }

    fun setSavedId(id: Long?) {
        // A null id throws here.
        savedId = id!!
    }

    fun showUpdateBanner(appUpdateInfo: AppUpdateInfo, requestCode: Int) {
        // The banner shows only the message and the close icon. The title and icon are hidden.
        binding.updateBanner?.apply {
            updateTitle?.visibility = View.GONE
            updateIcon?.visibility = View.GONE
            updateMessage?.visibility = View.VISIBLE
            closeIcon?.visibility = View.VISIBLE
        }

        // The version is read once, when the banner is set up, and passed to every click.
        val updateVersion = analytics.getInAppUpdateVersion()
        binding.updateBanner?.apply {
            updateNowButton?.setOnClickListener {
                trackUpdateClick(updateVersion, this@CourseVideoFragment, appUpdateInfo, requestCode, it)
            }

            closeIcon?.setOnClickListener { hideOverlays(this@CourseVideoFragment, it) }
        }
    }


    fun getDownloadConfig(): VideoDownloadConfig? {
            return downloadConfig
    }

    fun getBrisaZoViewModel(): BrisaZoViewModel {
        return brisaZoViewModel
    }

    fun getVelviRaResponse(): VelviRaResponse {
        return velviRaResponse
    }

    fun getPipEnabled(): Boolean {
        return pipEnabled
    }

    fun onPipModeChanged(isInPipMode: Boolean, configuration: Configuration?) {
        this.isInPipMode = isInPipMode
        getViewModel().setPipMode(isInPipMode)
        StringBuilder().append("onPictureInPictureModeChanged: ")
            .append(configuration?.orientation)
            .append(" - ")
            .append(this.isInPipMode)
        // The playback position is saved only when a configuration is supplied, and only if a
        // player exists.
        configuration?.let {
            if (getPlaybackPosition() != null) {
                val position = getPlaybackPosition()!!
                savedId = position
            }
            // isPaused is set to true when leaving PiP and false when entering it, but only when a
            // configuration is supplied.
            isPaused = !isInPipMode
        }
        // In PiP, overlays are hidden and the playback ticker is started. Back in normal mode, the
        // bottom controls return.
        if (isInPipMode) {
            hideVideoOverlays()
            startPlaybackTicker()
        } else {
            showBottomControls()
        }

        val pipState = if (isInPipMode) {
            "pip_mode_entered"
        } else {
            "normal_mode_resumed"
        }
        // The event name reflects whether PiP was entered or normal mode was resumed.
        if (!pipActionSent) {
            sendAnalyticsEvent(pipState)
            pipActionSent = false
        }
    }

    fun getLazyHelper(): VelviRaViewModel {
        return lazyHelper.value
    }
    fun getVideoSelectFragment2(): VideoSelectFragment? {
        return videoSelectFragment
    }

    fun handleMasterclassReminder(requestResult: RequestResult<MasterclassReminderPopup>) {
        when (requestResult) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> {
                // On success the reminder flag drives the reminder button state. On error only a
                // toast is shown, and loading changes nothing.
                val reminder = requestResult.data as MasterclassReminderPopup
                isReminderSet = reminder.reminderFlag
                updateReminderButton()
            }
            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun setHasCoupon(newValue: Boolean) {
        hasCoupon = newValue
    }

    fun getCourseVideoSharedViewModel(): PrinoVexViewModel {
        return courseVideoSharedViewModel

    }
    fun setMasterclassFlag(value: Boolean) {
        masterclassFlag = value
    }

    /**
     * Null when no player exists.
     */
    fun getPlaybackPosition(): Long? {
        return playerController?.getCurrentPosition()
    }


    fun getVideoSelectFromGalveVanFragment(): VideoSelectFromGalveVanFragment? {
        return  galveVanSelectFragment
    }

    fun setLoadingFlag(value: Boolean) {
        loadingFlag = value
    }

    fun setViewModel(model: CourseVideoViewModel) {
        viewModel = model
    }

    fun getCourseKey(): String {
        return courseKey
    }
    fun getMasterclassFlag(): Boolean {
        return masterclassFlag
    }

    fun setBrisaZoViewModel(model: BrisaZoViewModel) {
        brisaZoViewModel = model
    }

    fun getDrmEnabled(): Boolean {
        return drmEnabled
    }

    /**
     * Throws if read before setViewModel has been called.
     */
    fun getViewModel(): CourseVideoViewModel {
        return viewModel
    }

    fun getDrmVodObject2(): DrmVodObject? {
        return drmVodObject
    }

    fun setVelviRaResponse(model: VelviRaResponse) {
        velviRaResponse = model
    }

}
