package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.pdfNotes.PdfNotesDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import events.ScreenEvent
import app.databinding5.TabbedContentBinding
import app.videoplayer.VideoPlayerController

class CourseVideoFragment : BaseFragment() {
	companion object {
		var storedTime: Long = 0

		fun newInstance(bundle: Bundle) = CourseVideoFragment().apply {
			arguments = bundle
		}
	}

	private var isFullScreen = false
	private var bottomSheetBehavior2: BottomSheetBehavior<ConstraintLayout>? = null
	private var isOverlayClosedByUser = false
	private var contentType: String? = ""
	private var courseId2 = ""
	private var courseResponse: CourseResponse? = null

	private var isNextSheetVisible: Boolean = false
	private var isSheetReady: Boolean = false

	private var isLoading: Boolean = false
	private val notesTabIndex: Int = 0

	private var pdfNotesDialog: PdfNotesDialogFragment? = null
	private var isEnrolled: Boolean = false
	private var courseId5: String? = ""
	private var courseId6: String? = ""
	private var moduleId: String? = null
	private var courseSlug: String? = null
	private var batchId6: String? = null
	private var watchStartTime: Long = 0
	private var endTime: Long = 0

	private var isMasterClass: Boolean = false
	private var isCompleted: Boolean = false
	private var isSkillCourse: Boolean = false
	private var isDemo: Boolean = false
	private var isInviteDismissed: Boolean = false

	private var tbPassBottomSheet: TBPassBottomSheet? = null
	private lateinit var binding: TabbedContentBinding

	/*AppUpdate*/
	private var appUpdateManager: AppUpdateManager? = null
	private lateinit var analytics: RemoteConfigManager

	var playerController: VideoPlayerController? = null

	private fun checkForAppUpdate() {
		val minAppVersionForLiveClass = analytics.minAppVersionForLiveClass()
		val minAppVersionForClassFlexible = analytics.minAppVersionForClassFlexible()
		// Throws if appUpdateManager has not been assigned before this call.
		val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
		// Immediate update for the live class minimum, flexible update for the class minimum.
		val listener: (AppUpdateInfo) -> Unit = { appUpdateInfo ->
			if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
				// Both checks run on the same AppUpdateInfo, so when each minimum applies the
				// immediate dialog and the flexible banner can both be shown for a single result.
				if (checkDownloadLimit(minAppVersionForLiveClass)) {
					showInAppUpdateDialog(appUpdateInfo, 1)
					playerController?.onResume()
				}
			}
			if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
				if (checkDownloadLimit(minAppVersionForClassFlexible))
					showUpdateBanner(appUpdateInfo, 0)
			}
		}

		// The listener runs only if the update-info task succeeds; a failed lookup shows neither
		// dialog nor banner.
		appUpdateInfoTask.addOnSuccessListener(listener)
	}

	private fun hideRootView2() {
		binding.textBinding?.root?.visibility = View.GONE
	}

	private fun syncVideoProgress() {
		// With no network, nothing is emitted or tracked and isSheetReady keeps its previous
		// value.
		if (NetworkUtils.isNetworkAvailable(requireContext())) {
			if (isMasterClass && !isDemo) {
				if (contentType == "galveVan") {
					viewModel.emitGalveVanEntityEvent(
						contentId = courseId6,
						courseId = courseId5 ?: "",
						isEnrolled = isEnrolled,
						entityId = moduleId
					)
				} else {
					// Outside the study tab no event is emitted; the sheet is only marked ready.
					isSheetReady = true
				}
				// Master classes that are not demos stop here, so the completed, skill-course and
				// demo branches below never run for them.
				return
			}

			if (isCompleted && !isDemo) {
				if (contentType == "galveVan") {
					viewModel.emitGalveVanEntityEvent(
						contentId = courseId6,
						courseId = courseId5 ?: "",
						isEnrolled = isEnrolled,
						entityId = moduleId
					)
				} else {
					isSheetReady = true
				}
			} else if (!isDemo) {
				// Skipped when courseId5 is null, so no study-tab tracking happens without a
				// course id.
				courseId5?.let { viewModel.trackGalveVanEvent(courseId6, it) }
			}

			// A skill course that is neither completed nor a demo reaches both this call and the
			// one above, so trackGalveVanEvent runs twice.
			if (isSkillCourse) {
				courseId5?.let { viewModel.trackGalveVanEvent(courseId6, it) }
			}
			if (isDemo) {
				viewModel.emitZaltetiaCourseEvent(
					contentId = courseId6,
					courseId = courseId5 ?: "",
					category = courseSlug,
					leadId = batchId6
				)
			}

		}
	}

	private fun configureNotesTab(tab: com.google.android.material.tabs.TabLayout.Tab) {
		// In landscape the tab keeps only its icon, without a text label.
		if (!isLandScape())
			tab.text = getString(R.string.notes)
		tab.icon = ContextCompat.getDrawable(
			requireContext(),
			R.drawable.ic_notes_tab
		)
	}

	private fun lockPlayback() {
		playerController?.setPlayWhenReady(true)

		courseVideoSharedViewModel.setVisibility(true)
	}

	private fun setInviteShareVisibility(shouldVisible: Boolean) {
		// Invite views change only for master class series and only when remote config allows it;
		// otherwise they keep their current visibility.
		if (contentType == "masterClassSeries") {
			val isimportVisible = RemoteConfigManager.getInstance().inviteShareMasterClass()
			if (isimportVisible) {
				binding.toolbarBinding?.apply {
					if (shouldVisible) {
						importAndInviteCta.visibility = View.GONE
						importCta.visibility = View.GONE
						dismissInvite.visibility = View.VISIBLE
						inviteCta.visibility = View.VISIBLE
					} else {
						dismissInvite.visibility = View.GONE
						inviteCta.visibility = View.GONE
					}
					// Tapping invite records the dismissal and hides the invite views by calling
					// this method again with false, which only re-attaches these listeners.
					inviteCta.setOnClickListener {
						isInviteDismissed = true
						setInviteShareVisibility(false)
					}
					reloadCta.setOnClickListener { onReloadClicked(it) }
				}
			}
		}
	}

	private fun showTBPassBottomSheet(entity: Entity?) {
		// A null entity shows no sheet.
		entity?.let {
			val tbPassBundle = TBPassBottomSheetBundle("stateHandlingDeepLink", "", false, "testPass", "", "")
			val bundle = Bundle().apply { putParcelable(TBPassBottomSheet.BUNDLE_KEY, tbPassBundle) }
			tbPassBottomSheet = TBPassBottomSheet.newInstance(bundle)
			val fm = parentFragmentManager
			tbPassBottomSheet?.show(fm, "TBPassBottomSheet")
		}
	}

	private fun setDownloadState(isEnable: Boolean, entity: Entity?) {
		// isEnable true means a download cannot start: the button is dimmed to 30% and tapping it
		// only explains why.
		if (isEnable) {
			binding.progressBinding?.run {
				tvDownload.isClickable = false
				tvDownload.alpha = 0.3F
				downloadCta.visibility = View.GONE
				downloadingProgress.visibility = View.VISIBLE
				// Master class series hide the download label entirely instead of only dimming it.
				if (contentType == "masterClassSeries") {
					tvDownload.visibility = View.GONE
				}
				tvDownload.setOnClickListener {
					// A live class gets the live-class message; any other entity, including null,
					// gets the processing message.
					if (entity?.isLiveCurrently() == true) {
						ToastUtils.showToast(
							context,
							this@CourseVideoFragment.getString(R.string.download_not_available_over_live_class)
						)
					} else
						ToastUtils.showToast(
							context,
							this@CourseVideoFragment.getString(R.string.download_not_available_over_processing)
						)
				}
			}
		} else {
			binding.progressBinding?.run {
				// The click listener set while disabled stays attached; only clickability and
				// appearance are restored here.
				tvDownload.isClickable = true
				tvDownload.alpha = 1F
				downloadCta.visibility = View.VISIBLE
				downloadingProgress.visibility = View.GONE
			}
		}
	}

	@SuppressLint("SuspiciousIndentation")
	private fun loadVideo(player: YouTubePlayer, videoId: String?) {
		// Playback starts at once only in RESUMED; in any other state the video is cued and waits
		// for an explicit play.
		if (lifecycle.currentState == Lifecycle.State.RESUMED)
			player.loadVideo(videoId, viewModel.zoomScale)
		else
			player.cueVideo(videoId, viewModel.zoomScale)
	}

	private fun dismissCouponDialog() {
		// Guards against running after the fragment is detached, when childFragmentManager and
		// binding are not usable.
		if (isAdded && activity != null) {
			var dialog = childFragmentManager.findFragmentByTag("FacultyCouponGoalPitchFragmentDialogTAG")
			dialog?.let {
				childFragmentManager.beginTransaction().remove(it).commit()
			}
			binding.dividerView.visibility = View.GONE
			updateFabState()
		}
	}

    /**
     * No event is tracked when buildScreenAttributes returns null.
     */
    private fun sendAnalyticsEvent(eventName: String?){
        viewModel.buildScreenAttributes(
			courseId1 = courseId5,
			courseId = courseId6,
			endPosition = endTime.toString(),
			startPosition = watchStartTime.toString(),
        )?.let { attributes ->
            AnalyticsTracker.track(
                ScreenEvent(
                    attributes = attributes,
                    screenName = eventName
                ),
                this.context
            )
        }
    }

	private fun setBottomSheetState(isEnable: Boolean) {
		bottomSheetBehavior2?.state =
			if (isEnable || isOverlayClosedByUser) BottomSheetBehavior.STATE_EXPANDED
			else run {
				// The keyboard is hidden before the sheet state changes to hidden.
				KeyboardUtils.hideKeyboard(activity)
				BottomSheetBehavior.STATE_HIDDEN
			}
	}

	/**
	 * By default the second control shows exactly when the first is hidden, e.g.
	 * setControlsVisibility(true) shows ivRewind and hides ivFullScreen.
	 */
	private fun setControlsVisibility(shouldShow: Boolean, shouldBack: Boolean = !shouldShow) {
		binding.playerBinding?.ivRewind?.visibility = if (shouldShow) View.VISIBLE else View.GONE
		binding.playerBinding?.ivFullScreen?.visibility = if (shouldBack) View.VISIBLE else View.GONE
	}

	private fun setSavedState(isSaved: Boolean) {
		binding.progressBinding?.download?.isSelected = isSaved
		if (isSaved)
			binding.progressBinding?.tvSaveContent?.text = getString(R.string.saved)
		else
			binding.progressBinding?.tvSaveContent?.text = getString(R.string.save)
	}

	private fun hideSecondaryViews() {
		w9()
		binding.bottomTitle?.visibility = View.GONE
		binding.progressBinding?.root?.visibility = View.GONE
		binding.chip?.visibility = View.GONE
		binding.contentBinding?.root?.visibility = View.GONE
	}
}
