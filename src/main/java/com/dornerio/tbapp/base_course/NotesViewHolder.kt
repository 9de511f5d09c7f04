/*
 * Renders one notes lesson row and drives an optional auto-start. bind stores the item and
 * listener, fills in the title, CTA, seen tick, position and bottom line, picks the row's tap
 * handler and schedules an auto-start when the item asks for one. After a handler delay, a 4
 * second CountDownTimer shows "starting in" or "resuming in" text with a progress bar, then passes
 * the module to the listener's onModuleClicked. A cancel tap, a module selected in
 * VideoDownloadViewModel, or the listener's autoStartEnabled flag stops the countdown and turns
 * the action into a next button. These steps share the item, clickListener, autoStartActive and
 * countDownTimer fields.
 */
package com.dornerio.tbapp.base_course

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import animation.ProgressBarAnimation
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import databinding.NotesItemBinding
import lesson.ui.LessonsExploreViewModel2
import app.course.ui.VideoDownloadViewModel

class NotesViewHolder(
    private val context: Context,
    val binding: NotesItemBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(
    binding.root
) {
    /**
     * The item's cta is compared with this localized string to spot coming-soon items; a match
     * picks the coming-soon tap path and blocks auto-start.
     */
    private val comingSoonText =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    private var item: NotesItemViewType? = null
    private var clickListener: LessonsExploreViewModel2? = null
    /**
     * True from startCountdown until the countdown finishes, the start tap or a cancel. The
     * selectedModule observer only acts while it is set.
     */
    private var autoStartActive: Boolean = false
    /**
     * Readable from outside but replaced only here; startCountdown cancels any previous timer
     * before making a new one.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Handler() uses the looper of the thread that constructs the holder; the delayed auto-start
     * posts run there.
     */
    private val handler = Handler()
    /**
     * Together with observedOwner, records which view model and owner already carry this holder's
     * observer.
     */
    private var observedModel: VideoDownloadViewModel? = null
    private var observedOwner: LifecycleOwner? = null

    /**
     * Branches are checked in order. An active module that is not waiting to auto-start (or
     * firstTime) and is not coming soon opens on tap. Otherwise a non-live lesson shows the
     * not-available toast, a coming-soon cta shows its toast, and anything else shows the
     * live-access toast. Every call in this file passes true, so shouldStart never blocks the
     * first branch.
     */
    private fun updateActionButton(firstTime: Boolean) {
        if (item?.selvoLiaModuleBundle!!.isActive && (!item!!.shouldStart || firstTime) && item!!.cta != comingSoonText) {
            binding.lessonItemContainer.setOnClickListener { v -> onStartClicked(v) }
        } else if (item!!.isNonLiveLesson && item?.cta != comingSoonText) {
            binding.lessonItemContainer.setOnClickListener { v -> onNotAvailableClicked(v) }
        } else if (item!!.cta == comingSoonText) {
            binding.lessonItemContainer.setOnClickListener { v -> onComingSoonClicked(v) }
        } else {
            binding.lessonItemContainer.setOnClickListener { v -> onLiveAccessClicked(v) }
        }
    }


    /**
     * Besides opening the module, it stops any running countdown and hides its bar, so the timer's
     * onFinish cannot open the module again.
     */
    private fun onStartClicked(view: View) {
        if (clickListener != null) {
            clickListener!!.onModuleClicked(item?.selvoLiaModuleBundle!!)
        }
        autoStartActive = false
        countDownTimer?.cancel()
        binding.autoStartProgressLayout.visibility = View.GONE
    }

    private fun onNotAvailableClicked(view: View) {
        ToastUtils.showToast(
            itemView.context, itemView.getContext().getString(
                com.dornerio.tbapp.resource_module.R.string.access_when_available
            )
        )

    }

    private fun onComingSoonClicked(view: View) {
        ToastUtils.showToast(itemView.context, "Will be available soon")

    }

    private fun onLiveAccessClicked(view: View) {
        ToastUtils.showToast(
            itemView.context, itemView.getContext().getString(
                com.dornerio.tbapp.resource_module.R.string.access_when_live
            )
        )
    }


    /**
     * The bar's max is 15000 and the animation runs from 0 to 15000 over 3000 ms, so the bar fills
     * in 3 seconds while the countdown lasts 4.
     */
    private fun showProgressAnimation() {
        binding.autoStartProgressLayout.visibility = View.VISIBLE
        binding.autoStartProgressBar.max = 15000
        val anim: ProgressBarAnimation = ProgressBarAnimation(binding.autoStartProgressBar, 0f, 15000f)
        anim.setDuration(3000)
        binding.autoStartProgressBar.startAnimation(anim)
    }


    /**
     * Called from each bind; when the item should not start, it only clears earlier posts.
     */
    private fun scheduleAutoStart(type: NotesItemViewType) {
        handler.removeCallbacksAndMessages(null)
        if ((type.shouldStart) && type.cta != comingSoonText) {
            if (type.shouldWaitInAnimation) {
                // 8500 ms leaves room for a preceding animation; otherwise the countdown begins
                // after 100 ms. A pending post is dropped when the holder is bound again.
                handler.postDelayed({ autoStartAfterWait() }, 8500)
            } else {
                handler.postDelayed({ autoStartNow() }, 100)
            }
        }
    }


    private fun autoStartAfterWait() {
        startCountdown()
    }

    private fun autoStartNow() {
        startCountdown()
    }

    // Counts down before opening the module automatically; the user can cancel it meanwhile.
    private fun startCountdown() {
        binding.actionIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)

        countDownTimer?.cancel()
        // With 4000 ms total and 1000 ms steps, onTick fires about once a second; for example,
        // 3990 ms remaining shows "3".
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(l: Long) {
                updateCountdownText(l)
                // When the listener reports autoStartEnabled, the countdown is stopped at the
                // first tick and the row jumps to the next state instead of opening the module.
                if (clickListener!!.autoStartEnabled) {
                    countDownTimer?.cancel()
                    binding.autoStartProgressLayout.visibility = View.GONE
                    showNextState()
                }
            }

            // Marks the bundle as coming from auto-start, and calls onModuleClicked only while the
            // listener's autoStartEnabled is false.
            override fun onFinish() {
                if (clickListener != null && item != null) {
                    item?.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener!!.autoStartEnabled && clickListener != null) {
                        clickListener!!.onModuleClicked(item!!.selvoLiaModuleBundle!!)
                    }
                }

                countDownTimer?.cancel()
                autoStartActive = false
            }
        }

        // From here a tap on the action area cancels, and the bar animation starts alongside the
        // timer.
        autoStartActive = true
        binding.actionLayout.setOnClickListener { view -> onCancelAutoStart(view) }
        showProgressAnimation()
        countDownTimer!!.start()
    }


    /**
     * The cancellation is reported with source "Notes" and the current CTA text, which still holds
     * the countdown wording; this must happen before showNextState overwrites it.
     */
    private fun onCancelAutoStart(view: View) {
        autoStartActive = false
        countDownTimer?.cancel()
        if (clickListener != null) {
            clickListener!!.onLessonAutoStartCancelled(
                LessonAutoStartCancelledParams(
                    "Notes",
                    binding.ctaTv.text.toString()
                )
            )
        }
        binding.autoStartProgressLayout.visibility = View.GONE
        showNextState()
    }

    /**
     * Restores the item's cta and next icon, re-picks the container tap handler and makes the
     * action area open the module.
     */
    private fun showNextState() {
        updateActionButton(true)
        binding.ctaTv.text = item?.cta
        binding.actionIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.actionLayout.setOnClickListener { view -> onNextClicked(view) }
    }

    private fun onNextClicked(view: View) {
        if (clickListener != null) {
            clickListener!!.onModuleClicked(item?.selvoLiaModuleBundle!!)
        }
    }

    /**
     * Converts the remaining milliseconds to whole seconds (2500 becomes "2") and puts them in
     * place of {time}. When time is "0" the text is left unchanged.
     */
    private fun updateCountdownText(l: Long) {
        val time = (l / 1000).toString()
        if (time == "1") {
            Handler().postDelayed(Runnable { doNothing() }, 200)
        }
        if (time != "0") {
            if (item!!.shouldShowResumeText) {
                binding.ctaTv.text = itemView.context
                    .getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                    .replace("{time}", time)
            } else {
                binding.ctaTv.text = itemView.context
                    .getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                    .replace("{time}", time)
            }
        }
    }


    private fun doNothing() {
        return
    }

    fun bind(
        clickListener: LessonsExploreViewModel2,
        notesItemViewType: NotesItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // An observer is added once per view model and owner, so rebinding does not stack them.
        // Any selected module stops a running auto-start.
        if (observedModel !== videoDownloadViewModel || observedOwner !== lifecycleOwner) {
            observedModel = videoDownloadViewModel
            observedOwner = lifecycleOwner
            videoDownloadViewModel.selectedModule.observe(lifecycleOwner, FunctionObserver { module ->
                if (autoStartActive) {
                    countDownTimer?.cancel()
                    binding.autoStartProgressLayout.visibility = View.GONE
                    showNextState()
                }
            })
        }
        this.clickListener = clickListener
        item = notesItemViewType
        binding.titleTv.text = notesItemViewType.getTitle(itemView.context)

        if (notesItemViewType.isSeen) {
            val resource: Int = ThemeUtils.getStyledResourceId(
                context,
                com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
            )
            binding.statusIv.setImageResource(resource)
            binding.positionTv.visibility = View.GONE
            binding.autoStartProgressLayout.visibility = View.GONE
        }
        binding.root.isEnabled = true
        binding.ctaTv.text = notesItemViewType.cta
        updateActionButton(true)
        scheduleAutoStart(notesItemViewType)
        // entityPos is zero-based and shown one-based, so 0 displays "1".
        binding.positionTv.text = (notesItemViewType.entityPos!! + 1).toString() + ""
        // The divider is hidden only under the last entity; it is set both ways because holders
        // are recycled.
        if (notesItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.bottomLine.visibility = View.GONE
        } else {
            binding.bottomLine.visibility = View.VISIBLE
        }

    }

    companion object {
        private val LAYOUT_ID: Int = R.layout.lesson_item_notes

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): NotesViewHolder {
            // Inflated without attaching, as RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<NotesItemBinding>(
                layoutInflater, layoutId, viewGroup, false
            )
            return NotesViewHolder(context, binding, fragmentManager)
        }

        val layoutId: Int
            get() = LAYOUT_ID
    }
}
