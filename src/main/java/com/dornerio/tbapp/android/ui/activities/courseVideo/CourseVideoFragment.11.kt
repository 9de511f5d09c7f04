package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.VideoNotesFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatFragment
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.resource_module.R
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import coursevideo.ResizeWidthAnimation
import databinding.FragmentCourseVideoBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import k4.x_2
import kotlinx.coroutines.delay
import app.share.CommonUtils
import v4.b0_2
import videodownload.VideoDownloadViewModel
import app.videoplayer.VideoPlayerController

class CourseVideoFragment : BaseFragment() {
   private var elapsedTime: Long = 0L;
   private var isFullscreen = false;
   private var downloading = false;
   private var playerView: PlayerView? = null;
   private var liveClassFinished = false;
   private var notesFragment: VideoNotesFragment? = null;
   private var reportVideoDialog: ReportVideoDialogFragment? = null;
   private var isDrmVod = false;
   private var drmVodObject: DrmVodObject? = null;
   private var hasCoupon = false;
   private lateinit var binding: FragmentCourseVideoBinding;
   private var currentIndex: Int = 0;
   private var previousIndex: Int = 0;
   private var instructor: Instructor? = null;
   private var isLiveStream: Boolean? = null;
   private var isMasterClass = false;
   private var playerController: VideoPlayerController? = null;
   private var isSkillCourse = false;
   private var isBuffering = false;
   private var isAutoPlay = false;
   private var isGoalSubs = false;
   private var ongoingQuestion: OngoingQuestion? = null;
   private var duration: Long = 0L;
   private lateinit var videoDownloadViewModel: VideoDownloadViewModel;
   private var currentPosition: Long = 0L;
   private var screenshot: Bitmap? = null;
   private var selectedIndex = -1;
   private var playerHeight = 360;
   private var playerWidth = 640;
   private var isControlsVisible = true;
   private var bufferedTime: Long = 0L;
   private var courseId: String? = null;
   private var videoId: String? = null;
   private var batchId: String? = null;
   private var contentType: String? = null;
   private var lessonId: String? = null;
   private var isLiveNowFirebase = false;
   private val disposables = CompositeDisposable();

   companion object {
      /**
       * This lives in the companion, so one value is shared by every instance of the fragment.
       */
      var playbackPosition: Long = 0L

      fun newInstance(bundle: Bundle): CourseVideoFragment {
         val fragment = CourseVideoFragment();
         fragment.arguments = bundle;
         return fragment;
      }
   }

   private fun handleScreenshotClick(screenShotClicked: ScreenShotClicked) {
      // Screenshots are taken only while selectedIndex is 3 and both the view and the controller
      // exist.
      if (this.playerView != null && this.playerController != null && this.selectedIndex == 3) {
         val videoUrl: String? = this.playerController?.getCurrentUrl();
         // Capturing from the video surface needs API 24 or newer. Older devices get a toast
         // instead.
         if (Build.VERSION.SDK_INT >= 24) {
            val bitmap: Bitmap? = this.playerView?.videoSurfaceView?.let { ImageLoader.getBitmapFromView(it) };

            this.screenshot = bitmap;
            if (bitmap != null) {
               this.isFullscreen = true;
               // The capture goes either to the notes fragment or to the report dialog, depending
               // on the click.
               if (screenShotClicked.isForNotes) {
                  this.notesFragment?.onImageCaptured(bitmap, videoUrl!!);
               } else {
                  this.reportVideoDialog?.showScreenshot(bitmap, videoUrl!!);
               }
            }
         } else {
            CommonUtils.showToastLong(this.requireContext(), "Device does not support screenshot");
         }
      }
   }

   /**
    * Ticks once a second on the main thread. The subscription is kept in disposables so it can be
    * cleared with the others.
    */
   private fun startPositionTicker() {
      this.disposables.addAll(
         Observable.interval(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { time -> time?.let { this.setStartTime(it) } }
      );
   }

   /**
    * A null deadline gives an empty string. A deadline with null days gives null, so callers must
    * handle both.
    */
   private fun formatDeadline(deadline: String?, deadlineDays: Int?): String? {
      if (deadline == null) {
         return "";
      } else {
         var content: String? = null;
         if (deadlineDays != null) {
            val serverDate: Date = AppUtils.parseServerTime(deadline);
            // The result is the server deadline plus deadlineDays, for example a deadline of the
            // 1st plus 5 gives the 6th.
            content = DateUtils2.formatDateTime(DateUtils2.addDays(serverDate, deadlineDays));
         }

         return content;
      }
   }

   private fun hideBannerViews() {
      // 8 is View.GONE, so the views also stop taking up layout space.
      this.binding.buttonBinding.root.visibility = 8;
      this.binding.footerBinding?.root?.visibility = 8;
      this.binding.buttonContainer?.visibility = 8;
   }

   private fun startDownload(config: VideoDownloadConfig) {
      this.videoDownloadViewModel.fetchDrmSessionForDownloadedVideo(config);
   }

   private fun playVideo(videoData: VideoPlayerData) {
      // Type 2 uses the YouTube player path. Every other type goes through the local player.
      if (videoData.videoType == 2) {
         this.setupYouTubePlayer(videoData);
      } else {
         // The previous player is released before a new one is set up, so two players never hold
         // the surface at once.
         this.releaseVideoPlayer();
         this.setupPlayer(videoData);
         if (this.playerController?.getPlaybackState() == 3 && this.playerController?.getPlaybackState() == 2) {
            return;
         }

         // A zero watched duration syncs progress first. A partial one loads lesson data instead.
         // A fully watched video does neither.
         if (videoData.watchedDuration == 0L && videoData.watchedDuration != videoData.totalDuration) {
            this.syncVideoProgress();
         } else if (videoData.watchedDuration > 0L && videoData.watchedDuration != videoData.totalDuration) {
            this.fetchLessonData();
         }

         // The one-second delay gives the newly set-up player time before the timer is started
         // from the stored start time.
         lifecycleScope.launchWhenCreated {
            delay(1000L);
            if (!isVideoCompleted()) {
               getPlaybackTimer()?.playFrom(true, getStartTime());
            } else {
               getPlaybackTimer()?.playFrom(false, getStartTime());
               getViewModel().setSeekPosition(0L);
            }
            // Only the "Live Class" category asks for a refresh after setup.
            if (videoData.videoCategory == "Live Class") {
               onVideoRefreshRequested();
            }
         };
      }
   }

   private fun updateTabVisibility(videoChatFragment: Fragment?, videoNotesFragment: Fragment?) {
      this.loadCourseData();
      // Tab headers are set up only in portrait. Master-class sharing is enabled in either
      // orientation.
      if (!this.isLandScape()) {
         if (videoChatFragment != null) {
            if (videoChatFragment !is LiveChatFragment) {
               this.binding.imageBinding?.chatTabTitle?.setText(this.getString(R.string.chat_replay));
            } else {
               // 0 is View.VISIBLE. The live indicator appears only for a real LiveChatFragment.
               this.binding.imageBinding?.liveChatIndicator?.setVisibility(0);
               this.binding.imageBinding?.chatTabTitle?.setText(this.getString(R.string.Chat));
            }
         }

         if (videoNotesFragment != null) {
            this.binding.imageBinding?.notesTab?.setVisibility(0);

            // Skill and goal subscription courses show the logo container instead of the tab
            // title. Only goal subscriptions swap in the themed logo and hide its label.
            if (this.isSkillCourse) {
               this.binding.imageBinding?.selectTabTitle?.setVisibility(8);
               this.binding.imageBinding?.superLogoContainer?.setVisibility(0);
            } else if (this.isGoalSubs) {
               this.binding.imageBinding?.selectTabTitle?.setVisibility(8);
               this.binding.imageBinding?.superLogoContainer?.setVisibility(0);
               this.binding.imageBinding?.superLogo?.setImageDrawable(
                  ContextCompat.getDrawable(
                     this.requireContext(), ThemeUtils.getStyledResourceId(this.requireContext(), R.attr.zaltetia_big_logo)
                  )
               );
               this.binding.imageBinding?.superLogoLabel?.setVisibility(8);
            } else {
               this.binding.imageBinding?.selectTabTitle?.setVisibility(0);
               this.binding.imageBinding?.superLogoContainer?.setVisibility(8);
               this.binding.imageBinding?.selectTabTitle?.setText(this.getString(R.string.home_select_tab));
            }
         }

         this.binding.imageBinding?.root?.setVisibility(0);
      }

      if (this.isMasterClass) {
         this.setInviteShareVisibility(true);
      }
   }

   private fun onPlaybackPosition(current: Long, total: Long?) {
      if (total != null) {
         val totalDuration: Long = TimeUnit.SECONDS.convert(total, TimeUnit.MILLISECONDS);
         val currentPosition: Long = TimeUnit.SECONDS.convert(current, TimeUnit.MILLISECONDS);
         // Positions are compared in whole seconds. With total 600000 ms, current 100000 ms and
         // duration 300, the totals become 600 and 100, and 600 - 300 > 100, so playback is locked
         // with controls hidden.
         val isBeyondLiveEdge: Boolean = totalDuration - this.duration > currentPosition;
         // Within elapsedTime seconds of the end of the stream counts as the live edge. Controls
         // are shown again there and the lock is lifted.
         val isAtLiveEdge: Boolean = totalDuration - this.elapsedTime < currentPosition;
         if (isBeyondLiveEdge) {
            this.isControlsVisible = false;
            this.lockPlayback();
         } else if (isAtLiveEdge) {
            this.isControlsVisible = true;
            this.stopPlayback();
         } else if (this.isControlsVisible) {
            this.stopPlayback();
         } else {
            this.lockPlayback();
         }

         // The result goes to the shared view model, so other views read the same seek-back state.
         val isSeekableBack: Boolean = currentPosition < totalDuration - this.currentPosition;
         this.getCourseVideoSharedViewModel().setSeekableBack(isSeekableBack);
         // The overlay only shows while buffering a class that has not finished and that Firebase
         // does not report as live now.
         if (!this.liveClassFinished && this.isBuffering && !this.isLiveNowFirebase) {
            this.showOverlayView();
         } else {
            this.hideOverlayView();
         }

         // A finished class that starts buffering moves on to the next screen and pauses, so it
         // does not keep trying to load.
         if (this.liveClassFinished && this.isBuffering) {
            this.startNextActivity();
            this.playerController?.pausePlayback();
         }

         // Missed poll questions are requested every bufferedTime seconds of position, and a
         // funnel event is sent with each request.
         if (currentPosition % this.bufferedTime == 0L) {
            this.getCourseVideoSharedViewModel().requestMissedQuestion("polling");
            this.sendPollFunnelEvent("live_class_auto_polling_api_called", "polling");
         }

         // This only assembles a diagnostic string. It has no side effects on playback.
         StringBuilder()
            .append("Position Current = ")
            .append(current)
            .append(" : ")
            .append(total)
            .append(" = (")
            .append(total - current)
            .append(") || liveClassFinished=")
            .append(this.liveClassFinished)
            .append(" || classIsLiveNowFirebase=")
            .append(this.isLiveNowFirebase)
            .append(" || isPlayerInBufferingState=")
            .append(this.isBuffering);
      }
   }

   /**
    * A null deadline maps to the epoch, Date(0). A deadline with null days gives null.
    */
   private fun parseDeadline(deadline: String?, deadlineDays: Int?): Date? {
      var content: Date? = null;
      if (deadline == null) {
         content = Date(0L);
      } else if (deadlineDays != null) {
         val serverDate: Date = AppUtils.parseServerTime(deadline);
         content = DateUtils2.addDays(serverDate, deadlineDays);
      }

      return content;
   }

   private fun collapseBanner() {
      this.binding.actionBarIcon?.rotation = 90.0F;

      val summaryCard = this.binding.summaryCard;
      if (summaryCard != null) {
         // The card animates to 0 dp over 400 ms. The layout width is also set so it stays
         // collapsed once the animation ends.
         val width: Int = CommonUtils.dpToPx(this.requireContext(), 0.0F);
         val animation = ResizeWidthAnimation(summaryCard, width);
         animation.duration = 400L;
         summaryCard.startAnimation(animation);
         summaryCard.layoutParams?.width = width;
      }

      this.hasCoupon = false;
   }

   private fun preparePlayer(config: VideoDownloadConfig, mediaConfig: x_2) {
      try {
         val downloadComponents: DownloadComponents = DownloadComponents.getOrCreate(this.requireContext());
         val renderersFactory = downloadComponents.createRenderersFactory(this.requireContext(), false);
         val uris = arrayOf(Uri.parse(config.manifestUrl));
         val mediaSources = arrayOfNulls<b0_2>(1);

         // Only a single manifest URI is built, so index 0 holds the source passed to the player.
         for (index in 0 until 1) {
            val uri: Uri = uris[index];
            val mediaSource: b0_2? = this.buildMediaSource(uri, mediaConfig);
            if (mediaSource != null) {
               mediaSources[index] = mediaSource;
            }
         }

         val firstSource: b0_2? = mediaSources[0];
         // watchProgress is in seconds and the player seeks in milliseconds, for example 42
         // becomes 42000.
         val seekPosition: Long = 1000 * config.watchProgress;
         // The view model is marked live before the player is initialised with this source.
         this.getViewModel().setLive(true);
         this.playerController?.initPlayer(renderersFactory, mediaConfig, firstSource, seekPosition);
      } catch (e: Exception) {
      }
   }

   /**
    * Auto-play reports to the lesson module. A normal class keys the report by course, and a
    * master class keys it by batch and content type. Without auto-play, only non-master classes
    * update the lesson status.
    */
   private fun reportIncomplete() {
      val autoPlay = this.isAutoPlay;
      if (autoPlay && !this.isMasterClass) {
         val currentVideoId: String? = this.videoId;
         if (currentVideoId != null) {
            val currentCourseId: String? = this.courseId;
            if (currentCourseId != null) {
               this.getViewModel().postLessonModuleStatus(this.lessonId, currentVideoId, currentCourseId, "incomplete", "class");
            }
         }
      } else if (autoPlay && this.isMasterClass) {
         val currentVideoId: String? = this.videoId;
         if (currentVideoId != null) {
            this.getViewModel().postLessonModuleStatus(this.lessonId, currentVideoId, this.batchId, "incomplete", this.contentType);
         }
      } else if (!this.isMasterClass) {
         this.getViewModel().updateLessonStatus(this.courseId!!, this.videoId!!, "incomplete");
      }
   }
}
