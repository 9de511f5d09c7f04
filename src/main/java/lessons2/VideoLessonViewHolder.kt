/*
 * Binds one video-lesson row in a lesson list and runs an optional auto-start countdown that opens
 * the lesson by itself. The bind method fills views from a VideoLessonItemViewType, picks the
 * click behaviour through bindClickAction, and calls scheduleAutoStart, which posts a delayed
 * start that leads to startCountdown. When the countdown is cancelled or made moot, showReady
 * restores the normal call-to-action. The autoStarting flag, the timer and the handler are shared
 * across these steps and are reset at each bind, because a recycled holder may still hold the
 * previous item's pending work.
 */
package lessons2

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import animation.ProgressBarAnimation
import downloads.DownloadStateHelper
import app.analytics.events.AnalyticsEvent
import app.analytics.events.ZaltetiaLiveClassClickedEvent
import itembinding.SecondEvent
import lesson.ui.LessonsExploreViewModel2
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaLiveClassClickedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

/**
 * Holds per-row state between bind and the callbacks it sets up; context is used for theme
 * attributes, string lookups and analytics, while fragmentManager is kept but not read in the
 * shown methods.
 */
class VideoLessonViewHolder(
    private val context: Context,
    val binding: SecondEvent,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Receives module clicks and auto-start cancellations; it is null until the first bind, so the
     * safe calls before then do nothing.
     */
    private var   clickListener: LessonsExploreViewModel2? = null
    private var videoItem: VideoLessonItemViewType? = null
    /**
     * Readable from outside so callers can see or cancel the running countdown; only this class
     * replaces it.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * True only between startCountdown and a cancel or finish; the selected-module observer uses
     * it to act only while a countdown is pending.
     */
    private var autoStarting = false
    private var selectedModuleObserver: Observer<ModuleItemViewType>? = null
    private val autoStartHandler = Handler()
    /**
     * Captured once from the inflated layout so an unseen item can get back the original icon and
     * tint after a seen item replaced them with the completion tick.
     */
    private val defaultStatusDrawable = binding.statusIv.drawable
    private val defaultStatusTint = binding.statusIv.imageTintList
    /**
     * Set in bind to the item's id and title and read only by the analytics event.
     */
    private var caltaZaId = ""
    private var caltaZaName = ""
    /**
     * Compared with the item's cta text to detect a lesson that is not yet available.
     */
    private val comingSoonText =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)

    fun bind(
        clickListener: LessonsExploreViewModel2,
        videoItemViewType: VideoLessonItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner,
        showWatchingStatus: Boolean,
        isWatching: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?,
        isFromVideo: Boolean
    ) {

        // Detaches the observer left by the previous bind; without this a recycled holder would
        // keep reacting to selections for an item it no longer shows.
        selectedModuleObserver?.let { videoDownloadViewModel.selectedModule.removeObserver(it) }
        // When the shared selected module matches this item while a countdown is running, the
        // countdown is stopped and the row returns to its ready state.
        val observer = Observer<ModuleItemViewType> { itemViewType ->
            if (itemViewType.id == videoItemViewType.id && autoStarting) {
                countDownTimer?.cancel()
                binding.autoStartProgressLayout.visibility = View.GONE
                showReady(showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
            }
        }
        selectedModuleObserver = observer
        videoDownloadViewModel.selectedModule.observe(lifecycleOwner, observer)

        this.clickListener = clickListener
        videoItem = videoItemViewType
        this.caltaZaId = videoItemViewType.id
        this.caltaZaName = videoItemViewType.title
        var  isLive = false

        binding.titleTv.text = videoItemViewType.getTitle(itemView.context)
        binding.typeTv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.class_text)

        //Check for Download
        if (videoItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
            val downloadStateHelper = DownloadStateHelper()
            downloadStateHelper.bindDownloadState(
                binding.downloadStateView,
                videoItemViewType,
                videoItemViewType.downloadState,
                videoDownloadViewModel,
                false
            )
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        // Seen items show the themed completion tick with no tint and hide the position number;
        // unseen items restore the drawable and tint captured at construction.
        if (videoItemViewType.isSeen) {

            val resId = ThemeUtils.getStyledResourceId(
                context,
                com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
            )
            binding.statusIv.imageTintList = null
            binding.statusIv.setImageResource(resId)
            binding.positionTv.visibility = View.GONE
            binding.autoStartProgressLayout.visibility = View.GONE
        } else {
            binding.statusIv.imageTintList = defaultStatusTint
            binding.statusIv.setImageDrawable(defaultStatusDrawable)
            binding.positionTv.visibility = View.VISIBLE
        }

        binding.root.isEnabled = true
        // Every shown call passes forceStart as true, so an active, available module always gets
        // the primary click here.
        bindClickAction(true, showWatchingStatus, productId, productName, caltaZaId, caltaZaName)

        // Positions are zero-based in the model, so entityPos 0 shows "1"; a null entityPos
        // throws.
        binding.positionTv.text = (videoItemViewType.entityPos!! + 1).toString()
        binding.ctaTv.text = videoItemViewType.cta

        // Both branches schedule auto-start the same way and differ only in the backdrop source,
        // which is then hidden further down in favour of the video icon.
        if (videoItemViewType.thumbnail.isNullOrEmpty()) {

            binding.backdropIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.bg_video_thumb)

            scheduleAutoStart(videoItemViewType, showWatchingStatus, productId, productName, caltaZaId, caltaZaName)

        } else {

            ImageLoader.loadImage(
                itemView.context,
                binding.backdropIv,
                videoItemViewType.thumbnail!!
            )

            scheduleAutoStart(videoItemViewType, showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
        }

        binding.videoIconView.visibility = View.VISIBLE
        binding.backdropIv.visibility = View.GONE
        binding.thumbnailOverlay.visibility = View.GONE

        // While watching, a seen item keeps its call-to-action; an unseen one shows it only when
        // opened from a video, otherwise it shows the watching label instead.
        if (isWatching) {
            if (videoItemViewType.isSeen) {
                binding.ctaLayout.visibility = View.VISIBLE
                binding.watchingTv.visibility = View.GONE
            } else {
                binding.ctaLayout.visibility = if (isFromVideo) View.VISIBLE else View.GONE
                binding.watchingTv.visibility = if (isFromVideo) View.GONE else View.VISIBLE
                binding.watchingTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watching_text)
            }
        } else {
            binding.ctaLayout.visibility = View.VISIBLE
            binding.watchingTv.visibility = View.GONE
        }

        binding.liveTagTv.visibility = View.GONE
        binding.watchProgressBar.visibility = View.VISIBLE
        binding.durationTv.visibility = View.VISIBLE

        // Tags are matched with exact case; "Live Now" hides progress and duration and marks the
        // item live so its saved progress is not shown.
        if (videoItemViewType.tag.equals("Live Now", false)) {
            isLive = true
            binding.liveTagTv.text = context.getString(com.dornerio.tbapp.resource_module.R.string.dot_live_now)
            binding.liveTagTv.visibility = View.VISIBLE
            binding.watchProgressBar.visibility = View.GONE
            binding.durationTv.visibility = View.INVISIBLE
        }

        // Because this check runs second, an item tagged "Starting Soon" always ends up not live
        // and shows the starting-soon label.
        if (videoItemViewType.tag.equals("Starting Soon", false)) {
            binding.liveTagTv.text = context.getString(R.string.starting_soon_title)
            binding.liveTagTv.visibility = View.VISIBLE
            binding.watchProgressBar.visibility = View.GONE
            binding.durationTv.visibility = View.INVISIBLE
            isLive = false

        }

        binding.durationTv.text = videoItemViewType.duration

        // The connector to the next row is hidden for the last entity; a null bundle throws here.
        if (videoItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.connectorLine.visibility = View.GONE
        } else {
            binding.connectorLine.visibility = View.VISIBLE
        }

        // Progress is written when it is positive and the class is not live, otherwise it is reset.
        if (videoItemViewType.watchProgress > 0 && !isLive) {
            binding.watchProgressBar.progress = videoItemViewType.watchProgress
        } else {
            binding.watchProgressBar.progress = 0
        }

    }

    /**
     * Picks one of four click handlers in order: open the module, then the access-when-available
     * toast for non-live lessons, then the coming-soon toast, then the access-when-live toast. The
     * first branch needs an active module whose cta is not the coming-soon text, plus either no
     * pending auto-start, forceStart, or download state 2. Calling it again replaces the listener
     * on itemContainer.
     */
    private fun bindClickAction(
        forceStart: Boolean,
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        val selvoLiaModuleBundle = videoItem?.selvoLiaModuleBundle
        if (selvoLiaModuleBundle!!.isActive && (!videoItem!!.shouldStart || forceStart || videoItem!!.downloadState == 2) && videoItem!!.cta != comingSoonText) {
            binding.itemContainer.setOnClickListener { v ->
                onPrimaryClick(v, showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
            }
        } else if (videoItem!!.isNonLiveLesson && videoItem?.cta != comingSoonText) {
            binding.itemContainer.setOnClickListener(View.OnClickListener { v -> showAccessWhenAvailable(v) })
        } else if (videoItem!!.cta == comingSoonText) {
            binding.itemContainer.setOnClickListener(View.OnClickListener { v -> showComingSoon(v) })
        } else {
            binding.itemContainer.setOnClickListener(View.OnClickListener { v -> showAccessWhenLive(v) })
        }
    }

    /**
     * The view argument is unused; the toast text comes from resources.
     */
    private fun showAccessWhenLive(v: View) {

        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
        )
    }

    /**
     * A tap cancels any auto-start in progress, so the countdown cannot open the module a second
     * time after the user already did.
     */
    private fun onPrimaryClick(
        v: View,
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        // Analytics is sent before navigation, and only when showWatchingStatus is true, inside
        // trackLiveClassClick.
        trackLiveClassClick(showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
        clickListener?.onModuleClicked(videoItem?.selvoLiaModuleBundle!!)
        autoStarting = false
        countDownTimer?.cancel()
        binding.autoStartProgressLayout.visibility = View.GONE
    }

    private fun showAccessWhenAvailable(v: View) {

        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
        )
    }

    /**
     * Unlike the other toasts, this text is written inline rather than read from resources.
     */
    private fun showComingSoon(v: View) {

        ToastUtils.showToast(
            itemView.context,
            "Will be available soon"
        )
    }

    /**
     * Sets the bar's max to 15000 and passes 0 and 15000 with a 3000 ms duration to
     * ProgressBarAnimation, so the animation's end value matches the bar's full range.
     */
    private fun startProgressAnimation() {
        binding.autoStartProgressLayout.visibility = View.VISIBLE
        binding.autoStartProgressBar.max = 15000
        val anim: Animation = ProgressBarAnimation(binding.autoStartProgressBar, 0F, 15000F)
        anim.duration = 3000
        binding.autoStartProgressBar.startAnimation(anim)
    }

    private fun trackLiveClassClick(
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        // Null parameters become the text "null" through toString, while productId and goalID take
        // productId as it is, possibly null.
        if (showWatchingStatus) {
            val attributes = ZaltetiaLiveClassClickedEventAttributes()
            attributes.paid = true
            attributes.liveClassId = caltaZaId.toString()
            attributes.liveClassName = caltaZaName.toString()
            // These two fields use the item's id and title stored in bind, not the caltaZaId
            // and caltaZaName parameters.
            attributes.caltaZaId = this.caltaZaId
            attributes.caltaZaName = this.caltaZaName
            attributes.productId = productId
            attributes.productName = productName.toString()
            attributes.goalID = productId
            attributes.goalName = productName.toString()
            attributes.screen = "Masterclass Lesson Screen"
            AnalyticsTracker.trackEvent(ZaltetiaLiveClassClickedEvent(attributes), context)
        }
    }

    /**
     * Clears pending handler callbacks, the old timer and the flag first, so a rebind never lets
     * an earlier item's countdown fire on this row. Auto-start needs shouldStart, a cta other than
     * the coming-soon text and a download state other than 2; otherwise the row shows the next
     * icon with no progress layout.
     */
    private fun scheduleAutoStart(
        videoItem: VideoLessonItemViewType,
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        autoStartHandler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        autoStarting = false
        if (videoItem.shouldStart && videoItem.cta != comingSoonText && videoItem.downloadState != 2) {
            // Items that wait for an entry animation start counting after 8500 ms; the rest start
            // after 100 ms.
            if (videoItem.shouldWaitInAnimation) {
                autoStartHandler.postDelayed({
                    onAutoStartDelayed(
                        showWatchingStatus,
                        productId,
                        productName,
                        caltaZaId,
                        caltaZaName
                    )
                }, 8500L)
            } else {
                autoStartHandler.postDelayed({
                    onAutoStartImmediate(
                        showWatchingStatus,
                        productId,
                        productName,
                        caltaZaId,
                        caltaZaName
                    )
                }, 100)
            }
        } else {
            binding.autoStartProgressLayout.visibility = View.GONE
            binding.actionIconIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        }
    }

    /**
     * Both entry points lead to the same countdown; only the delay chosen in scheduleAutoStart
     * differs.
     */
    private fun onAutoStartDelayed(
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        startCountdown(showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
    }

    private fun onAutoStartImmediate(
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        startCountdown(showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
    }

    /**
     * Swaps the action icon to a cross and makes ctaLayout a cancel button, which reports the
     * cancellation with the type "Video" and the current cta text, then restores the ready state.
     */
    private fun startCountdown(
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        binding.actionIconIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStarting = true
        binding.ctaLayout.setOnClickListener { view ->
            autoStarting = false
            countDownTimer?.cancel()
            clickListener?.onLessonAutoStartCancelled(
                LessonAutoStartCancelledParams(
                    "Video",
                    binding.ctaTv.text.toString()
                )
            )
            binding.autoStartProgressLayout.visibility = View.GONE
            showReady(showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
        }
        startProgressAnimation()
        // Runs a one-second countdown with a one-second interval; the progress bar animation runs
        // separately for 3000 ms.
        countDownTimer = object : CountDownTimer(1000, 1000) {

            override fun onFinish() {
                // Nothing opens when the activity reports a reversed lecture. The bundle is
                // flagged as auto-started, but onModuleClicked is called only when the listener's
                // autoStartEnabled is false.
                if (clickListener != null && videoItem != null && !LessonsExploreActivity.isReversedLecture()) {
                    videoItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener!!.autoStartEnabled) {
                        clickListener?.onModuleClicked(videoItem!!.selvoLiaModuleBundle!!)
                    }
                }
                countDownTimer?.cancel()
                autoStarting = false
            }

            override fun onTick(millisUntilFinished: Long) {

                updateCountdownText(millisUntilFinished)

                // If the listener already handles auto-start, this row stops its own countdown and
                // shows the ready state; a null listener throws here.
                if (clickListener!!.autoStartEnabled) {
                    countDownTimer?.cancel()
                    binding.autoStartProgressLayout.visibility = View.GONE
                    showReady(showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
                }
            }
        }.apply { start() }
    }

    /**
     * Restores the idle row: rebinds itemContainer with forceStart true, puts back the item's cta
     * text and next icon, and makes ctaLayout open the module directly, without the analytics sent
     * by onPrimaryClick.
     */
    private fun showReady(
        showWatchingStatus: Boolean,
        productId: String?,
        productName: String?,
        caltaZaId: String?,
        caltaZaName: String?
    ) {
        bindClickAction(true, showWatchingStatus, productId, productName, caltaZaId, caltaZaName)
        binding.ctaTv.text = videoItem?.cta
        binding.actionIconIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.ctaLayout.setOnClickListener { view ->
            clickListener?.onModuleClicked(
                videoItem?.selvoLiaModuleBundle!!
            )
        }
    }

    /**
     * Whole seconds come from integer division, so 1000 ms gives "1" and 999 ms gives "0". A "0"
     * leaves the text unchanged, otherwise the {time} placeholder in the resuming or starting
     * string is replaced.
     */
    private fun updateCountdownText(millisUntilFinished: Long) {

        val time = (millisUntilFinished / 1000).toString()

        if (time == "1") {
            Handler().postDelayed({
                doNothing()
            }, 200)
        }
        if ("0" != time) {
            if (videoItem!!.shouldShowResumeText) {
                binding.ctaTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                        .replace("{time}", time)
            } else {
                binding.ctaTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                        .replace("{time}", time)
            }
        }
    }

    private fun doNothing() { }

    companion object {
        /**
         * The row layout used by create; the public layout property exposes it to callers.
         */
        private val layoutRes = R.layout.lesson_item_video_class

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): VideoLessonViewHolder {
            // The binding is inflated without attaching to the parent, since the RecyclerView adds
            // the item view itself.
            val binding = DataBindingUtil.inflate<SecondEvent>(inflater, layout, parent, false)
            return VideoLessonViewHolder(context, binding, fragmentManager)
        }

        val layout: Int
            get() = layoutRes
    }
}
