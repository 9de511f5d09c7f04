package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateManager
import com.skydoves.balloon.Balloon
import com.jaltetia.liveclasspolling.ui.fragments.LivePollingQuestionsFragment
import com.jaltetia.liveclasspolling.ui.fragments.rankLeaderboard.ClassRankFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.GetTestbookPassBottomSheet
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.VideoNotesFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.pdfNotes.PdfNotesDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.selectFromGalveVan.VideoSelectFromGalveVanFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatTroubleShootBottomSheetDialogFragment
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment
import brisazo.BrisaZoViewModel
import app.course.unpurchased.CourseViewModel
import app.velvira.VelviRaViewModel
import app.coursevideo.CourseVideoViewModel

import app.databinding5.TabbedContentBinding
import downloads.DownloadStateHelper
import app.analytics.MasterclassScreenshotCapturedAttributes
import app.analytics.events.CourseAnalyticsEvent
import app.analytics.events.MasterclassScreenshotEvent
import app.module.fragments.MutableFragmentListAdapter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lesson.ui.LessonsExploreViewModel

import app.masterclass.model.VideoLessonSeriesDetail
import viewmodel.PrinoVexViewModel
import ui.chapterscreen.LessonItemDecoration
import app.masterclass.MasterclassAdapter
import moduleState.FlagViewModel
import app.videoplayer.VideoPlayerController
import app.course.ui.VideoDownloadViewModel
import android.content.res.Configuration
import android.view.WindowManager
import com.dornerio.tbapp.base.utils.setSafeClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTopBarItem
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.resource_module.R
import app.extensions.loadUrlWithDefaults
import java.util.concurrent.TimeUnit
import android.app.Dialog
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import app.analytics.TextEventAttributes
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import app.analytics.events.FlexibleAppUpdatedEvent
import app.analytics.events.ReportVideoClickedEvent
import app.videoplayer.DisplayUtils
import android.graphics.Color
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.jaltetia.liveclasspolling.ui.fragments.leaderboard.ClassLeaderBoardFragment
import leads.EventTracker
import leads.LeadEvents
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData
import com.dornerio.tbapp.android.mClassGoalPurchasePitch.ui.FacultyCouponGoalPitchFragment
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import lessons.LessonsExploreSharedViewModel
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import app.referral.ShareHelper
import app.videoplayer.VideoInteractionData
import app.videoplayer.VideoSeekListener
import android.content.IntentSender
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonListData
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.LessonModulesDialogExtras
import com.dornerio.tbapp.models.galveVan.bundle.GetTestbookPassBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.google.android.play.core.install.model.AppUpdateType
import app.extensions.loadUrl
import app.share.CommonUtils
import app.analytics.events.CourseVideoCompletedEvent
import app.analytics.events.CourseVideoResumedEvent
import app.analytics.events.CourseVideoScreenEvent
import app.analytics.events.CourseVideoStartedEvent
import app.analytics.events.SelectVideoCompletedEvent
import app.analytics.events.SelectVideoResumedEvent
import app.analytics.events.SelectVideoStartedEvent
import app.analytics.events.GalveVanVideoCompletedEvent
import app.analytics.events.StudyVideoResumedEvent
import app.analytics.events.GalveVanVideoStartedEvent
import app.analytics.events.ZaltetiaVideoCompletedEvent
import app.analytics.events.ZaltetiaVideoResumedEvent
import app.analytics.events.ZaltetiaVideoStartedEvent
import app.analytics.events.VideoBufferEvent
import android.view.Gravity
import androidx.lifecycle.Observer
import animation.ResizeHeightAnimation
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatFragment
import com.dornerio.tbapp.livechat_module.liveChat.ReplayLiveChatFragment
import com.dornerio.tbapp.models.brisaZo.FeedbackEntity
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import app.cardstyle.ViewUtils
import androidx.lifecycle.asLiveData
import app.extensions.asLiveData


import galvevan.VideoSelectFromGalveVanViewModel
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents

import app.course.ui.BaseCourseModule
import app.coursevideo.WidthAnimation as ResizeWidthAnimation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE
import app.analytics.events.SelectLiveClassAttendedEvent
import app.analytics.events.SelectLiveClassWatchedLaterEvent
import app.analytics.events2.MasterclassVideoPageVisitedEvent
import masterclassattributes.MasterclassVideoPageVisitedEventAttributes
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassAttendedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassWatchedLaterEventAttributes
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.models.stateHandling.course.response.Entity.Course as CoursesItem
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLessonStartedResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import masterclasstracking.MasterClassExploreActivityEventAttributes
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.analytics.events.SelectLessonStartedEvent
import brisazo.FeedbackUtils
import app.analytics.events2.MasterClassExploreActivityEvent
import app.analytics.events2.MasterclassSeriesJoinedEvent
import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem

import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.extensions.withHttpScheme
import app.analytics.events2.MasterClassVideoStartedEvent
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.VideoDownloadViewModelFactory
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import app.course.unpurchased.CourseDemoViewModelFactory
import brisazo.BrisaZoViewModelFactory
import app.coursevideo.CourseViewModelFactory
import video.viewmodel.VideoPlayerViewModel
import video.viewmodel.VideoPlayerViewModelFactory
import modules.LessonModulesViewModel
import app.events.ActionEvent
import com.skydoves.balloon.*
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import app.analytics.EventPropertiesBuilder
import app.analytics.ScreenLabels
import dayview.DaySectionHelper
import galralin.RevampedTestBundle
import app.channel.AppHolder
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher as RevampedTestNavigator
import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.install.model.UpdateAvailability
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import events.ScreenEvent
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.ui.R as UiR
import kotlinx.coroutines.withContext

import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes

import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import com.dornerio.tbapp.network.RetrofitErrorUtils
import retrofit2.HttpException
import android.content.Intent
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.course.lesson.CourseVideoNextActivityClicked
import app.goal.state.AppPrefs
import com.google.android.material.tabs.TabLayoutMediator
import app.channel.LegacyModule
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import analytics.ModuleEventAttributes
import analytics.ReminderEventAttributes
import app.coursevideo.WidthAnimation
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.setFragmentResultListener
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassReminderPopup
import android.app.AppOpsManager
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import moduleState.ModuleStateHandlingViewModel
import faculty.coupon.promo.FacultyCouponPromoBannerViewModel
import android.app.PictureInPictureParams
import app.videoplayer.PlayPauseEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClickedForDoubt
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoPostSucess
import com.dornerio.tbapp.models.events.PdfActivityClosedEvent
import com.dornerio.tbapp.models.events.videoClass.EventGetMissedPollQuestion
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.OnPlayerTouchEvent
import tz.PaymentSuccessVideoSelectEvent


class CourseVideoFragment : BaseFragment() {
    private var selectedIndex: Int = -1
    private var currentIndex: Int = 0
    private var videoWidth: Int = 360
    private var videoHeight: Int = 640
    private var cachedIndex: Int = 0
    private var watchStartTime = 0L
    private var fabVisible: Boolean = true
    private var defaultLocked = false
    private var isMuteMode: Boolean = false
    private var isEnrolled: Boolean = false
    private var cachedFlag: Boolean? = null
    private var isControlsVisible: Boolean = true
    private val videoSeekKey = "VideoActivity.POSITION"
    private var isGoalSubs: Boolean = false
    private var isCoding = false
    private var isSheetReady = false
    private var courseSlug: String? = null
    private var goalId: String? = null
    private var bufferPosition: Long = 0L
    private var ratingShown = false
    private var streamingIdFrom: String = ""
    internal var ongoingQuestion: OngoingQuestion? = null
    private var endTimeMillis: Long = 0L
    private var startTime: Long = 0L
    private var defaultInterval: Long = 5L
    private var lastUpdateTime: Long = 0L
    private var isNextSheetVisible = false
    private var lastSeekTime: Long = 0L
    private var isReportDisabled: Boolean = false
    private var classTitle: String = "UNKNOWN"
    private lateinit var brisaZoViewModel: BrisaZoViewModel
    private var courseResponse: CourseResponse? = null
    private var isDemoOverlay: Boolean = false
    private var courseId2: String = ""
    private var elapsedTime = 0L
    private var courseType: String = ""
    private var moduleId: String = ""
    private var lessonLabel: String = ""
    private var subjectId: String = ""
    private var sectionId: String = ""
    private var lessonSlug: String = ""
    private val collapsedHeight = 123
    private var expandedHeight = 124
    private var bufferedTime = 0
    private val notesTabIndex = 1
    private val classRankTabIndex = 2
    private val landscapeHeight = 3
    private var isReminderSet = false
    private var isCompleted = false
    private var isDemoClassEligible: Boolean = false
    private var isRetryPending = false
    private var isDownloadEnabled: Boolean = false
    private var sessionId: String = "CourseVideoFragment"
    internal val courseVideoSharedViewModel by viewModels<PrinoVexViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    internal var startTime2: Long = 0L
    private var savedState: Bundle? = null
    private var defaultPipAuto: Boolean = true
    private var tooltipBalloon: Balloon? = null
    private var reportTooltipBalloon: Balloon? = null
    internal var livePollingFragment: LivePollingQuestionsFragment? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var bottomSheetBehavior2: BottomSheetBehavior<ConstraintLayout>? = null
    private var hasSentGoalEvent = false
    private var topicIdList: String? = null
    private var promoCourseType: String? = null
    private var entityId: String? = null
    private var classId3: String? = null
    private var currentVideoWidth: Int = videoWidth
    private var screenHeight: Int = 0
    private var tabPagerAdapter: MutableFragmentListAdapter? = null
    private var notesFragment: VideoNotesFragment? = null
    private var videoSelectFragment: VideoSelectFragment? = null
    private var galveVanSelectFragment: VideoSelectFromGalveVanFragment? = null
    private var classRankFragment: ClassRankFragment? = null
    private var isFullScreen2: Boolean = true
    private var autoPlay: Boolean = true
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private var nextActivitiesDialog: NextActivitiesScheduleDialogFragment? = null
    private var isDownloaded = false
    private var seemsDemoContent: Boolean = false
    private var hasCoupon: Boolean = false
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    private var courseId: String = ""
    private var videoId: String? = ""
    private var batchId: String = ""
    private var contentType: String = ""
    private var teacherName: String = ""
    private var subjectName: String = ""
    private var courseName: String = ""
    private var classId: String = ""
    private var packageId: String = ""
    private var isMasterClass = false
    private var moduleType: String = ""
    private var isDownloading: Boolean = false
    private var liveClassIdList: String = ""
    private var isMuted: Boolean = false
    private var isPreviewMode = false
    private var isDrmVod: Boolean = false
    private var isAutoPlay: Boolean = false
    private var testId: String = ""
    private var isPipActive = false
    private var isCareerProgram: Boolean = false
    lateinit var viewModel: CourseVideoViewModel
    lateinit var activityViewModel: LessonsExploreViewModel
    lateinit var velviRaViewModel: VelviRaViewModel
    private var moduleStateHandlingViewModel: FlagViewModel? = null
    internal lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private var prinoVexViewModel: PrinoVexViewModel? = null
    private lateinit var noteViewModel: VideoSelectFromGalveVanViewModel
    private var moduleViewModel: LessonModulesViewModel? = null
    private val viewModelLazy = activityViewModels<CourseVideoViewModel> { CourseViewModelFactory(resources) }
    lateinit var courseViewModel: CourseViewModel
    private var controlsHidden = false
    private var isPaused: Boolean = false
    private var isBuffering: Boolean = false
    private var labelPair: Pair<String, String>? = null
    private var helpDialog: LiveChatTroubleShootBottomSheetDialogFragment? = null
    private var isDemo = false
    private var isDataReady: Boolean = true
    private var autoPlayEnabled: Boolean = false
    private var downloading = false
    private var lessonModulesSheet: LessonModulesExploreBottomSheet? = null
    lateinit var velviRaResponse: VelviRaResponse
    lateinit var product: Product
    private var testbookPassSheet: GetTestbookPassBottomSheet? = null
    private var tbPassSheet: TBPassBottomSheet? = null
    private var progressBarColor: String? = null
    private var entitlementFirstTime = true
    private var tbPassBottomSheet: TBPassBottomSheet? = null
    private var buttonText: String? = null
    private var isRecordingDialogShown: Boolean = false
    private var drmVodObject: DrmVodObject? = null
    private var isDemoPromptShown: Boolean = false
    private var showDownloadError: Boolean = false
    private var isAutoPlay2: Boolean = false
    private var isFullScreen: Boolean = false
    private var lessonId: String = ""
    private var galveVanVideoId: String = ""
    private var isDemo2 = false
    private var instructor: Instructor? = null
    private var sectionInfo: SectionInfo? = null
    private var actionItems: List<Any>? = null
    private var pdfNotesDialog: PdfNotesDialogFragment? = null
    private var actionsAdapter: MasterclassAdapter? = null
    private var lessonItemDecoration: LessonItemDecoration? = null
    private var ignoredFlag = 0
    private var currentSelectedRating = 0
    private var playerController: VideoPlayerController? = null
    private var pipActionSent = false
    private var startTime3: Long = 0L
    private var startTime4: Long = 0L
    private var isPipMode: Boolean = false
    private var isBuffering2: Boolean = false
    private val commandHandler = CompositeDisposable()
    private var currentPosition: Long = 0L
    private val disposables = CompositeDisposable()
    private var playbackPositionMs = 0L
    private val disposables2 = CompositeDisposable()
    private var duration: Long = 0L
    private var screenshot: Bitmap? = null
    private var isFullscreen: Boolean = false
    private var video: PlayerView? = null
    private var downloadConfig: VideoDownloadConfig? = null
    private var entitlementFirstTime2 = false
    private var isToastShown = false
    private var isLiveNowFirebase: Boolean = true
    private var buttonFlag: Int = 0
    private var isReporting = false
    private var isOfflineMode: Boolean? = null
    private var nextActivity: NextActivity? = null
    private var isHaveDemoClass: Boolean = false
    private var bottomSheetBehavior3: BottomSheetBehavior<ConstraintLayout>? = null
    private var isFullscreen2 = false
    private var isDataLoaded = false
    private var analytics: RemoteConfigManager = RemoteConfigManager.getInstance()
    private var appUpdateManager: AppUpdateManager? = null

    companion object {
        const val LISTENER_KEY = "CourseVideoFragmentListenerKey"
        const val LISTENER_KEY_TB_PASS = "tbPassBSCallback"

        const val SELECTED_RATING = "SELECTED_RATING"

        /**
         * Interval, in seconds, passed to startTimer.
         */
        private const val MESSAGE_TICK = 1L
        private const val SHARED_VALUE_NAME = "ro.miui.ui.version.name"

        // Played duration summed over all instances of this fragment
        private var lastFreezeTime: Long = 0

        /**
         * Kept on the companion, so it outlives any single fragment and is shared by every
         * instance in the process; it adds up on each study-tab completion.
         */
        var watchTime: Long = 0L

        /**
         * Stored in the companion, so one position is shared by every instance and outlives the
         * fragment. seekTo writes it and getPlaybackPosition reads it back.
         */
        private var savedPosition: Long = 0L

        fun getPlaybackPosition(): Long {
            return savedPosition
        }

        @JvmStatic
        fun seekTo(milliseconds: Long) {
            savedPosition = milliseconds
        }

        /**
         * The bundle goes into `arguments` so the system can restore it when it recreates the
         * fragment; build instances here rather than through the constructor.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): CourseVideoFragment {
            val fragment = CourseVideoFragment()
            fragment.arguments = bundle
            return fragment
        }

        private fun onRetryButtonClick(fragment: CourseVideoFragment) {
            fragment.retry()
        }

        private fun onRetryLinkClick(fragment: CourseVideoFragment) {
            fragment.retry()
        }

        /**
         * Handle the update button click of the flexible update dialog
         */
        private fun onUpdateNowClicked(
            flexibleUpdateDialog: Dialog,
            appUpdateInfo: AppUpdateInfo,
            REQUEST_UPDATE: Int,
            mContext : CourseVideoFragment,

        ) {
            // The dialog is hidden before the update flow starts and dismissed after it.
            flexibleUpdateDialog.hide()

            mContext.requestUpdateFlow(appUpdateInfo, REQUEST_UPDATE)

            flexibleUpdateDialog.dismiss()
        }

        /**
         * Track the user's click on the flexible update button and start the update flow
         */
        private fun trackUpdateClick(updatePriority: Long?,ctx : CourseVideoFragment,appUpdateInfo: AppUpdateInfo, REQUEST_UPDATE: Int) {
            TextEventAttributes().apply {
                name = "7160005"
                // A null priority is recorded as the text "null".
                type = updatePriority.toString()
                value = AnalyticsTracker.getCurrentScreenName()
                label = "FlexibleAppUpdateForLiveClass"
                // Tracking runs before the update flow is requested, so the event is sent even if
                // the flow request fails.
                AnalyticsTracker.track(FlexibleAppUpdatedEvent(this), ctx.context)
                ctx.requestUpdateFlow(appUpdateInfo, REQUEST_UPDATE)
            }
        }

        @JvmStatic
        fun isDownloadFlagSet(f: CourseVideoFragment): Boolean {
            return f.isDownloadEnabled
        }
    }

    private fun startFirebaseFreezeTimer() {
        val firebaseFreezeTime = RemoteConfigManager.getInstance().reportVideoButtonFreezeTime()
        // The remote value is read as whole seconds and turned into milliseconds for delay, so 3
        // becomes 3000 ms; toInt() drops any fraction before scaling.
        val freezeTime = (firebaseFreezeTime.toInt() * 1000).toLong()
        // The flag is raised before the coroutine starts, so a report tap in the same frame
        // already sees the freeze; lifecycleScope cancels the reset if the fragment is destroyed
        // first, leaving the flag raised for that instance.
        isReporting = true
        lifecycleScope.launch {
            delay(freezeTime)
            isReporting = false
        }
    }

    private fun updateToolbarHeight() {
        val toolbarContainer = binding.toolbarContainer
        // The container may be missing in some layouts, in which case the last stored height is
        // kept.
        if (toolbarContainer != null) {
            screenHeight = toolbarContainer.height
        }
    }

    private fun updateDownloadButton(it: ModuleItemViewType) {
        // The download section is only touched in portrait; in landscape the button keeps whatever
        // state it had.
        if (!isLandScape) {
            binding.downloadSection?.downloadLayout?.let { layout ->
                DownloadStateHelper().bindDownloadState(
                    layout,
                    it,
                    it.downloadState,
                    videoDownloadViewModel
                )
            }
            // Label follows the download state: -1 shows the download title and also makes the
            // layout visible, 2 offers cancel, 3 shows downloaded, and any other state falls back
            // to the download title.
            binding.downloadSection?.downloadText?.let { textView ->
                val downloadText = when (it.downloadState) {
                    -1 -> {
                        binding.downloadSection?.downloadLayout?.visibility = View.VISIBLE
                        getString(com.dornerio.tbapp.resource_module.R.string.download_title)
                    }
                    2 -> getString(com.dornerio.tbapp.resource_module.R.string.cancel)
                    3 -> getString(com.dornerio.tbapp.resource_module.R.string.downloaded_title)
                    else -> getString(com.dornerio.tbapp.resource_module.R.string.download_title)
                }
                textView.text = downloadText
            }
        }
    }

    /**
     * Only Loading, Success and Error are handled; Success data is cast to
     * CourseModuleDetailsData, so any other payload type throws ClassCastException here.
     */
    private fun handleCourseModuleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> displayLoading()
            is RequestResult.Success -> handleModuleDetails(result.data as CourseModuleDetailsData)
            is RequestResult.Error -> handleError(result)
        }
    }

    // Replaces every lesson series item with a copy that is no longer marked as not joined.
    private fun refreshRecyclerItems() {
        // Stays -1 when no lesson series item is present, which skips the extra change
        // notification below.
        var index = -1
        val refreshedItems = actionItems?.mapIndexed { idx, it ->
            if (it is VideoLessonSeriesDetail) {
                // Only the last matching position is kept, so with several series items just the
                // final one gets the explicit notifyItemChanged.
                index = idx
                // A copy is made instead of changing the item, so the list adapter's diff sees a
                // new object with different content and rebinds it.
                it.copy(notJoined = false)
            } else it
        }

        // A null list leaves actionItems untouched; a non-null result replaces it so later
        // refreshes start from the updated items.
        refreshedItems?.let { actionItems = it }

        // Submitting null clears the adapter, which only happens when actionItems was already
        // null.
        actionsAdapter?.submitList(refreshedItems)
        // The explicit notify forces a rebind even if the diff judges the copied item equal to the
        // old one.
        if (index >= 0) {
            actionsAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * The overlay is restored before playback resumes, so the badge reappears together with the
     * resumed video.
     */
    private fun hideLoadingState() {
        showOverlayView()
        playerController?.resumePlayback()
    }

    private fun trackConsumedDownload(it: VideoDownloadConfig) {
        // Cast is unchecked at compile time and throws if the stored config holds another type.
        val downloadType = it.moduleItemViewType as ModuleItemViewType
        AnalyticsTracker.trackEvent(
            CourseAnalyticsEvent(
                "Specific Course Internal",
                it.courseName,
                "Consumed Downloaded - ${downloadType.type}",
                it.videoId,
                it.videoLicenseResponse?.data?.name
            ),
            requireContext()
        )
    }

    private fun handleError(error: RequestResult.Error<*>) {
        // Bottom views and loaders are cleared first so neither the retry nor the error screen
        // appears over stale content.
        hideBottomViews()
        stopLoadingViews()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // With a network present, a pending retry takes priority over showing the server
            // error.
            if (isRetryPending) {
                retryLoading()
            } else {
                onServerError(error.throwable)
            }
        } else {
            // videoId is declared nullable, and the non-null assertion throws if it is null when
            // the network is down.
            viewModel.initDownloadedVideo(videoId!!)
        }
    }

    private fun takeScreenshot() {
        try {
            // The screenshot handler runs before the bitmap check, so the screenshot field is read
            // after this call.
            handleScreenshotClick(ScreenShotClicked(true))
            // The preview, fab handling and delayed reveal only run in fullscreen with a captured
            // bitmap; the analytics event below runs either way.
            if (isFullscreen && screenshot != null) {
                binding.actionBarBinding.iconImage.setImageBitmap(screenshot)

                // In landscape the fab hides when the notes tab is current and hasCoupon is set;
                // in portrait it hides when the notes tab is current and the bottom sheet is fully
                // expanded.
                val shouldHideFab = if (isLandScape) {
                    // The forced unwrap of currentItem throws when the view pager binding is
                    // absent; the catch below turns that into the failure toast.
                    val fragment = tabPagerAdapter?.getFragments()?.get(binding.viewPager?.currentItem!!)
                    fragment is VideoNotesFragment && hasCoupon
                } else {
                    val fragment = tabPagerAdapter?.getFragments()
                        ?.get(binding.toolbarBinding?.viewPager?.currentItem!!)
                    fragment is VideoNotesFragment &&
                            (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
                }

                if (shouldHideFab) binding.actionBarBinding.root.visibility = View.GONE
                else showTranslateAnimation()

                binding.movableFab.hide()
                viewModel.scheduleRevealAfterDelay()
            }

            val getTitle = viewModel.getCourseModuleDetails()
            // An empty title is sent when the module details, target list or first entry are
            // missing.
            val title = getTitle?.entity?.target?.getOrNull(0)?.title ?: ""

            // The screenshot event is only tracked for masterClassSeries content.
            if (contentType == "masterClassSeries") {
                AnalyticsTracker.trackEvent(
                    MasterclassScreenshotEvent(
                        MasterclassScreenshotCapturedAttributes().apply {
                            entityId = videoId ?: ""
                            productId = batchId
                            screen = "CourseVideo"
                            target = title
                            label = lessonLabel
                            timeStamp = playerController?.getCurrentTimestamp() ?: ""
                            productName = courseName
                            entityName = lessonSlug
                            groupTagId = sectionId
                            groupTagName = subjectId
                        }
                    ),
                    context
                )
            }
        } catch (_: Exception) {
            ToastUtils.showToast(requireContext(), "Unable to take screenshot , Please try again")
        }
    }

    private fun showOverlayView() {
        // The badge is only shown while controls are visible; otherwise its visibility is left
        // unchanged.
        if (isControlsVisible) {
            binding.badgeLayout?.visibility = View.VISIBLE
        }
    }

    internal lateinit var binding: TabbedContentBinding

    private var videoLiveTime = 0L

    private var showCurrentUsersCount = false

    internal var balloon: Balloon? = null

    private var videoShowNextActivityOverlayTime = 0L

    private var showPhoneStateReadPermission = false

    private var isInPipMode = false

    private var videoDuration = 0L

    private var isPremiumClass = false

    private var isYoutubeVideo = false

    private var isEnrolledInPaidCourse = false

    private var currentPage = 0

    private var isGalveVan = false

    private var isPlayingLesson = false

    private var isEntityLoaded = false

    private var videoGoLiveTime = 0L

    private var videoGoLiveTimeForPollReminder = 0L

    private var livePollingInterval = 0L

    private var entityName: String? = null

    private var targetSuperGroupId: String? = null

    private var targetSuperGroupTitle: String? = null

    private var screenName: String? = null

    /**
     * Null dates never count as expired; a negative time left means the moment has passed.
     */
    private fun isAvailableExpired(availableData: String?): Boolean =
        availableData != null && AppUtils.parseServerTime(availableData).time < System.currentTimeMillis()

    private fun loadLiveConfig() {
        videoGoLiveTime = RemoteConfigManager.getInstance().videoGoLiveTimeBefore()
        videoLiveTime = RemoteConfigManager.getInstance().showVideoLiveTagAfter()
        showCurrentUsersCount = RemoteConfigManager.getInstance().showCurrentUsersCount()
        videoShowNextActivityOverlayTime = RemoteConfigManager.getInstance().videoShowNextActivityBefore()
        videoGoLiveTimeForPollReminder = RemoteConfigManager.getInstance().videoGoLiveTimeForPollReminder()
        livePollingInterval = RemoteConfigManager.getInstance().livePollingInterval()
        showPhoneStateReadPermission = RemoteConfigManager.getInstance().showPhoneStateReadPermission()
    }

    internal fun resetScreen() {
        hideBottomViews()
        stopRefreshing()
        hideLoading()
    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window and hides its content in
     * the recent apps list.
     */
    private fun setSecureWindow() {
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun showEntityDetails(entity: Entity) {
        isEntityLoaded = true
        binding.bottomContainer.visibility = View.VISIBLE
        binding.headerBinding?.root?.visibility = View.GONE
        // The demo overlay hides the play button and shows the footer with empty overlay text
        // instead of the thumbnail and title.
        if (isDemoOverlay) {
            binding.buttonBinding.root.visibility = View.GONE
            binding.footerBinding?.root?.visibility = View.VISIBLE
            setOverlayText("")
        } else {
            binding.buttonBinding.root.visibility = View.VISIBLE
            entity.thumbnail?.let { thumbnail ->
                binding.videoThumbIv.loadUrlWithDefaults(thumbnail)
            }
            binding.videoThumbIv.visibility = View.VISIBLE
            // Live-class detection ignores case but needs the whole type string to match.
            if ("Live Class".equals(entity.type, ignoreCase = true)) {
                binding.buttonBinding.liveClassTagTv?.visibility = View.VISIBLE
            } else {
                binding.buttonBinding.liveClassTagTv?.visibility = View.GONE
            }
            binding.textBinding.titleText.text = getString(R.string.class_starts_in_title)
        }
    }

    private fun isDeadlinePassed(deadlineData: String?): Boolean =
        deadlineData != null && AppUtils.parseServerTime(deadlineData).time < System.currentTimeMillis()

    private fun setOverlayText(text: String) {
        val footer = binding.footerBinding
        if (footer != null) {
            footer.overlayTitle.text = text
            footer.overlayRoot.setOnClickListener {
                onBackClicked(it)
            }
            // The remind button only gets a listener for masterclasses outside the study tab;
            // otherwise it keeps any earlier listener.
            if (isMasterClass && !isGalveVan) {
                footer.overlayRemindBtn.setSafeClickListener {
                    remindAction()
                }
            }
        }
        if (isMasterClass && !isGalveVan) {
            binding.primaryButton?.setOnClickListener {
                onRemindClick(it)
            }
        }
    }

    private fun displayLoading() {
        showLoading()
    }

    private fun setupSystemUiListener() {
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener { onSystemUiVisibilityChanged(it) }
    }

    private fun loadCourseData(courseId: String) {
        getLazyHelper().getVelviRaResponse(courseId, true)
    }

    private fun loadCourseData() {
        courseId5?.let { getLazyHelper().getVelviRaResponse(it) }
    }

    private fun onBackClicked(view: View?) {
        activity?.onBackPressed()
    }

    private fun handleModuleDetails(data: CourseModuleDetailsData) {
        hideBottomViews()
        stopRefreshing()
        hideLoading()
        data.courseResponse?.let {
            checkSkillCourse(it)
        }
        entityId = data.entity.id
        entityName = data.entity.name
        // Duration is given in nanoseconds; converting to milliseconds truncates, e.g.
        // 90_000_000_000 ns becomes 90_000 ms, and anything under 1_000_000 ns becomes 0.
        videoDuration = TimeUnit.MILLISECONDS.convert(data.entity.duration, TimeUnit.NANOSECONDS)
        // Only the first target super group is kept; an empty list would throw here rather than
        // yield null, since get(0) is not a safe lookup.
        targetSuperGroupId = data.entity.targetSuperGroup?.get(0)?.id
        targetSuperGroupTitle = data.entity.targetSuperGroup?.get(0)?.title
        // Exact, case-sensitive match: any other spelling of the hosting medium is treated as a
        // non-Youtube video and shows the progress overlay.
        isYoutubeVideo = data.entity.hostingMedium == "Youtube"
        // A missing DRM flag counts as not DRM, which also lets the FAB show below when the entity
        // is not a demo class.
        isDrmVod = data.entity.isDRMVod ?: false
        drmVodObject = data.entity.drmVodObject
        if (!isYoutubeVideo) {
            binding.progressBinding?.progressOverlay?.visibility = View.VISIBLE
        } else {
            fabVisible = false
            binding.progressBinding?.progressOverlay?.visibility = View.GONE
        }
        getCourseVideoSharedViewModel().postResult(data)
        updateSectionInfo(data)
        updateCourseId(data.entity.courses)
        // Free demo courses skip the next-activity request and only register video and course ids,
        // and only when both are set.
        if (courseType != "Free Demo") {
            getViewModel().getNextActivity(lessonId)
        } else {
            videoId?.let { vId ->
                courseId?.let { cId ->
                    courseViewModel.setCourseDetails(vId, cId)
                }
            }
        }
        bindModuleDetails(data)
        if (!isMasterClass) {
            // Keeps the previous classId when the response carries no basic class info, so a
            // partial response does not erase it.
            classId = data.basicClassInfo?.id ?: classId
        }
        storePromoCourse(data)
        val basicInfo = data.basicClassInfo
        if (basicInfo != null) {
            val premium = basicInfo.isPremium
            if (premium != null) {
                isPremiumClass = premium
                if (isPremiumClass) {
                    val sectionId = data.sectionInfo?.sectionId
                    if (sectionId != null) {
                        val itemId = data.basicClassInfo?.id
                        if (itemId != null) {
                            // Tracking fires only when premium is explicitly true and both the
                            // section id and the class id are present; a null isPremium leaves
                            // isPremiumClass unchanged.
                            trackSelectCourseVideo(itemId, sectionId, data.entity.isDemoClass)
                        }
                    }
                }
            }
        }
        reportIncomplete()
        fabVisible = !isDrmVod && !data.entity.isDemoClass
        // A product cost of 0 marks a free course, so enrolment there does not count as paid; a
        // missing cost does not equal 0 and so counts as paid when enrolled.
        isEnrolledInPaidCourse = (data.courseResponse?.data?.hasEnrolled == true) &&
            !(data.courseResponse?.data?.product?.cost == 0)
    }

    @Suppress("DEPRECATION")
    private fun onSystemUiVisibilityChanged(visibility: Int) {
        // In landscape the stickily immersive flags are set again on every visibility change, so
        // the system bars hide again after the user reveals them.
        if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    private fun updateTopBarItems(isShareVisible: Boolean) {
        var itemIndex = -1
        // Only MasterclassVideoTopBarItem entries change visibility. itemIndex ends at the last
        // such item, so when there are several, only that one is notified.
        val updatedItems = actionItems?.mapIndexed { index, item ->
            if (item is MasterclassVideoTopBarItem) {
                itemIndex = index
                item.copy(isVisible = isShareVisible)
            } else {
                item
            }
        }
        // A null action list stays null, and submitList then receives null.
        updatedItems?.let { actionItems = it }
        actionsAdapter?.submitList(updatedItems)
        if (itemIndex >= 0) {
            actionsAdapter?.notifyItemChanged(itemIndex)
        }
    }

    /**
     * Masterclasses report their own content type, which may be null; other classes are labelled
     * by premium status.
     */
    private fun getCourseType(): String? = if (isMasterClass) {
        contentType
    } else {
        if (isPremiumClass) "SelectCourse" else "NormalClass"
    }

    private fun onRemindClick(view: View?) {
        performRemind()
    }

    private fun handleNextActivity(nextData: NextActivity) {
        if (!isLandScape) {
            // In portrait, when a lesson is playing and the next item is the same lesson, the next
            // activity is stored without showing the overlay; in landscape the overlay is never
            // shown here.
            if (isPlayingLesson && nextData.isSameLesson) {
                nextActivity = nextData
            } else {
                nextActivity = nextData
                showNextActivityOverlay(nextData)
            }
        } else {
            nextActivity = nextData
        }
        // Without autoplay, playback stops at the next activity's type. The early return keeps the
        // second check below from calling stopPlayback a second time for the same lesson.
        if (!isAutoPlay) {
            val current = nextActivity
            if (current != null && isPlayingLesson && current.isSameLesson &&
                !current.type.isNullOrEmpty() && !isPipActive
            ) {
                playerController?.stopPlayback(current.type)
                return
            }
        }
        if (!isAutoPlay) {
            val current = nextActivity
            // This branch covers the case where no lesson is playing; PiP mode always keeps
            // playback running.
            if (current != null && !current.type.isNullOrEmpty() && !isPipActive && !isPlayingLesson) {
                playerController?.stopPlayback(current.type)
            }
        }
    }

    private var batchId3: String? = null

    private var lessonId2: String? = null

    private var chromeHeight = 0

    private var pollTabIndex = 0

    private var defaultPageIndex = 0

    private var isPanelVisible = false

    private var playbackState: Int = 0

    private fun updateAspectRatio(width: Int, videoWidth: Int, videoHeight: Int) {
        // In landscape the stored video size is left alone, so the last portrait dimensions are
        // what a later portrait pass sees.
        if (!isLandScape) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            val calculatedRatio = DisplayUtils.calculateRatio(videoWidth, videoHeight)
            // The height scales with the given width, e.g. width 1080 at ratio 0.5625 gives 607.
            val calculatedHeight = (width * calculatedRatio).toInt()
            val lp = binding.overlayView?.getLayoutParams()
            lp?.height = calculatedHeight
        }
    }

    private fun bindVideoPlayerData(videoPlayerData: VideoPlayerData) {
        // Content is shown before playback starts; the tab indexes are stored only after playVideo
        // returns.
        showVideoContent()
        playVideo(videoPlayerData)

        cachedIndex = videoPlayerData.cachedIndex
        pollTabIndex = videoPlayerData.pollTabIndex
    }

    private fun getNotesFragment(): Fragment? {
        // Built once and cached, so the arguments read here are those at first call; later changes
        // to the ids are not picked up.
        if (notesFragment == null) {
            val args = Bundle()
            args.putString("moduleId", videoId)
            args.putString("courseId", courseId)
            args.putBoolean(
                "is_from_masterclass",
                isMasterClass || isDownloadEnabled
            )
            args.putString("parent_id", batchId3)
            args.putString("parent_type", contentType)
            args.putString("lesson_id", lessonId2)
            notesFragment = VideoNotesFragment.newInstance(args)
        }
        return notesFragment
    }

    private fun getClassRankFragment(): Fragment? {
        if (classRankFragment == null) {
            // No fragment is made while entityId is blank, so this returns null until an entity id
            // arrives; the result is cached after that.
            if (!entityId.isNullOrBlank()) {
                classRankFragment = ClassRankFragment.newInstance(
                    entityId!!, batchId3.orEmpty(), contentType, lessonId2.orEmpty(), isLandScape
                )
            }
        }
        return classRankFragment
    }

    private fun reportVideoIssue(videoUrlQuest: String?) {
        if (!isReporting) {
            AnalyticsTracker.track(ReportVideoClickedEvent(getReportInfo()), requireContext())
            var streamUrl = videoUrlQuest
            // An empty or null URL falls back to teacherName as the stream value.
            if (TextUtils.isEmpty(videoUrlQuest))
                streamUrl = teacherName

            val moduleDetailsData: CourseModuleDetailsData? = getViewModel().getCourseModuleDetails()
            if (moduleDetailsData != null) {
                var target = ""

                // The first target's title is used only when the list and the title are both
                // non-empty; otherwise target stays "".
                if (moduleDetailsData.entity.target != null && moduleDetailsData.entity.target!!.isNotEmpty() && (moduleDetailsData.entity.target!![0].title != null && moduleDetailsData.entity.target!![0].title!!.isNotEmpty())) {
                    target = moduleDetailsData.entity.target!![0].title!!
                }

                var productType = ""
                // isDemoClass is checked first, so a demo class is reported as "Free" even when
                // isPremium is set. If no branch matches, productType stays "".
                when {
                    moduleDetailsData.entity.isDemoClass -> {
                        productType = "Free"
                    }
                    moduleDetailsData.basicClassInfo?.isPremium == true -> {
                        productType = "SelectCourse"
                    }
                    moduleDetailsData.basicClassInfo?.isPremium == false -> {
                        productType = "LearnCourse"
                    }
                }

                // videoId and courseId must be set before reporting, or the !! throws.
                reportVideoDialog = ReportVideoDialogFragment.newInstance(
                    videoId!!,
                    courseId!!,
                    playerController?.getCurrentUrl(),
                    streamUrl.orEmpty(),
                    target,
                    productType,
                    getViewModel().getEntity()?.isLiveNow ?: false,
                    contentType
                )
            }

            // When module details are null, this shows whatever dialog was built on an earlier
            // call, or nothing if none was built.
            reportVideoDialog?.show(parentFragmentManager, "ReportVideoDialogFragment")
        } else {
            ToastUtils.showErrorToast(requireContext(), "Please wait before reporting another issue")
        }
    }

    private var isBufferingStarted = false

    private var cumulativeBufferTime = 0L

    private fun onVelviRaLoaded(response: VelviRaResponse?) {
        courseResponse = response?.courseResponse
        // The !! throws when the response, its data or its product is null, before any of the
        // branches below run.
        product = courseResponse?.data?.product!!

        // Purchase is checked before enrollment status, so a buyer always gets the go-to-course
        // button even after enrollment closes.
        if (courseResponse?.data?.isPurchased == true) {
            setupGoToCourseButton()
        } else if (response?.isEnrollmentOver == true) {
            ToastUtils.showToast(context, "Enrollment is over for this course")
        } else {
            bindProduct(product)
        }
    }

    private fun updateVideoControls(entity: Entity, isAddedToPlaylist: Boolean?) {
        binding.progressBinding?.root?.visibility = View.VISIBLE
        binding.chip?.visibility = View.GONE

        if (entity.hasAccess) {

            val hasResources: Boolean? = entity.resourceUrls?.isNotEmpty()
            // showResources is true when isPDFNotRequired is null or false, so a missing flag
            // shows the notes button; only an explicit true hides it.
            val showResources =	!(entity.isPDFNotRequired != null &&
					entity.isPDFNotRequired != false)


            // hasResources is null when resourceUrls is null, and the == true check treats that
            // the same as an empty list.
            if (hasResources == true && showResources) {
                binding.progressBinding?.pdfNotesButton?.visibility = View.VISIBLE
                binding.progressBinding?.pdfNotesButton?.setOnClickListener { onPdfNotesClicked(it) }
            } else {
                binding.progressBinding?.pdfNotesButton?.visibility = View.GONE
                binding.progressBinding?.pdfNotesButton?.setOnClickListener(null)
            }
        }

        if (isMasterClass) {
            // For a master class a null playlist flag leaves the saved state untouched.
            isAddedToPlaylist?.let { setSavedState(it) }
        } else {
            setSavedState(entity.isSaved)
        }

        binding.progressBinding?.saveButton?.setOnClickListener { onSaveClicked(it) }
        binding.progressBinding?.entityButton?.setOnClickListener { onEntityClicked(entity, it) }

        // Both branches pass the inverse of the flag. A master class keys on isOffline, and other
        // classes key on availableForDownload.
        if (isMasterClass) {
            if (entity.isOffline) {
                setDownloadState(false, entity)
            } else {
                setDownloadState(true, entity)
            }
        } else {
            if (entity.availableForDownload) {
                setDownloadState(false, entity)
            } else {
                setDownloadState(true, entity)
            }
        }

        binding.progressBinding?.actionButton?.setOnClickListener { onActionClicked() }

        /**
         * Hide the entity button when all the action buttons are visible
         */
        if (binding.progressBinding?.saveButton?.visibility == View.VISIBLE &&
            binding.progressBinding?.entityButton?.visibility == View.VISIBLE &&
            binding.progressBinding?.pdfNotesButton?.visibility == View.VISIBLE &&
            binding.progressBinding?.controlsLayer?.visibility == View.VISIBLE &&
            binding.progressBinding?.actionButton?.visibility == View.VISIBLE
        ) {
            binding.progressBinding?.entityButton?.visibility = View.GONE
        }
    }

    /**
     * adjusting player height for fixed ratio
     * @param width
     * @param height
     */
    private fun adjustPlayerHeight(width: Int, height: Int, bitrateUrl: Int) {
        // Only portrait is resized; in landscape the sheet heights keep whatever was set last.
        if (!isLandScape) {
            // playbackState holds the screen width here, not a playback state, and it is reused as
            // the base for the player height.
            playbackState = DisplayUtils.getScreenWidth(requireContext())
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)

            val aspectRatio = DisplayUtils.calculateRatio(width, height)
            val playerHeight = (playbackState * aspectRatio).toInt()

            // The sheet fills what is left below the player. For example, with screenHeight 2000,
            // a 1080-wide screen, a ratio of 0.5625 giving playerHeight 607, and bitrateUrl 100,
            // each sheet gets 1293.
            val sheetHeight: Int =  screenHeight - playerHeight - bitrateUrl
            chromeHeight = playerHeight

            binding.toolbarBinding?.sheetView?.layoutParams?.height = sheetHeight
            bottomSheetBehavior?.setPeekHeight(sheetHeight, true)
            binding.toolbarBinding?.sheetView?.requestLayout()
            binding.toolbarBinding?.sheetView?.invalidate()

            // All three sheets get the same height and peek height so switching between them keeps
            // the player area the same size.
            binding.playerBinding?.promoLayout?.layoutParams?.height = sheetHeight
            bottomSheetBehavior2?.setPeekHeight(sheetHeight, true)
            binding.playerBinding?.promoLayout?.requestLayout()
            binding.playerBinding?.promoLayout?.invalidate()

            binding.detailsBinding?.sheetLayout?.layoutParams?.height = sheetHeight
            bottomSheetBehavior3?.setPeekHeight(sheetHeight, true)
        }
    }

    private var networkBalloon: Balloon? = null

    // Empty, not null, until "courseId" is read (as the first commit's piece declares it): a series
    // lesson has no course id, and the next-activity sheet and the actions list take it as it is.
    private var courseId5: String? = ""

    private var courseId6: String? = null

    private var isSkillCourse: Boolean = false

    private var classId2: String? = null

    private var batchId5: String? = null

    private var isAutoPlay3 = false

    private var batchId6: String? = null

    private fun showNetworkBalloon() {
        context?.let {
            networkBalloon = Balloon.Builder(it)
                .setHeight(Int.MIN_VALUE)
                .setWidth(Int.MIN_VALUE)
                .setText(getString(com.dornerio.tbapp.R.string.your_network_is_unstable_lower_your_video_quality_for_a_better_experience))
                .setBackgroundColorResource(com.dornerio.tbapp.R.color.grey90)
                .setTextColorResource(com.dornerio.tbapp.R.color.white)
                .setCornerRadius(8f)
                .setPadding(8)
                .setTextSize(12f)
                .setArrowPosition(0.72f)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setArrowSize(10)
                .setAutoDismissDuration(2500)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        }
    }

    private fun trackVideoComplete(isComplete: Boolean) {
        if (isComplete) {
            // Progress is reported only for autoplayed videos. The class path also needs
            // courseId5, and when it is null nothing is sent.
            if (isAutoPlay3 && !isMasterClass) videoId?.let {
                courseId5?.let { it1 ->
                    getViewModel().postLessonModuleStatus(
                        lessonId2.orEmpty(), it,
                        it1, "complete", "class"
                    )
                }
            }
            else if (isAutoPlay3 && isMasterClass) videoId?.let {
                getViewModel().postLessonModuleStatus(
                    lessonId2.orEmpty(),
                    it,
                    batchId3.orEmpty(),
                    "complete",
                    contentType
                )
            }
        }
    }

    private fun updateBuyButton(product: Product) {
        // Any nonzero cost, including a negative one, shows the buy label. Only exactly zero shows
        // the free-enrolment label.
        if (product.cost != 0)
            binding.playerBinding?.btnEnrollNow?.text = getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
        else
            binding.playerBinding?.btnEnrollNow?.text = getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
        // Both labels lead to the same payment flow.
        binding.playerBinding?.btnEnrollNow?.setOnClickListener {
            startCoursePayment()
        }
    }

    private fun onPdfNotesClicked(view: View) {
        // Without a fragment manager, neither the dialog nor the event is produced.
        val fm = fragmentManager ?: return
        pdfNotesDialog = PdfNotesDialogFragment.newInstance()
        pdfNotesDialog?.show(fm, "PdfNotesDialogFragment")

        // The lead event is only sent for demo-eligible users. A missing videoId is sent as an
        // empty product id.
        if (isDemoClassEligible()) {
            val prodType: String =
                if (isCareerProgram) "career_program" else "mini_course"
            EventTracker.track(LeadEvents.PostLeadEvent(PostLeadBody().apply {
                action = "pdf_downloaded"
                prodId = videoId ?: ""
                this.prodType = prodType
                type = "CalveDex"
                on = ""
            }))
        }
    }

    private fun hideOverlays(view: View) {
        binding.toolbarBinding?.shadowTop
            ?.visibility = View.GONE

        binding.toolbarBinding?.shadowBottom
            ?.visibility = View.GONE
    }

    private fun launchSyncCoroutine(defaultVideoDone: Boolean) {
        val coroutine = SyncCoroutine(defaultVideoDone, this)
        // The coroutine runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch(block = coroutine)
    }

    private fun onSaveClicked(view: View) {
        val saveEntityRequest = SaveVideoEntityRequest().apply {
            // A missing video id is sent as an empty string, while the other fields may stay null.
            videoId = this@CourseVideoFragment.videoId ?: ""
            lid = lessonId2
            pid = batchId3
            pType = contentType
        }
        // The button's selected state is the source of truth, so each tap toggles between saving
        // and removing.
        val saved = binding.progressBinding?.saveButton?.isSelected == true
        if (saved) {
            getViewModel().unSaveVideoItem(saveEntityRequest)
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_item))
            setSavedState(false)
        } else {
            getViewModel().saveVideoItem(saveEntityRequest)
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.item_saved_success_text))
            setSavedState(true)
        }
    }

    private fun showHeaderView() {
        binding.bottomProgress.visibility = View.VISIBLE
    }

    private fun openCourseUrl() {
        // The URL is opened only for a non-blank id and not for goal subscriptions.
        courseId?.let { id ->
        if (!id.isNullOrEmpty() && !id.isBlank() && !isGoalSubs) {
            getLazyHelper().getVelviRaResponse(id)
        }
    }}

    private fun getVideoSelectFragment(): Fragment? {
        // The fragment is created once and cached. Its arguments reflect the field values at the
        // first call, and later changes are not applied.
        if (videoSelectFragment == null) {
            val bundle = Bundle()


            // courseId takes priority over courseId5. If both are empty, the key is left out
            // entirely.
            if (!courseId.isNullOrEmpty()) {
                bundle.putString("courseId", courseId)
            }
            else if (!courseId5.isNullOrEmpty()) {
                bundle.putString("courseId", courseId5)
            }

            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putString("course_name", teacherName)
            bundle.putString("entityId", entityId)
            bundle.putString("entityName", courseId2)
            bundle.putString("productId", batchId3)
            bundle.putString("product_name", teacherName)
            bundle.putString("label", batchId)
            bundle.putString("goalId", goalId)
            bundle.putBoolean("isDalteVia", isGoalSubs)
            // targetId stays null when there is no first target.
            var targetId: String? = null
            getFirstTarget()?.let {
                targetId = it.id
            }
            bundle.putString("targetId", targetId)
            videoSelectFragment = VideoSelectFragment.newInstance(bundle)
        }
        return videoSelectFragment
    }

    private fun setupNextActivitySheet() {
        if (!isLandScape) {
            binding.detailsBinding?.detailsLayout?.let {
                bottomSheetBehavior3 = BottomSheetBehavior.from(it)
            }
            bottomSheetBehavior3?.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // While the sheet is moving it gets a card background; at rest the backdrop turns black.
                    if (newState != BottomSheetBehavior.STATE_DRAGGING &&
                        newState != BottomSheetBehavior.STATE_SETTLING
                    ) {
                        binding.detailsBinding?.detailsLayout?.setBackgroundColor(Color.BLACK)
                        bottomSheetBehavior3?.let {
                            // Only when the sheet comes to rest hidden is the action layout made
                            // clickable again. The video state is refreshed only if the next sheet
                            // had been shown.
                            if (it.state == BottomSheetBehavior.STATE_HIDDEN) {
                                if (
                                    isNextSheetVisible && binding.movableFab != null
                                ) {
                                    updateVideoState()
                                }
                                binding.progressBinding?.actionLayout?.isClickable =
                                    true
                            }
                        }
                    } else {
                        binding.detailsBinding?.detailsCard?.setCardBackgroundColor(
                            ThemeUtils.getThemeValue(
                                requireContext(),
                                com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground
                            )
                        )
                        binding.detailsBinding?.detailsLayout?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            // The sheet starts hidden, so the player gets its full height from the call below.
            bottomSheetBehavior3?.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior3?.skipCollapsed = true
            adjustPlayerHeight(videoWidth, videoHeight, 0)
            // The dialog is built only when both videoId and courseId5 are set. The transaction
            // below requires it to be non-null.
            nextActivitiesDialog = if (videoId != null && courseId5 != null)
                NextActivitiesScheduleDialogFragment.newInstance(
                    videoId!!,
                    courseId5!!,
                    classId2.orEmpty(),
                    classId,
                    teacherName,
                    courseId6,
                    courseType,
                    true,
                    isSkillCourse
                )
            else null
            // The sheet content goes into the parent fragment manager's container, so it belongs
            // to the parent and not to this fragment's children.
            parentFragmentManager.beginTransaction()
                .replace(com.dornerio.tbapp.R.id.next_activity_sheet_fl, nextActivitiesDialog!!)
                .commitAllowingStateLoss()
        }
    }

    private fun openMasterclassLesson(item: MasterclassUILessonItem) {
        // Nothing happens if the fragment is detached.
        val ctx = this.context ?: return
        var oppened = false

        val videoId = item.videoID
        val playStoreLink = item.ytVideoLink
            ?.let { NetworkUtils.extractVideoId(it) }

        // YouTube is tried only for a single-module lesson that has a video id and a link from
        // which an id could be extracted.
        val shouldOpenYoutube =
            videoId != null
            && item.modulesSize == 1
            && !playStoreLink.isNullOrEmpty()

        if (shouldOpenYoutube) {
            trackVideoStarted(item)
            oppened = MasterclassScheduleHelper.openYoutubeLink(ctx, playStoreLink)
        }

        // If YouTube was not tried or could not be opened, the lesson opens in the app instead.
        // Missing ids are passed as empty strings.
        if (!oppened) {
            CourseVideoActivity
                .startMasterclassLesson(
                    ctx,
                    item.videoID ?: "",
                    item.mcSeriesId ?: "",
                    "masterClassSeries",
                    item.lessonId ?: "",
                    item.mcSeriesName ?: "",
                    false,
                    "",
                    (item.isSeriesEnrolledByUser == false),
                    isSkillCourse,
                    isDalteVia = isDemo,
                    goalId = courseSlug,
                    goalTitle = batchId6,
                    groupTagId = subjectId,
                    groupTagName = batchId5,
                    openedFrom = "CourseVideo"
                )
        }
    }

    private fun bindProduct(product: Product) {
        updateBuyButton(product)
    }

    private fun onEntityClicked(entity: Entity, view: View) {
        shareVideo(entity.name.orEmpty())
    }

    private fun openNextActivity(nextActivity: NextActivity?) {
        // The caller must pass a non-null activity, otherwise this throws before anything is
        // opened.
        val id = nextActivity!!.id
        if (ClickTagConstants.isAvailableNow(
                nextActivity.curTime,
                nextActivity.availableFrom
            )
        ) {
            // Free demo courses do not go to the schedule afterwards.
            val isDynamic = courseType == "Free Demo"
            val goToScheduleAfter = !isDynamic
            // The current screen is finished before the next one starts, so back navigation does
            // not return to this video.
            requireActivity().finish()

            if (isAutoPlay3) {
                if (isCoding) {
                    CodingModuleActivity.startModuleForLesson(
                        requireContext(),
                        courseId5,
                        id,
                        lessonId2.orEmpty()
                    )
                } else {
                    CodingModuleActivity.launchModuleWithLesson(
                        requireContext(),
                        courseId5 ?: "",
                        id,
                        lessonId2.orEmpty(),
                        nextActivity.name,
                        teacherName,
                        nextActivity.isDemoClass,
                    )
                }
            } else {
                // This path requires courseId5. A null value throws after the activity has already
                // been finished.
                CodingModuleActivity.launchEntity(
                    requireContext(),
                    id,
                    nextActivity.name,
                    teacherName,
                    true,
                    goToScheduleAfter,
                    null,
                    classId,
                    isDynamic,
                    courseId5!!,
                    courseType,
                    classId2,
                )
            }
        } else {
            // Activities that are not yet available go to the state handling screen instead of
            // being opened directly.
            requireActivity().finish()
            ModuleStateHandlingActivity.launchModule(
                requireContext(),
                nextActivity.type,
                nextActivity.id,
                courseId5!!,
                classId2,
                courseType,
                classId,
                courseId6,
                isDemo
            )
        }
    }

    private fun showLeaderBoard(id: String) {
        applyTopMargin()
        // After a restore, the child fragment manager re-creates the leaderboard itself. Adding it
        // only when there is no saved state prevents a duplicate.
        if (savedState == null && binding.bannerContainer != null) {
            val leaderBoardFragment = ClassLeaderBoardFragment.newInstance(
                id,
                batchId3.orEmpty(),
                contentType,
                lessonId2.orEmpty()
            )
            val ft = childFragmentManager.beginTransaction()
                .add(
                    com.dornerio.tbapp.R.id.leaderBoardFragmentHolder,
                    leaderBoardFragment,
                    "ClassLeaderBoardFragment"
                )
            ft.commitAllowingStateLoss()
        }
    }

    private lateinit var courseArgs: Lazy<Any>

    private lateinit var lessonsExploreSharedViewModel: LessonsExploreSharedViewModel

    private var isSessionActive: Boolean = false

    private var fromPage: String? = null

    private var groupTagName: String? = null

    /**
     * Picks the section title shown above the next-activity row, then shows that row unless the
     * course type is the free demo. A "free demo" course type in any letter case shows the demo
     * header but skips the next-activity sheet setup.
     */
    private fun bindNextActivity(data: NextActivity) {
        if (courseType.equals("Free Demo", true)) {
            binding.tabBinding?.root?.visibility = View.VISIBLE
            binding.tabBinding?.sectionTitleText?.text = "Free Demo"
        } else if (!sectionId.isNullOrEmpty() && !courseType.isNullOrEmpty()) {
            binding.tabBinding?.root?.visibility = View.VISIBLE
            if (sectionInfo != null) {
                when (fromPage) {
                    "from_module_list" -> {
                        binding.tabBinding?.sectionTitleText?.text = sectionInfo!!.sectionName
                        // Both the section name and id are force-unwrapped here, so a section info
                        // without either one throws on the module-list path.
                        courseType = sectionInfo!!.sectionName!!
                        sectionId = sectionInfo!!.sectionId!!
                    }
                    "from_day_view" -> {
                        if (sectionInfo?.sectionName != null) {
                            // The day-view path checks only the name for null; a null section id
                            // still throws at the next line.
                            courseType = sectionInfo!!.sectionName!!
                            sectionId = sectionInfo!!.sectionId!!
                            binding.tabBinding?.sectionTitleText?.text = sectionInfo!!.sectionName
                        }
                    }
                }
            } else {
                binding.tabBinding?.sectionTitleText?.text = courseType
            }

            setupNextActivitySheet()
        }
        // This check is case-sensitive while the first branch ignores case, so a differently cased
        // "free demo" gets the demo title and still shows the next-activity row.
        if (courseType != "Free Demo") {
            binding.tabBinding?.nextActivityContainer?.visibility = View.VISIBLE
            binding.tabBinding?.nextActivityTitleText?.text = "Next: " + data.type
            // The row is made visible first and hidden again when the type is null or empty, so an
            // empty type never shows a bare "Next: " label.
            if (TextUtils.isEmpty(data.type)) {
                binding.tabBinding?.nextActivityContainer?.visibility = View.GONE
            }
            binding.tabBinding?.nextActivityContainer?.setOnClickListener {
                getViewModel().openNextActivity(fromPage.orEmpty(), isMasterClass)
            }
        }
    }

    /**
     * Routes the activity to its screen by type. Branch order matters: the isAutoPlay3 branch is
     * reached only when no type above it matched, so a matched type never triggers the autoplay
     * launch.
     */
    private fun openActivityByType(activity: NextActivity) {
        updateLiveVisibility()
        when {
            activity.type.equals("Video", ignoreCase = true) ||
                activity.type.equals("Live Class", ignoreCase = true) || activity.type.equals("Doubt Class", ignoreCase = true) -> {
                // The host activity is finished before the video screen opens, so back navigation
                // does not return to this video.
                requireActivity().finish()
                openVideoScreen(activity.id)
            }
            // "Notes" and "CodingProblem" are matched case-sensitively, unlike the other types.
            activity.type == "Notes" -> {
                if (isMasterClass) {
                    IxbeVexNotesActivity.launch(
                        requireContext(),
                        activity.id,
                        lessonId2,
                        contentType,
                        batchId3,
                        activity.name,
                        isDemo = isDemo
                    )
                } else {
                    openNextScreen(activity)
                }
            }
            activity.type.equals("Assignment", ignoreCase = true) -> {
                // When formatDeadline returns null, no screen opens and the tap does nothing.
                formatDeadline(
                    activity.deadline,
                    activity.extraDays
                )?.let { formattedDeadline ->
                    AssignmentModuleActivity.start(
                        context = requireContext(),
                        assignmentName = activity.name,
                        availableDate = activity.availableFrom,
                        deadlineData = activity.deadline,
                        courseId = courseId5,
                        assignmentId = activity.id,
                        isAvailable = isAvailableExpired(activity.availableFrom),
                        isExpired = isDeadlinePassed(activity.deadline),
                        isFinallyExpired = parseDeadline(activity.deadline, activity.extraDays)?.let { deadlineDate ->
                            DateUtils2.daysBetweenRoundedUp(deadlineDate, DateUtils2.now())
                        }!! <= 0,
                        finallyExpiredDate = formattedDeadline,
                        assignmentStatus = "incomplete"
                    )
                }
            }

            activity.type == "CodingProblem" -> {
                openNextActivity(activity)
            }

            activity.type.equals("Lesson", ignoreCase = true) -> {
                requireActivity().finish()
                if (isMasterClass) {
                    LessonsExploreActivity.launchFromMasterClass(
                        requireContext(),
                        batchId3.orEmpty(),
                        activity.id,
                        null,
                        isSkillCourse = isSkillCourse
                    )
                } else {
                    LessonsExploreActivity.launchCourse(
                        requireContext(),
                        courseId5,
                        activity.id,
                        isSkillCourse,
                        isDemo
                    )
                }
            }
            // This branch only fires for a type not matched above, and only when autoplay is on.
            isAutoPlay3 -> {
                launchNextActivity()
            }
            else -> {
                // Without a course id the fallback does nothing and the current screen stays open.
                courseId5?.let {
                    requireActivity().finish()
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = activity.type,
                        moduleId = activity.id,
                        courseId = it,
                        source = fromPage,
                        sectionName = courseType,
                        sectionId = sectionId,
                        courseName = groupTagName,
                        isDalteVia = isDemo
                    )
                }
            }
        }
    }

    /**
     * The passed player is not used. Entering fullscreen in landscape rotates back to portrait; in
     * portrait it dispatches a refresh.
     */
    private fun setupFullscreenListener(youTubePlayer: YouTubePlayer) {
        // The helper is created and then discarded without being kept.
        FullscreenHelper(requireActivity())

        binding.youTubePlayer.addFullScreenListener(
            object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    if (isLandScape) {
                        rotateToPortrait()
                    } else {
                        dispatchRefresh(this@CourseVideoFragment)
                    }
                }
                override fun onYouTubePlayerExitFullScreen() {
                }
            }
        )
    }

    /**
     * Creates the study-tab fragment lazily and caches it, so the isSkillCourse value passed is
     * the one at first call; later changes are not applied.
     */
    private fun getGalveVanFragment(): Fragment? {
        if (galveVanSelectFragment == null) {
            val bundle = Bundle().apply {
                putBoolean("isSkillCourse", isSkillCourse)
            }
            galveVanSelectFragment = VideoSelectFromGalveVanFragment.newInstance(bundle)
        }
        return galveVanSelectFragment
    }

    private fun toggleLoadingState() {
        // The reminder is set with the panel flag as it was before the toggle, and the views and
        // tracking get the flipped value.
        lessonsExploreSharedViewModel.setReminder(lessonId2, batchId3, isPanelVisible, courseId2)
        isPanelVisible = !isPanelVisible
        updateLoadingViews(isPanelVisible, isAutoPlay2)

        trackVideoView(isPanelVisible)
    }

    private fun showClassCancelled(entity: Entity) {
        binding.headerBinding?.statusView?.visibility = View.GONE
        binding.headerBinding?.cancelledView?.visibility = View.VISIBLE
        binding.headerBinding?.actionView?.visibility = View.GONE
        binding.headerBinding?.messageText?.text = getString(com.dornerio.tbapp.resource_module.R.string.class_cancelled_message)
    }

    /**
     * Turns loose next-activity data into a NextActivity. Video-like types open directly; every
     * other type goes through openActivityByType.
     */
    private fun openNextFromData(data: NextActivityData) {
        when {
            data.type.equals("Live Class", ignoreCase = true) ||
                data.type.equals("Video", ignoreCase = true) ||
                data.type.equals("Doubt Class", ignoreCase = true) -> {
                requireActivity().finish()
                openVideoScreen(data.id)
            }
            else -> {
                // availableFrom and curTime are force-unwrapped, so data missing either throws for
                // non-video types.
                openActivityByType(
                    NextActivity(
                        false,
                        false,
                        null,
                        true,
                        data.type,
                        " ",
                        data.availableFrom!!,
                        data.name,
                        false,
                        data.availableFrom!!,
                        data.id,
                        " ",
                        0,
                        data.curTime!!,
                        isSkillCourse = isSkillCourse
                    )
                )
            }
        }
    }

    /**
     * Shows the faculty coupon pitch in up to three holders: the goal-pitch holder, a sticky top
     * holder, and a sticky bottom banner holder. Each one is added only when its view exists in
     * the current layout.
     */
    private fun showTestimonialsPanel(id: String, instructor: Instructor, data: FacultyCouponData) {
        // Returns early when the fragment is detached, since requireContext-style access and the
        // fragment manager would fail.
        if (!isAdded || activity == null) return

        // Hide the main FAB while the pitch is shown
        binding.movableFab.hide()
        binding.dividerView?.let {
            // The divider stays hidden in picture-in-picture mode.
            if (!isInPipMode) {
                it.visibility = View.VISIBLE
            }
            // In portrait the divider's top margin is pushed below chromeHeight. The cast assumes
            // the parent uses margin layout params.
            if (!isLandScape) {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = chromeHeight
            }
        }

        if (binding.dividerView != null) {
            // This holder tolerates a missing instructor id by passing an empty string. The two
            // sticky holders below force-unwrap it instead and throw.
            val fragmentOne = FacultyCouponGoalPitchFragment.newInstance(
                id,
                instructor.id ?: "",
                batchId3.orEmpty(),
                teacherName,
                videoId ?: "",
                courseId2,
                batchId5.orEmpty(),
                subjectId,
                batchId6 ?: "",
                facultyCouponData = data.copy(
                    facultyImage = instructor.photo,
                    facultyName = instructor.name
                ),
                classDuration = lastUpdateTime
            )
            // Each transaction uses its own tag so the three pitch fragments can coexist and be
            // found separately.
            parentFragmentManager.beginTransaction()
                .replace(R.id.goalPitcHolder, fragmentOne, "FacultyCouponGoalPitchFragmentDialogTAG")
                .commitAllowingStateLoss()
        }

        binding.fragmentContainer?.let {
            // Top background is shown only while the sheet is expanded
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                it.visibility = View.VISIBLE
                registerLayoutListener()
            } else {
                it.visibility = View.GONE
            }

            // This is a separate instance from the one above, because a fragment instance can be
            // added to only one container.
            val fragmentOne = FacultyCouponGoalPitchFragment.newInstance(
                id,
                instructor.id!!,
                batchId3.orEmpty(),
                teacherName,
                videoId ?: "",
                courseId2,
                batchId5.orEmpty(),
                subjectId,
                batchId6 ?: "",
                facultyCouponData = data.copy(
                    facultyImage = instructor.photo,
                    facultyName = instructor.name
                ),
                showAsStickyStrip = true,
                classDuration = lastUpdateTime
            )
            parentFragmentManager.beginTransaction()
                .replace(R.id.mClassFacultyCouponRoot, fragmentOne, "FacultyCouponGoalPitchFragmentStickyTop")
                .commitAllowingStateLoss()
        }

        // Banner background is shown only while the sheet is hidden
        val moduleCardBinding = binding.imageBinding
        moduleCardBinding?.banner?.let {
            // This is the inverse of the top holder: the banner is visible only while the sheet is
            // hidden. The two are therefore never shown together by a single call.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                it.visibility = View.VISIBLE
                registerLayoutListener()
            } else {
                it.visibility = View.GONE
            }
            val fragmentTwo = FacultyCouponGoalPitchFragment.newInstance(
                id,
                instructor.id!!,
                batchId3.orEmpty(),
                teacherName,
                videoId ?: "",
                courseId2,
                batchId5.orEmpty(),
                subjectId,
                batchId6 ?: "",
                facultyCouponData = data.copy(
                    facultyImage = instructor.photo,
                    facultyName = instructor.name
                ),
                showAsStickyStrip = true,
                classDuration = lastUpdateTime
            )
            parentFragmentManager.beginTransaction()
                .replace(R.id.mClassFacultyCouponRootBottom, fragmentTwo, "FacultyCouponGoalPitchFragmentStickyBottom")
                .commitAllowingStateLoss()
        }
    }

    private var batchId2: String? = null

    private var isFromLesson = false

    private var playerView: PlayerView? = null

    private var controlsVisible = false

    private fun shareVideo(classId: String) {
        val shareHelper = ShareHelper(requireContext())
        val message = getString(
            com.dornerio.tbapp.resource_module.R.string.video_class_share_message,
        )
        // Every "{class}" placeholder is replaced, matched case-insensitively.
        val formattedMessage = message.replace("{class}", classId, true)
        val appendMessage = buildString {
            append(formattedMessage)
            append(
                when {
                    contentType == "galveVan" -> {
                        "\n\nhttps://share.example/jiEve5VKGfb?\$deeplink_path=exampleapp://main/galveVan/sections/" +
                            batchId3 + "/lessons/" + lessonId2
                    }
                    contentType == "masterClassSeries" -> {
                        "\n\nhttps://share.example/fVNRkofaiib?\$deeplink_path=exampleapp://main/masterclass/" +
                            batchId3 + "/" + lessonId2 + "/" + classId
                    }
                    else -> {
                        "\n\nhttps://share.example/gURS9rIvlkb?\$deeplink_path=" +
                            if (lessonId2.isNullOrEmpty()) {
                                "exampleapp://main/courses/" + batchId3 + "/videos/" + videoId
                            } else {
                                "exampleapp://main/course/" + batchId3 + "/lesson/" + lessonId2
                            }
                    }
                }
            )
        }
        shareHelper.share(appendMessage)
    }

    private fun showNextActivityInfo(data: NextActivityData?) {
        // Next-activity info is shown only for "Free Demo" courses (case-insensitive). The
        // container is hidden when the data is null or its type is null or empty.
        if (courseType.equals("Free Demo", ignoreCase = true)) {
            binding.tabBinding?.tvFreeDemo?.text = "Free Demo"
            if (data != null && !data.type.isNullOrEmpty()) {
                binding.tabBinding?.nextActivityContainer?.visibility = View.VISIBLE
                binding.tabBinding?.tvNextActivity?.text = "Next: ${data.type}"
                bindNextActivityClick(data)
            } else {
                binding.tabBinding?.nextActivityContainer?.visibility = View.GONE
            }
        }
    }

    private fun reportVideo() {
        EventBus.getDefault().post(ReportVideoClickEventBus())
    }

    private fun openNextScreen(activity: NextActivity?) {
        // The activity must be non-null; a null throws here. Every branch below also requires
        // courseId5 to be non-null.
        val id = activity!!.id
        val isFreeDemo = courseType == "Free Demo"
        // The host activity is finished before the next screen starts in both branches. Content
        // that is already available opens as notes; anything else goes to the module state screen.
        when {
            ClickTagConstants.isAvailableNow(
                activity.curTime,
                activity.availableFrom
            ) -> {
                requireActivity().finish()
                // A launch from outside a lesson opens the general notes screen. Inside a lesson,
                // coding content opens coding notes and everything else opens lesson notes.
                if (!isFromLesson) {
                    IxbeVexNotesActivity.start(
                        requireContext(), id,
                        activity.name,
                        teacherName,
                        true,
                        !isFreeDemo,
                        null,
                        classId,
                        isFreeDemo,
                        courseId5!!, courseType,
                        classId2,
                        isDemo = isDemo
                    )
                } else if (isCoding) {
                    IxbeVexNotesActivity.startCodingNotes(
                        requireContext(), courseId5!!,
                        id,
                        lessonId2,
                        isDemo
                    )
                } else {
                    IxbeVexNotesActivity.startLessonNotes(
                        requireContext(), courseId5!!,
                        id,
                        lessonId2,
                        activity.name,
                        teacherName,
                        activity.isDemoClass,
                        isDemo
                    )
                }
            }

            else -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    activity.type,
                    activity.id,
                    courseId5!!,
                    classId2,
                    courseType,
                    classId,
                    courseId6,
                    isDemo
                )
            }
        }
    }

    private fun showPollingQuestions(courseId: String, isLive: Boolean, isFeatured: Boolean) {
        courseVideoSharedViewModel.setCurrentTitle(getVideoTitle())

        // The polling fragment is added only on a fresh start. After a state restore, the child
        // fragment manager is expected to re-create it under the same tag, so adding it again
        // would duplicate it.
        if (savedState == null) {
            val questionLayout = binding.rootQuestionLayout
            livePollingFragment = LivePollingQuestionsFragment.newInstance(
                courseId,
                batchId3.orEmpty(),
                contentType,
                lessonId2.orEmpty(),
                isFeatured,
                isLive,
                courseId5, courseId6.orEmpty()
            )

            childFragmentManager.beginTransaction()
                .replace(
                    R.id.root_questionLayout,
                    livePollingFragment!!,
                    "LivePollingQuestionsFragment"
                )
                .commit()
        }
    }

    private fun setupPlayer(data: VideoPlayerData) {
        // This is stamped on every setup call, not just the first. It is the seek timestamp passed
        // to saveVideoProgress, so it reflects when the player was last set up.
        lastSeekTime = System.currentTimeMillis()

        // The controller is built once and reused. Later calls skip construction and listener
        // setup and only re-apply the stream type, title and overlay state below. Calling this
        // again therefore never adds a second seek listener.
        if (playerController == null) {
            playerController = VideoPlayerController(
                view,
                requireActivity().supportFragmentManager,
                data,
                VideoInteractionData(
                    courseId = courseId5 ?: "",
                    courseSlug = courseId6,
                    type = contentType,
                    content = videoId.orEmpty()
                ),
                requireActivity()
            ).apply {
                initialize()
            }

            playerView = requireView().findViewById(R.id.exoplayer)

            playerController?.addSeekListener(object : VideoSeekListener {
                override fun onSeekProgress(height: Int, width: Int) {
                    super.onSeekProgress(height, width)
                    updateVideoQuality("${height}p")
                }

                override fun onPlay() {
                    super.onPlay()
                    // onPlaybackStarted runs on the IO dispatcher in a new unscoped
                    // CoroutineScope, so it is not cancelled with the fragment.
                    CoroutineScope(Dispatchers.IO).launch {
                        onPlaybackStarted()
                    }
                }

                override fun onPause() {
                    clearVideoState()
                    viewModel.onDRMProvisioningFailed(getDrmVodObject2())
                }

                override fun onSeekTo(pos: Long) {
                    setBufferPosition(pos)
                    val currentPos = playerController?.currentPosition
                    // A seek to position 0 is ignored entirely. No poll time, reattempt time or
                    // progress is recorded for it.
                    if (pos != 0L) {
                        courseVideoSharedViewModel.setPollStartTime(currentPos)
                        // The reattempt time is set when the entity exists and is not live. When
                        // the entity is missing or live, it is set only if downloadConfig is
                        // non-null.
                        if (viewModel.getEntity() != null && viewModel.getEntity()?.isLiveCurrently == false) {
                            courseVideoSharedViewModel.setReattemptTime(pos)
                        } else {
                            if (downloadConfig != null) {
                                courseVideoSharedViewModel.setReattemptTime(pos)
                            }
                        }
                        // Progress is saved only when the URL, doc title, session tag and current
                        // position are all non-null. The live or recorded seek handling runs only
                        // when the URL, title and tag are present.
                        playerController?.currentUrl?.let { url ->
                            getDocTitle()?.let { title ->
                                getSessionTag()?.let { tag ->
                                    currentPos?.let {
                                        viewModel.updateWatchProgress(
                                            url,
                                            it,
                                            lastSeekTime,
                                            title, tag, isNotesEnabled(), isAutoPlay
                                        )
                                    }
                                    // Seek handling is posted to the UI thread. When the entity is
                                    // live now, only the live handler runs and the live seek time
                                    // is recorded. The early return keeps the recorded handler
                                    // from also running.
                                    requireActivity().runOnUiThread {
                                        if (viewModel.getEntity() != null && viewModel.getEntity()?.isLiveNow == true) {
                                            handleLiveSeek(pos, currentPos)
                                            courseVideoSharedViewModel.setLiveSeekTime(pos)
                                            return@runOnUiThread
                                        }
                                        handleRecordedSeek(pos, currentPos)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onVideoIdChanged(videoId: String?) {
                    super.onVideoIdChanged(videoId)
                    // A video id containing "Source error" (case-insensitive) is treated as a load
                    // failure. It stops the buffering indicator and reports the source error.
                    if (videoId != null && videoId.contains("Source error", true)) {
                        viewModel.setBuffering(false)
                        viewModel.onSourceError()
                    }
                }

                override fun onEnded() {
                    super.onEnded()
                    contentRefreshAdapter()
                    playerController?.resumePlayback()
                }

                override fun onDurationChanged(position: Long?) {
                    courseVideoSharedViewModel.setPollEndTime(position)
                }

                override fun onReady() {
                    super.onReady()
                    // A pending question is shown once, then cleared. Later ready events hide the
                    // question unless a new one has been stored in the meantime.
                    if (ongoingQuestion != null) {
                        playerController?.showQuestion(true, ongoingQuestion)
                        ongoingQuestion = null
                    } else {
                        playerController?.showQuestion(false, null)
                    }
                }

                override fun onStateChanged(state: Int) {
                    super.onStateChanged(state)
                    val badge = binding.badgeText
                    // A state of 0 shows the badge fully opaque. Every other state dims it to 0.7.
                    if (state == 0) {
                        badge?.alpha = 1f
                    } else {
                        badge?.alpha = 0.7f
                    }
                }

                override fun onError(error: String?) {
                    super.onError(error)
                    // Playback errors are handled only for non-trial videos and only when
                    // loadingFlag is false.
                    if (!isTrialVideo() && !loadingFlag) {
                        handlePlaybackError()
                    }
                }

                // The state code is stored first, then acted on. 4 (ended) picks the end path, 2
                // (buffering) toggles the buffering and reload flags, and 3 (ready) clears
                // buffering.
                override fun onSpeedChanged(speed: Int) {
                    updatePlaybackState(speed)
                    // Player states: 2 buffering, 3 ready, 4 ended
                    when {
                        speed == 4 -> {
                            // At the end of playback, a video ad shows idle and reports the end. A
                            // live-streaming entity only reports the end. Otherwise a trial video
                            // always proceeds to the next item, and a non-trial video proceeds
                            // only when its entity is a recorded video.
                            when {
                                isVideoAd() -> {
                                    showIdle()
                                    viewModel.onVideoEnded()
                                }

                                !isVideoAd() && !isTrialVideo() && viewModel.getEntity() != null &&
                                        viewModel.getEntity()?.liveStreamingVideo == true -> {
                                    viewModel.onVideoEnded()
                                }
                                else -> {
                                    if (!isTrialVideo()) {
                                        if (viewModel.getEntity() != null) {
                                            if (viewModel.getEntity()?.recordedVideo == true) {
                                                proceedWithNext()
                                            }
                                        }
                                    } else {
                                        proceedWithNext()
                                    }

                                }
                            }
                        }
                    }
                    // Any state other than 2, including 3 and 4, clears the reload flag and sets
                    // the static fullscreen state to false.
                    if (speed == 2) {
                        viewModel.setBuffering(true)
                        viewModel.publishVideoBufferEvent(
                            groupName, getSessionTag(),
                            isLandScape,
                            isInstructorLoaded,
                            playbackPosition
                        )
                        setFullscreenStateStatic(true)
                        setNeedsReload(true)
                    } else {
                        setNeedsReload(false)
                        setFullscreenStateStatic(false)
                    }

                    when (speed) {
                        3 -> {
                            setFullscreenStateStatic(false)
                            viewModel.setBuffering(false)
                            // This flag is only ever set to true here, never cleared. It marks
                            // that the player has reached the ready state at least once.
                            if (!masterclassFlag) {
                                masterclassFlag = true
                            }
                        }
                    }
                }
            })
            updateSecurityProvider(requireActivity())

        }


        // Two branches set the stream type and turn on auto-play. A lesson launch needs the next
        // activity to be in the same lesson. A non-lesson launch has no such check. Both branches
        // need a non-empty next type, online data and a course that is not "Free Demo". Offline
        // playback never auto-plays.
        if (nextActivity != null && isFromLesson && nextActivity!!.isSameLesson && !nextActivity?.type.isNullOrEmpty() && !data.isOffline() && courseType != "Free Demo"
        ) {
            playerController?.setStreamType(nextActivity!!.type)
            isAutoPlay = true
        } else if (nextActivity != null && !nextActivity?.type.isNullOrEmpty() && !data.isOffline() && !isFromLesson && courseType != "Free Demo"
        ) {
            playerController?.setStreamType(nextActivity!!.type)
            isAutoPlay = true
        }

        playerController?.setTitle(this.lessonSlug)

        if (viewModel.isFullscreen()) {
            hideVideoOverlays()
        }
    }

    private var promoCourseId: String? = null

    private var promoCourseName: String? = null

    private var seriesId: String? = null

    private var secondaryBatchId: String? = null

    private var productId: String? = null

    internal lateinit var videoModuleProgressViewModel: VideoPlayerViewModel

    private var isSeriesEnrolled = false

    private fun showTranslateAnimation() {
        val animScale = AnimationUtils.loadAnimation(
            requireContext(),
            com.dornerio.tbapp.resource_module.R.anim.translate_scale_anim
        )
        binding.actionBarBinding.root.visibility = View.VISIBLE
        binding.actionBarBinding.root.startAnimation(animScale)
    }

    private fun bindModuleDetails(moduleDetailsData: CourseModuleDetailsData) {
        // The event counts as live only when isLiveCurrently is exactly true. A null value counts
        // as not live.
        trackVideoEvent(
            moduleDetailsData.entity.isLiveCurrently == true
        )
        // name takes priority over entityName. When both are empty, the title and lessonSlug keep
        // their previous values.
        if (!moduleDetailsData.entity.name.isNullOrEmpty()) {
            binding.bottomTitle?.text = moduleDetailsData.entity.name
            courseVideoSharedViewModel.setTitle(moduleDetailsData.entity.name.orEmpty())
            lessonSlug = moduleDetailsData.entity.name.orEmpty()
        } else if (!moduleDetailsData.entity.entityName.isNullOrEmpty()) {
            binding.bottomTitle?.text = moduleDetailsData.entity.entityName
            courseVideoSharedViewModel.setTitle(moduleDetailsData.entity.entityName.orEmpty())
            lessonSlug = moduleDetailsData.entity.entityName.orEmpty()
        }
        // Everything from here to the adapter submit runs only in portrait and only when both
        // aspect-ratio sides are non-zero. The lesson-module load at the end of the method runs in
        // every case.
        if (moduleDetailsData.entity.aspectRatio.height != 0 && moduleDetailsData.entity.aspectRatio.width != 0
            && !isLandScape
        ) {
            updateAspectRatio(
                DisplayUtils.getScreenWidth(requireContext()),
                moduleDetailsData.entity.aspectRatio.height,
                moduleDetailsData.entity.aspectRatio.width
            )
            adjustPlayerHeight(
                moduleDetailsData.entity.aspectRatio.height,
                moduleDetailsData.entity.aspectRatio.width,
                0
            )

            if (moduleDetailsData.entity.hasAccess) {
                showResourceName(moduleDetailsData.entity)
                handleOfflineEntity(moduleDetailsData.entity)
            }

            updateVideoControls(
                moduleDetailsData.entity,
                moduleDetailsData.isSaved
            )
            // -1 means "not found". If the list holds several matching items, the loop keeps the
            // index of the last one of each type.
            var videoListIndex = -1
            var lessonIndex = -1

            moduleDetailsData.entity.entityUIComponentList?.let { list ->
                list.forEachIndexed { index, item ->
                    when (item) {
                        is MasterclassSeriesItem -> {
                            videoListIndex = index
                        }
                        is MasterclassSeriesLessonListData -> {
                            lessonIndex = index
                        }
                    }
                }
            }

            // Replace the series entry with its UI model
            if (videoListIndex >= 0) {
                binding.recyclerView?.setBackgroundColor(
                    ThemeUtils.getThemeValue(
                        context,
                        com.dornerio.tbapp.R.attr.color_background
                    )
                )
                // The demo overlay removes the list's bottom padding.
                if (isDemoOverlay) {
                    setBottomPadding(0)
                }
                val videoListItem =
                    moduleDetailsData.entity.entityUIComponentList?.getOrNull(videoListIndex)
                if (videoListItem is MasterclassSeriesItem) {
                    val instructor = moduleDetailsData.entity.instructors?.getOrNull(0)
                    seriesId = videoListItem._id.orEmpty()
                    // The section falls back to teacherName when the series has no title.
                    sectionId = videoListItem.properties?.title ?: teacherName
                    isSeriesEnrolled = videoListItem.isSeriesEnrolledByUser

                    val imageUrl = instructor?.photo.orEmpty()
                    loadOverlayInstructorImage(imageUrl)

                    val videoSeriesUi = buildSeriesUiModel(
                        seriesItem = videoListItem,
                        lesson = moduleDetailsData.entity,
                        faculty = instructor
                    )

                    // Controls are marked hidden before the secondary views are hidden, so that
                    // later code reading controlsHidden sees the series state.
                    controlsHidden = true
                    hideSecondaryViews()

                    // This copies the list before replacing one slot. set() keeps the size, so
                    // lessonIndex, found on the original list, still points at the same entry for
                    // the insertion step below. That holds only while the replacement runs before
                    // the insertion.
                    val updatedList = moduleDetailsData.entity.entityUIComponentList?.toMutableList()
                    updatedList?.set(videoListIndex, videoSeriesUi)
                    moduleDetailsData.entity.entityUIComponentList = updatedList
                }
            }

            // Insert the series' lessons at the lesson list position
            if (lessonIndex >= 0) {
                val lessonInfo =
                    moduleDetailsData.entity.entityUIComponentList?.getOrNull(lessonIndex)
                if (lessonInfo is MasterclassSeriesLessonListData) {
                    val updatedList =
                        moduleDetailsData.entity.entityUIComponentList?.toMutableList()
                    lessonInfo.lessons?.forEachIndexed { index, lesson ->
                        val masterclassLessonItemUI = toUiLessonItem(lesson)
                        // Each lesson goes in at lessonIndex + index, so the lessons keep their
                        // order and push the original lesson-list entry down behind them. For
                        // example, with lessonIndex 2 and three lessons, they land at 2, 3 and 4,
                        // and the original entry moves to 5. It is not removed.
                        updatedList?.add(lessonIndex + index, masterclassLessonItemUI)
                    }
                    moduleDetailsData.entity.entityUIComponentList = updatedList
                }
            }

            // An empty or null list is never submitted, so the adapter keeps whatever it showed
            // before.
            moduleDetailsData.entity.entityUIComponentList?.takeIf { it.isNotEmpty() }?.let {
                this.actionItems = it
                actionsAdapter?.submitList(it)
            }
        }

        viewModel.getLessonModulesList(
            lessonId,
            batchId,
            contentType,
        )
    }

    private fun startCoursePayment() {
        courseResponse?.let {
            // The payment item id is taken from the course's product id before payment starts.
            // Nothing happens when courseResponse is null.
            courseResponse?.itemId = it.data.product.id
            courseResponse?.itemType = "selectCourse"
            courseResponse?.priceWithoutCoupon = getLazyHelper().sellingResponse?.courseResponse?.priceWithoutCoupon
        }
        courseResponse?.let {
            (activity as BasePaymentActivity).startPayment(it)
        }
    }

    private fun storePromoCourse(bundle: CourseModuleDetailsData) {
        this.promoCourseId = bundle.masterclassPromoCourseId
        this.promoCourseName = bundle.masterclassPromoCourseName
        this.promoCourseType = bundle.masterclassPromoCourseType
    }

    private fun showTestbookPassSheet() {
        // The pass sheet is created once and then reused on later calls.
        if (testbookPassSheet == null)
            testbookPassSheet =
                GetTestbookPassBottomSheet.newInstance(
                    GetTestbookPassBundle(
                        title = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_title),
                        description = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_description),
                        highLightText = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_highlight),
                        buttonAction = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_button),
                    )
                )
        // The sheet is shown only when it is not already added, which avoids adding the same
        // fragment twice.
        if (testbookPassSheet?.isAdded == false)
            testbookPassSheet?.show(
                requireActivity().supportFragmentManager,
                "getTestbookPassBottomSheet"
            )
    }

    /**
     * Builds the countdown text. For Triple(1, 5, 9) the text reads "Class Starts in   1  Hrs  : 5
     * Mins  : 9  Secs". Numbers are not zero-padded. Values are drawn at 1.6x, and labels at 0.8x
     * in grey.
     */
    private fun buildCountdownText(time: Triple<Long, Long, Long>): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append("Class Starts in  ")

        val hoursSpan = RelativeSizeSpan(1.6f)
        val hoursStart = builder.length
        builder.append(" ${time.first} ")
        // SPAN_INCLUSIVE_EXCLUSIVE stops the span before the next appended text, so that text does
        // not take on this size.
        builder.setSpan(hoursSpan, hoursStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Each label gets its own new span objects. Calling setSpan again with an object that is
        // already attached moves that span instead of adding a second one.
        val hoursLabelSpans = arrayOf<Any>(
            RelativeSizeSpan(0.8f),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.grey40
                )
            )
        )
        val hoursLabelStart = builder.length
        builder.append(" Hrs ")
        for (span in hoursLabelSpans) {
            builder.setSpan(span, hoursLabelStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val minutesSpan = RelativeSizeSpan(1.6f)
        val minutesStart = builder.length
        builder.append(" : ${time.second} ")
        builder.setSpan(minutesSpan, minutesStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val minutesLabelSpans = arrayOf<Any>(
            RelativeSizeSpan(0.8f),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.grey40
                )
            )
        )
        val minutesLabelStart = builder.length
        builder.append(" Mins ")
        for (span in minutesLabelSpans) {
            builder.setSpan(span, minutesLabelStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val secondsSpan = RelativeSizeSpan(1.6f)
        val secondsStart = builder.length
        builder.append(" : ${time.third} ")
        builder.setSpan(secondsSpan, secondsStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val secondsLabelSpans = arrayOf<Any>(
            RelativeSizeSpan(0.8f),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.grey40
                )
            )
        )
        val secondsLabelStart = builder.length
        builder.append(" Secs")
        for (span in secondsLabelSpans) {
            builder.setSpan(span, secondsLabelStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return (SpannedString(builder))
    }

    private fun bindDownloadedModule(downloaded: VideoDownloadConfig) {
        val item = downloaded.moduleItemViewType as ModuleItemViewType
        binding.bottomTitle?.text = item.selvoLiaModuleBundle?.moduleName
        item.selvoLiaModuleBundle?.moduleName?.let {
            courseVideoSharedViewModel.setTitle(it)
            lessonSlug = it

        }
        // videoId must be set before this runs, or the !! throws a NullPointerException.
        item.downloadState = viewModel.getModuleIndex(videoId!!)
        // Downloaded modules size the player from the stored 360x640 defaults, not from an aspect
        // ratio.
        adjustPlayerHeight(videoWidth, videoHeight, 0)
        updateDownloadButton(item)
    }

    private fun requestUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        try {
            // requireActivity() throws when the fragment is detached, so the update flow is
            // requested only while it is attached.
            if (activity != null && isAdded) {
                // The fourth argument is the request code. Immediate updates pass expandedHeight
                // and other updates pass collapsedHeight. Both are 0 here, so results from the two
                // flows share one code.
                if (updateType == AppUpdateType.IMMEDIATE) {
                    // appUpdateManager must be non-null here, or the !! throws. That
                    // NullPointerException is not among the exceptions caught below.
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        requireActivity(),
                        expandedHeight
                    )
                } else {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        requireActivity(),
                        collapsedHeight
                    )
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        }
    }

    private fun registerLayoutListener() {
        // The listener fires on every global layout pass of fabContainer, so updatePlayerHeight()
        // runs repeatedly, not once.
        binding.fabContainer?.viewTreeObserver?.addOnGlobalLayoutListener { updatePlayerHeight() }
    }

    private fun getDurationMillis(): Long {
        return viewModel.getZoomScale().toLong()
    }

    private fun showScreenshotTooltip() {
        // The tooltip is built only while a context is attached. Without one, tooltipBalloon keeps
        // its previous value, and the text lookups below act on that value or do nothing when it
        // is null.
        context?.let {
            tooltipBalloon = Balloon.Builder(it)
                .setLayout(com.dornerio.tbapp.livechat_module.R.layout.layout_chat_doubt_tooltip)
                .setHeight(150)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.83f)
                .setWidthRatio(0.7f)
                .setArrowAlignAnchorPadding(5)
                .setArrowElevation(6)
                .setCornerRadius(6f)
                .setBackgroundColor(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.indigo))
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setDismissWhenTouchOutside(false)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        }
        tooltipBalloon?.getContentView()?.findViewById<TextView>(com.dornerio.tbapp.livechat_module.R.id.textView19)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.screenshot_tooltip_text)
        tooltipBalloon?.getContentView()?.findViewById<TextView>(com.dornerio.tbapp.livechat_module.R.id.textView3)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.screenshot_tooltip_title)
    }

    private fun showLessonModulesSheet() {
        // The old sheet reference is dropped each time, so a fresh sheet is built from the current
        // arguments.
        if (lessonModulesSheet != null) {
            lessonModulesSheet = null
        }
        val bundleLessonDialog = LessonModulesDialogExtras(
            lessonId,
            courseId,
            entityId.orEmpty(),
            contentType,
            batchId,
            teacherName,
            courseSlug,
            productId,
            subjectId,
            secondaryBatchId,
            isDemo,
            isSkillCourse,
            isEntityLoaded
        )

        val listModules = viewModel.getModuleList().value
        // A new sheet is created only when the module list is non-empty. With no modules the
        // reference stays null and nothing is shown.
        if (!listModules.isNullOrEmpty()) {
            lessonModulesViewModel.setLessonModules(listModules.toMutableList())
            lessonModulesSheet =
                LessonModulesExploreBottomSheet.newInstance(
                    bundleLessonDialog
                )
        }

        // isOfflineMode is cleared only when the sheet is actually shown.
        if (lessonModulesSheet?.isAdded == false && lessonModulesSheet?.isVisible == false) {
            isOfflineMode = false
            lessonModulesSheet?.show(parentFragmentManager, "LessonModulesExploreBottomSheet")
        }
    }

    private var hasSecondaryView = false

    private var seeReportClassId: String? = null

    private var secondaryLessonId: String? = null

    private fun openVideoScreen(classId: String) {
        when {
            // hasSecondaryView wins over the autoplay flags: when it is set, the secondary-lesson
            // route is taken whatever isAutoPlay and isMasterClass hold.
            hasSecondaryView -> {
                // Every route except the master-class one needs courseId; when it is null the tap
                // does nothing.
                courseId?.let { course ->
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = course,
                        moduleId = classId,
                        shouldShow = hasSecondaryView,
                        instanceFrom = seeReportClassId,
                        courseName = teacherName,
                        sectionId = this.classId,
                        productName = courseId6,
                        sectionName = courseType,
                        isSkillCourse = isSkillCourse,
                        isDalteVia = isDemo
                    )
                }
            }
            // Checked before the non-master branch, so a master class with autoplay always opens
            // as a masterclass lesson of the same series; a null courseId does not block this
            // launch.
            isAutoPlay && isMasterClass -> {
                CourseVideoActivity.startMasterclassLesson(
                    context = requireContext(),
                    moduleId = classId,
                    parentId = batchId3.orEmpty(),
                    parentType = contentType,
                    lessonId = lessonId2.orEmpty(),
                    courseName = teacherName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDemo
                )
            }
            isAutoPlay && !isMasterClass -> {
                courseId?.let { course ->
                    CourseVideoActivity.startFromLesson(
                        context = requireContext(),
                        courseId = course,
                        moduleId = classId,
                        lessonId = lessonId2.orEmpty(),
                        courseName = teacherName,
                        isSkillCourse = isSkillCourse,
                        isDalteVia = isDemo
                    )
                }
            }
            else -> {
                // Plain launch with every secondary-lesson extra cleared to null, so nothing from
                // a secondary view leaks in.
                courseId?.let { course ->
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = course,
                        moduleId = classId,
                        shouldShow = false,
                        instanceFrom = null,
                        courseName = null,
                        sectionId = null,
                        productName = null,
                        sectionName = null,
                        isSkillCourse = isSkillCourse,
                        isDalteVia = isDemo
                    )
                }
            }
        }
    }

    // Passes the measured height of the player container to the shared view model.
    private fun updatePlayerHeight() {
        // Nothing is sent when the container is absent from this layout binding; before layout,
        // measuredHeight can still be 0 and that 0 is passed on.
        binding.videoPlayerContainer?.measuredHeight?.let {
            getCourseVideoSharedViewModel().setPlayerHeight(it)
        }
    }

    private var videoStartTime: Long = 0L

    private var isVideoEnded: Boolean = false

    private var livePollingQuestionsFragment: LivePollingQuestionsFragment? = null

    private var videoDownloadConfig: VideoDownloadConfig? = null

    private var retryCount: Int = 0

    private var isChatOpen: Boolean = false

    private var isModuleListHidden: Boolean? = null

    private var isBottomSheetInitialized: Boolean = false

    private var reportVideoDialogFragment: ReportVideoDialogFragment? = null

    private var nextActivitiesScheduleDialogFragment: NextActivitiesScheduleDialogFragment? = null

    private var isReported: Boolean = false

    private var isLiveChatEnabled: Boolean = false

    private var isDrmVideo: Boolean = false

    private var isYoutubePlayer: Boolean = false

    private var currentQualityIndex: Int = 0

    private var isAutoPlayed: Boolean = false

    private var currentSpeedIndex: Int = 0

    private var resumePosition: Long = 0L

    private var modules: List<Any>? = null

    private var isDemoClass: Boolean = false

    private var isCoursePurchased: Boolean? = null

    private var chatHeight: Int = 0

    private var screenshotCount: Int = 0

    private var bottomInset: Int = 0

    private var videoPlayerController: VideoPlayerController? = null

    private var isOrientationLocked: Boolean = false

    private var isPromoEventTracked: Boolean = false

    private var isFreeClass: Boolean = false

    private var bufferStartTime: Long = 0L

    private var isTimerRunning: Boolean = false

    private var isLiveClass: Boolean = false

    private var sessionStartTime: Long = 0L

    private var pauseTime: Long = 0L

    private var lastProgressUpdateTime: Long = 0L

    private var totalPlayTime: Long = 0L

    private lateinit var videoSelectFromGalveVanViewModel: VideoSelectFromGalveVanViewModel

    private var videoHeightPx: Int = 360

    private var videoWidthPx: Int = 640

    private var isFirstLaunch: Boolean = true

    private var playStartTime: Long = 0L

    private val collapsedPeekHeight: Int = 0

    private val expandedPeekHeight: Int = 0

    private var entityType: String? = null

    private var isNotesOpened: Boolean = false

    private var moduleName: String? = null

    private var chapterName: String? = null

    private var subjectTitle: String? = null

    private val notesDisposables: CompositeDisposable = CompositeDisposable()

    private val playerDisposables: CompositeDisposable = CompositeDisposable()

    private var isInitialized: Boolean = false

    /**
     * Registers every observer against viewLifecycleOwner, so they detach when the view is
     * destroyed and are added again on the next view. Call this only after the lateinit view
     * models used below have been assigned; reading one earlier throws
     * UninitializedPropertyAccessException. isDemoClass and isFreeClass are read once here to
     * decide which observers exist, so set them before this runs; changing them later adds no
     * observers.
     */
    private fun observeViewModels() {
        // Values of any other type than Feedbacks are ignored.
        getViewModel()?.getFeedbacks()?.observe(viewLifecycleOwner, Observer {
            if (it is Feedbacks) {
                onFeedbacksLoaded(it)
            }
        })
        getBrisaZoViewModel().entityResult.observe(viewLifecycleOwner, Observer {
            if (it is FeedbackEntity) {
                setFeedbackShown(true)
            }
        })
        // Missing career-program and purchase flags are treated as false.
        getProductViewModel().productFlagsResultLiveData.asLiveData().observe(viewLifecycleOwner, Observer { result ->
            if (result is RequestResult.Success) {
                handleProductFlagResult(result.data.productFlag?.isCareerProgram ?: false)
                setPurchased(result.data.hasPurchased ?: false)
            }
        })
        getProductViewModel().velviRaResultLiveData.asLiveData().observe(viewLifecycleOwner, Observer {
            handleCourseDetailsResult(it)
        })

        // Wrapped events are consumed by getContentIfNotHandled, so a value redelivered to a new
        // view, for example after rotation, is not acted on twice. The same holds for every
        // getContentIfNotHandled call below.
        getSharedViewModel().getViewerCount().asLiveData().observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { count ->
                if (count != 0L && shouldShowViewerCount()) {
                    binding.liveViewerCountTv?.text = count.toString()
                    binding.liveViewerCountTv?.visibility = View.VISIBLE
                } else {
                    binding.liveViewerCountTv?.visibility = View.GONE
                }
            }
        })
        // A pair whose second value is null is dropped without calling onDownloadStateChanged.
        videoDownloadViewModel.getDownloadState().asLiveData().observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { pair ->
                pair.second?.let { state ->
                    onDownloadStateChanged(pair.first, state)
                }
            }
        })
        // The download starts only from the callback passed to the verification dialog.
        videoDownloadViewModel.getVerifyMobile().asLiveData().observe(viewLifecycleOwner, Observer { type ->
            MobileVerificationUtil.showMobileVerificationDialog(
                requireContext(),
                lifecycle,
                "CourseVideo",
                callback = VerifiedDownloadCallback(this, type)
            )
        })

        // LiveData hands its latest value to a new observer, so a status that arrives before the
        // next line registers is still delivered.
        videoSelectFromGalveVanViewModel.loadSelectStatus()
        videoSelectFromGalveVanViewModel.getResultLiveData().observe(viewLifecycleOwner, Observer {
            handleVideoSelectResult(it)
        })

        // The error layout is hidden and the progress finished before the new URL is loaded, so a
        // stale error does not sit over the new video.
        getViewModel().getStringEventLiveData().asLiveData().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { url ->
                hideErrorLayout()
                completion()
                getPlayerController()?.loadVideo(url)
            }
        })
        getViewModel().getFailureEvents().asLiveData().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { error ->
                if (NetworkUtils.isConnected(requireContext())) {
                    handlePlaybackError(error)
                } else {
                    getViewModel().initDownloadedVideo(getVideoId()!!)
                }
            }
        })

        getViewModel().getShowProgress().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it?.getContentIfNotHandled() != null) {
                setProgressVisible(true)
                showProgressView()
            }
        })

        getViewModel().getHideProgress().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it?.getContentIfNotHandled() != null) {
                setProgressVisible(false)
                completion()
            }
        })

        getViewModel().getReportIssueEvents().observe(viewLifecycleOwner, Observer {
            if (it?.getContentIfNotHandled() != null) reportVideoIssue(courseName)
        })

        getViewModel().getErrorFlagLiveData().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it?.getContentIfNotHandled() != null) {
                showRetryView()
            }
        })

        // The tooltip is shown only when isScreenshotTooltipEnabled() is true.
        getViewModel().getShowScreenshotTooltip().asLiveData().observe(viewLifecycleOwner,
            Observer {
                if (it?.getContentIfNotHandled() != null) {
                    if (isScreenshotTooltipEnabled()) {
                        getScreenshotBalloon()?.let { ballon ->
                            ballon.showAlignBottom(binding.takeScreeshotFab, 0, 2)
                        }
                    }
                    // This lookup runs whether or not the tooltip was just shown.
                    getScreenshotBalloon()?.getContentView()?.findViewById<MaterialButton>(com.dornerio.tbapp.R.id.gotItBtn)?.let { gotItBtn ->
                        gotItBtn.setDebouncedClickListener {
                            getScreenshotBalloon()?.dismiss()
                        }
                    }
                }
            })

        getViewModel().getPlaybackFlagEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            if (it?.getContentIfNotHandled() != null) {
                getScreenshotBalloon()?.dismiss()
            }
        }

        // Only landscape reacts to keyboard height; in portrait this observer does nothing.
        getSharedViewModel().getKeyboardHeight().asLiveData().observe(viewLifecycleOwner, Observer { keyboardHeight ->
            if (isLandScape) {
                // Target chat height is half of getScreenHeight(); for 1080 px that is 540 px.
                val width = DisplayUtils.getScreenHeight(requireContext()) / 2
                if (keyboardHeight > 0) {
                    binding.chatContainer?.let { chatContainer ->
                        val heightAnimator = ResizeHeightAnimation(chatContainer, width)
                        // Both chat resize animations run for 400 ms.
                        heightAnimator.duration = 400.toLong()
                        chatContainer.startAnimation(heightAnimator)
                        setKeyboardHeight(keyboardHeight)
                    }
                    setKeyboardAdjusted(true)
                    // The player container shrinks by the keyboard height: with a 900 px container
                    // and a 300 px keyboard it becomes 600 px.
                    getPlayerController()?.setContainerHeight(getPlayerContainerHeight() - keyboardHeight)
                } else {
                    // When the keyboard closes, the chat returns to a fixed 300 dp and the player
                    // container to its full height. setKeyboardAdjusted(true) is called on this
                    // path too.
                    binding.chatContainer?.let { chatContainer ->
                        val heightAnimator =
                            ResizeHeightAnimation(
                                chatContainer,
                                ViewUtils
                                    .dpToPx(
                                        requireContext(),
                                        300F
                                    )
                            )
                        heightAnimator.duration = 400.toLong()
                        chatContainer.startAnimation(heightAnimator)
                        getPlayerController()?.setContainerHeight(getPlayerContainerHeight())
                        setKeyboardAdjusted(true)
                        setKeyboardHeight(keyboardHeight)
                    }
                }
            }
        })

        // Applies only in portrait. A null inset is passed to updateVideoSize as 0, but still
        // takes the adjustForInset branch; only an explicit 0 calls resetInset.
        getSharedViewModel().getNavigationBarHeight().asLiveData().observe(viewLifecycleOwner, Observer {
            if (isLandScape.not()) {
                updateVideoSize(getVideoWidth(), getVideoHeight(), it ?: 0)
                if (it == null || it != 0) {
                    adjustForInset()
                } else {
                    resetInset()
                }
            }
        })

        // The keyboard is always hidden first. The overlay toggles only in portrait while the
        // sheet state is STATE_EXPANDED, and updateFabVisibility runs in every case.
        getSharedViewModel().getToggleBottomSheet().asLiveData().observe(viewLifecycleOwner, Observer {
            hideKeyboard()
            if (isLandScape.not() && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                if (binding.bottomSheetOverlay?.visibility == View.VISIBLE) {
                    binding.bottomSheetOverlay?.visibility = View.GONE
                } else {
                    binding.bottomSheetOverlay?.visibility = View.VISIBLE
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            updateFabVisibility()

        })

        // Only a true value resumes playback; false is consumed and ignored.
        getSharedViewModel().getPlayWhenReady().asLiveData().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { wasPlaying ->
                if (wasPlaying) {
                    setPlayWhenReady(wasPlaying)
                    getViewModel().resumePlayback()
                }
            }
        })
        // When the click carries no timestamp, a copy is sent with the player's current timestamp,
        // which may itself be null if there is no controller.
        getViewModel().getScreenshotLiveData().asLiveData().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { screenShotClicked ->
                screenShotClicked.timeStamp?.let {
                    onScreenshotClicked(screenShotClicked)
                } ?: onScreenshotClicked(
                    screenShotClicked.copy(
                        timeStamp = getPlayerController()?.getCurrentTimestamp()
                    )
                )
            }
        })
        getViewModel().getCourseVideoScreenEvents().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let {
                AnalyticsTracker.trackEvent(CourseVideoScreenEvent(it, isLandScape), context)
            }
        }
        getViewModel().getVideoBufferEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let {
                // When offline, the network status is reported as "Unknown" rather than querying
                // the network type.
                val networkStatus =
                    if (isNetworkConnected()) {
                        NetworkUtils.getNetworkType(context)
                    } else {
                        "Unknown"
                    }
                AnalyticsTracker.trackEvent(VideoBufferEvent(
                    it.copy(
                        networkType = networkStatus,
                        courseName = getCourseName()
                    )
                ), context)
            }
        }

        getViewModel().getVideoStartedEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let {
                // The entity type is read when the event fires, not when it was created.
                AnalyticsTracker.trackEvent(SelectVideoStartedEvent(it,
                    getAnalyticsEntityType()), context)
            }
        }
        getViewModel().getZaltetiaVideoLiveData().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // The three zaltetia events differ only in the event name string passed with
                // the attributes.
                it.getContentIfNotHandled()?.let { eventAttributes ->
                    AnalyticsTracker.trackEvent(
                        ZaltetiaVideoStartedEvent(
                            eventAttributes,
                            "zaltetia_video_started"
                        ), context
                    )
                }
            }
        )

        getViewModel().getZaltetiaEvent().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                it.getContentIfNotHandled()?.let { eventAttributes ->
                    AnalyticsTracker.trackEvent(
                        ZaltetiaVideoCompletedEvent(
                            eventAttributes,
                            "zaltetia_video_completed"
                        ), context
                    )
                }
            }
        )

        getViewModel().getZaltetiaClickedLiveData().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                it.getContentIfNotHandled()?.let { eventAttributes ->
                    AnalyticsTracker.trackEvent(
                        ZaltetiaVideoResumedEvent(
                            eventAttributes,
                            "zaltetia_video_resumed"
                        ), context
                    )
                }
            }
        )

        getViewModel().getSessionLiveData().asLiveData().observe(viewLifecycleOwner, Observer {
            // praxisQuestion is written onto the attributes object before tracking, which mutates
            // the event content itself.
            it.getContentIfNotHandled()?.let { galveVanVideoStartedAttributes ->
                galveVanVideoStartedAttributes.praxisQuestion = getPraxisQuestion()
                AnalyticsTracker.trackEvent(GalveVanVideoStartedEvent(galveVanVideoStartedAttributes), context)
            }
        })


        getViewModel().getCourseVideoStartedEvents().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { courseVideoStartedAttributes ->
                    AnalyticsTracker.trackEvent(
                        CourseVideoStartedEvent(courseVideoStartedAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getVideoResumedEvent().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { selectVideoResumedEventAttributes ->
                    AnalyticsTracker.trackEvent(
                        SelectVideoResumedEvent(selectVideoResumedEventAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getResumedEventLiveData().asLiveData().observe(
            viewLifecycleOwner

        ) {
            it.getContentIfNotHandled()?.let { galveVanVideoResumedEventAttributes ->
                AnalyticsTracker.trackEvent(
                    StudyVideoResumedEvent(galveVanVideoResumedEventAttributes),
                    context
                )
            }
        }

        getViewModel().getCourseResumedEvents().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { courseVideoResumedEventAttributes ->
                    AnalyticsTracker.trackEvent(
                        CourseVideoResumedEvent(courseVideoResumedEventAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getVideoCompletedEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            // The masterclass event name is passed only when the masterclass flag is on; otherwise
            // it is null.
            it.getContentIfNotHandled()?.let { selectVideoCompletedEventAttributes ->
                AnalyticsTracker.trackEvent(SelectVideoCompletedEvent(selectVideoCompletedEventAttributes, if (isMasterClassFlagEnabled()) "masterclass_video_completed" else null), context)
            }
        }


        getViewModel().getCompletedEventLiveData().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let { galveVanVideoCompletedEventAttributes ->
                watchTime += getCurrentPosition()
                galveVanVideoCompletedEventAttributes.watchTime = watchTime
                AnalyticsTracker.trackEvent(
                    GalveVanVideoCompletedEvent(galveVanVideoCompletedEventAttributes),
                    context
                )
            }
        }

        getViewModel().getCourseCompletedEvents().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { courseVideoCompletedEventAttributes ->
                    AnalyticsTracker.trackEvent(
                        CourseVideoCompletedEvent(courseVideoCompletedEventAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getPlayerHeightEvent().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { actualHeightRatio ->
                adjustPlayerHeight(videoWidth, videoHeight, actualHeightRatio)
            }
        })
        getViewModel().getStringLiveData().observe(
            viewLifecycleOwner

        ) { s -> s?.let { binding.videoTitleTv.text = s } }

        getViewModel().getTimeLiveData().observe(
            viewLifecycleOwner
        ) { timerValues ->
            timerValues?.let {
                val timerText = getTimerText(it)
                binding.goLiveTv?.apply {
                    text = timerText
                    gravity = Gravity.CENTER
                }
            }
        }

        // Any emission hides the thumbnail, whatever the value.
        getViewModel().getPlaybackAllowed().observe(viewLifecycleOwner, Observer {
            binding.thumbnailContainer.visibility = View.GONE
        })

        getViewModel().getTimerVisibility().observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    showTimer()
                } else {
                    hideTimer()
                }
            }
        )


        getViewModel().getStatusEventLiveData().observe(viewLifecycleOwner, Observer {
            it?.let { it1 ->
                it1.getContentIfNotHandled()?.let { start ->
                    onAutoPlayChanged(start)
                }
            }
        })
        // Every player-initialized emission tells the view model the player is ready, with no
        // dedup.
        getPlayerViewModel().getInitStatus().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                getViewModel().onPlayerReady()
            }
        )

        getViewModel().getErrorEventLiveData().observe(
            viewLifecycleOwner,
            Observer {
                reloadPlayer()
            }
        )

        getViewModel().getEntityDetail().observe(
            viewLifecycleOwner,
            Observer {
                showEntityDetails(it)
            }
        )

        getViewModel().getCourseModuleDetailsLiveData().observe(viewLifecycleOwner, Observer {
            handleCourseModuleResult(it)
        })

        getViewModel().getEntityResultLiveData().observe(
            viewLifecycleOwner,
            Observer {
                onEntityCleared()
            }
        )

        // Counts one per unhandled tick; a redelivered tick is not counted again.
        getSharedViewModel().getPlaybackTick().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() != null) {
                videoTrackTimer += 1L
            }
        })
        getSharedViewModel().getHideScreenshotLayout().asLiveData().observe(viewLifecycleOwner, Observer {
            binding.screenshotLayout?.visibility = View.GONE
        })
        // In landscape, the layout is also adjusted after it is made visible.
        getSharedViewModel().getShowScreenshotLayout().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                binding.screenshotLayout?.visibility = View.VISIBLE
                binding.takeScreeshotFab.hide()
                if (isLandScape) {
                    adjustScreenshotLayoutForLandscape()
                }
            }
        )

        getViewModel().getCourseNames().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { courses ->
                setTitles(courses)
                // courses.second and courses.first are passed in swapped order to match
                // setCourseNameText's parameters.
                setCourseNameText(courses.second, courses.first)
            }
        })

        getViewModel().getNextActivityLiveData().observe(viewLifecycleOwner, Observer {
            handleNextActivity(it)
        })
        // The activity is finished before the next activity starts, using the id of the emitted
        // item.
        getViewModel().getNextActivityLiveData2().observe(viewLifecycleOwner, Observer {
            requireActivity().finish()
            openVideoScreen(it.id)
        })

        getViewModel().getNextSuggestedActivityLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // The prompt is shown first, and its text is set only if showDemoClassPrompt()
                // produced a prompt.
                showDemoClassPrompt()
                if (demoClassPrompt != null) {
                    setDemoClassPromptText(it)
                }
            }
        )

        getViewModel().getShowThumbnail().observe(
            viewLifecycleOwner,
            Observer {
                // The container is made visible even when there is no thumbnail URL, so the
                // previous image stays.
                it.thumbnail?.let { thumbUrl ->
                    loadUrlWithDefaults(binding.videoThumbIv, thumbUrl)
                }

                binding.thumbnailContainer.visibility = View.VISIBLE
                binding.playbackOverlayView.visibility = View.VISIBLE
            }
        )

        getViewModel().getLiveEntity().observe(
            viewLifecycleOwner,
            Observer {
                initViewForLive(it)
            }
        )

        getViewModel().getVodEntity().observe(
            viewLifecycleOwner,
            Observer {
                initViewForVod(it)
            }
        )

        getViewModel().getShowLiveVideo().observe(
            viewLifecycleOwner,
            Observer {
                it?.getContentIfNotHandled()?.let { entity ->
                    showLiveVideo(entity)
                }
            }
        )

        getViewModel().getStartLiveChat().observe(
            viewLifecycleOwner,
            Observer {
                it?.getContentIfNotHandled()?.let { entity ->
                    startLiveChat(entity)
                }
            }
        )

        getViewModel().getObjectEvents().observe(
            viewLifecycleOwner,
            Observer {
                handleCommentEmptyView(it)
            }
        )

        getViewModel().getSupportCardEntity().observe(
            viewLifecycleOwner,
            Observer {
                // Without rscInfo, the course detail view is shown instead of the support card.
                if (it?.rscInfo != null) {
                    showStatusBanner(it)
                } else {
                    hideVideoContainer()
                }
            }
        )

        getViewModel().getEntityCompleted().asLiveData()
            .observe(viewLifecycleOwner, Observer {
                val entity = getViewModel().getEntity()
                // Only entities whose type is not exactly "Video" take this path; a null entity
                // also counts as not "Video".
                if (entity?.type != "Video") {
                    onNonVideoEntityCompleted()
                }
            })

        getViewModel().getVideoProgressLiveData().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    // Nothing is shown when the chat room id is null. The second flag is passed to
                    // the replay fragment and also triggers the extra call on the screenshot
                    // button.
                    it.getContentIfNotHandled()?.let { replayChat ->
                        replayChat.first?.let { chatRoomId ->
                            val fragment = ReplayLiveChatFragment
                                .newInstance(
                                    chatRoomId,
                                    replayChat.second ?: false
                                )
                            setChatFragment(
                                fragment
                            )
                            showChatFragment(fragment, getChatContainerId())
                            if (replayChat.second == true) {
                                binding.takeScreeshotFab?.hide()
                            }
                        }
                    }
                }
            }
        )

        getViewModel().getEntityData2().observe(
            viewLifecycleOwner,
            Observer {
                // Chat is built only when chatRoomId is present, and m3u8 must be non-null or `!!`
                // throws. updateChatVisibility runs even without a room id.
                it.getContentIfNotHandled()?.let { entity ->
                    entity.chatRoomId?.let { channelId ->
                        val chatExtras =
                            LiveChatFragment.Companion.ChatExtras(
                                channelId,
                                entity.m3u8!!,
                                entity.isEmbedChat ?: false
                            )
                        val messageExtras =
                            LiveChatFragment.Companion.CourseVideoExtras(
                                getCourseId(),
                                getGoalId(),
                                getVideoId() ?: "",
                                entity.entityName.orEmpty(),
                                getProductId() ?: getParentProductId(),
                                getFromScreen(),
                                getCourseType(),
                                getSubjectName()
                            )
                        val liveChatFragment = LiveChatFragment.newInstance(chatExtras, messageExtras)
                        setInstructor(entity.instructors?.getOrNull(0))
                        setChatFragment(liveChatFragment)
                        showChatView()
                        showChatFragment(liveChatFragment, getChatContainerId())
                    }
                    updateChatVisibility()
                }
            }
        )

        // The chat view is hidden and the fragment reference cleared before the container is
        // emptied. The container chosen depends on whether this is a live session.
        getViewModel().getStreamBrokenLiveData().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                binding.chatContainer
                    ?.visibility = View.GONE
                setChatFragment(null)
                if (isLiveSession()) {
                    showChatFragment(null, getLiveChatContainerId())
                } else {
                    showChatFragment(null, getChatContainerId())
                }
            }
        )

        getViewModel().getVideoPlayerData().observe(
            viewLifecycleOwner,
            Observer
                {
                    it.getContentIfNotHandled()?.let { videoPlayerData ->
                        setupPlayer(videoPlayerData)
                    }
                }
        )

        getViewModel().getPollingEvent().observe(
            viewLifecycleOwner,
            Observer { pollingEvent ->
                pollingEvent.getContentIfNotHandled()?.let {
                    // The poll is shown only when isActive is known, but it is tracked either way.
                    it.isActive?.let { isActive -> showPollingQuestions(it.questionId, isActive, it.isAnswered) }
                    trackPollingQuestion(it.questionId)
                }
            }
        )


        getViewModel().getTextLiveData().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                setLessonStatus(it)
            }
        )

        getSharedViewModel().getOngoingQuestion().observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    it.getContentIfNotHandled()?.let { ongoingQuestion ->
                        if (ongoingQuestion.isOngoing) {
                            showPrinoVex(ongoingQuestion)
                        } else {
                            hidePrinoVex()
                        }
                    }
                }


            }
        )

        getSharedViewModel().getControlsVisibility().observe(
            viewLifecycleOwner,
            Observer {
                getPlayerController()?.setControlsVisible(it)
            }
        )

        getViewModel().getVideoEvent().observe(
            viewLifecycleOwner,
            Observer {
                // The shared view model is told only after the request has been handled.
                it.getContentIfNotHandled()?.let { request ->
                    handleVideoEvent(request)
                    getSharedViewModel().onVideoEventHandled()
                }
            }
        )

        // On every completion the download status is refreshed with the current course, module and
        // chapter ids.
        videoDownloadViewModel.getDownloadCompleted().observe(viewLifecycleOwner) {
            getViewModel().updateLiveClassDownloadState(
                isMasterClassFlagEnabled(),
                getCourseId(),
                getModuleId(),
                getChapterId(),
                isFromDownloads(), isLiveSession()
            )
        }

        // These observers have empty bodies. Registering them keeps each LiveData observed while
        // the view is alive, but their values are otherwise unused.
        videoDownloadViewModel.getDownloadStarted().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadPaused().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadFailed().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadCancelled().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadDeleted().observe(viewLifecycleOwner) { }

        videoDownloadViewModel.getDownloadDialogParams().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let { videoDownloadDialogParams ->
                videoDownloadDialogParamsReceived(videoDownloadDialogParams)

            }
        }

        // Only a false value resets the download button.
        videoDownloadViewModel.getDownloadInProgress().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { isInProgress ->
                if (!isInProgress) {
                    resetDownloadButton()
                }
            }
        }

        getViewModel().getStringState()
            .observe(viewLifecycleOwner) { subtitleUrl ->
                subtitleUrl?.let { getPlayerController()?.setSubtitle(it, getSubtitleLanguage()) }
            }

        getViewModel().getReplayLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // Offline, the stored download config drives the module list; online, the current
                // module entity is played. If the matching value is null, nothing happens.
                if (!NetworkUtils.isConnected(requireContext())) {
                    getViewModel().getVideoDownloadConfig()?.let { config ->
                        playDownloadedVideo(config)
                    }
                } else {
                    getViewModel().getCourseModuleDetails()?.entity?.let { entity ->
                        playEntity(entity)
                    }
                }
            }
        )

        // Registered only for demo or free classes, based on the flags at registration time.
        if (isDemoClass || isFreeClass){
            getViewModel().getNextSuggestedActivityLiveData().asLiveData().observe(
                viewLifecycleOwner,
                Observer {
                    openNextActivity(it)
                }
            )
        }

        if (isDemoClass) {
            // The data always reaches the view model, but the sheet is shown only in portrait.
            courseViewModel.getNextActivityData().observe(viewLifecycleOwner, Observer { nextActivityData ->
                getViewModel().onNextActivityLoaded(nextActivityData)
                if (isLandScape.not()) {
                    showNextActivityInfo(nextActivityData)
                }
            })
        }

        getViewModel().getScheduleCount().observe(
            viewLifecycleOwner
        ) {
            selectTab(it)
        }

        getViewModel().getShowNextVideoCard().observe(
            viewLifecycleOwner
        ) {
            showNextVideoCard()
        }

        getViewModel().getHideNextVideoCard().observe(
            viewLifecycleOwner
        ) {
            hideNextVideoCard()
        }

        getViewModel().getGenericData().observe(viewLifecycleOwner, Observer {
            updateRepriseConfig(it)
        })

        getSharedViewModel().getShowAutoTimeWarning().observe(viewLifecycleOwner, Observer {
            // False values are ignored; the dialog is not dismissed here.
            if (it)
                showAutoTimeWarningDialog()
        })

        getViewModel().getRemindNotification().asLiveData().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { isReminder ->
                if (isReminder) {
                    checkRemindNotification()
                }
            }
        })
        getSharedViewModel().getReloadEvent().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() != null) {
                setLoading(true)
                // Loading is set before any replay, and a state value of 4 triggers a replay
                // before playback resumes.
                if (getCurrentVideoState() == 4) {
                    getViewModel().replayVideo()
                }
                setProgressVisible(false)
                getViewModel().resumePlayback()
            }
        })

        getSharedViewModel().getLoadedEvent().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                if (it.getContentIfNotHandled() != null) {
                    // A loaded event pauses the video and clears the loading flag in that order.
                    getViewModel().pauseVideo()
                    setLoading(false)
                }
            }
        )

        getViewModel().getLiveFlagLiveData().asLiveData().observe(
            viewLifecycleOwner,
            Observer
            {
                it.getContentIfNotHandled()?.let { loaded ->
                    if (loaded) {
                        setCourseInfo()
                    }
                }
            }
        )

        getViewModel().getModuleTitle().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                setModuleTitleAndTab(it)
            }
        )

        getSharedViewModel().getFetchInstructor().observe(viewLifecycleOwner, Observer {
            // Details are fetched only when the value is true and both batch id and instructor are
            // present.
            if (it == true && getBatchId() != null && getInstructor() != null) {
                getSharedModuleViewModel().getCouponAndPlanDetails(getInstructor()?.id!!, getBatchId()!!)
            }
        })

        getSharedModuleViewModel().couponPlan.asLiveData().observe(viewLifecycleOwner, Observer {
            it.facultyCoupon?.let { data ->
                // The `!!` calls rely on batch id and instructor still being set when the details
                // arrive.
                seekToNextVideo(getBatchId()!!, getInstructor()!!, data)
            }
        })

        getSharedViewModel().getCloseChatPanel().observe(viewLifecycleOwner, Observer {
            if (it) {
                unseen(false)
            }
        })

        getViewModel().getRequestResultLiveData().observe(viewLifecycleOwner, Observer {
            wishlistCall(it)
        })

        getSharedViewModel().getFinishActivity().observe(viewLifecycleOwner, Observer {
            if (it) {
                requireActivity().finish()
            }
        })

        getViewModel().getMasterclassReminderPopup().observe(viewLifecycleOwner, Observer {
            handleMasterclassReminder(it)
        })
        getSharedViewModel().getLivePlaybackState().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { isPlaying ->
                if (getViewModel().getEntity()?.isLiveCurrently == true) {
                    getPlayerController()?.setLivePlaying(isPlaying)
                }
            }
        })

        getSharedViewModel().getMasterclassTitle().observe(viewLifecycleOwner, Observer {
            // Runs only with a non-empty goal title, for a masterclass video, while promo state is
            // false. An empty parent course id falls back to the goal id, and an empty emitted
            // title falls back to goalTitle.
            if (!goalTitle.isNullOrEmpty() && isMasterClassVideo() && !getPromoState()) {
                timeRemaining(it)
                getViewModel().trackMasterclassPromo(
                    getParentCourseId().ifEmpty { getGoalId() },
                    getCourseId(),
                    getBatchId(),
                    if (it.isNullOrEmpty()) goalTitle else it,
                    getCourseType(),
                    getSubjectName(),
                    getEntryPoint()
                )
                hasCoupon(true)
            }
        })

        getViewModel().getRequestResultLiveData().observe(
            viewLifecycleOwner
        ) {

            when (it) {
                is RequestResult.Success -> {
                    // Only a successful result whose data is true updates state; failures and
                    // loading states are ignored.
                    if (it.data) {
                        isLive(true)
                        manageRemindPopup(isMasterclassRegistered(), isMasterclassLive())
                        ToastUtils.show(context, getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg))
                        emailOptPopUp()
                        refreshMasterclassState()
                    }
                }
                else -> Unit
            }
        }

        getViewModel().getDownloadStatusEvents().asLiveData().observe(viewLifecycleOwner, Observer { it1 ->
            it1.getContentIfNotHandled()?.let { url ->
                openUrl(url.second)
            }
        })

        getViewModel().getBooleanEvent().asLiveData().observe(viewLifecycleOwner,
            Observer { wishlisted ->
                wishlisted.getContentIfNotHandled()?.let { isEnable ->
                    if (isEnable) {
                        wishlistLiveData()
                    }
                }
            })

        getViewModel().getPollCount().asLiveData().observe(viewLifecycleOwner,
            Observer { pollCount ->
                pollCount.getContentIfNotHandled()?.let { it ->
                    if (it >= 0) {
                        setPollCount(it)
                    }
                }
            })

        getViewModel().getProvisioningLiveData().asLiveData().observe(viewLifecycleOwner,
            Observer { isPlaying ->
                isPlaying.getContentIfNotHandled()?.let {
                    // A false value does nothing.
                    if (it) {
                        startPlaybackLoading()
                        setPlaybackOnFullScreen()
                    }
                }
            })

        getViewModel().getReminderFlagLiveData().asLiveData().observe(
            viewLifecycleOwner,
            Observer { isRegistered ->
                isRegistered?.let { registered ->
                    manageRemindPopup(registered, isMasterclassLive())
                }
            }
        )


        getViewModel().getModuleList().asLiveData().observe(viewLifecycleOwner, Observer {
            // The DRM flag is true whenever the module list is non-empty. The list is set up only
            // when getModuleListFlag() is exactly false; null skips it.
            setDrmVideo(!it.isNullOrEmpty())

            if (getModuleListFlag() == false) {
                setupRecyclerView(it)
            }

        })

        getViewModel().getStringEvent().asLiveData().observe(viewLifecycleOwner,
            Observer { value ->
                value.getContentIfNotHandled()?.let { instructorId -> instadoseBasedOnInstructor(instructorId) }
            })

        getViewModel().getLessonItem().asLiveData().observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                // Treated as a YouTube video only when the lesson says so and a non-empty link is
                // present.
                isYoutubeVideo(it.isYoutubeVideo && !it.ytVideoLink.isNullOrEmpty())
                updateUIBasedOnLessonStatus(it)
            }
        }

        lessonsExploreSharedViewModel.showPopUp.observe(
            viewLifecycleOwner,
            Observer { it ->
                whatsappPopUp(it)
            }
        )

        getViewModel().getMasterclassState().asLiveData().observe(viewLifecycleOwner, Observer { it ->
            if (it is RequestResult.Success<*>) {
                // The wishlist add and remove results both dismiss the progress, with true for add
                // and false for remove. Results other than success are ignored.
                dismissProgress(true)
            }
        })

        getViewModel().getRequestResults().asLiveData().observe(viewLifecycleOwner, Observer { it ->
            if (it is RequestResult.Success<*>) {
                dismissProgress(false)
            }
        })

        getViewModel().getEntityAltEvents().asLiveData().observe(viewLifecycleOwner, Observer { entity ->
            entity.getContentIfNotHandled()?.let {
                setupRemindme(it)
            }
        })

        getViewModel().getPermissionEvents().asLiveData().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { autoPIPOnSwipeDown ->
                if (autoPIPOnSwipeDown) {
                    // Controller auto-show is turned off before entering picture-in-picture.
                    getPlayerController()?.setControllerAutoShow(false)
                    getPlayerController()?.enterPictureInPicture()
                }
            }
        })

    }

    private var isVideoLoaded = false

    private var isReportEnabled = false

    private var shareHelper: ShareHelper? = null

    private var lastProgressTime = 0L

    private var firstTabIndex = 0

    private var isTabShiftEnabled = false

    private var isMasterclass = false

    private var isVideoStarted = false

    private var isTooltipShown = false

    private var latestClassId: String? = null

    private var videoQuality = 360

    private var examId: String? = null

    private val secondTabIndex: Int = 1

    private val thirdTabIndex: Int = 2

    private val fourthTabIndex: Int = 3

    private var hasSecondOptionalTab = false

    private var hasFirstOptionalTab = false

    private var openedFrom: String? = null

    private var sectionName: String? = null

    /**
     * Does nothing when the selling response has no product. Otherwise it opens the
     * purchased-course screen and then closes this one, so back does not return to the sales page.
     */
    private fun notifyPurchaseAndFinish() {
        courseResponse?.data?.product?.let { it ->
            val bundle = SelvoLiaBundle(it.id, it.titles)
            BaseCourseModule.initBaseCourseModuleChannel(
                Pair(requireContext(), bundle)
            )
            // Close the current screen
            requireActivity().finish()
        }
    }

    /**
     * Only the first servesFrom entry is checked. The flag is set on a match but never cleared
     * here, so once a course is marked as a skill course it stays that way.
     */
    private fun checkSkillCourse(data: CourseResponse) {
        val product = data.data.product
        val servesFrom = product?.servesFrom
        val tag = if (product != null && servesFrom != null) servesFrom.firstOrNull() else null

        if(tag == "skill") {
            isSkillCourse = true
        }
    }

    /**
     * Opens the sheet to STATE_EXPANDED (3) and chooses the primary tab. The optional tabs shift
     * later indexes, so the target is secondTabIndex whenever an optional tab sits in front of the
     * primary one, and firstTabIndex otherwise. Nothing happens if the sheet is already expanded.
     */
    private fun showBottomSheetPrimaryTab() {
        if (bottomSheetBehavior?.state != 3) {
            bottomSheetBehavior?.state = 3
            getVideoViewModel().setToggle(true)
            if (hasFirstOptionalTab) {
                if (isTabShiftEnabled) {
                    if (hasSecondOptionalTab) {
                        binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
                    } else {
                        binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
                    }
                } else {
                    binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
                }
            } else if (isTabShiftEnabled) {
                if (hasSecondOptionalTab) {
                    binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
                } else {
                    binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
                }
            } else {
                binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
            }
        }
    }

    private fun stopRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Details load only when both the course id and the class id are known.
     */
    private fun loadClassIfAvailable() {
        val course = courseId
        if (course != null) {
            val currentClass = classId
            if (currentClass != null) {
                loadClassDetails(course, currentClass)
            }
        }
    }

    private fun getVideoStartedEventName(): String? {
        // A null result means no started event is named for non-masterclass videos.
        return if (isMasterclass) "masterclass_video_started" else null
    }

    /**
     * The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
     * destroyed. In landscape, back leaves fullscreen first. In portrait, an expanded (3) or
     * collapsed (4) sheet is hidden (5) rather than leaving the screen. Only when the sheet is
     * hidden or absent does back finish the activity.
     */
    private fun setupBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isLandScape) {
                    isEnabled = true
                    val state = bottomSheetBehavior?.state
                    if (state == null || state != 3) {
                        if (state == null || state != 4) {
                            activity?.finish()
                            // The lessons screen is reopened after finish() so the user lands back
                            // where they came from. This uses requireContext(), which still works
                            // here because finish() does not detach the fragment synchronously.
                            if (isFromLessonsScreen() && canOpenLessons()) {
                                LessonsExploreActivity.launchCourse(
                                    requireContext(),
                                    getLessonsCourseId(),
                                    getLessonsModuleId(),
                                    isSkillCourse,
                                    isLessonsCourseFree()
                                )
                            }
                        } else {
                            bottomSheetBehavior?.state = 5
                        }
                    } else {
                        bottomSheetBehavior?.state = 5
                    }
                } else {
                    exitFullScreen()
                }
            }
        })
    }

    /**
     * The YouTube view is shown and the ExoPlayer container hidden even when the id is empty. In
     * that case the player is simply never initialized.
     */
    private fun setupYouTubePlayerView(data: VideoPlayerData) {
        binding.youtubePlayerView.visibility = View.VISIBLE
        val youtubeId = data.youtubeId
        binding.youtubePlayerView.visibility = View.VISIBLE
        binding.exoPlayerContainer.visibility = View.GONE
        if (!youtubeId.isNullOrEmpty()) {
            binding.youtubePlayerView.initialize({ youTubePlayer ->
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        // The video is loaded only once the player reports it is ready, starting
                        // at 0 seconds.
                        youTubePlayer.loadVideo(youtubeId, 0f)
                    }
                })
                setupFullscreenListener(youTubePlayer)
            }, true)
            binding.youtubePlayerView.playerUIController?.showFullscreenButton(true)
            binding.youtubePlayerView.playerUIController?.showYouTubeButton(false)
        }
    }

    /**
     * Opening the series needs a context, so nothing happens once the fragment is detached.
     */
    private fun openMasterclassSeries(video: VideoLessonSeriesDetail) {
        val bundle = MasterclassSeriesAllClassesBundle(
            video.seriesID,
            video.seriesName,
            subjectId,
            examId,
            isDemo,
            courseSlug,
            latestClassId,
            isSkillCourse
        )
        context?.let {
            MasterclassSeriesAllClassesActivity.start(it, bundle)
        }
    }

    /**
     * The target index moves right by one for each optional tab present. Two optional tabs give
     * thirdTabIndex, exactly one gives secondTabIndex, and none gives firstTabIndex. Unlike the
     * other tab openers, this one switches tabs even when the sheet is already expanded.
     */
    private fun showBottomSheetSecondaryTab() {
        bottomSheetBehavior?.state = 3
        val hasFirstTab = hasFirstOptionalTab
        if (hasFirstTab && hasSecondOptionalTab) {
            binding.bottomSheet?.viewPager?.setCurrentItem(thirdTabIndex, false)
        } else if (hasFirstTab && !hasSecondOptionalTab || hasSecondOptionalTab && !hasFirstTab) {
            binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
        } else {
            binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
        }
    }

    /**
     * The deep link path carries class, lesson, module and video ids in that order, and a null id
     * is written as the text "null".
     */
    private fun shareMasterclass() {
        val activity = context as CourseVideoActivity
        val helper = ShareHelper(activity)
        shareHelper = helper
        helper.share(
            getString(com.dornerio.tbapp.resource_module.R.string.masterclass_share) +
                "\nhttps://share.example/applink?\$deeplink_path=exampleapp://app/masterclassVideo/" + classId + "/" +
                lessonId + "/" + moduleId + "/" + videoId
        )
    }

    /**
     * The progress bar is visible only while the request is Loading. Success with success == true
     * disables reporting for good. A failed or errored request re-enables the report views so the
     * user can try again.
     */
    private fun onReportVideoResult(result: RequestResult<CommonResponseWithMessageOnly>) {
        binding.reportLayout?.progressBar?.visibility =
            if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        when (result) {
            is RequestResult.Success -> {
                if (result.data?.success == true) {
                    isReportEnabled = false
                    updateReportViews(false)
                } else {
                    updateReportViews(true)
                    Toast.makeText(
                        requireContext(),
                        getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is RequestResult.Error -> {
                updateReportViews(true)
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
            is RequestResult.Loading -> {
                updateReportViews(false, false)
            }
        }
    }

    /**
     * Only the first optional tab is counted here, so the tab is fourthTabIndex with it and
     * thirdTabIndex without it.
     */
    private fun showBottomSheetTertiaryTab() {
        binding.fabButton?.hide()
        if (bottomSheetBehavior?.state != 3) {
            bottomSheetBehavior?.state = 3
            if (hasFirstOptionalTab) {
                binding.bottomSheet?.viewPager?.setCurrentItem(fourthTabIndex, false)
            } else {
                binding.bottomSheet?.viewPager?.setCurrentItem(thirdTabIndex, false)
            }
        }
    }

    /**
     * Screenshots require API 24 or higher. The bitmap may be null when no player view or surface
     * exists, and that null is still passed on to the view model.
     */
    private fun captureScreenshot() {
        if (Build.VERSION.SDK_INT >= 24) {
            screenshot = getPlayerView()?.videoSurfaceView?.let { ImageLoader.getBitmapFromView(it) }
            getVideoViewModel().setBitmap(screenshot)
        } else {
            CommonUtils.showToast(requireContext(), "Device does not support screenshot")
        }
    }

    /**
     * Resolves a URI to a media source, preferring a downloaded copy so offline playback does not
     * go to the network. The tracker lookup must come before the content-type check, because a
     * download is played through DownloadHelper whatever its format.
     */
    private fun buildMediaSource(uri: Uri, drmSessionManager: DrmSessionManager?): MediaSource {
        val components = DownloadComponents
        val dataSourceFactory = components.getInstance(requireContext()).getDataSourceFactory()
        val downloadTracker = components.getInstance(requireContext()).getDownloadTracker()
        val downloadRequest = downloadTracker?.getDownloadRequest(uri)
        // A downloaded copy is played from local storage
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory, drmSessionManager)
        }
        // Util.inferContentType maps the URI to media3's content-type constants: 0 is DASH, 1 is
        // SmoothStreaming, 2 is HLS and 4 is progressive (other). Anything else, such as RTSP,
        // throws instead of returning a source.
        val type = Util.inferContentType(uri)
        val mediaSource: MediaSource = when (type) {
            0 -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            1 -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            2 -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            4 -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $type")
        }
        return mediaSource
    }

    /**
     * Section data is taken from the server response only when the screen was opened from the
     * module list outside the "Free Demo" section. It is kept only if both the id and the name are
     * present, so a partial response leaves the earlier values in place. From the day view, the
     * section is instead derived from the entity's availableFrom.
     */
    private fun updateSectionInfo(data: CourseModuleDetailsData) {
        val info = data.sectionInfo
        if (openedFrom == "from_module_list" && sectionName != "Free Demo") {
            if (info != null && info.sectionId != null && info.sectionName != null) {
                sectionId = info.sectionId!!
                sectionName = info.sectionName!!
                sectionInfo = info
            }
        } else if (openedFrom == "from_day_view") {
            val name = DaySectionHelper.getSectionName(data.entity.availableFrom)
            val id = DaySectionHelper.getSectionId(data.entity.availableFrom)
            sectionName = name
            sectionId = id
            sectionInfo = SectionInfo(id, name)
        }
    }

    private fun playDownloadedVideo(config: VideoDownloadConfig) {
        val data = VideoPlayerData(config.videoId)
        // Watch progress is stored in seconds
        data.startPosition = config.watchProgress * 1000
        // The player is started before the download-specific views and data are set up, so those
        // steps can rely on a player already existing.
        initVideoPlayer(data)
        initDownloadedVideoViews(config)
        initDownloadedVideoData(config)
    }

    /**
     * With no first optional tab, the sheet is expanded without changing the current page.
     */
    private fun showBottomSheetFirstTab() {
        if (bottomSheetBehavior?.state != 3) {
            bottomSheetBehavior?.state = 3
            if (hasFirstOptionalTab) {
                binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
            }
        }
    }

   private var liveClassFinished = false;

   private var previousIndex: Int = 0;

   private var isLiveStream: Boolean? = null;

   private var playerHeight = 360;

   private var playerWidth = 640;

   private fun handleScreenshotClick(screenShotClicked: ScreenShotClicked) {
      // Screenshots are taken only while both the view and the controller exist.
      if (this.playerView != null && this.playerController != null) {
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
                  this.reportVideoDialog?.onScreenshotTaken(bitmap, videoUrl!!);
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
         this.setupYouTubePlayerView(videoData);
      } else {
         // The previous player is released before a new one is set up, so two players never hold
         // the surface at once.
         this.releasePlayer();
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
      if (!this.isLandScape) {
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

         // Missed poll questions are requested every livePollingInterval seconds of position, and
         // a funnel event is sent with each request.
         if (this.livePollingInterval > 0L && currentPosition % this.livePollingInterval == 0L) {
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

   private fun preparePlayer(config: VideoDownloadConfig, mediaConfig: DefaultDrmSessionManager) {
      try {
         val downloadComponents: DownloadComponents = DownloadComponents.getOrCreate(this.requireContext());
         val renderersFactory = downloadComponents.createRenderersFactory(this.requireContext(), false);
         val uris = arrayOf(Uri.parse(config.manifestUrl));
         val mediaSources = arrayOfNulls<MediaSource>(1);

         // Only a single manifest URI is built, so index 0 holds the source passed to the player.
         for (index in 0 until 1) {
            val uri: Uri = uris[index];
            val mediaSource: MediaSource? = this.buildMediaSource(uri, mediaConfig);
            if (mediaSource != null) {
               mediaSources[index] = mediaSource;
            }
         }

         val firstSource: MediaSource? = mediaSources[0];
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
            val currentCourseId: String? = this.courseId5;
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
         this.getViewModel().updateLessonStatus(this.courseId5!!, this.videoId!!, "incomplete");
      }
   }

    private fun showResourceName(entity: Entity) {
        val resourceUrls = entity.resourceUrls
        if (!resourceUrls.isNullOrEmpty()) {
            // Takes the first name of the first group only. The outer list is checked for empty,
            // but the inner list is not.
            val resourceName = resourceUrls[0][0].name
            binding.chip?.visibility = View.VISIBLE
            binding.chip?.text = resourceName
        }
    }

    private fun skipForward() {
        viewModel.seekForward(5L)
    }

    /**
     * Fires only when the remaining whole seconds equal the current position in whole seconds.
     * Example: duration 600000 ms and endTimeMillis 30 give 570, so it triggers once the position
     * reaches 570000 ms. A null duration skips it.
     */
    private fun showNextActivityIfDue(currentPosition: Long, totalDuration: Long?) {
        totalDuration?.let { duration ->
            val remainingTime = duration / 1_000L - endTimeMillis
            if (remainingTime == currentPosition / 1_000L) {
                // message is built but not logged
                "showNextActivity $classId - $nextActivity"
                // Cleared before navigating so later code reading cachedFlag sees that the next
                // step has already been handled.
                cachedFlag = false
                // "Free Demo" courses go to nextActivity, and all others open the next class.
                if(courseType=="Free Demo" ){
                    viewModel.postNextActivity(nextActivity)
                }else  viewModel.openNextActivity(classId, isFromMasterclass)
            }
        }
    }

    private fun startPlaybackTicker() {
        // Emits once per second while getIsLive() holds. Each tick is passed to setEndTime, and
        // ticks that arrive as null are ignored.
        val tickerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .takeWhile { getIsLive() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { tick ->

                tick?.let {
                    setEndTime(tick)
                }

            }
        // Added to disposables so the ticker can be released together with the fragment's other
        // subscriptions.
        disposables.add(tickerDisposable)
    }

    private fun getFirstTarget(): Target? {
        // Returns the first target only when its id is non-empty. A missing list, a missing first
        // element, or a null or empty id all give null.
        return if (!viewModel.getCourseModuleDetails()?.entity?.target?.getOrNull(0)?.id.isNullOrEmpty()
        ) {
            viewModel.getCourseModuleDetails()?.entity?.target?.getOrNull(0)
        } else {
            null
        }
    }

    private fun hideVideoContainer() {
            binding.headerBinding?.root?.visibility = GONE
    }

    private fun updateCourseId(courses: List<CoursesItem>?) {
        // Falls back to courseId when the list is null or empty, otherwise uses the first course's
        // id.
        courseId3 = if (!courses.isNullOrEmpty()) courses[0].id else courseId
    }

    private fun trackLiveClassAttended() {
        val eventAttributes = SelectLiveClassAttendedEventAttributes()
        videoId?.let { eventAttributes.entityID = it }
        courseId?.let { eventAttributes.productID = it }
        // toString() on a null text gives the string "null", so a missing bottomTitle still
        // produces a value here.
        eventAttributes.clickText = binding.bottomTitle?.text.toString()
        viewModel.getCourseModuleDetails()
            ?.entity?.target?.getOrNull(0)?.title?.let { eventAttributes.target = it }
        viewModel.getCourseModuleDetails()?.basicClassInfo?.titles?.let {
            eventAttributes.productName = it
            eventAttributes.screen = "Videos Module - $it"
        }
        // The type is set only when both cost and entity are present. A cost of 0 gives "Demo" for
        // a demo class and "Free" otherwise, and any other cost gives "Paid". toInt() truncates,
        // so a cost of 0.5 also counts as 0.
        viewModel.getCourseModuleDetails()?.basicClassInfo?.cost?.toInt()?.let {
            viewModel.getCourseModuleDetails()?.entity?.let { entity ->
                val isDemo = entity.isDemoClass
                eventAttributes.type = if (it == 0 && isDemo) {
                    "Demo"
                } else if (it == 0) {
                    "Free"
                } else {
                    "Paid"
                }
            }
        }
        AnalyticsTracker.track(
            SelectLiveClassAttendedEvent(
                eventAttributes,
                if (!isFromMasterclass) null else "masterclass_live_class_attended"
            ), context
        )
    }

    private fun showStatusBanner(entity: Entity) {
        // Shows the header and bottom area and hides the button row. Statuses other than the three
        // listed leave the banner area unchanged, but loading is still hidden afterwards.
        binding.bottomContainer.visibility = VISIBLE
        binding.buttonBinding.root.visibility = GONE
        binding.headerBinding?.root?.visibility = VISIBLE


        when (entity.rscInfo?.status) {
            "rescheduled" -> {
                showRescheduledInfo(entity)
            }
            "pending" -> {
                showRescheduledMessage(entity)
            }
            "cancelled" -> {
                showClassCancelled(entity)
            }
        }

        binding.headerBinding?.let { header ->
            header.backIcon?.onClick { activity?.finish() }
        }

        hideLoading()
    }

    private var isFromMasterclass = false

    private var courseId3: String? = null

    private var selectedPosition = -1

    private fun trackVideoEvent(isLive: Boolean) {
        val paramString =
            MasterclassVideoPageVisitedEventAttributes(lessonId2.orEmpty(), courseId2, batchId2.orEmpty(), teacherName, subjectId, batchId3.orEmpty(),
                "CourseVideo", getVideoStatus(isLive))

        context?.let {
            AnalyticsTracker.track(MasterclassVideoPageVisitedEvent(paramString), it)
        }
    }

    private fun hideReleasedViews() {
        binding.bottomContainer.visibility = GONE
        binding.buttonBinding.root.visibility = GONE
        binding.footerBinding?.root?.visibility = GONE
        binding.buttonContainer?.visibility = GONE
    }

    /**
     * Builds the same attributes as trackLiveClassAttended and also sets entityName from the
     * bottom title.
     */
    private fun trackWatchedLater() {
        val eventAttributes =
            SelectLiveClassWatchedLaterEventAttributes()
        videoId?.let { eventAttributes.entityID = it }
        courseId?.let { eventAttributes.productID = it }
        eventAttributes.clickText = binding.bottomTitle?.text.toString()
        viewModel.getCourseModuleDetails()
            ?.entity?.target?.getOrNull(0)?.title?.let { eventAttributes.target = it }
        viewModel.getCourseModuleDetails()?.basicClassInfo?.titles?.let {
            eventAttributes.productName = it
            eventAttributes.screen = "Videos Module - $it"
        }
        viewModel.getCourseModuleDetails()?.basicClassInfo?.cost?.toInt()?.let {
            viewModel.getCourseModuleDetails()?.entity?.let { entity ->
                val isDemo = entity.isDemoClass
                eventAttributes.type = if (it == 0 && isDemo) {
                    "Demo"
                } else if (it == 0) {
                    "Free"
                } else {
                    "Paid"
                }
            }
        }
        eventAttributes.entityName = binding.bottomTitle?.text.toString()
        AnalyticsTracker.track(
            SelectLiveClassWatchedLaterEvent(
                eventAttributes,
                if (!isFromMasterclass) null else "masterclass_live_class_watched_later"
            ), context
        )
    }

    private fun setupGoToCourseButton() {
        binding.playerBinding?.btnContinue2?.text = getString(R.string.go_to_course)

        binding.playerBinding?.btnContinue2?.setOnClickListener {
                openCourse()
        }
    }

    private fun showNotReleased(comingSoon: Int) {
        // Marks the entity as loaded even when the demo overlay path returns early.
        isEntityLoaded = true
        // For the demo overlay, only the footer text is shown and the full bottom panel is
        // skipped.
        if (isDemoOverlay) {
            binding.buttonBinding.root.visibility = GONE
            binding.footerBinding?.root?.visibility = VISIBLE
            setOverlayText(getString(comingSoon))
            return
        }
        binding.bottomContainer.visibility = VISIBLE
        binding.buttonBinding.root.visibility = VISIBLE
        binding.bottomIcon.visibility = VISIBLE
        binding.textBinding.titleText.text = getString(R.string.class_not_released_title)
        binding.buttonBinding.classStartStatusTv.text = getString(comingSoon)

        // The series button appears only for masterclass content of type "masterClassSeries" when
        // the layout provides the button. It closes the screen instead of opening the series.
        if (isFromMasterclass) {
            if (binding.buttonBinding.viewNone != null) {
                if (contentType == "masterClassSeries") {
                    binding.buttonBinding.viewNone?.visibility = View.VISIBLE
                    binding.buttonBinding.viewNone?.setOnClickListener { handleCloseClick() }
                }
            }
        }
    }

    private fun installSecurityProvider(activity: Activity) {
        try {
            // Updates the platform security provider through Play Services before network use.
            ProviderInstaller.installIfNeeded(requireContext())
        } catch (e: GooglePlayServicesRepairableException) {
            // getErrorDialog returns a dialog without showing it. Request code 0 is passed to it.
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, activity, 0)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Without Play Services, only a log line is written and execution continues with the
            // existing provider.
            Log.e("SecurityException", "Google Play Services not available.")
        }
    }

    private var batchId4: String? = null

    private var isLoading = false

    private var courseId4: String? = null

    private var analyticsTracker: ShareHelper? = null

    private fun showPlayerViews() {
        // The bottom title respects controlsHidden, while the other overlays are always shown.
        binding.bottomTitle?.visibility = if (controlsHidden) View.GONE else View.VISIBLE
        binding.toolbarBinding?.toolbarRoot?.visibility = View.VISIBLE
        binding.detailsBinding?.sectionRoot?.visibility = View.VISIBLE
        binding.emptyContainer.visibility = View.VISIBLE
        binding.headerLayout?.visibility = View.VISIBLE
        updateViewVisibility()
        // Playback is stopped here, unlike hideVideoOverlays, which only pauses it.
        playerController?.stopPlayback()
    }

    private fun hideVideoOverlays() {
        binding.bottomTitle?.visibility = View.GONE
        binding.toolbarBinding?.toolbarRoot?.visibility = View.GONE
        binding.detailsBinding?.sectionRoot?.visibility = View.GONE
        binding.headerLayout?.visibility = View.GONE
        hideControls()
        // Pausing keeps the playback position, so playback can resume after the overlays come
        // back.
        playerController?.onPause()
        // Open dialogs are closed so none stay over the video while the overlays are hidden.
        reportVideoDialog?.dismiss()
        de.greenrobot.event.EventBus.getDefault().post(FeedbackUtils())
        resetUiState()
        dismissHelpDialog()
    }

    private fun sendVideoShareAnalytics() {
        // Sharing needs both a context and entityId. The other ids are passed through even when
        // they are null.
        context?.let { safeContext ->
            entityId?.let { entityIdValue ->
                viewModel.setEntityDetails(
                    safeContext,
                    entityIdValue,
                    courseId2,
                    batchId3.orEmpty(),
                    teacherName,
                    subjectId,
                    batchId5.orEmpty()
                )
            }
        }
    }

    private fun updateLessonModules(actionItems: List<Any>) {
        // Stays true when the sheet is not showing, which marks the module update as pending; it
        // drops to null only once the open sheet has been refreshed.
        isOfflineMode = true
        val existingSheet = lessonModulesSheet
        // Push modules only into a sheet that is attached and on screen; refreshing a detached or
        // hidden sheet would act on a view that is not shown.
        if (existingSheet != null && existingSheet.isAdded && existingSheet.isVisible) {
            getViewModel2().updateModules(actionItems.toMutableList())
            lessonModulesSheet?.refreshModules()
            isOfflineMode = null
        }
    }

    private fun startTimer() {
        // Each non-null tick is forwarded to onNext; null ticks are ignored.
        commandHandler.add(
            Observable.interval(MESSAGE_TICK, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tick -> tick?.let { onNext(it) } }
        )
    }

    private fun hidePlaybackPanel() {
        with(binding) {
            bottomContainer?.visibility = View.GONE
            rightDivider?.visibility = View.GONE
            leftDivider?.visibility = View.GONE
        }
        playerController?.setCaptionsVisible(false)
    }

    private fun trackCourseVideoEvent(event: String) {
        val courseVideoEventAttributes = MasterClassExploreActivityEventAttributes(
            lessonId2.orEmpty(), courseId2, batchId4.orEmpty(), sectionId, subjectId,
            batchId5.orEmpty(), "CourseVideo", event
        )
        // When the fragment has no context, the event is dropped rather than queued.
        context?.let {
            AnalyticsTracker.track(
                MasterClassExploreActivityEvent(courseVideoEventAttributes),
                it
            )
        }
    }

    private fun showBottomControls() {
        with(binding) {
            bottomTitle?.visibility = if (controlsHidden) View.GONE else View.VISIBLE
            toolbarBinding?.toolbarRoot?.visibility = View.VISIBLE
            detailsBinding?.sectionRoot?.visibility = View.VISIBLE
            headerLayout?.visibility = View.VISIBLE
        }
        // The header views are shown before showContentViews runs, and playback is stopped only
        // after both steps.
        showContentViews()
        playerController?.stopPlayback()
        with(binding) {
            // The empty container and image root are made visible after playback stops;
            // resetUiState hides them again.
            emptyContainer.visibility = View.VISIBLE
            imageBinding?.imageRoot?.visibility = View.VISIBLE
        }
    }

    private fun updateVideoActions(freshAssignments: Boolean) {
        // When actionItems is null, the function returns here and the adapter keeps its current
        // list.
        val updatedItems = actionItems?.map { action ->
            when (action) {
                is MasterclassVideoActionsModel -> action.copy(
                    downloadVisible = freshAssignments
                )
                else -> action
            }
        } ?: return

        // The adapter gets the new list before the field is replaced, so later updates map from
        // what is on screen.
        actionsAdapter?.submitList(updatedItems)
        actionItems = updatedItems
    }

    private fun trackLessonVisited() {
        AnalyticsTracker.track(
            SelectLessonStartedEvent(
                SelectLessonStartedResumedEventAttributes(
                    batchId4,
                    lessonId2 ?: "",
                    "CourseVideo",
                    courseId4,
                    null,
                    null,
                    courseId2,
                    null,
                    null,
                    null,
                    subjectId,
                    batchId5,
                    getLessonStatus(),
                    lessonId
                    ),
                "masterclass_lesson_page_visited",
                true,
                ), context
        )
    }

    private fun applyTopMargin() {
        // The banner margin is applied in portrait only. The cast requires the container's layout
        // params to be MarginLayoutParams.
        if (!isLandScape) {
            // With chromeHeight at 0, this clears the top margin.
            binding.bannerContainer?.run {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = chromeHeight
            }
        }
    }

    private fun showPlaybackPanel() {
        with(binding) {
            bottomContainer?.visibility = View.VISIBLE
            // Only the left divider is shown with the panel; the right divider stays hidden here
            // and in hidePlaybackPanel.
            rightDivider?.visibility = View.GONE
            leftDivider?.visibility = View.VISIBLE
        }
        // Caption visibility follows the panel: on when it is shown, off in hidePlaybackPanel.
        playerController?.setCaptionsVisible(true)
    }

    private fun resetUiState() {
        with(binding) {
            // The icon is reset to a fixed 90-degree rotation, whatever its state was before.
            actionBarIcon?.rotation = 90f
            summaryCard?.visibility = View.GONE
            footerLayout?.visibility = View.GONE
        }
        binding.movableFab?.hide()
        binding.emptyContainer.apply {
            visibility = View.GONE
        }
        // Clearing hasCoupon here means a coupon state never survives a UI reset.
        hasCoupon = false
        pdfNotesDialog?.dismiss()
        binding.dividerView?.visibility = View.GONE
        binding.fragmentContainer?.visibility = View.GONE
        binding.imageBinding?.imageRoot?.visibility = View.GONE
    }

    private fun clearBackground() {
        binding.toolbarBinding?.toolbarRoot?.setBackgroundColor(Color.BLACK)
    }

    private fun dismissHelpDialog() {
        // The dialog is dismissed only when its dialog is showing; a helpDialog that is null or
        // not showing is left alone.
        helpDialog?.takeIf { it.dialog?.isShowing == true }?.dismiss()
    }

    private fun isVersionAtLeast(): Boolean {
        // A null version code gives false. Because ignoredFlag starts at 0, any non-null code
        // passes until that field is raised.
        return com.dornerio.tbapp.base.utils.AppUtils.Instance.getMiuiVersionCode()?.toInt()
            ?.let { it >= ignoredFlag } ?: false
    }

    private fun trackVideoView(isPayScreenToSalesPage: Boolean) {
        context?.let {
            AnalyticsTracker.track(
                MasterclassRemindMeClickedEvent(buildEventProperties(isPayScreenToSalesPage)),
                it
            )
        }
    }

    private fun resetCardBackground() {
        binding.toolbarBinding?.toolbarCard?.apply {
            setCardBackgroundColor(
                ThemeUtils.getThemeValue(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground
                )
            )
        }
        binding.toolbarBinding?.toolbarRoot?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun hideOverlay() {
        with(binding) {
            detailCard?.visibility = View.GONE
        }
    }

    private fun isMiui(): Boolean {
        // True when the named system property has any non-empty value.
        return !TextUtils.isEmpty(com.dornerio.tbapp.base.utils.AppUtils.Instance.getSystemProperty(SHARED_VALUE_NAME))
    }

    private fun trackMasterclassJoined() {
        val product = getFirstTarget()
        val analyticsData = MasterclassSeriesJoinedEventAttributes(
            batchId4.orEmpty(), sectionId, "CourseVideo",
            product?.title ?: "", product?.id ?: "", courseName ?: "", batchId2 ?: "",
            batchId5.orEmpty(), subjectId
        )
        // The event is skipped when the fragment has no context.
        context?.let { AnalyticsTracker.track(MasterclassSeriesJoinedEvent(analyticsData), it) }
    }

    private fun getViewModel2(): CourseVideoViewModel = viewModelLazy.value

    private fun hideRootView() {
        with(binding) {
            mediaBinding?.root?.visibility = View.GONE
        }
    }

    private fun loadOverlayInstructorImage(imageUrl: String?) {
        imageUrl?.let { url ->
            binding.footerBinding?.overlayInstructorIv?.let { iv ->
                loadUrlWithDefaults(iv, url.withHttpScheme())
            }
        }
    }

    private fun showVideoPlayer() {
        binding.bottomContainer?.visibility = View.VISIBLE
        binding.leftDivider?.visibility = View.GONE
        binding.rightDivider?.visibility = View.VISIBLE
        playerController?.setCaptionsVisible(true)
    }

    private fun updateFabState() {
        if (!fabVisible) {
            binding.movableFab?.hide()
        } else {
            binding.movableFab?.show()
        }
    }

    private fun getVideoStatus(type: Boolean = false): String {
        // A demo overlay always reports "Future", before the entity's live flag is consulted.
        if (isDemoOverlay) return "Future"
        val e = getViewModel().getEntity()
        // Passing type = true forces "Live" even when the entity is not live or is null; a null
        // entity with type = false yields "Past".
        val past = e?.isLiveCurrently != true && !type
        return if (past) "Past" else "Live"
    }

    private fun updateLiveVisibility() {
        // cachedFlag picks which view to hide: true hides the banner, false the card, and null
        // hides neither while the bottom container and captions are still hidden.
        when (cachedFlag) {
            true -> binding.bannerBinding.root.visibility = View.GONE
            false -> binding.cardBinding.root.visibility = View.GONE
            null -> {}
        }
        binding.bottomContainer.visibility = View.GONE
        playerController?.setCaptionsVisible(false)
    }

    private fun hasPhoneStatePermission(): Boolean {
        // checkCallingOrSelfPermission also grants if the calling process holds the permission;
        // with no attached context the result is null and the check returns false.
        val res = context?.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
        return res == PackageManager.PERMISSION_GRANTED
    }

    private fun trackVideoStarted(item: MasterclassUILessonItem) {
        // Location and widget name are both fixed to "CourseVideo" and the video type to "YT
        // Redirect"; missing item fields are sent as empty strings, while batchId5 and subjectId
        // may be null.
        val attributes = MasterClassVideoStartedEventAttributes(
            seriesId = item.mcSeriesId.orEmpty(),
            lessonId = item.videoID.orEmpty(),
            location = "CourseVideo",
            widgetName = "CourseVideo",
            videoType = "YT Redirect",
            seriesName = item.mcSeriesName.orEmpty(),
            lessonName = item.lessonName.orEmpty(),
            batchId = batchId5.orEmpty(),
            subjectId = subjectId
        )
        AnalyticsTracker.track(MasterClassVideoStartedEvent(attributes), context)
    }

    private fun setBlackBackground() {
        binding.toolbarBinding?.backgroundView?.setBackgroundColor(Color.BLACK)
    }

    private fun showVideoThumbnail(entity: Entity) {
        binding.bottomContainer.visibility = View.VISIBLE
        binding.actionBinding.root.visibility = View.VISIBLE
        entity.thumbnail?.let { loadUrlWithDefaults(binding.videoThumbIv, it) }
        binding.videoThumbIv.visibility = View.VISIBLE
    }

    private fun resetFabOnQ() {
        // Only on API 29 and above is the FAB hidden and fabVisible cleared; on older releases
        // both stay as they were.
        if (Build.VERSION.SDK_INT >= 29) {
            binding.movableFab.hide()
            fabVisible = false
        }
    }

    private fun trackSelectCourseVideo(videoId: String, courseId: String, isAutoPlay: Boolean) {
        // The isAutoPlay flag is reported as "demo" or "notDemo" inside the caption.
        val playVideo = if (isAutoPlay) "demo" else "notDemo"
        AnalyticsTracker.track(
            GkPageViewEvent(
                BannerTexts().apply {
                    heading = "SelectCourseEntity"
                    // The caption is a tilde-separated record: heading, video id, the fixed
                    // "videoClass", the demo marker and course id, e.g.
                    // "SelectCourseEntity~v1~videoClass~demo~c1".
                    caption = "SelectCourseEntity~$videoId~videoClass~$playVideo~$courseId"
                }
            ),
            context
        )
    }

    private fun setChatTabLabel(tab: TabLayout.Tab, it: Fragment) {
        // In landscape the tab text is left unchanged; only the icon is set.
        when (it) {
            is LiveChatFragment -> if (!isLandScape) tab.setText(getString(R.string.Chat))
            else -> if (!isLandScape) tab.setText(getString(R.string.chat_replay))
        }
        tab.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_live_chat_msg))
    }

    private fun showThumbnailWithPanel(entity: Entity) {
        entity.thumbnail?.let { loadUrlWithDefaults(binding.videoThumbIv, it) }
        binding.bottomContainer.visibility = View.VISIBLE
        binding.mediaBinding.root.visibility = View.VISIBLE
    }

    private fun showAutoTimeWarning() {
        context?.let { c ->
            val enabled =
                Settings.Global.getInt(c.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
            if (!enabled) {
                binding.fabBinding?.root?.visibility = View.VISIBLE
            }
        }
    }

    private fun hideFloatingPanel() {
        binding.emptyBinding?.root?.visibility = View.GONE
    }

    private fun hasVideoTitle(): Boolean {
        // An empty courseId falls back to courseId5, so a title counts as present when either id
        // is non-empty; both null or empty gives false.
        val c = courseId.takeIf { it?.isNotEmpty() == true } ?: courseId5
        return !c.isNullOrEmpty()
    }

    private fun requestVideoData() {
        // With no network nothing is emitted or posted; there is no retry or queueing here.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // Branch order matters: a study-tab video wins over master class, which wins over
            // completed; isDemo is checked last, so a demo study-tab or master class video still
            // reaches the demo branch.
            when {
                (contentType == "galveVan") && !isDemo -> {
                    courseId5?.let {
                        getViewModel().emitGalveVanVideoCompleted(
                            courseId6.orEmpty(),
                            it,
                            isEnrolled,
                            moduleId
                        )
                    }
                }

                (isMasterClass && !isDemo) -> {
                    // Unlike the other branches this one posts even when courseId5 is null,
                    // sending an empty string instead of skipping.
                    getViewModel().postSelectVideoCompleted(courseId6.orEmpty(), courseId5 ?: "")
                }

                (isCompleted && !isDemo) -> {
                    courseId5?.let { getViewModel().postSelectVideoCompleted(courseId6.orEmpty(), it) }
                }

                (isDemo) -> {
                    courseId5?.let {
                        getViewModel().emitZaltetiaGoalEvent(
                            courseId6.orEmpty(),
                            it,
                            courseSlug,
                            batchId6
                        )
                    }
                }

                else -> {
                    courseId5?.let {
                        getViewModel().trackCourseVideoCompleted(
                            courseId6.orEmpty(),
                            it
                        )
                    }
                }
            }
        }
    }

    // Simple class name, method name and line number of the caller
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's stack-trace methods and this method itself, so the frame
        // read is the caller of getFileLineNo.
        val line = Thread.currentThread().stackTrace[3].lineNumber
        val methodName = Thread.currentThread().stackTrace[3].methodName
        return "${
            Thread.currentThread().stackTrace[3].className.run {
                substring(lastIndexOf(".") + 1)
            }
        }.$methodName():$line"
    }

    private fun hideLoading() {
        // The content view is only made visible while controls are not hidden, but the loading,
        // no-network and error containers are hidden either way.
        if (!controlsHidden) {
            binding.contentBinding?.root?.visibility = View.VISIBLE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun handleOfflineEntity(entity: Entity) {
        // Master class entities need isOffline to show the download button, others need
        // availableForDownload; non-master-class items always pass showDownloadButton = false.
        if (isMasterClass) {
            if (entity.isOffline) {
                val type = getViewModel().createLiveClassItem(videoId!!, isMasterClass, batchId3.orEmpty(), contentType, lessonId2.orEmpty(), isAutoPlay3, isDownloadEnabled)
                // The demo flag is copied from the entity after creation so updateDownloadButton
                // sees it.
                type.isDemoClass = entity.isDemoClass
                updateDownloadButton(type)
            }
        } else {
            if (entity.availableForDownload) {
                val type = getViewModel().createLiveClassItem(videoId!!, isMasterClass, batchId3.orEmpty(), contentType, lessonId2.orEmpty(), isAutoPlay3, false)
                type.isDemoClass = entity.isDemoClass
                updateDownloadButton(type)
            }
        }
    }

    private fun toUiLessonItem(item: MasterclassLessonItem): MasterclassUILessonItem {
        return MasterclassUILessonItem(
            lessonId = item._id,
            lessonName = item.properties?.lessonName,
            startTime = item.properties?.startTime,
            endTime = item.properties?.endTime,
            scheduleDays = item.schedule?.days,
            mcSeriesId = item.mcSeriesId,
            mcSeriesName = item.mcSeriesName,
            isSeriesEnrolledByUser = item.isSeriesEnrolledByUser(),
            isForYou = item.isForYou,
            reminderFlag = item.reminderFlag,
            instructorImage = item.instructors?.getOrNull(0)?.image,
            instructorName = item.instructors?.getOrNull(0)?.name,
            labelTag = MasterclassUISeriesActivityTagProperties(
                name = item.activityTags?.getOrNull(0)?.title,
                darkTheme = item.colorTheme?.darkTheme,
                darkBgTheme = item.colorTheme?.darkBgTheme,
                lightTheme = item.colorTheme?.lightTheme,
                lightBgTheme = item.colorTheme?.lightBgTheme,
            ),
            pitchCID = item.pitchCID,
            isVideoModuleLive = item.isVideoModuleLive(),
            videoStreamStatus = item.videoStreamStatus,
            videoID = item.videoID,
            modulesSize = (item.modules?.size),
            isYoutubeVideo = item.youtubeVideoLinkIfExists.isNullOrEmpty().not(),
            ytVideoLink = item.youtubeVideoLinkIfExists,
        )
    }

    private fun updateVideoProgress() {
        videoModuleProgressViewModel.postVideoModuleProgress(
            if (isMasterClass) batchId3.orEmpty() else courseId5.orEmpty(),
            videoId!!,
            lessonId2.orEmpty(),
            batchId3.orEmpty(),
            contentType.orEmpty()
        )
    }

    private lateinit var itemDecorator: LessonItemDecoration

    private fun launchNextActivity() {
        // The current activity is finished before the next one is launched, so this screen never
        // stays on the back stack behind the test, practice or quiz it hands over to.
        if (nextActivity?.type == "Test") {
            requireActivity().finish()

            // Nothing is launched when the next activity has no id, but the current activity has
            // already been finished by then.
            nextActivity?.let { nextActivity ->
                nextActivity.id?.let {
                    // Null course, subject and lesson ids are passed as empty strings because the
                    // bundle takes non-null values here; the batch id is passed through as it is.
                    val bundle = RevampedTestBundle(
                        getTestId = it,
                        getCourseId = courseId5 ?: "",
                        subjectId = courseId6 ?: "",
                        contentType = contentType,
                        getLessonId = lessonId2 ?: "",
                        getBatchId = batchId3,
                        isFromLmsLive = true,
                        getAnalyticsKey = "Live Courses Notes"
                    )
                    RevampedTestNavigator.launch(context, bundle)
                }
            }

        } else if (nextActivity?.type == "Practice") {
            requireActivity().finish()
            // The masterclass path builds the practice bundle without a course id and marks both
            // the bundle and the lesson bundle as coming from a masterclass, carrying the batch
            // and content type.
            if (isFromMasterclass) {
                val cytaNoNewModel = CytaNoNewBundle(
                    "",
                    nextActivity?.id,
                    null,
                    null,
                    "",
                    true,
                    "",
                    isFromMasterclass = true,
                    batchId = batchId3, contentType = contentType
                )
                CytaNoActivity.startPracticeWithLesson(
                    requireContext(),
                    cytaNoNewModel,
                    true,
                    LessonBundle(
                        lessonId2.orEmpty(), "", batchId = batchId3, contentType = contentType,
                        byMasterclass = true, subjectId = subjectId, liveBundleBatchId = batchId5
                    )
                )
            } else {

                val cytaNoNewModel = CytaNoNewBundle(
                    courseId5,
                    nextActivity?.id,
                    null,
                    null,
                    teacherName,
                    true,
                    courseId5
                )

                // In coding courses practice starts from the sub-module, and the lesson bundle
                // also carries the subject and live batch ids.
                if (isCoding) {
                    CytaNoActivity.startPracticeFromSubModule(
                        requireContext(),
                        cytaNoNewModel,
                        true,
                        courseId5?.let {
                            LessonBundle(lessonId2.orEmpty(), it, subjectId = subjectId, liveBundleBatchId = batchId5)
                        }
                    )
                } else {
                    CytaNoActivity.startPracticeWithLesson(
                        requireContext(),
                        cytaNoNewModel,
                        true,
                        courseId5?.let { LessonBundle(lessonId2.orEmpty(), it) }
                    )
                }
            }


        } else if (nextActivity?.type == "Quiz") {
            requireActivity().finish()

            if (isFromMasterclass) {
                // An empty or null name falls back to the label "Quiz".
                val name =
                    if (TextUtils.isEmpty(nextActivity!!.name)) "Quiz" else nextActivity!!.name
                QuizStartActivity.launch(
                    requireContext(),
                    "554",
                    nextActivity!!.id,
                    "null",
                    name, "",
                    lessonId2,
                    "",
                    isFromMasterclass = true,
                    isGalveVan = true, batchId = batchId3, contentType = contentType, moduleId = moduleId, subjectId = subjectId, liveBundleBatchId = batchId5

                )
            } else {
                if (isCoding) {
                    // In coding courses the quiz opens as a test keyed by videoId, not by the next
                    // activity's id; nothing opens when videoId is null.
                    videoId?.let {
                        RevampedTestNavigator.launch(
                            context,
                            RevampedTestBundle(
                                getTestId = it,
                                getCourseId = courseId5 ?: "",
                                getParentId = courseId3 ?: "",
                                getAnalyticsKey = "Quiz Analysis",
                                shouldFinishCurrent = true,
                                getLessonId = lessonId2
                            )
                        )
                    }


                } else {
                    val courseId = courseId5
                    val quizParentId = courseId3
                    // The quiz starts only when both the course id and the parent id are present;
                    // otherwise nothing is launched, although this activity has already been
                    // finished.
                    if (courseId != null && quizParentId != null) {
                        QuizStartActivity.launch(
                            requireContext(),
                            quizParentId,
                            nextActivity!!.id,
                            "null",
                            nextActivity!!.name,
                            courseId,
                            lessonId2,
                            teacherName, true, moduleId = moduleId, subjectId = subjectId, liveBundleBatchId = batchId5

                        )
                    }
                }
            }
        }

    }

    /**
     * Fills the series card. The series fields take priority, then the lesson and the current
     * teacher. A null series leaves it unlocked only when defaultLocked is false.
     */
    private fun buildSeriesUiModel(seriesItem: MasterclassSeriesItem?, lesson: Entity, faculty: Instructor?): VideoLessonSeriesDetail {
        val seriesId = seriesItem?._id ?: ""
        val seriesTitle = seriesItem?.properties?.title ?: teacherName
        // An unenrolled user sees the series as locked; with no series item defaultLocked decides.
        val isLocked = seriesItem?.let { !it.isSeriesEnrolledByUser } ?: defaultLocked
        // Only the first activity tag is shown; an empty or missing list leaves the tag title
        // null.
        val activeTag = seriesItem?.properties?.activityTags?.getOrNull(0)
        val colorTheme = seriesItem?.calcProperties?.colorTheme

        val activeTagProperties = MasterclassUISeriesActivityTagProperties(
            title = activeTag?.title,
            seriesDarkThemeColor = colorTheme?.darkTheme,
            seriesBackgroundDarkThemeColor = colorTheme?.darkBgTheme,
            lightTheme = colorTheme?.lightTheme,
            lightBgTheme =  colorTheme?.lightBgTheme

        )

        val videoTitle = lesson.name
        val uspList = seriesItem?.properties?.uspArray ?: emptyList()

        // The schedule's start time wins, then the series start time, then the lesson's own start
        // time; the end time below falls back the same way.
        val startTime = seriesItem?.properties?.schedule?.startsAt ?: seriesItem?.properties?.startTime
            ?: lesson.startTime
        val endTime = seriesItem?.properties?.schedule?.endsAt ?: seriesItem?.properties?.endTime
            ?: lesson.endTime
        val scheduleList = seriesItem?.properties?.schedule?.days ?: emptyList()

        // Missing faculty fields become empty strings, so the card never receives nulls for the
        // instructor.
        val instructorName = faculty?.name ?: ""
        val instructorImageUrl = faculty?.photo ?: ""
        val instructorTag = faculty?.shortBio ?: ""

        return VideoLessonSeriesDetail(
            seriesTitle = seriesTitle,
            seriesId = seriesId,
            isLocked = isLocked,
            activeTag = activeTagProperties,
            videoTitle = videoTitle,
            uspText = uspList,
            startTime = startTime,
            endTime = endTime,
            scheduleDays = scheduleList,
            instructorImage = instructorImageUrl,
            instructorName = instructorName,
            instructorTag = instructorTag
        )
    }

    internal fun hideOverlayView() {
        binding.badgeLayout?.visibility = View.GONE
    }

    private fun fetchLessonData() {
        // Nothing is reported while offline, and nothing is queued for later.
        if (NetworkUtils.isConnected(context)) {
            // Study-tab content that is not a demo takes priority over the completed and demo
            // checks below.
            if (contentType == "galveVan" && !isDemo) {
                courseId5?.let {
                    viewModel.emitGalveVanVideoResumed(
                        courseId6.orEmpty(),
                        it,
                        isEnrolled,
                        moduleId
                    )
                }
            } else {
                // Completed non-demo videos, demos and all other videos each report a different
                // resume event; every branch needs courseId5 and skips silently without it.
                if (isCompleted && !isDemo) {
                    courseId5?.let { viewModel.postSelectVideoResumed(courseId6.orEmpty(), it) }
                } else if (isDemo) {
                    courseId5?.let {
                        viewModel.emitZaltetiaVideoEvent(
                            courseId6.orEmpty(),
                            it,
                            courseSlug, batchId6
                        )
                    }
                } else {
                    courseId5?.let { viewModel.trackCourseVideoResumed(courseId6.orEmpty(), it) }
                }
            }
        }
    }

    private fun updatePipLayout() {
        val actionBarView = binding.actionBarBinding.root
        val fab = binding.movableFab
        // Picture-in-picture mode exists only from API 24, so older devices always take the normal
        // path.
        if (Build.VERSION.SDK_INT >= 24) {
            if (requireActivity().isInPictureInPictureMode) {
                // The action bar is hidden in every branch; only the floating button changes
                // between PiP mode and its normal state.
                actionBarView.visibility = View.GONE
                fab.hide()

            } else {
                actionBarView.visibility = View.GONE
                updateFabState()
            }
        } else {
            actionBarView.visibility = View.GONE
            updateFabState()
        }
    }

    /**
     * The order matters: the view models must be created before the adapter, which receives
     * viewModel, and before the observers are attached.
     */
    private fun init() {
        setupBottomSheet()
        setupNextActivitySheet()
        registerFragmentListeners()
        registerListeners()
        initRV()
        initViewModel()
        initAdapter()
        observeViewModels()
        initNetworkContainer()
        getNotesFragment()
        loadLiveConfig()
        // Tooltip and balloon failures are caught so that they cannot stop the player from being
        // set up below.
        try {
            showScreenshotTooltip()
            showNetworkBalloon()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The aspect ratio is applied only in portrait; landscape keeps the player at its
        // full-screen size.
        if(!isLandScape)
           updateAspectRatio(playbackState, videoWidth, videoHeight)
        getViewModel().getVideoPlayerData().value?.peekContent()?.let { setupPlayer(it) } ?: launchInitialLoad()
        trackVideoStart()
        keepScreenOn()
        // This sets the keep-screen-on window flag directly, in addition to the keepScreenOn()
        // call above.
        requireActivity().window.apply {
            this.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun initAdapter() {
        // The list of lesson actions exists only in portrait, so actionsAdapter stays null in
        // landscape.
        if (!isLandScape) {
            // videoId and courseId5 must already be set here; a null value throws at this point.
            actionsAdapter = MasterclassAdapter(
                requireContext(),
                videoId!!,
                courseId5!!,
                lessonId2.orEmpty(),
                batchId3.orEmpty(),
                contentType,
                parentFragmentManager,
                viewModel,
                viewLifecycleOwner
            )
            itemDecorator = LessonItemDecoration(requireContext())
            // A fresh decorator is added each time this runs, so calling it more than once would
            // stack the decorations.
            binding.recyclerView?.adapter = actionsAdapter
            binding.recyclerView?.addItemDecoration(itemDecorator)
        }

    }

    private fun initNetworkContainer() {
        // Handle network and error containers
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let { networkContainer ->
            networkContainer.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { onRetryButtonClick(this) }
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let { errorContainer ->
            errorContainer.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { onRetryLinkClick(this) }
        }
    }

    private fun initRV() {
        binding.recyclerView?.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun initViewModel() {
        // These view models are scoped to the activity, so they are shared with the other
        // fragments of the same activity.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                CourseViewModelFactory(resources)
            )[CourseVideoViewModel::class.java]
        brisaZoViewModel =
            ViewModelProvider(
                requireActivity(),
                BrisaZoViewModelFactory()
            )[BrisaZoViewModel::class.java]
        videoViewModel =
            ViewModelProvider(
                requireActivity()
            )[PrinoVexViewModel::class.java]
        videoSelectFromGalveVanViewModel = ViewModelProvider(requireActivity())[VideoSelectFromGalveVanViewModel::class.java]
        // The module progress and download view models are scoped to this fragment and are rebuilt
        // along with it.
        videoModuleProgressViewModel =
            ViewModelProvider(this, VideoPlayerViewModelFactory())[VideoPlayerViewModel::class.java]
        videoDownloadViewModel =
            ViewModelProvider(
                this,
                VideoDownloadViewModelFactory(AppHolder.getApplication())
            )[VideoDownloadViewModel::class.java]
        activityViewModel =
            ViewModelProvider(requireActivity())[LessonsExploreViewModel::class.java]
        lessonsExploreSharedViewModel =
            ViewModelProvider(requireActivity())[LessonsExploreSharedViewModel::class.java]
        moduleStateHandlingViewModel =
            ViewModelProvider(
                requireActivity()
            )[FlagViewModel::class.java]

        // courseViewModel is created only when courseId5 is set; reading it otherwise throws
        // because the lateinit property was never initialised.
        courseId5?.let {
            courseViewModel = ViewModelProvider(
                this,
                CourseDemoViewModelFactory(resources, it)
            )[CourseViewModel::class.java]
        }

        // A download restriction is applied only when downloads are enabled; otherwise the view
        // model keeps its default.
        if (isDownloadEnabled) videoDownloadViewModel.apply { setRestricted(isDownloadEnabled) }
    }

	private var isOverlayClosedByUser = false

	private var endTime: Long = 0

	private var isInviteDismissed: Boolean = false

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
					viewModel.emitGalveVanEntityEvent(courseId6.orEmpty(), courseId5 ?: "", isEnrolled, moduleId)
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
					viewModel.emitGalveVanEntityEvent(courseId6.orEmpty(), courseId5 ?: "", isEnrolled, moduleId)
				} else {
					isSheetReady = true
				}
			} else if (!isDemo) {
				// Skipped when courseId5 is null, so no study-tab tracking happens without a
				// course id.
				courseId5?.let { viewModel.trackGalveVanEvent(courseId6.orEmpty(), it) }
			}

			// A skill course that is neither completed nor a demo reaches both this call and the
			// one above, so trackGalveVanEvent runs twice.
			if (isSkillCourse) {
				courseId5?.let { viewModel.trackGalveVanEvent(courseId6.orEmpty(), it) }
			}
			if (isDemo) {
				viewModel.emitZaltetiaCourseEvent(courseId6.orEmpty(), courseId5 ?: "", courseSlug, batchId6)
			}

		}
	}

	private fun configureNotesTab(tab: com.google.android.material.tabs.TabLayout.Tab) {
		// In landscape the tab keeps only its icon, without a text label.
		if (!isLandScape)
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
			val bundle = Bundle().apply { putParcelable(TBPassBottomSheet.KEY_BUNDLE, tbPassBundle) }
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
					if (entity?.isLiveCurrently == true) {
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
	internal fun loadVideo(player: YouTubePlayer, videoId: String?) {
		// Playback starts at once only in RESUMED; in any other state the video is cued and waits
		// for an explicit play.
		if (lifecycle.currentState == Lifecycle.State.RESUMED)
			player.loadVideo(videoId.orEmpty(), viewModel.getZoomScale())
		else
			player.cueVideo(videoId.orEmpty(), viewModel.getZoomScale())
	}

	private fun dismissCouponDialog() {
		// Guards against running after the fragment is detached, when childFragmentManager and
		// binding are not usable.
		if (isAdded && activity != null) {
			var dialog = childFragmentManager.findFragmentByTag("FacultyCouponGoalPitchFragmentDialogTAG")
			dialog?.let {
				childFragmentManager.beginTransaction().remove(it).commit()
			}
			binding.dividerView?.visibility = View.GONE
			updateFabState()
		}
	}

    /**
     * No event is tracked when buildScreenAttributes returns null.
     */
    private fun sendAnalyticsEvent(eventName: String?){
        viewModel.buildScreenAttributes(
			courseId5,
			courseId6.orEmpty(),
			endTime.toString(),
			watchStartTime.toString(),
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
		binding.playerBinding?.groupRequest?.visibility = if (shouldShow) View.VISIBLE else View.GONE
		binding.playerBinding?.groupBack?.visibility = if (shouldBack) View.VISIBLE else View.GONE
	}

	private fun setSavedState(isSaved: Boolean) {
		binding.progressBinding?.download?.isSelected = isSaved
		if (isSaved)
			binding.progressBinding?.tvSaveContent?.text = getString(R.string.saved)
		else
			binding.progressBinding?.tvSaveContent?.text = getString(R.string.save)
	}

	private fun hideSecondaryViews() {
		hideControls()
		binding.bottomTitle?.visibility = View.GONE
		binding.progressBinding?.root?.visibility = View.GONE
		binding.chip?.visibility = View.GONE
		binding.contentBinding?.root?.visibility = View.GONE
	}

    private var courseTitle: String? = null

    private var hasNotesTab: Boolean = false

    private var selectFragmentShown: Boolean = false

    private var passCourseId: String? = null

    private fun onShareClicked(view: View) {
        shareMasterclass()
        sendVideoShareAnalytics()
    }

    private fun isLongVideo(videoThumbnail: Long): Boolean {
        // Integer division drops the last two digits before comparing, so a value of 7,160,099
        // gives 71,600 and is not long; only 7,160,100 or more returns true.
        return videoThumbnail / 100 > 71600
    }

    private fun getCurrentViewPager(): ViewPager2? {
        // Landscape and portrait inflate different layouts: landscape puts the pager on the root
        // binding, portrait puts it inside the toolbar binding, which may be absent and so yields
        // null.
        return if (isLandScape) binding.viewPager
        else binding.toolbarBinding?.viewPager
    }

    private fun hideLoadingIndicator() {
        binding.loadingBar.visibility = View.GONE
    }

    private fun sendPollFunnelEvent(status: String, source_landing: String) {
        val prinoVexFunnelAttributes = PrinoVexFunnelAttributes(
            lessonId = entityId ?: "",
            pollStatus = status,
            source = source_landing
        )

        getCourseVideoSharedViewModel().trackPrinoVexFunnel(prinoVexFunnelAttributes)
    }

    private fun showErrorMessage(string: Int) {
        with(binding) {
            bottomContainer.visibility = View.VISIBLE
            textBinding?.root?.visibility = View.VISIBLE
            buttonBinding?.root?.visibility = View.GONE
            footerBinding?.root?.visibility = View.GONE
            buttonContainer?.visibility = View.GONE
            textBinding.messageText?.text = getString(string)
        }
    }

    private fun selectDefaultPage() {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        when {
            // notesTabIndex and classRankTabIndex are both 0, so every branch except the last
            // selects the first page; only when neither flag is set does defaultPageIndex apply.
            selectFragmentShown && hasNotesTab -> binding.viewPager?.setCurrentItem(classRankTabIndex, false)
            (selectFragmentShown && !hasNotesTab) || (hasNotesTab && !selectFragmentShown) -> binding.viewPager?.setCurrentItem(notesTabIndex, false)
            else -> binding.viewPager?.setCurrentItem(defaultPageIndex, false)
        }
    }

    private fun disposeNotesSubscriptions() {
        // The container is cleared before it is disposed. After dispose, later additions to this
        // container are not kept, so no new subscription can be attached to it for the rest of the
        // fragment's life.
        disposables2.clear()
        disposables2.dispose()
    }

    internal fun showVideoContent() {
        binding.bottomContainer.visibility = View.GONE
        hideBannerViews()
        hideOverlayView()
        hideRootView2()
        hideRootView()
        hideReleasedViews()
    }

    private fun setNotesBottomMargin(bottomMargin: Int) {
        val params = binding.emptyContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, bottomMargin)
        binding.emptyContainer.layoutParams = params
    }

    private fun trackAlnoLia() {
        // The goal-started event is posted at most once per fragment, guarded by hasSentGoalEvent,
        // and only when the view model already knows this goal id.
        if (promoCourseType == "goalSubs") {
            isGoalSubs = true
            goalId = courseId

            if (getViewModel().containsGoalId(goalId) && !hasSentGoalEvent) {
                getViewModel().postSelectVideoStarted(
                    if (courseId6.isNullOrEmpty()) courseId4.orEmpty() else courseId6.orEmpty(),
                    batchId3.orEmpty(),
                    goalId,
                    batchId6,
                    subjectId,
                    batchId5.orEmpty(),
                    lessonId
                )
                hasSentGoalEvent = true
            }
        } else {
            isGoalSubs = false
        }
    }

    private fun bindOngoingQuestion(question: OngoingQuestion) {
        ongoingQuestion = question

        binding.movableFab?.setOnClickListener {
            playerController?.showQuestion(true, question)
            // The question is cleared once shown, so the ongoing check below fails for it
            // afterwards and the badge is not shown again.
            ongoingQuestion = null
        }

        // Trigger actual visibility logic
        CoroutineScope(Dispatchers.Main).launch {
            val player = playerController?.currentPlayer()
            val youtubeOverlay = withContext(Dispatchers.Main) {
                binding.playbackOverlayView?.visibility == View.VISIBLE
            }

            withContext(Dispatchers.Main) {
                // The badge appears only while the player is actually playing, not buffering, with
                // no overlay covering it and the select fragment shown. Any one of these failing
                // skips it entirely, with no retry.
                if (!isBuffering2 &&
                    player?.isPlaying() == true &&
                    !youtubeOverlay &&
                    ongoingQuestion?.isOngoing == true &&
                    selectFragmentShown
                ) {
                    val button = binding.textBinding?.pollBadge
                    binding.movableFab?.visibility = View.VISIBLE
                    button?.visibility = View.VISIBLE

                    CoroutineScope(Dispatchers.Default).launch {
                        // The badge stays visible for 5000 ms plus a further 5 ms before fading.
                        // The fade runs on the main thread because it touches views.
                        delay(5000)
                        delay(5)
                        withContext(Dispatchers.Main) {
                            AnimationUtils2.hide(button)
                            AnimationUtils2.hide(binding.movableFab)
                        }
                    }
                }
            }
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // The no-network and server-error states are exclusive: each handler shows its own
        // container, hides the other, and hides the progress bar.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container).fadeInIfNotNull()
        CommonUtils.showErrorMessage(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container).fadeInIfNotNull()
        val msg: String =
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showErrorMessage(requireContext(), msg)
        postServerError(throwable)
    }

    private fun onVideoDownloadDialogParamsDataReceived(it: VideoDownloadDialogParams?) {
        // A null parameter object does nothing; no download is started.
        it?.let {
            this.childFragmentManager?.let { it1 ->
                DownloadComponents.getOrCreate(requireContext())
                    .downloadTracker
                    ?.startDownload(
                        it.getModuleId(),
                        it.getDuration(),
                        it.getManifestUrl(),
                        it1,
                        it.getModuleItemViewType(),
                        it.getDownloadList(),
                    )
            }
        }
    }

    private fun disposeVideoSubscriptions() {
        disposables.clear()
        disposables.dispose()
    }

    private fun setupBottomSheet() {
        // The bottom sheet exists only in the portrait layout, so landscape keeps
        // bottomSheetBehavior null and every later call on it is a no-op.
        if (isLandScape) return

        bottomSheetBehavior =
            binding.toolbarBinding?.bottomSheet?.let { BottomSheetBehavior.from(it) }
        // The sheet starts hidden, and hideable is set so that the hidden state can be kept and
        // returned to by the user.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.setHideable(true)

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Moving states reset the card background; any resting state (expanded, collapsed,
                // hidden, half-expanded) forwards the update timer instead.
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) {
                    resetCardBackground()
                } else {
                    forwardUpdateTimer()
                }

                if (isDownloadFlagSet(this@CourseVideoFragment)) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // When the download flag is set, the collapse button gets show() whenever the
                        // sheet is hidden or a promo is showing, and hide() otherwise.
                        binding.collapseFab?.show()
                    } else {
                        if (getPromoShown()) {
                            binding.collapseFab?.show()
                        } else {
                            binding.collapseFab?.hide()
                        }
                    }
                }

                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // The sticky-bottom pitch is swapped in only while the fragment is
                        // attached and that tagged fragment exists in the parent manager; without
                        // the attachment check, parentFragmentManager would throw.
                        if (this@CourseVideoFragment.isAdded && this@CourseVideoFragment.activity != null && this@CourseVideoFragment.parentFragmentManager.findFragmentByTag(
                                "FacultyCouponGoalPitchFragmentStickyBottom"
                            ) != null
                        ) {
                            binding.fragmentContainer?.visibility = View.GONE
                            val shown =
                                binding.imageBinding?.container?.visibility == View.VISIBLE
                            if (!shown) {
                                binding.imageBinding?.container?.visibility = View.VISIBLE
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The sticky-top pitch is shown on expand only if emptyContainer has not
                        // yet been laid out (height 0) and the tagged fragment exists. The image
                        // container is hidden so only one pitch shows.
                        if (binding.emptyContainer?.measuredHeight == 0 && this@CourseVideoFragment.isAdded && this@CourseVideoFragment.activity != null && this@CourseVideoFragment.parentFragmentManager.findFragmentByTag(
                                "FacultyCouponGoalPitchFragmentStickyTop"
                            ) != null
                        ) {
                            val shownAlready =
                                binding.fragmentContainer?.visibility == View.VISIBLE
                            if (!shownAlready) {
                                binding.fragmentContainer?.visibility = View.VISIBLE
                            }
                            binding.imageBinding?.container?.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        });

        // The player height is set from the current video size, 360 by 640 until changed, so the
        // layout is sized before any video metadata arrives.
        adjustPlayerHeight(videoWidth, videoHeight, 0)
    }

    private fun showTBPassSheet() {
        val bundle = TBPassBottomSheetBundle(
            "GalveVan",
            "Video Download Icon",
            false,
            "testPass",
            "StudyLessonDownload",
            passCourseId.orEmpty(),
        )
        val args = Bundle()
        // The sheet reads its configuration from this parcelable under bundleKey; "fromGalveVan"
        // is passed alongside as a separate flag.
        args.putParcelable(TBPassBottomSheet.KEY_BUNDLE, bundle)
        args.putBoolean("fromGalveVan", true)
        tbPassSheet = TBPassBottomSheet.newInstance(args)
        // The sheet is kept in a field and attached to the parent fragment manager, so it is not
        // tied to this fragment's child manager.
        tbPassSheet?.show(parentFragmentManager, TBPassBottomSheet.TAG)
    }

    private fun onCollapseClicked(button: View?) {
        // This expands bottomSheetBehavior3, not bottomSheetBehavior. Nothing in this class
        // assigns it, so this call is a no-op here.
        this.bottomSheetBehavior3?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.collapseFab.hide()
    }

    private fun setupRankTab(tabRank: TabLayout.Tab) {
        // The text label is set only in portrait; the icon is set in both orientations.
        if (!isLandScape)
            tabRank.text =
                getString(R.string.rank)
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_union_rank)

        // Set the icon to the tabRank
        tabRank.icon = icon
    }

    private var selectedTab: String? = null

    private var hasFeedbacks = false

    private var heading: String? = null

    private var isNextDialogShown = false

    private var isLive: Boolean = false

    private var isPlaying = true

    private var goalTitle: String? = null

    private var courseGoal: String? = null

    private val portraitHeight = 0

    /**
     * The container is cleared and then disposed, so it should not be reused for new subscriptions
     * after this call. The watch timer is reset with it.
     */
    private fun clearSubscriptions() {
        commandHandler.clear()
        commandHandler.dispose()
        watchStartTime = 0L
    }

    /**
     * The reference is dropped after release so later calls through playerController?. become
     * no-ops.
     */
    internal fun releasePlayer() {
        playerController?.release()
        playerController = null
    }

    /* ---------------- PIP ---------------- */
    private fun loadPipConfiguration() {
        // When no PIP configuration is returned, isDataReady and ignoredFlag keep their current
        // values.
        RemoteConfigManager.getInstance()
            .pipConfiguration()
            ?.let {
                isDataReady = it.enable
                ignoredFlag = it.supportMIUIVersionAbove
            }
    }

    private fun onFeedbacksLoaded(feedbacks: Feedbacks) {
        // Feedback counts as present whenever data is non-null, even if it holds no entries.
        hasFeedbacks = feedbacks.data != null
    }

    /**
     * Pauses the player and updates the view model, so both agree on the playing state.
     */
    private fun stopPlayback() {
        playerController?.setPlaying(false)
        viewModel.setVideoPlaying(false)
    }

    private fun setBottomPadding(value: Int) {
        binding.contentContainer?.setPadding(
            0,
            0, 0, ToolbarUtils.dpToPx(value)
        )
    }

    private fun handleRequestError(error: RequestResult.Error<*>) {
        val exception = error.throwable
        // Network availability at the moment of handling picks the handler: connected means a
        // server fault, disconnected means a network fault.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(exception)
        } else {
            onNetworkError(exception)
        }
    }

    private fun postServerError(exception: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, exception)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())

        if (exception is HttpException) {
            // Only HTTP failures carry a code and API path; -1 and an empty string are used when
            // these cannot be read.
            eventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(exception) ?: -1
            eventAttributes.api = RetrofitErrorUtils.getApi(exception) ?: ""
        }
        postErrorEvent(eventAttributes, exception)
    }

    private var mPosition: Long = 0

    private var downloadFlag: Boolean? = null

    private var hasPlaylist = false

    private var group_tag_name: String? = null

    private var goalDetail: String? = null

    private var savedBundle: Bundle? = null

    private var start_time: Long = 0

    private val bottomSheetHeight = 0

    private var currentTab = 0

    private var promoShown: Boolean = false

    private var goalIdForCuriosity: String? = null

    private var seekTime: Long = 0

    private var reportDisabled = false

    private fun registerListeners() {

        // Pull-to-refresh re-requests the current video only when both the course id and video id
        // are known, then clears the report lock and reopens the course URL.
        binding.swipeRefreshLayout?.let {
            it.setOnRefreshListener {
                 retry()
            }
        }

        // Resets the player state in the view model before hiding the retry overlay, so the next
        // initial load starts from a clean player rather than the failed one.
        binding.emptyBinding.retryPlayerBtn.setDebouncedClickListener {
            getViewModel().retryStream()
            binding.emptyBinding.root?.visibility = View.GONE
            launchInitialLoad()
        }

        // Opens the system date settings; this layout is shown for a device clock error, and the
        // request code 0 is the one any result handler has to match.
        binding.fabBinding.btn.setDebouncedClickListener {
            val intent = Intent(Settings.ACTION_DATE_SETTINGS)
            startActivityForResult(intent, 0)

        }

        // The side panel toggle does something only in landscape. A panel that is open (width
        // above zero) reloads the player, and a closed one resumes the fragment.
        binding.sidePanelToggle?.setDebouncedClickListener() {
            if (isLandScape) {
                // The width checks force-unwrap sidePanel, so this handler requires the landscape
                // layout to contain that view.
                if (binding.sidePanel?.width!! > 0) {
                    reloadPlayer()
                }else {
                    resumeFragment()
                }
                // With the download flag set, the FAB and rating are shown while the panel is open
                // or a reminder is set, and hidden otherwise. Without the flag, the rating is
                // turned off and the FAB is left as it is.
                if (isDownloadFlagSet(this)  &&  ((binding.sidePanel?.width!! > 0) || isReminderSet)){
                    binding.fab?.show()
                    setRatingShown(true)
                }  else {
                    updateVideoStateStatic()
                    setRatingShown(false)
                    if (isDownloadFlagSet(this)) {
                        if ((binding.sidePanel?.width!! <= 0) && !isReminderSet) {
                            binding.fab?.hide()
                            setRatingShown(false)
                        } else{
                            binding.fab?.show()
                            setRatingShown(true)
                        }
                    }


                }
            }
        }

        binding.collapseFab?.setOnClickListener{
            // The collapse button is ignored while shouldAutoPlay() holds.
            if (!shouldAutoPlay()) onBottomSheetCollapseClicked(it)
        }

        binding.actionBinding.enrollButton.setDebouncedClickListener {
            (activity as CourseVideoActivity).startCourseEnrollment()
        }

        binding.actionChip?.setDebouncedClickListener {
            getViewModel().processEntityResources()
        }


        binding.nextActivityLayout.nextActivityButton?.setDebouncedClickListener {
            // For the "Free Demo" course type the next activity is built from local data and
            // passed on directly, and nothing happens when there is none. Every other type asks
            // the view model to fetch it.
            if (getCourseType() == "Free Demo") {
                val nextActivity = getNextActivity()
                if(nextActivity != null ) {
                    openNextFromData(
                        NextActivityData(
                            nextActivity.type,
                            nextActivity.id,
                            nextActivity.name,
                            nextActivity.curTime,
                            nextActivity.availableFrom,
                            isSkillCourse()
                        )
                    )
                }
            } else {
                getViewModel().openNextActivity(getInstanceFrom(),isAutoPlay)
            }

        }
        binding.nextActivityLayout.secondaryAction?.setOnClickListener {
            this.onRetryClicked(it)
        }
        binding.headerBinding?.backIcon?.setOnClickListener {
            this.onBackClicked(it)
        }
        binding.bottomIcon?.setOnClickListener {
            this.onBottomSheetExpandClicked(it)
        }

        binding.infoAction?.setOnClickListener {
            this.onInfoActionClicked(it)
        }

        binding.firstAction?.setDebouncedClickListener {
            this.onPlayerReady()
        }



        binding.secondAction?.setDebouncedClickListener {
            this.onSectionChanged()
        }

        binding.thirdAction?.setDebouncedClickListener {
            this.onVideoStopped()
        }

        binding.rankAction?.setDebouncedClickListener {
            // Sets the title marker before the completion handler runs, so that handler sees
            // "RankClicked".
            this.onTitleChanged("RankClicked")
            this.onVideoCompleted()
        }

        binding.fab?.setOnClickListener {
            onRefreshClicked(it)
        }

    }

    /**
     * Sets reportDisabled back to false on each retry, even when the ids are missing and no
     * request is made.
     */
    private fun retry(){
        if(courseId2!=null && videoId!=null)
            requestWatchWithSkills(courseId2!!, videoId!!)
        reportDisabled = false
        openCourseUrl()
    }

    /**
     * Loads the PiP configuration as a side effect before evaluating. The result is true only once
     * data is ready, on MIUI, and below the version threshold that isVersionAtLeast() checks.
     */
    private fun shouldAutoPlay(): Boolean {
        loadPipConfiguration()
        return isDataReady && isMiui() && !isVersionAtLeast()
    }

    private fun onSheetDismissed(view: View) {
        isPanelVisible = false
        setBottomSheetState(false)
    }

    /**
     * Expands the sheet first and then picks the tab. In landscape the side view is also animated
     * and the default page is reselected.
     */
    private fun onBottomSheetExpandClicked(view: View) {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        showNotesOrDefaultTab()
        if(isLandScape) {
            animateSideView()
            selectDefaultPage()
        }

    }

    private fun updateReminderButton() {
        // Theme value 1 selects the dark variant, which uses the white tick so it stays visible on
        // a dark background.
        val isDark = AppPrefs.getAppTheme() == 1
        if (isReminderSet) {
            binding.mcVideoRemindBtn?.text = getString(R.string.reminder_set)
            val drawable = if (isDark) R.drawable.ic_tick_white else R.drawable.ic_tick_black
            binding.mcVideoRemindBtn?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        } else {
            binding.mcVideoRemindBtn?.text = getString(R.string.remind_me)
            // Clears the start drawable so a tick shown earlier does not remain when the reminder
            // is unset.
            binding.mcVideoRemindBtn?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun onNextActivityClicked(view: View) {
        onEventMainThread(CourseVideoNextActivityClicked())
    }

    private fun showLoading() {
        // Shows the progress container and hides both the no-network and the error states, so only
        // one state is visible. Each lookup is skipped when the view is gone.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showWeldeZoPopUp(whatsappTextTriple: WhatsappTextTriple?) {
        // Either showing the pop-up or direct sending opens the dialog. A null triple does
        // neither.
        if (whatsappTextTriple?.getShouldShowPopUp() == true || whatsappTextTriple?.getDirectlySendText() == true) {
                    context?.let {
                        LegacyModule.sendEvent(
                            Triple(
                                it,
                                OptInConfirmationFragmentBundle(
                                    TAG,
                                    "master_class_v2",
                                    whatsappTextTriple?.getAssetName(),
                                    whatsappTextTriple?.getDirectlySendText()
                                        ?: false
                                ),
                                LegacyModule.NavigationEvent.OPEN_WHATSAPP_OPT_IN_DIALOG
                            )
                        )
                    }
        }
    }

    private fun onSubmitClicked(view: View) {
        val enteredNo = binding?.playerBinding?.etPhone?.text.toString()
        // Only the length is checked: exactly 10 characters. Content is not checked for digits.
        val validNo = when {
            enteredNo.length == 10 -> true
            else -> false
        }
        when {
            validNo -> viewModel.postPhoneCall(
                binding?.playerBinding?.etPhone?.text.toString(),
                if (courseId5.isNullOrEmpty()) batchId3 else courseId5,
                courseId
            )
            else -> binding?.playerBinding?.etPhone?.error = "Invalid"
        }
    }

    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> displayLoading()
            is RequestResult.Success -> onListLoaded(requestResult.data as List<Any>)
            is RequestResult.Error -> handleRequestError(requestResult)
        }
    }

    private fun onRetryClicked(view: View?) {
        viewModel.checkPremiumClass()
    }

    private fun updateLoadingViews(show: Boolean, isFullscreen: Boolean) {
        isPanelVisible = show
        // The panel is shown only for a fullscreen master-class demo overlay without downloads. In
        // every other case both the panel and the button container stay hidden.
        if (isMasterClass && !isDownloadEnabled && isDemoOverlay && isFullscreen) {
            if (show) {
                setBottomPadding(0)
                binding.buttonContainer?.visibility = View.GONE
                binding.footerBinding?.panelView?.visibility = View.VISIBLE
            } else {
                binding.footerBinding?.panelView?.visibility = View.GONE
            }
        } else {
            // Bottom padding is zeroed for any demo overlay, so content is not left offset after
            // the panel hides.
            if (isDemoOverlay) {
                setBottomPadding(0)
            }
            binding.buttonContainer?.visibility = View.GONE
            binding.footerBinding?.panelView?.visibility = View.GONE
        }
    }

    private fun onNextActivityClicked2(view: View) {
        val event = CourseVideoNextActivityClicked()
        onEventMainThread(event)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupTabs(liveChatFragment: Fragment?) {

        if (!viewModel.isFullscreen() && fabVisible) {
            binding.movableFab?.show()
        }

        tabPagerAdapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
        trackAlnoLia()

        // The playlist tab is added only for an unsaved class with a title, while online, not
        // opened from a download config, and for a master class or a skill course that is not
        // downloaded. It is also skipped when the goal id is already held.
        if (!viewModel.isSavedClass(courseId5, courseId) && hasVideoTitle() &&
                NetworkUtils.isNetworkAvailable(requireContext()) && downloadConfig == null &&
                (isMasterClass || (isSkillCourse && !isDownloaded)) && !viewModel.containsGoalId(
                        goalId
                )
        ) {
            getVideoSelectFragment()
            videoSelectFragment?.let {
                tabPagerAdapter?.addFragment(it)
            }
        }

        // currentIndex is the size of the last loaded list (see onListLoaded). While it is 0 the
        // study tab is not added, and neither is it before the first load.
        if (isDownloadEnabled&&currentIndex>0&&!isDemo) {
            if (downloadConfig == null) {
                getGalveVanFragment()
                galveVanSelectFragment?.let {
                    tabPagerAdapter?.addFragment(it)
                }
            }
        }

        liveChatFragment?.let {

            tabPagerAdapter?.addFragment(it)
        }

        notesFragment?.let {
            tabPagerAdapter?.addFragment(it)
        }

        // The rank tab needs the live chat to be a LiveChatFragment. Any other chat fragment still
        // gets a chat tab but no rank tab.
        if (liveChatFragment is LiveChatFragment) {
            getClassRankFragment()
            classRankFragment?.let {
                tabPagerAdapter?.addFragment(it)
            }
        }

        val videoPager: ViewPager2? = getCurrentViewPager()
        val tabLayout: TabLayout? = when {
            isLandScape -> binding.tabLayout
            else -> binding.toolbarBinding?.tabLayout
        }
        // One page is kept on each side of the current one, so a neighbouring tab is not recreated
        // on every swipe.
        videoPager?.offscreenPageLimit = 1

        videoPager?.adapter = tabPagerAdapter

        // The mediator and skipForward run only when both views resolved. Landscape and portrait
        // layouts expose the tab layout from different bindings.
        if (tabLayout != null && videoPager != null) {
            // Tab titles follow the order pages were added in setupTabs, so each index is read
            // against which optional fragments exist. The playlist/study tab comes first when
            // present, then chat, notes and rank.
            TabLayoutMediator(tabLayout, videoPager) { tabe, poss ->
                when (poss) {
                    // Index 0 is whichever fragment was added first. With no select fragment and
                    // no study tab, it is chat if present, otherwise notes. The flags set here
                    // record that the playlist slot was not used.
                    defaultPageIndex ->  {
                        when {
                            videoSelectFragment!=null&&hasPlaylist&&!isDownloadEnabled  -> {
                                configureTab(tabe)
                            }
                            isDownloadEnabled&&currentIndex>0 -> {
                                configureTab(tabe)
                            }
                            else -> {
                                hasPlaylist = false
                                when {
                                    liveChatFragment != null -> {
                                        setChatTabLabel(tabe, liveChatFragment)
                                    }
                                    else -> {
                                        hasNotesTab = false
                                        configureNotesTab(tabe)
                                    }
                                }
                            }
                        }
                    }
                    notesTabIndex -> {


                        when {
                            // When the select tab is absent, or hasPlaylist was cleared at index
                            // 0, the second page holds notes rather than chat. This only holds if
                            // notes follows the first page in add order.
                            liveChatFragment == null ||  videoSelectFragment==null||!hasPlaylist||isDownloadEnabled -> {
                                configureNotesTab(tabe)
                            }
                            else -> {
                                setChatTabLabel(tabe, liveChatFragment)
                            }
                        }
                    }
                    classRankTabIndex -> {
                        // With a select fragment, the pages are select, chat, notes and rank, so
                        // index 2 is notes. Without it, the pages are chat, notes and rank, so
                        // index 2 is rank.
                        if (videoSelectFragment == null)
                            setupRankTab(tabe)
                        else
                            configureNotesTab(tabe)
                    }
                    // Index 3 exists only when the select, chat, notes and rank fragments were all
                    // added.
                    pollTabIndex -> {
                        setupRankTab(tabe)
                    }
                    else -> {

                    }
                }
            }.attach()
            skipForward()
        }
        // Playback state is updated on each page change. Pages that match neither the video, chat
        // nor study positions pause playback through the true flag, except for a live class.
        videoPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                when {

                    position == getLastVideoPosition(this@CourseVideoFragment) && getVideoSelectFragment2() != null -> {
                        updateVideoStateStatic(this@CourseVideoFragment)
                        onPlaybackStateChanged(this@CourseVideoFragment, false)
                    }
                    position == getLayoutResId(this@CourseVideoFragment) -> {

                        onPlaybackStateChanged(this@CourseVideoFragment, false)
                        updateVideoStateStatic(this@CourseVideoFragment)
                    }
                    getVideoSelectFragment2() == null && position == getGalveVanPosition(this@CourseVideoFragment) -> {
                        onPlaybackStateChanged(this@CourseVideoFragment, false)
                        updateVideoStateStatic(this@CourseVideoFragment)
                    }
                    position != getLastVideoPosition(this@CourseVideoFragment) &&
                            position != getChatTabPosition(this@CourseVideoFragment) &&
                            position != getGalveVanPosition(this@CourseVideoFragment) -> {
                        if (!isLiveClass())
                            onPlaybackStateChanged(this@CourseVideoFragment, true)
                    }
                    else -> updateVideoStateStatic(this@CourseVideoFragment)
                }
                // The fab and promo flags are toggled only for the download flow. The first branch
                // keeps the fab visible only in landscape after a rating was shown.
                if (isDownloadFlagSet(this@CourseVideoFragment)) {

                    when {
                        position == getLastVideoPosition(this@CourseVideoFragment) && getVideoSelectFromGalveVanFragment() != null -> {

                            if (isLandScape && getRatingShown()) {
                                binding.movableFab?.show()
                                setPromoShown(false)
                            } else {
                                binding.movableFab?.hide()
                                setPromoShown(false)
                            }
                        }
                        else -> {
                            binding.movableFab?.show()
                            setPromoShown(true)
                            setRatingShown(false)
                        }
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun onListLoaded(list: List<Any>) {
        hideLoading()

        // The list size becomes currentIndex, which decides whether the study tab is added in
        // setupTabs.
        currentIndex = list.size

    }

    private fun onRefreshClicked(view: View) {
        takeScreenshot()
    }

    private var elapsedTime2: Long = 0

    private fun showRescheduledMessage(entityDetails: Entity) {
        binding.headerBinding?.rescheduledContainer?.visibility = View.VISIBLE
        binding.headerBinding?.primaryActionView?.visibility = View.GONE
        binding.headerBinding?.secondaryActionView?.visibility = View.GONE
        binding.headerBinding?.messageText?.text = getString(R.string.class_rescheduled_later_message)
    }

    private fun startNextActivity() {
        requestVideoData()
        // cachedFlag is set after the video data request starts, before navigation is chosen.
        cachedFlag = true
        // A free demo advances through the stored nextActivity. Other courses open the next class
        // by class id, so isFreeDemo is false on that path.
        if (courseType == "Free Demo") {
            viewModel.postNextActivity(nextActivity)
        } else {
            viewModel.openNextActivity(classId2.orEmpty(), isMasterClass)
        }
    }

    private fun isDemoClassEligible(): Boolean {
        // Only skill courses that have not yet shown the demo prompt qualify. A null entity counts
        // as not a demo class.
        if (isSkillCourse && !isDemoPromptShown) {
            val activityDetails = viewModel.getCourseModuleDetails()
            if (activityDetails?.entity?.isDemoClass == true) {
                return true
            }
        }
        return false
    }

    private fun handleError2(error: RequestResult.Error<*>) {
        val e = error.throwable
        when {
            // Failures are split by connectivity at the time of handling. While online, an error
            // is treated as a server error even if the request itself failed offline.
            NetworkUtils.isNetworkAvailable(requireContext()) -> onServerError(e)
            else -> onNetworkError(e)
        }
    }

    private fun resetBackgrounds() {
        context?.let {
            binding.toolbarBinding?.cardView?.setCardBackgroundColor(
                ThemeUtils.getThemeValue(
                    it,
                    R.attr.color_appSecondaryBackground
                )
            )
            binding.toolbarBinding?.backgroundView?.setBackgroundColor(Color.TRANSPARENT)

        }
    }

    private fun showRescheduledInfo(entity: Entity) {
        binding.headerBinding?.rescheduledContainer?.visibility = View.VISIBLE
        binding.headerBinding?.scheduledContainer?.visibility = View.GONE

        binding.headerBinding?.rescheduledTime?.visibility = View.VISIBLE

        binding.headerBinding?.rescheduledMessage?.text = getString(R.string.class_rescheduled_to_message)
        // A missing reschedule record falls back to 0 milliseconds before formatting.
        val rescheduledTime = entity.rscInfo?.startTime ?: 0L
        val formattedDate = DateUtils2.formatMillis(rescheduledTime, "dd MMM, hh:mm a")
        binding.headerBinding?.rescheduledTime?.text = formattedDate
    }

    private fun startDownload(entityId: String, entityName: String) {
        DownloadUtil.downloadWithNotification(requireContext(), entityId, entityName)
        // The flag is set once the download request has been issued through the utility.
        downloading = true
    }

    private fun getReminderEventAttributes(isReminderSet: Boolean): ReminderEventAttributes {
        val attributes = ReminderEventAttributes()
        attributes.parentId = batchId3
        attributes.courseName = teacherName
        attributes.lessonId = lessonId2
        attributes.entityName = courseId2
        // Reminder events from this screen are always reported with the entity type "Lesson".
        attributes.entityType = "Lesson"
        // The action label separates setting a reminder from resetting one in the reported event.
        attributes.action = if (isReminderSet) "Reminder set" else "Reminder reset"
        val target = getFirstTarget()
        // A missing target is reported as an empty title, not null.
        attributes.targetTitle = target?.title ?: ""
        attributes.groupTagName = batchId5
        attributes.groupTagId = subjectId
        return attributes
    }

    private fun readFragmentArguments() {
        arguments?.let { args ->
            if (args.containsKey("courseId")) {
                courseId5 = args.getString("courseId")
                // Until "parent_id" is read further down, the parent id falls back to the course
                // id, or to an empty string when "courseId" holds null.
                batchId3 = courseId5 ?: ""
            }

            if (args.containsKey("moduleId")) {
                videoId = args.getString("moduleId")
            }

            if (args.containsKey("SavedNotesActivity")) {
                isPreviewMode = args.getBoolean("SavedNotesActivity", false)
            }
            if (args.containsKey("should_show")) {
                hasSecondaryView = args.getBoolean("should_show", false)
            }
            if (args.containsKey("is_from_lesson")) {
                isAutoPlay = args.getBoolean("is_from_lesson", false)
            }
            // "lesson_id" and "is_from_lesson_ext_list" are honoured only when "is_from_lesson" is
            // true. That flag has to be read before this check, or both keys are ignored.
            if (isAutoPlay) {
                if (args.containsKey("lesson_id")) {
                    lessonId2 = args.getString("lesson_id").toString()
                }
                if (args.containsKey("is_from_lesson_ext_list")) {
                    isCoding = args.getBoolean("is_from_lesson_ext_list")
                }
            }
            if (args.containsKey("is_from_masterclass")) {
                isMasterClass = args.getBoolean("is_from_masterclass", false)
            }
            if (args.containsKey("parent_id")) {
                // This overrides the course-id default set above and falls back to it again when
                // "parent_id" holds null. It must stay after the "courseId" read, or the fallback
                // would see an unset course id.
                batchId3 = args.getString("parent_id") ?: (courseId5 ?: "")
            }
            if (args.containsKey("masterclassName")) {
                courseId4 = args.getString("masterclassName")!!
            }
            if (args.containsKey("parent_type")) {
                // A null "parent_type" leaves both the content type and the download flag
                // unchanged. Downloads are enabled only for the exact value "galveVan".
                args.getString("parent_type")?.let {
                    contentType = it
                    isDownloadEnabled = it == "galveVan"
                }
            }
            if (args.containsKey("moduleId")) {
                videoId = args.getString("moduleId")
            }
            if (args.containsKey("masterclassName")) {
                courseId4 = args.getString("masterclassName")!!
            }
            // The section arguments are read only when "should_show" is true. Empty section id or
            // name strings are skipped, so the previous value stays.
            if (hasSecondaryView) {
                if (args.containsKey("instance_from")) {
                    classId2 = args.getString("instance_from").toString()
                }
                if (args.containsKey("section_id")) {
                    args.getString("section_id")?.let {
                        if (it.isNotEmpty()) classId = it
                    }
                }
                if (args.containsKey("section_name")) {
                    args.getString("section_name")?.let {
                        if (it.isNotEmpty()) courseType = it
                    }
                }
            }
            if (args.containsKey("course_name")) {
                teacherName = args.getString("course_name").toString()
            }
            if (args.containsKey("product_name")) {
                courseId6 = args.getString("product_name").toString()
            }
            if (args.containsKey("chapter_title")) {
                subjectName = args.getString("chapter_title").toString()
            }
            if (args.containsKey("is_from_exam_screen")) {
                isEnrolled = args.getBoolean("is_from_exam_screen", false)
            }
            if (args.containsKey("examName")) {
                moduleId = args.getString("examName").toString()
            }
            if (args.containsKey("is_not_enrolled")) {
                // The field starts out locked. Once the key is present, though, a missing boolean
                // reads as false and unlocks it.
                defaultLocked = args.getBoolean("is_not_enrolled", false)
            }
            if (args.containsKey("isSkillCourse")) {
                isSkillCourse = args.getBoolean("isSkillCourse", false)
            }
            if (args.containsKey("isDalteVia")) {
                isDemo = args.getBoolean("isDalteVia", false)
            }
            if (args.containsKey("goal_title")) {
                batchId6 = (args.getString("goal_title") as String?).toString()
            }
            if (args.containsKey("goalId")) {
                courseSlug = (args.getString("goalId") as String?).toString()
            }
            if (args.containsKey("groupTagID")) {
                // With a default given, an absent or null value yields an empty string, not null.
                subjectId = args.getString("groupTagID", "")
            }
            if (args.containsKey("groupTagName")) {
                batchId5 = args.getString("groupTagName", "")
            }
            if (args.containsKey("openedFrom")) {
                lessonId = args.getString("openedFrom", "")
            }
            if (args.containsKey("isFutureMasterclass")) {
                // One argument drives two flags, so a future masterclass sets both the overlay and
                // the entity-loaded state together.
                val disableStrict = args.getBoolean("isFutureMasterclass", false)
                isDemoOverlay = disableStrict
                isEntityLoaded = disableStrict
            }
        }
    }

    // UI State Handlers
    private fun handleLoading() {
        showLoading()
    }

    private fun resetRecyclerTopMargin() {
        // The safe cast yields null when the recycler's params are not constraint-layout params.
        // In that case the margin change is skipped and null is assigned back.
        val rvParams = binding.recyclerView?.layoutParams as? ConstraintLayout.LayoutParams
        rvParams?.topMargin = 0
        binding.recyclerView?.layoutParams = rvParams
    }

    /**
     * Both ids must already be set from the arguments when this is called, because the non-null
     * assertions throw otherwise.
     */
    private fun getModuleEventAttributes(): ModuleEventAttributes {
        val attributes = ModuleEventAttributes()
        attributes.productId = courseId5!!
        attributes.moduleId = videoId!!
        return attributes
    }

    private fun loadModule(moduleId: String, parentId: String) {
        // Skill courses notify the skill view model of the selection as well as loading the module
        // below.
        if (isSkillCourse) {
            lessonModulesViewModel.onModuleSelected(moduleId)
        }
        // Masterclasses load from the ids stored on the fragment, not from the parameters passed
        // in. The parameters are used only on the regular path.
        if (isMasterClass) {
            viewModel.loadEntityDetailsForMc(
                videoId!!,
                batchId3!!,
                contentType!!,
                getNextActivityProjection(),
                lessonId2.orEmpty(),
                defaultLocked,
                isSkillCourse,
                isDemo
            )
        } else {
            viewModel.loadEntityDetails(parentId, moduleId, getNextActivityProjection(), lessonId2.orEmpty())
        }
    }

    private fun handleRequestResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError2(result)
        }
    }

    private fun bindNextActivityClick(nextActivityData: NextActivityData) {
        binding.tabBinding?.nextActivityButton?.setOnClickListener {
            onNextActivityClicked(nextActivityData, this, it)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()

        // Only a course-selling response is handled here. Any other payload just hides the loader.
        when (val data = result.data) {
            is VelviRaResponse -> {
                setVelviRaResponse(data)
                onVelviRaLoaded(getVelviRaResponse())
            }
        }
    }

    private fun onBottomSheetClosed() {
        // Only acts once the sheet is collapsed or hidden
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED &&
            bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN
        ) {
            return
        }
        // The next-activity event fires only in auto-play mode, and only when the next activity
        // has a non-empty type and belongs to the same lesson.
        if (isAutoPlay && nextActivity != null && !nextActivity!!.type.isNullOrEmpty() &&
            nextActivity!!.isSameLesson
        ) {
            // The lesson-start payload is built only when a course id was supplied. Otherwise null
            // is posted.
            EventBus.getDefault().post(
                if (courseId5 != null) LessonStartNextActivityParams(nextActivity!!.id) else null
            )
            viewModel.openNextActivity(classId2.orEmpty(), isMasterClass)
        }
    }

    private fun configureTab(tab: TabLayout.Tab) {

        // In landscape the tab shows only an icon and no text label.
        if (!isLandScape) {
            tab.text = getString(R.string.home_select_tab)
        }
        tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_tab_icon)

        // Skill courses use a custom tab view in portrait and a resolved icon in landscape. Goal
        // subscriptions always use their own custom view.
        if (isSkillCourse) {
            if (!isLandScape) {
                tab.setCustomView(layoutInflater.inflate(com.dornerio.tbapp.R.layout.exam_screen_skill_custom_tab, null))
            } else {
                tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_tab_icon)
            }
        } else if (isGoalSubs) {
            tab.setCustomView(layoutInflater.inflate(com.dornerio.tbapp.R.layout.exam_screen_super_custom_tab, null))
        } else {
            if (!isLandScape) {
                tab.text = getString(R.string.home_select_tab)
                tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_tab_icon)
            } else {
                tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_tab_icon)
            }
        }
    }

    private fun removeVideoSelectFragment() {
        hasPlaylist = false
        // The fragment is removed and the adapter notified only if a select fragment exists. The
        // playlist flag is cleared either way.
        videoSelectFragment?.let {
            tabPagerAdapter?.removeFragment(it)
            tabPagerAdapter?.notifyDataSetChanged()
            // The reference is cleared so a later call does not try to remove the same fragment
            // again.
            videoSelectFragment = null
        }
    }

    private fun addEnrolledCourse(courseId: String) {
        // The stored set is copied before adding, so the set returned by the preferences is never
        // modified in place. Adding an id that is already enrolled leaves the set unchanged.
        val courseIds = AppPrefs.getSelectCoursesEnrolled() ?: HashSet()
        val updatedCourseIds = HashSet(courseIds).apply { add(courseId) }
        AppPrefs.setSelectCoursesEnrolled(updatedCourseIds)
    }

    private fun setPlayerLoading(isLoading: Boolean) {
        binding.playerLoadingPb.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showContentViews() {
        binding.bottomContainer.visibility = View.VISIBLE
        binding.emptyBinding.root.visibility = View.VISIBLE
    }

    // UI Helpers
    private fun animateSideView() {
        binding.actionBarIcon?.rotation = 270f

        // The 300 dp target is converted to pixels for the current screen density. The animation
        // then widens the card to that width over 400 ms.
        val widthInPx = CommonUtils.dpToPx(requireContext(), 300f)
        binding.summaryCard?.let {
            val anim = WidthAnimation(it, widthInPx)
            anim.duration = 400
            it.startAnimation(anim)
            // The final width is also written to the layout params, so the card keeps its width on
            // later layout passes after the animation ends.
            it.layoutParams?.let { params ->
                params.width = widthInPx
            }
        }
        // This flag is raised only after the side view has been expanded.
        hasCoupon = true
    }

    private fun registerLayoutListeners() {
        // Global layout listeners fire on every layout pass, so both height updates re-run
        // whenever the hierarchy is laid out again.
        binding.coordinatorLayout?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateViewHeight(this)
        }

        binding.bottomLayout?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateToolbarHeight()
        }
    }

    internal var pipEnabled = false

    internal var drmEnabled = false

    private var contentShown = false

    private var masterclassFlag: Boolean = false

    internal var savedId: Long = 0

    private var openedFromGalveVan = false

    private var courseKey: String = ""

    /**
     * The view model is created on the first access to value, which must happen after the fragment
     * is attached.
     */
    private val lazyHelper: Lazy<VelviRaViewModel> = viewModels<VelviRaViewModel>()

    private val updateRequestCode = 0

    private var loadingFlag: Boolean = false

    private fun registerFragmentListeners() {
        // Any result under LISTENER_KEY passes its rating to the view model. A bundle without
        // SELECTED_RATING yields 0.
        setFragmentResultListener(LISTENER_KEY) { _, bundle ->
            val selectedRating = bundle.getInt(SELECTED_RATING)

            val isFromPromoDialog = bundle.getBoolean("CLOSE_FROM_PROMO_DIALOG")
            val isFromPromoSticky = bundle.getBoolean("CLOSE_FROM_PROMO_STICKY")

            getViewModel().rateClass(selectedRating)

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
                binding.stripRoot?.visibility = View.GONE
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
                val date = fragment.parseDeadline(deadline = nextActivityData.deadline, deadlineDays = nextActivityData.extraDays)?.let {
                    DateUtils2.daysBetween(it, DateUtils2.now())
                }
                val assignmentDeadline1 = fragment.formatDeadline(deadline = nextActivityData.deadline, deadlineDays = nextActivityData.extraDays)
                // The assignment screen opens only when the deadline can be both parsed and
                // formatted. Otherwise the click does nothing.
                if (assignmentDeadline1 != null && date != null) {
                    fragment.requireContext().let {
                        AssignmentModuleActivity.start(
                            context = it, assignmentName = nextActivityData.name,
                            deadlineData = nextActivityData.deadline, courseId = fragment.courseId,
                            assignmentId = nextActivityData.id, isAvailable = fragment.isAvailableExpired(nextActivityData.availableFrom),
                            isExpired = fragment.isDeadlinePassed(nextActivityData.deadline),
                            isFinallyExpired = date <= 0, finallyExpiredDate = assignmentDeadline1,
                            assignmentStatus = "incomplete"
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
                        curTime = nextActivityData.curTime!!,
                        isSkillCourse = fragment.isSkillCourse,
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
                releasePlayer()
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

        tvSubtitle.text = analytics.inAppUpdateText()

        clUpdateNow.setOnClickListener {
            onUpdateNowClicked(dialog, appUpdateInfo, requestCode, this@CourseVideoFragment)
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
        binding.apply {
            updateTitle?.visibility = View.GONE
            updateIcon?.visibility = View.GONE
            updateMessage?.visibility = View.VISIBLE
            closeIcon?.visibility = View.VISIBLE
        }

        // The version is read once, when the banner is set up, and passed to every click.
        val updateVersion = analytics.minAppVersionForClassFlexible()
        binding.apply {
            updateNowButton?.setOnClickListener {
                trackUpdateClick(updateVersion, this@CourseVideoFragment, appUpdateInfo, requestCode)
            }

            closeIcon?.setOnClickListener { hideOverlays(it) }
        }
    }

    fun getDownloadConfig(): VideoDownloadConfig? {
            return downloadConfig
    }

    fun getBrisaZoViewModel(): BrisaZoViewModel {
        return brisaZoViewModel
    }

    @JvmName("velviRaResponseOf")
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

    @JvmName("useViewModel")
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
    @JvmName("viewModelOf")
    fun getViewModel(): CourseVideoViewModel {
        return viewModel
    }

    fun getDrmVodObject2(): DrmVodObject? {
        return drmVodObject
    }

    @JvmName("useVelviRaResponse")
    fun setVelviRaResponse(model: VelviRaResponse) {
        velviRaResponse = model
    }

    lateinit var modueleStateHandlingSharedViewModel: ModuleStateHandlingViewModel

    private var type: String? = null

    private var trialVideo: Boolean = false

    private var feedbackShown: Boolean = false

    private var videoStartedEventFired = false

    private var docId: String? = null

    private var skipProgressUpdate = false

    private var liveClass: Boolean = false

    private var liveStreamed = false

    internal var playbackPosition: Long = 0

    private var videoCompleted = false

    private var skillCourse = false

    private var needsReload = false

    private var skipped = false

    private var notesEnabled = false

    private var videoAd = false

    private var liveClassFlag = false

    private var playedDuration: Long = 0

    private var lastCurrentSeek: Long = 0

    private var goalName: String? = null

    override var TAG: String = "CourseVideoFragment"

    private var pid: String? = null

    fun getPlayerView(): PlayerView? {
        playerView = requireView().findViewById(R.id.exoplayer)
        return playerView
    }

    fun setBufferPosition(videoPlayPosition: Long) {
        bufferPosition = videoPlayPosition
    }

    fun buildFeedbackExtras(): BrisaZoExtras {
        val brisaZoExtras = BrisaZoExtras()
        // A null videoId becomes an empty doc id instead of null.
        brisaZoExtras.setDocId(videoId.orEmpty())
        brisaZoExtras.setCollection("entities")
        brisaZoExtras.setType("Video")
        brisaZoExtras.setInnerType("Video")
        brisaZoExtras.setScreen("Live Courses")
        brisaZoExtras.setEntityName(courseId)
        brisaZoExtras.setPid(pid)
        return brisaZoExtras
    }

    val pipAllowed: Boolean
        get() {
            val appOps =
                requireActivity().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Starts from MODE_ERRORED so that any exception from the check leaves PiP reported as
            // not allowed.
            var mode = AppOpsManager.MODE_ERRORED
            try {
                mode = appOps.checkOpNoThrow(
                    "android:picture_in_picture",
                    android.os.Process.myUid(), requireActivity().packageName
                )
            } catch (e: Exception) {
                // a failed check counts as not allowed
            }
            // Only MODE_ALLOWED counts. MODE_IGNORED, MODE_DEFAULT and MODE_ERRORED all return
            // false.
            return mode == AppOpsManager.MODE_ALLOWED
        }

    fun setEntityId(entityId: String) {
        this.entityId = entityId
    }

    fun setAutoPlayEnabled(autoPlayEnabled: Boolean) {
        this.autoPlayEnabled = autoPlayEnabled
    }

    fun setDocId(docId: String?) {
        this.docId = docId
    }

    fun getInstructor(): Instructor? {
        return instructor
    }

    fun isLiveClassFlag(): Boolean {
        return liveClassFlag
    }

    fun isLiveClass(): Boolean {
        return liveClass
    }

    fun isNotesEnabled(): Boolean {
        return notesEnabled
    }

    fun lessonTitle(): String? {
        return lessonId
    }

    fun isAutoPlay(): Boolean {
        return autoPlay
    }

    fun setGoalTitle(goalTitle: String?) {
        this.goalTitle = goalTitle
    }

    fun isTrialVideo(): Boolean {
        return trialVideo
    }

    fun setInstructor(instructor: Instructor?) {
        this.instructor = instructor
    }

    fun getLivePollingFragment(): LivePollingQuestionsFragment? {
        return livePollingFragment
    }

    fun isIsVideoCompleted(): Boolean {
        return videoCompleted
    }

    fun hideControls() {
        binding.bottomTitle?.visibility = View.GONE
        binding.movableFab.hide()
        binding.imageBinding?.root?.visibility = View.GONE
        binding.contentBinding?.root?.visibility = View.GONE
        binding.recyclerView?.visibility = View.GONE
        binding.chip?.visibility = View.GONE

        // The sheet is collapsed out of view only when a behaviour has been attached; otherwise
        // nothing happens.
        bottomSheetBehavior?.let {
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun isFeedbackShown(): Boolean {
        return feedbackShown
    }

    fun getGoalName(): String? {
        return goalName
    }

    fun getGoalTitle(): String? {
        return goalTitle
    }

    fun setTrialVideo(trialVideo: Boolean) {
        this.trialVideo = trialVideo
    }

    fun showFeedbackSheet(rating: Int, fromVideoBackPress: Boolean) {
        // The flag is set before the sheet is shown, so isFeedbackShown reads true even while the
        // sheet is still opening.
        feedbackShown = true
        val brisaZoBottomSheetExtras = BrisaZoBottomSheetExtras()
        brisaZoBottomSheetExtras.setRating(rating)
        brisaZoBottomSheetExtras.setBrisaZoExtras(buildFeedbackExtras())
        brisaZoBottomSheetExtras.setFromVideoBackPress(fromVideoBackPress)

        BrisaZoBottomSheetDialogFragment.create(brisaZoBottomSheetExtras)
            .show(childFragmentManager, "feedback_sheet")
    }

    fun hideBottomViews() {
        binding.bottomContainer.visibility = View.GONE
        binding.emptyBinding.root.visibility = View.GONE
    }

    fun isLiveStreamed(): Boolean {
        return liveStreamed
    }

    fun isVideoAd(): Boolean {
        return videoAd
    }

    fun setWatchTime(watchStartTime: Long) {
        this.watchStartTime = watchStartTime
    }

    fun isSkillCourse(): Boolean {
        return skillCourse
    }

    fun isSkipped(): Boolean {
        return skipped
    }

    fun getDocTitle(): String? {
        return videoId
    }

    fun setOngoingQuestion(ongoingQuestion: OngoingQuestion?) {
        this.ongoingQuestion = ongoingQuestion
    }

    fun getWatchTime(): Long {
        return watchStartTime
    }

    fun setStartTime(playedDuration: Long) {
        startTime = playedDuration
    }

    fun getNextActivity(): NextActivity? {
        return nextActivity
    }

    fun setEndTime(exitPosition: Long) {
        endTime = exitPosition
    }

    fun setNeedsReload(needsReload: Boolean) {
        this.needsReload = needsReload
    }

    fun getOngoingQuestion(): OngoingQuestion? {
        return ongoingQuestion
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // In landscape the activity window is made fullscreen, hiding the status bar over the
        // player.
        if (isLandScape) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 triggers the auto-time warning. Other results are passed to the
        // superclass alone.
        if (requestCode == 0)
            showAutoTimeWarning()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupBackPressHandler()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        "onConfigurationChanged: ${newConfig.orientation} - ${getViewModel().isFullscreen()} - ${isLandScape}"
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, which leaves playbackPosition at 0 and
        // skips the seek in onResume.
        savedInstanceState?.let { playbackPosition = it.getLong(videoSeekKey) }
        setupSystemUiListener()
        autoPlayEnabled = shouldAutoPlay()

        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        registerFragmentListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.course_video_fragment, container, false)

        // Restoring videoStartedEventFired keeps the video-started event from firing again after
        // recreation such as rotation.
        if (context != null && savedInstanceState != null) {
            lastCurrentSeek = savedInstanceState.getLong("VIDEO_CURRENT_SEEK")
            videoStartedEventFired = savedInstanceState.getBoolean("VIDEO_STARTED_EVENT_FIRED")
        }

        initBindingViews()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before subscriptions are disposed, all after the superclass has
        // run its own teardown.
        releasePlayer()
        disposeVideoSubscriptions()
        disposeNotesSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tick timer started in onViewCreated belongs to this view and starts again with the
        // next one.
        commandHandler.clear()
    }

    fun onEventMainThread(event: ScreenShotClicked) {
        handleScreenshotClick(event)
    }

    override fun onPause() {
        super.onPause()

        // The position is captured on pause so onResume can seek back to it. With no controller,
        // the last saved value stays.
        if (playerController?.getPlayerPosition() != null) {
            playbackPosition = playerController?.getPlayerPosition()!!
        }

        // Durations are sent as strings. playedDuration is whatever was last set through
        // setPlayedDuration, and 0 if never set.
        getViewModel().trackCourseVideoScreen(
            productId.orEmpty(),
            pid,
            playedDuration.toString(),
            watchStartTime.toString()
        )

        // Disposables are cleared on every pause, so subscriptions must be set up again after
        // resume.
        clearDisposables()
        // lastFreezeTime lives in the companion object, so it outlives this instance and keeps
        // growing on every pause. With 30 000 and then 45 000 ms played across two pauses, it
        // holds 75 000.
        lastFreezeTime += playedDuration

        testbookPassSheet?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        getViewModel().updateM3u8Url()

        // isOfflineMode is nullable, so a null value skips the module load just as true does. Only
        // an explicit false loads.
        if (isOfflineMode == false) {
            getViewModel().getLessonModulesList(lessonId, subjectName, entityName.orEmpty())
        }

        // A zero position means nothing was saved or captured, so playback starts from the
        // controller's own default instead of an explicit seek to 0.
        if (playbackPosition > 0L) {
            playerController?.seekTo(playbackPosition)
        }

        getViewModel().postPageVisited(
            "Player Page",
            videoId ?: "", subjectId
        )

        // Feedback for this video is requested on every resume, keyed by videoId, or an empty id
        // when null.
        val params = FeedbackRequestParams()
        params.docId = videoId.orEmpty()
        params.collection = "entities"
        params.type = "Video"
        params.innerType = "Video"
        getViewModel().getFeedbacks(params)

        // The auto-time warning is rechecked on each resume, since the device setting may have
        // changed while the app was in the background.
        showAutoTimeWarning()

        tbPassSheet?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The seek is written only when a controller exists. Otherwise the key is absent and a
        // later getLong yields 0.
        playerController?.getCurrentPosition()?.let {
            outState.putLong("VIDEO_CURRENT_SEEK", it)
            outState.putLong(videoSeekKey, it)
        }

        outState.putBoolean("VIDEO_STARTED_EVENT_FIRED", videoStartedEventFired)
    }

    override fun onStart() {
        // Registers with the event bus only when not already registered, so a second onStart
        // without a matching onStop never adds a duplicate subscriber. Events such as
        // ScreenShotClicked reach onEventMainThread only while the fragment sits between onStart
        // and onStop.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) de.greenrobot.event.EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart; after this point no bus events are delivered
        // until the next start.
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        // Clears the shared PiP flag on every stop, whether or not this fragment entered PiP, so
        // other screens reading AppPrefs never see a stale true.
        AppPrefs.setInPipMode(false)
        isFullscreen = false

        // When skipProgressUpdate is set, the seconds-based save is bypassed but
        // updateVideoProgress below still runs. A missing controller passes null seconds.
        if (!skipProgressUpdate)
            videoModuleProgressViewModel.recordEndTime(playerController?.getCurrentSeconds())

        updateVideoProgress()
        // A stop while in PiP means the floating window itself is going away, so the exit event is
        // sent once, pipActionSent is marked, and the player is released here instead of waiting
        // for onDestroy.
        if (isInPipMode) {
            "onStop = isInPIPMode = $isInPipMode"
            sendAnalyticsEvent("pip_mode_exited")
            pipActionSent = true
            releasePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedState = savedInstanceState
        init()
        startTimer()
        startPositionTicker()
        // Runs after init so the player view is looked up once the layout and bindings are in
        // place. requireView throws if no view exists.
        getPlayerView()

        // In fullscreen the overlays stay hidden; otherwise the content views are shown but the
        // image block is forced gone.
        if (getViewModel().isFullscreen()) {
            hideVideoOverlays()
        } else {
            showPlayerViews()
            binding.imageBinding?.root?.visibility = View.GONE
        }
    }

    fun setFeedbackShown(feedbackShown: Boolean) {
        this.feedbackShown = feedbackShown
    }

    fun getSubjectName(): String? {
        return subjectName
    }

    fun getEntityName(): String? {
        return entityName
    }

    fun dismissExploreSheet() {
        val sheet = lessonModulesSheet
        // Dismissing only an added, visible sheet avoids an exception on a sheet that was never
        // shown. dismissAllowingStateLoss also works after state has been saved.
        if (sheet != null && sheet.isAdded) {
            if (sheet.isVisible) {
                sheet.dismissAllowingStateLoss()
            }
        }
    }

    fun getSessionTag(): String? {
        return pid
    }

    /**
     * Each sheet is nullable, so sheets never created are skipped without error.
     */
    fun dismissAllSheets() {
        tbPassBottomSheet?.dismiss()
        tbPassSheet?.dismiss()
        testbookPassSheet?.dismiss()
        enrollDialogFragment?.dismiss()
    }

    fun getType(): String? {
        return type
    }

    fun getBatchId(): String? {
        return batchId
    }

    fun setPlayedDuration(playedDuration: Long) {
        this.playedDuration = playedDuration
    }

    private var isDetached = false

    private var isOfflineVideo = false

    private var fallbackCourseId: String? = null

    fun updateViewVisibility() {
        if (controlsHidden) {
            binding.bottomTitle?.visibility = View.GONE
            binding.contentBinding?.root?.visibility = View.GONE
        } else {
            binding.bottomTitle?.visibility = View.VISIBLE
            binding.contentBinding?.root?.visibility = View.VISIBLE
        }

        binding.imageBinding?.root?.visibility = View.VISIBLE
        binding.recyclerView?.visibility = View.VISIBLE
        if (hasSecondaryView) {
            binding.tabBinding?.root?.visibility = View.VISIBLE
        }
        // The chip is hidden only when online and the current entity has resource URLs; otherwise
        // its visibility is left unchanged.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.getEntity()?.let { entity ->
                if (entity.resourceUrls != null) {
                    binding.chip?.visibility = View.GONE
                }
            }
        }
    }

    fun enterPipOrPause() {
        if (isLandScape) {
            rotateToPortrait()
        } else if (!isBuffering && !isMuted) {
            // Picture-in-picture needs API 24; with autoplay enabled or when not allowed, playback
            // resumes instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                isPipAllowed() && !autoPlayEnabled
            ) {
                // The position is saved before entering picture-in-picture so playback can
                // continue from it; a null position keeps the previous startTime.
                if (currentVideoPosition() != null) {
                    startTime = currentVideoPosition()!!
                }
                try {
                    // The flag is set before the mode switch, so it stays true even if entering
                    // picture-in-picture throws.
                    AppPrefs.setInPipMode(true)
                    // The params builder exists only from API 26; API 24 and 25 use the
                    // parameterless call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val params = PictureInPictureParams.Builder()
                        requireActivity().enterPictureInPictureMode(params.build())
                    } else {
                        requireActivity().enterPictureInPictureMode()
                    }
                } catch (e: Exception) {
                    "Error: ${e.message}"
                }
            } else {
                playerController?.onResume()
            }
        }
    }

    fun setLandscapeMode(landscape: Boolean) {
        // isSheetReady simply mirrors the landscape flag passed in.
        isSheetReady = landscape
    }

    fun onEventMainThread(screenShotClicked: ScreenShotClickedForDoubt) {
        captureScreenshot()
    }

    fun onEventMainThread(touchEvent: OnPlayerTouchEvent) {
        KeyboardUtils.hideKeyboard(activity)
    }

    fun onEventMainThread(paymentSuccessVideoSelectEvent: PaymentSuccessVideoSelectEvent) {
        if (paymentSuccessVideoSelectEvent.isSuccess()) {
            // An empty or null courseId falls back to fallbackCourseId; if both are null the
            // course data is not reloaded, but the lesson still is.
            val id = if (this.courseId.isNullOrEmpty()) this.fallbackCourseId else this.courseId
            id?.let { loadCourseData(it) }

            reloadLesson()
            setBottomSheetState(false)
            binding.imageBinding?.sectionView?.visibility = View.GONE
        }
    }

    fun onEventMainThread(eventScreenSizeChange: EventScreenSizeChange) {

        // The screen size change flag is cleared before rotating.
        viewModel.setFullscreen(false)
        if (eventScreenSizeChange.isFullScreen) {
            rotateToLandscape()
        } else {
            rotateToPortrait()
        }
    }

    fun onEventMainThread(eventPlayPause: PlayPauseEvent) {
        // Events arriving after detach are ignored so progress is not reported for a fragment no
        // longer attached.
        if (!isDetached) {
            // A pause is treated as buffering, which also blocks picture-in-picture until playback
            // starts again.
            if (eventPlayPause.isStart) {
                videoModuleProgressViewModel.recordStartTime(playerController?.getCurrentSeconds())
                isBuffering = false
            } else {
                isBuffering = true
                videoModuleProgressViewModel.recordEndTime(playerController?.getCurrentSeconds())
            }
        }
    }

    fun onEventMainThread(reportVideoClickEventBus: ReportVideoClickEventBus) {
        viewModel.onReportIssueClicked()
    }

    fun onEventMainThread(event: EventGetMissedPollQuestion) {
        courseVideoSharedViewModel.requestMissedQuestion("manual")
        sendPollFunnelEvent("video_player_poll_button_clicked", "manual")
    }

    fun onEventMainThread(courseVideoNextActivityClicked: CourseVideoNextActivityClicked) {

        // The published params are built only when autoplay is on, a next activity type exists and
        // it belongs to the same lesson; otherwise nothing is posted and only the fetch or launch
        // below runs.
        if (! (this.isAutoPlay && !nextActivity?.type.isNullOrEmpty() && nextActivity?.isSameLesson == true)) {
            // nothing to publish without a next activity in the same lesson
        } else {
            // The payload is null when courseId is null, so subscribers receive a null event
            // rather than params without a course.
            de.greenrobot.event.EventBus.getDefault().post(
                if (courseId != null)
                    LessonStartNextActivityParams(nextActivity!!.id)
                else
                    null
            )
        }

        // Free Demo courses reuse the already known next activity; every other case asks the view
        // model to fetch it for this class.
        if (courseType == "Free Demo" && this.nextActivity != null) {
            launchNextActivity()
        } else {
            viewModel.openNextActivity(this.classId, this.isMasterClass)
        }
    }

    fun onEventMainThread(reportVideoPostSucess: ReportVideoPostSucess) {
        startFirebaseFreezeTimer()
    }

    fun onEventMainThread(pdfActivityClosedEvent: PdfActivityClosedEvent) {
        // Closing the PDF screen clears isMuted, allowing picture-in-picture and resume again.
        isMuted = false
    }

    // Fields of the lesson to request
    // ---- members of this screen that the pieces above call ----

    private var chatFragment: Fragment? = null

    private var lessonStatus: String? = null

    private var videoTrackTimer: Long = 0L

    private var demoClassPrompt: AlertDialog? = null

    private var isKeyboardAdjusted = false

    internal val isInstructorLoaded: Boolean
        get() = instructor != null

    internal val groupName: String
        get() = teacherName

    internal fun syncProgress(defaultVideoDone: Boolean) {
        if (!defaultVideoDone) syncVideoProgress()
    }

    private fun initBindingViews() {
        readFragmentArguments()
        registerLayoutListeners()
        setSecureWindow()
    }

    /** Loads the module this screen was opened for, from the course or the masterclass series. */
    internal fun launchInitialLoad() {
        videoId?.let { loadModule(it, batchId3 ?: courseId5.orEmpty()) }
    }

    private fun retryLoading() = launchInitialLoad()

    private fun reloadLesson() = launchInitialLoad()

    private fun refreshProgress() = launchInitialLoad()

    private fun refreshMasterclassState() = launchInitialLoad()

    private fun onReloadClicked(view: View?) = launchInitialLoad()

    private fun onRetryRequested() = retry()

    private fun loadClassDetails(courseId: String, classId: String) = loadModule(classId, courseId)

    private fun requestWatchWithSkills(courseId: String, moduleId: String) = loadModule(moduleId, courseId)

    /** Asks for a fresh stream URL; the new URL reaches the player through the view model. */
    private fun reloadPlayer() = getViewModel().retryStream()

    private fun resumeFragment() {
        playerController?.onResume()
    }

    private fun onVideoRefreshRequested() = getViewModel().updateM3u8Url()

    internal fun proceedWithNext() = startNextActivity()

    private fun exitFullScreen() = rotateToPortrait()

    private fun stopLoadingViews() = hideLoadingIndicator()

    private fun showIdle() = showPlaybackPanel()

    private fun updateFabVisibility() = updateFabState()

    private fun forwardShowHint() = updateFabState()

    private fun forwardUpdateTimer() = updatePlayerHeight()

    private fun showNotesOrDefaultTab() = showBottomSheetFirstTab()

    private fun showAutoTimeWarningDialog() = showAutoTimeWarning()

    private fun performRemind() = toggleLoadingState()

    private fun remindAction() = toggleLoadingState()

    private fun onActionClicked() = showLessonModulesSheet()

    private fun openCourse() = notifyPurchaseAndFinish()

    private fun onBottomSheetCollapseClicked(view: View?) = onCollapseClicked(view)

    private fun handleCloseClick() {
        activity?.finish()
    }

    private fun onEntityCleared() = resetScreen()

    private fun onNonVideoEntityCompleted() = trackVideoComplete(true)

    private fun handleCourseDetailsResult(result: RequestResult<Any>) = handleRequestResult(result)

    private fun handleVideoSelectResult(result: RequestResult<*>) = handleResult(result)

    private fun onScreenshotClicked(screenShotClicked: ScreenShotClicked) = handleScreenshotClick(screenShotClicked)

    private fun videoDownloadDialogParamsReceived(params: VideoDownloadDialogParams) = onVideoDownloadDialogParamsDataReceived(params)

    private fun whatsappPopUp(whatsappTextTriple: WhatsappTextTriple?) = showWeldeZoPopUp(whatsappTextTriple)

    private fun showPrinoVex(question: OngoingQuestion) = bindOngoingQuestion(question)

    private fun hidePrinoVex() = hideOverlay()

    private fun showNextActivityOverlay(nextActivity: NextActivity) = bindNextActivity(nextActivity)

    private fun seekToNextVideo(batchId: String, instructor: Instructor, data: FacultyCouponData) =
        showTestimonialsPanel(batchId, instructor, data)

    private fun initVideoPlayer(data: VideoPlayerData) = setupPlayer(data)

    private fun initDownloadedVideoViews(config: VideoDownloadConfig) = bindDownloadedModule(config)

    private fun initDownloadedVideoData(config: VideoDownloadConfig) = startDownload(config)

    private fun handleLiveSeek(position: Long, currentPosition: Long?) = onPlaybackPosition(position, currentPosition)

    private fun handleRecordedSeek(position: Long, currentPosition: Long?) = showNextActivityIfDue(position, currentPosition)

    private fun updateSecurityProvider(activity: Activity) = installSecurityProvider(activity)

    private fun setupRecyclerView(modules: List<Any>?) {
        this.modules = modules
        modules?.let { updateLessonModules(it) }
    }

    private fun resetDownloadButton() = setDownloadState(false, null)

    private fun trackPollingQuestion(questionId: String) = sendPollFunnelEvent("question_shown", questionId)

    private fun instadoseBasedOnInstructor(instructorId: String) =
        getSharedModuleViewModel().getCouponAndPlanDetails(instructorId, courseSlug.orEmpty())

    private fun onAutoPlayChanged(start: Boolean) {
        isAutoPlay2 = start
    }

    private fun hasCoupon(value: Boolean) = setHasCoupon(value)

    private fun isLive(live: Boolean) {
        isLive = live
    }

    private fun getIsLive(): Boolean = isLive

    private fun isYoutubeVideo(youtube: Boolean) {
        isYoutubeVideo = youtube
    }

    private fun setDrmVideo(drm: Boolean) {
        isDrmVideo = drm
    }

    private fun setPurchased(purchased: Boolean) {
        isCoursePurchased = purchased
    }

    private fun handleProductFlagResult(careerProgram: Boolean) {
        isCareerProgram = careerProgram
    }

    private fun setKeyboardHeight(height: Int) {
        chatHeight = height
    }

    private fun setKeyboardAdjusted(adjusted: Boolean) {
        isKeyboardAdjusted = adjusted
    }

    private fun setLessonStatus(status: String?) {
        lessonStatus = status
    }

    private fun getLessonStatus(): String? = lessonStatus

    private fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    internal fun setProgressVisible(visible: Boolean) = setLoadingFlag(visible)

    private fun showProgressView() = setPlayerLoading(true)

    private fun completion() = setPlayerLoading(false)

    private fun startPlaybackLoading() = setPlayerLoading(true)

    private fun unseen(seen: Boolean) {
        isChatOpen = seen
    }

    private fun setTitles(courses: Pair<String, String>) {
        courseTitle = courses.first
    }

    private fun setCourseNameText(entityName: String, courseTitle: String) {
        binding.bottomTitle?.text = entityName.ifEmpty { courseTitle }
    }

    private fun setModuleTitleAndTab(title: String?) {
        if (!title.isNullOrEmpty()) {
            binding.bottomTitle?.text = title
            lessonSlug = title
        }
    }

    /** The title of the tab strip's promotion: the goal's title while its promotion runs. */
    private fun timeRemaining(title: String?) {
        heading = if (title.isNullOrEmpty()) goalTitle else title
    }

    private fun updateRepriseConfig(config: Any?) {
        // A config that carries a title names the goal the promotion is about.
        (config as? String)?.let { goalDetail = it }
    }

    private fun updateUIBasedOnLessonStatus(item: MasterclassUILessonItem) {
        isReminderSet = item.reminderFlag == true
        updateReminderButton()
        refreshRecyclerItems()
    }

    private fun setCourseInfo() = setupTabs(chatFragment)

    private fun updateChatVisibility() = updateTabVisibility(chatFragment, notesFragment)

    private fun setChatFragment(fragment: Fragment?) {
        chatFragment = fragment
    }

    /** Puts the chat into its container, or empties the container when [fragment] is null. */
    private fun showChatFragment(fragment: Fragment?, containerId: Int) {
        if (!isAdded) return
        val current = childFragmentManager.findFragmentById(containerId)
        val transaction = childFragmentManager.beginTransaction()
        if (fragment != null) transaction.replace(containerId, fragment) else current?.let { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }

    private fun showChatView() {
        binding.chatContainer?.visibility = View.VISIBLE
    }

    private fun getChatContainerId(): Int = binding.chatContainer.id

    private fun getLiveChatContainerId(): Int = binding.sidePanel.id

    private fun startLiveChat(entity: Entity) {
        val chatRoomId = entity.chatRoomId ?: return
        val fragment = LiveChatFragment.newInstance(
            LiveChatFragment.Companion.ChatExtras(chatRoomId, entity.m3u8.orEmpty(), entity.isEmbedChat ?: false),
            LiveChatFragment.Companion.CourseVideoExtras(
                getCourseId(), getGoalId(), getVideoId() ?: "", entity.entityName.orEmpty(), getProductId() ?: getParentProductId(),
                getFromScreen(), getCourseType(), getSubjectName()
            )
        )
        setChatFragment(fragment)
        showChatView()
        showChatFragment(fragment, getLiveChatContainerId())
    }

    private fun showLiveVideo(entity: Entity) {
        showVideoContent()
        playEntity(entity)
    }

    private fun playEntity(entity: Entity) = getViewModel().playEntity(entity)

    private fun initViewForLive(entity: Entity) {
        // A premium class that is live now counts as attended; otherwise as watched later.
        if (entity.isLiveCurrently == true) trackLiveClassAttended() else trackWatchedLater()
    }

    private fun initViewForVod(entity: Entity) = showVideoPlayer()

    private fun handleVideoEvent(request: ActionEvent) {
        when (request) {
            ActionEvent.Play -> playerController?.resumePlayback()
            ActionEvent.Pause -> playerController?.pausePlayback()
            ActionEvent.Replay -> playerController?.playFrom(false, 0L)
            is ActionEvent.SeekTo -> playerController?.seekTo(request.positionMs)
            is ActionEvent.SeekBy -> playerController?.let { it.seekTo(it.getCurrentPosition() + request.offsetMs) }
        }
    }

    private fun handlePlaybackError(error: Throwable? = null) {
        showRetryView()
        error?.let { postServerError(it) }
    }

    private fun showRetryView() {
        binding.emptyBinding.root.visibility = View.VISIBLE
    }

    private fun hideErrorLayout() {
        binding.emptyBinding.root.visibility = View.GONE
    }

    private fun showTimer() {
        binding.goLiveTv?.visibility = View.VISIBLE
    }

    private fun hideTimer() {
        binding.goLiveTv?.visibility = View.GONE
    }

    private fun getTimerText(time: Triple<Long, Long, Long>): SpannedString = buildCountdownText(time)

    private fun showNextVideoCard() {
        binding.nextActivityLayout.root.visibility = View.VISIBLE
    }

    private fun hideNextVideoCard() {
        binding.nextActivityLayout.root.visibility = View.GONE
    }

    private fun showDemoClassPrompt() {
        if (demoClassPrompt == null) {
            demoClassPrompt = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.free_demo))
                .setPositiveButton(getString(R.string.continue_text)) { _, _ -> nextActivity?.let { openNextActivity(it) } }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
        }
    }

    private fun setDemoClassPromptText(next: NextActivity) {
        nextActivity = next
        demoClassPrompt?.setMessage("Next: ${next.name}")
        if (demoClassPrompt?.isShowing == false) demoClassPrompt?.show()
    }

    private fun setupRemindme(entity: Entity?) {
        binding.mcVideoRemindFl?.visibility = if (entity != null && isMasterClass) View.VISIBLE else View.GONE
        updateReminderButton()
    }

    private fun manageRemindPopup(registered: Boolean, live: Boolean) {
        isReminderSet = registered
        updateReminderButton()
        // Once the class is live the reminder no longer applies.
        if (live) binding.mcVideoRemindFl?.visibility = View.GONE
    }

    private fun emailOptPopUp() {
        if (!AppPrefs.getGlobalWeldeZo()) showWeldeZoPopUp(WhatsappTextTriple(true, lessonSlug, false))
    }

    private fun checkRemindNotification() {
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            ToastUtils.showToast(context, getString(R.string.enable_notifications_for_reminder))
        }
    }

    private fun dismissProgress(added: Boolean) {
        setPlayerLoading(false)
        setSavedState(added)
    }

    private fun wishlistCall(result: RequestResult<Boolean>) {
        if (result is RequestResult.Success) setSavedState(result.data)
    }

    private fun wishlistLiveData() = setSavedState(true)

    private fun handleCommentEmptyView(items: Any?) {
        (items as? List<*>)?.filterNotNull()?.let {
            actionItems = it
            actionsAdapter?.submitList(it)
        }
    }

    private fun contentRefreshAdapter() {
        actionsAdapter?.notifyDataSetChanged()
    }

    private fun selectTab(position: Int?) {
        position?.let { getCurrentViewPager()?.setCurrentItem(it, false) }
    }

    private fun setPollCount(count: Int) {
        binding.textBinding.pollBadge?.text = count.toString()
    }

    private fun setPlayWhenReady(playWhenReady: Boolean) {
        playerController?.setPlayWhenReady(playWhenReady)
    }

    private fun setPlaybackOnFullScreen() {
        if (isLandScape) hideVideoOverlays()
    }

    private fun updateVideoSize(width: Int, height: Int, inset: Int) {
        bottomInset = inset
        updateAspectRatio(DisplayUtils.getScreenWidth(requireContext()), width, height)
    }

    private fun adjustForInset() {
        binding.contentContainer.setPadding(0, 0, 0, bottomInset)
    }

    private fun resetInset() {
        binding.contentContainer.setPadding(0, 0, 0, 0)
    }

    private fun adjustScreenshotLayoutForLandscape() {
        binding.screenshotLayout.layoutParams?.let {
            it.width = DisplayUtils.getScreenWidth(requireContext()) / 2
            binding.screenshotLayout.layoutParams = it
        }
    }

    private fun getVideoWidth(): Int = videoWidth

    private fun getVideoHeight(): Int = videoHeight

    private fun getPlayerContainerHeight(): Int = binding.videoPlayerContainer.height

    private fun hideKeyboard() = KeyboardUtils.hideKeyboard(activity)

    private fun keepScreenOn() {
        binding.root.keepScreenOn = true
    }

    private fun clearDisposables() = disposables.clear()

    private fun clearVideoState() {
        isPlaying = false
    }

    private fun currentVideoPosition(): Long? = playerController?.getCurrentPosition()

    private fun getCurrentPosition(): Long = playerController?.getCurrentPosition() ?: 0L

    private fun getCurrentVideoState(): Int = playerController?.getPlaybackState() ?: 0

    private fun updatePlaybackState(state: Int) {
        isBuffering2 = state == 2
    }

    private fun setFullscreenStateStatic(fullscreen: Boolean) {
        isFullscreen2 = fullscreen
    }

    private fun updateVideoQuality(quality: String) {
        quality.removeSuffix("p").toIntOrNull()?.let { videoQuality = it }
    }

    private fun onPlaybackStarted() {
        videoStartTime = System.currentTimeMillis()
    }

    private fun trackVideoStart() {
        if (isMasterClass) trackLessonVisited()
    }

    private fun updateVideoState() {
        playerController?.resumePlayback()
    }

    private fun updateVideoStateStatic(fragment: CourseVideoFragment = this) = fragment.updateFabState()

    /** Pauses the player when the selected tab takes the student away from the video. */
    private fun onPlaybackStateChanged(fragment: CourseVideoFragment, pause: Boolean) {
        if (pause) fragment.playerController?.pausePlayback()
    }

    private fun tabPosition(fragment: CourseVideoFragment, tab: Fragment?): Int =
        tab?.let { fragment.tabPagerAdapter?.getFragments()?.indexOf(it) } ?: -1

    private fun getLastVideoPosition(fragment: CourseVideoFragment): Int = tabPosition(fragment, fragment.videoSelectFragment)

    private fun getGalveVanPosition(fragment: CourseVideoFragment): Int = tabPosition(fragment, fragment.galveVanSelectFragment)

    private fun getChatTabPosition(fragment: CourseVideoFragment): Int = tabPosition(fragment, fragment.chatFragment)

    private fun getLayoutResId(fragment: CourseVideoFragment): Int = tabPosition(fragment, fragment.notesFragment)

    private fun onNext(tick: Long) {
        elapsedTime2 = tick
        getSharedViewModel().onPlaybackTick(tick)
    }

    private fun onDownloadStateChanged(moduleId: String, state: Int) {
        if (moduleId == videoId) getViewModel().getEntity()?.let { handleOfflineEntity(it) }
    }

    private fun restoreVideoState(config: VideoDownloadConfig) {
        playerController?.seekTo(config.watchProgress * 1000)
    }

    private fun dispatchRefresh(fragment: CourseVideoFragment) = RefreshCourseVideoAction(fragment).invoke()

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun shouldShowViewerCount(): Boolean = showCurrentUsersCount

    private fun isScreenshotTooltipEnabled(): Boolean = tooltipBalloon != null && !isTooltipShown

    private fun getScreenshotBalloon(): Balloon? = tooltipBalloon

    private fun isNetworkConnected(): Boolean = NetworkUtils.isConnected(requireContext())

    fun isPipAllowed(): Boolean = pipAllowed

    private fun isVideoCompleted(): Boolean = isIsVideoCompleted()

    private fun isMasterClassFlagEnabled(): Boolean = getMasterclassFlag()

    private fun isMasterClassVideo(): Boolean = isMasterClass

    private fun isMasterclassRegistered(): Boolean = isReminderSet

    private fun isMasterclassLive(): Boolean = isLive

    private fun isLiveSession(): Boolean = getViewModel().getEntity()?.isLiveCurrently == true

    private fun isFromDownloads(): Boolean = downloadConfig != null

    private fun isFromLessonsScreen(): Boolean = isAutoPlay

    private fun canOpenLessons(): Boolean = !lessonId2.isNullOrEmpty() && !courseId5.isNullOrEmpty()

    private fun isLessonsCourseFree(): Boolean = courseType == "Free Demo"

    private fun getLessonsModuleId(): String = lessonId2.orEmpty()

    private fun getLessonsCourseId(): String = courseId5.orEmpty()

    private fun getPromoState(): Boolean = getViewModel().isPromoTracked()

    private fun getInstanceFrom(): String = classId2.orEmpty()

    private fun getModuleListFlag(): Boolean? = isModuleListHidden

    private fun getVideoId(): String? = videoId

    private fun getCourseId(): String = courseId5 ?: courseId

    private fun getGoalId(): String = courseSlug.orEmpty()

    private fun getProductId(): String? = productId

    private fun getParentProductId(): String = batchId3.orEmpty()

    private fun getParentCourseId(): String = courseId5.orEmpty()

    /** The screen this one was opened from ("openedFrom"). */
    private fun getFromScreen(): String = lessonId

    private fun getEntryPoint(): String = lessonId

    private fun getModuleId(): String = videoId.orEmpty()

    private fun getChapterId(): String = lessonId2.orEmpty()

    private fun getCourseName(): String = teacherName

    private fun getVideoTitle(): String = lessonSlug

    private fun getAnalyticsEntityType(): String = contentType

    private fun getPraxisQuestion(): String = ongoingQuestion?.question?.publishedQuestion?.id.orEmpty()

    private fun getSubtitleLanguage(): String = AppPrefs.getLanguage()

    private fun checkDownloadLimit(minAppVersion: Long?): Boolean {
        // True when this app's version is below the minimum the class needs.
        val version = AppUtils.getVersionCode(requireContext()).toLong()
        return minAppVersion != null && version < minAppVersion
    }

    /**
     * Reporting is possible while [enabled]; [clickable] false keeps the report row dimmed while a
     * report is being sent.
     */
    private fun updateReportViews(enabled: Boolean, clickable: Boolean = enabled) {
        isReportDisabled = !enabled
        binding.reportLayout?.root?.isEnabled = clickable
        binding.reportLayout?.root?.alpha = if (clickable) 1f else 0.5f
    }

    /** The actions row opens the bottom sheet on one of its tabs. */
    private fun onInfoActionClicked(view: View?) = showBottomSheetSecondaryTab()

    private fun onPlayerReady() = showBottomSheetPrimaryTab()

    private fun onSectionChanged() = showBottomSheetTertiaryTab()

    private fun onVideoStopped() = showBottomSheetFirstTab()

    private fun onTitleChanged(title: String) {
        selectedTab = title
    }

    /** Opens the class rank tab of the bottom sheet. */
    private fun onVideoCompleted() {
        getClassRankFragment()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        selectTab(tabPosition(this, classRankFragment).takeIf { it >= 0 })
    }

    private fun getReportInfo(): ScreenLabels = ScreenLabels().apply {
        label = videoId.orEmpty()
        hint = lessonSlug
    }

    /** The lesson a reminder was asked for; [isReminderSet] is the reminder state it toggles to. */
    private fun buildEventProperties(isReminderSet: Boolean): EventPropertiesBuilder = EventPropertiesBuilder(
        productID = batchId3.orEmpty(),
        screen = "CourseVideo",
        entityName = lessonSlug,
        entityID = videoId.orEmpty(),
        groupTagID = subjectId,
        groupTagName = batchId5.orEmpty(),
        lessonId = lessonId2.orEmpty(),
        courseName = teacherName,
        reminderStatus = if (isReminderSet) "Reminder set" else "Reminder reset"
    )


    // ---- accessors of the view models this screen works with ----

    private lateinit var videoViewModel: PrinoVexViewModel

    private val lessonModulesViewModel: LessonModulesViewModel by activityViewModels()

    private val couponPromoViewModel by viewModels<FacultyCouponPromoBannerViewModel>(factoryProducer = CouponPromoViewModelFactoryLambda)

    fun getSharedViewModel(): PrinoVexViewModel = courseVideoSharedViewModel

    fun getPlayerController(): VideoPlayerController? = playerController

    fun getVideoViewModel(): PrinoVexViewModel = videoViewModel

    /** The course-selling view model: product flags and the course details. */
    fun getProductViewModel(): VelviRaViewModel = getLazyHelper()

    fun getPlayerViewModel(): VideoPlayerViewModel = videoModuleProgressViewModel

    /** The faculty coupon promotion of the class's instructor. */
    fun getSharedModuleViewModel(): FacultyCouponPromoBannerViewModel = couponPromoViewModel

    @JvmName("courseViewModelOf")
    fun getCourseViewModel(): CourseViewModel = courseViewModel

    private fun getNextActivityProjection(): String {
        // JSON projection where 1 selects each field to be returned.
        return "{\"nextActivity\":1,\"entity\":1,\"basicClassInfo\":1,\"nextScheduled\":1,\"sectionInfo\":1}"
    }

    private fun handleScreenShot(clicked: ScreenShotClicked) {
    }
}
