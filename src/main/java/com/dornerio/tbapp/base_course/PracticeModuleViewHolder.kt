/*
 * Binds a practice-module card in a lesson list and runs its auto-start countdown. bind first
 * drops any pending auto-start post and running timer from an earlier bind, then fills the texts.
 * It then shows either a remind-me row for empty practices or the CTA with a click action, and may
 * schedule an auto-start. An auto-start posts through autoStartHandler, then runs a 4-second
 * CountDownTimer with a progress animation and a cancel button. When the timer finishes, it opens
 * the module through the view model unless autoStartEnabled is set. A cancel tap, a resume tap, an
 * emission from selectedModule, or autoStartEnabled turning true during a tick each stop the
 * countdown, and most of these paths restore the card through resetCardState. item, clickListener,
 * autoStarting and countDownTimer are shared across these callbacks and are set up by bind.
 */
package com.dornerio.tbapp.base_course

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import animation.ProgressBarAnimation
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import databinding.LessonItemPracticeBinding
import lesson.ui.LessonsExploreViewModel2
import app.course.ui.VideoDownloadViewModel

class PracticeModuleViewHolder(
        private val context: Context,
        val binding: LessonItemPracticeBinding,
        private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind. Most callers dereference it with !!, so clicks and timer callbacks assume a
     * bind has already happened.
     */
    private var item: PracticeModuleItemViewType? = null

    /**
     * True only from startAutoStartCountdown until the timer finishes or is cancelled. The
     * selectedModule observer uses it to decide whether to reset the card.
     */
    private var autoStarting = false
    /**
     * Readable from outside but replaced only here, with a new timer for each countdown.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    private var clickListener: LessonsExploreViewModel2? = null
    /**
     * The localized coming-soon text; cta is compared against it to find coming-soon items.
     */
    private val comingSoonText = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    /**
     * The no-argument Handler uses the looper of the thread that builds the holder. bind clears
     * its queue with removeCallbacksAndMessages(null).
     */
    private val autoStartHandler = Handler()
    /**
     * The emitted value is ignored: any emission while a countdown runs cancels it and restores
     * the card.
     */
    private val selectedModuleObserver = Observer<Any?> {
        if(autoStarting){
            countDownTimer?.cancel()
            binding.llAutoStart.visibility = View.GONE
            resetCardState()
        }
    }

    /**
     * The first matching case wins. For example, with force false, an active item whose
     * shouldStart is true and whose cta is normal skips the first case and ends at a toast instead
     * of opening. Both calls in this file pass true. The bundle is dereferenced with !!, so a null
     * bundle throws here.
     */
    private fun setupClickAction(force: Boolean) {
        when {
            item?.selvoLiaModuleBundle!!.isActive &&
                    (!item!!.shouldStart || force) && item!!.cta != comingSoonText -> {
                binding.etlearnModuleBar.setOnClickListener {
                    onResumeClicked(
                            it
                    )
                }
            }
            item!!.cta == comingSoonText -> {
                binding.etlearnModuleBar.setOnClickListener {
                    showComingSoonToast(it)
                }
            }
            item!!.isNonLiveLesson && item?.cta != comingSoonText -> {
                binding.etlearnModuleBar.setOnClickListener {
                    showAccessWhenAvailableToast(it)
                }
            }
            else -> {
                binding.etlearnModuleBar.setOnClickListener {
                    showAccessWhenLiveToast(it)
                }
            }
        }
    }

    private fun showAccessWhenLiveToast(view: View) {
        ToastUtils.showToast(
                itemView.context,
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
        )
    }

    /**
     * Cancels the countdown after opening the module, so the timer's onFinish cannot open it a
     * second time.
     */
    private fun onResumeClicked(view: View) {
        clickListener?.onModuleClicked(item?.selvoLiaModuleBundle!!)
        autoStarting = false
        countDownTimer?.cancel()
        binding.llAutoStart.visibility = View.GONE
    }

    private fun showComingSoonToast(view: View) {
        ToastUtils.showToast(
                itemView.context,
                "Will be available soon"
        )
    }

    private fun showAccessWhenAvailableToast(view: View) {
        ToastUtils.showToast(
                itemView.context,
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
        )
    }

    /**
     * The bar runs from 0 to its max of 15000 in 3000 ms, so it is full about one second before
     * the 4000 ms countdown ends.
     */
    private fun startProgressAnimation() {
        binding.llAutoStart.visibility = View.VISIBLE
        binding.animationProgressBar.max = 15000
        val anim = ProgressBarAnimation(
                binding.animationProgressBar,
                0f,
                15000f
        )
        anim.duration = 3000
        binding.animationProgressBar.startAnimation(anim)
    }

    /**
     * Auto-start needs shouldStart and a cta other than coming soon. It begins 8500 ms after bind
     * for items still in an animation, otherwise after 100 ms.
     */
    private fun scheduleAutoStart(practiceModuleItemViewType: PracticeModuleItemViewType) {
        if (practiceModuleItemViewType.shouldStart && practiceModuleItemViewType.cta != comingSoonText) {

            //add a delay if this practice is in animation
            if (practiceModuleItemViewType.shouldWaitInAnimation) {
                // Posts go through the holder's handler so bind can drop them when the holder is
                // rebound before they fire.
                autoStartHandler.postDelayed({
                    autoStartAfterWait()
                }, 8500)
            } else {
                autoStartHandler.postDelayed({
                    autoStartImmediately()
                }, 100)
            }

        }
    }

    private fun autoStartAfterWait() {
        startAutoStartCountdown()
    }

    private fun autoStartImmediately() {
        startAutoStartCountdown()
    }

    /**
     * Turns etStartCta into a cancel button and shows the progress bar before the timer starts, so
     * a tap during the countdown cancels it instead of opening the module.
     */
    private fun startAutoStartCountdown() {
        binding.autoStartUpCancel.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStarting = true
        binding.etStartCta.setOnClickListener { view ->
            onAutoStartCancelled(
                    view
            )
        }
        startProgressAnimation()
        countDownTimer = object : CountDownTimer(4000L, 1000L) {
            override fun onFinish() {
                // Marks the bundle as auto-started before opening it. If autoStartEnabled is
                // already true, nothing is opened here.
                clickListener?.let { clickListener ->
                    item?.let { item ->
                        item.selvoLiaModuleBundle!!.isFromAutoStart = true
                        if (!clickListener.autoStartEnabled) {
                            clickListener.onModuleClicked(item.selvoLiaModuleBundle!!)
                        }
                    }
                }
                countDownTimer?.cancel()
                autoStarting = false
            }

            override fun onTick(millisUntilFinished: Long) {

                updateCountdownText(
                        millisUntilFinished
                )

                // clickListener is dereferenced with !!, so the countdown needs a prior bind. If
                // autoStartEnabled turns true mid-countdown, the timer stops and the card returns
                // to its normal state.
                if (clickListener!!.autoStartEnabled) {
                    countDownTimer?.cancel()
                    binding.llAutoStart.visibility = View.GONE
                    resetCardState()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * The reported text is read before resetCardState overwrites it, so it carries the countdown
     * text shown at the moment of the tap.
     */
    private fun onAutoStartCancelled(view: View) {
        autoStarting = false
        countDownTimer?.cancel()
        clickListener?.onLessonAutoStartCancelled(
                LessonAutoStartCancelledParams(
                        "Practice",
                        binding.etOngoingText.text.toString()
                )
        )
        binding.llAutoStart.visibility = View.GONE
        resetCardState()
    }

    /**
     * Restores the normal click actions. It passes force true so that an active item with
     * shouldStart still opens on tap.
     */
    private fun resetCardState() {
        setupClickAction(true)
        binding.etStartCta.setOnClickListener { view -> onNextClicked(view) }
        when {
            item?.selvoLiaModuleBundle?.isComingSoon == true -> {
                binding.etOngoingText.text = comingSoonText
            }
            else -> {
                binding.etOngoingText.text = item?.cta
            }
        }
        binding.autoStartUpCancel.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
    }

    private fun onNextClicked(view: View) {
        clickListener?.onModuleClicked(item?.selvoLiaModuleBundle!!)
    }

    private fun updateCountdownText(millisUntilFinished: Long) {
        // Integer division floors the remaining time, so 2950 ms left shows "2".
        val timeRemaining = (millisUntilFinished / 1000).toString()
        if (timeRemaining == "1") {
            // Posts an empty callback
            Handler().postDelayed({
            }, 200)
        }
        // A remaining value of "0" is skipped, so the text keeps its last value until onFinish
        // runs.
        if (timeRemaining != "0") {
            if (item!!.shouldShowResumeText) {
                binding.etOngoingText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                        .replace("{time}", timeRemaining)
            } else {
                binding.etOngoingText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                        .replace("{time}", timeRemaining)
            }
        }
    }

    fun bind(clickListener: LessonsExploreViewModel2, practiceModuleItemViewType: PracticeModuleItemViewType, videoDownloadViewModel: VideoDownloadViewModel, lifecycleOwner: LifecycleOwner) {
        // One observer per holder is kept registered across binds; it resets the card only while
        // a countdown is running.
        videoDownloadViewModel.selectedModule.removeObserver(selectedModuleObserver)
        videoDownloadViewModel.selectedModule.observe(lifecycleOwner, selectedModuleObserver)

        // Runs before item is replaced, so a post or timer left over from the previous item cannot
        // fire auto-start for the new one.
        autoStartHandler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        autoStarting = false
        binding.llAutoStart.visibility = View.GONE

        this.clickListener = clickListener
        item = practiceModuleItemViewType

        binding.etCardTitle.text = practiceModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        binding.cardBottomInfo.text = practiceModuleItemViewType.metaData
        // entityPos is zero-based and is shown one-based, so 0 is shown as "1". A null entityPos
        // throws.
        binding.numberPosition.text = (practiceModuleItemViewType.entityPos!! + 1).toString()
        if (practiceModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.tvDottedLine.visibility = View.GONE
        } else {
            binding.tvDottedLine.visibility = View.VISIBLE
        }

        // Empty practices show the reminder row instead of the CTA, and the bar's click toggles
        // the reminder.
        if (practiceModuleItemViewType.isPracticeEmpty) {
            binding.etCardCta.visibility = View.GONE
            binding.layoutRemindMe.visibility = View.VISIBLE
            if(practiceModuleItemViewType.isReminderSet){
                binding.remindMeText.setText(R.string.reminder_set)
                binding.reminderIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.reminder_set_16dp)
            }else {
                binding.remindMeText.setText(R.string.remind_me)
                binding.reminderIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.reminder_unset_16dp)
            }
            binding.etlearnModuleBar.setOnClickListener { view -> onReminderClicked(clickListener, practiceModuleItemViewType, view) }
        } else {
            binding.etCardCta.visibility = View.VISIBLE
            binding.layoutRemindMe.visibility = View.GONE
            setupClickAction(
                    true
            )
            // Coming-soon items show the coming-soon text and never schedule an auto-start.
            if (practiceModuleItemViewType.selvoLiaModuleBundle?.isComingSoon == true) {
                binding.etOngoingText.text = comingSoonText
            } else {
                binding.etOngoingText.text = practiceModuleItemViewType.cta

                scheduleAutoStart(
                        practiceModuleItemViewType
                )
            }
        }
    }

    private fun onReminderClicked(clickListener: LessonsExploreViewModel2, practiceModuleItemViewType: PracticeModuleItemViewType, view: View) {
        // Passes the isReminderSet value captured at bind. The card's reminder text and icon
        // change only when it is bound again.
        clickListener.togglePracticeReminder(practiceModuleItemViewType.lessonId,practiceModuleItemViewType.parentId,practiceModuleItemViewType.isReminderSet,practiceModuleItemViewType.id)
    }



    /**
     * Inflates with attachToRoot false; RecyclerView attaches item views itself.
     */
    companion object Factory {
        private val LAYOUT_ID = R.layout.lesson_item_practice
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): PracticeModuleViewHolder {
            val binding: LessonItemPracticeBinding = DataBindingUtil.inflate(
                    inflater, getLayoutId(), parent, false
            )
            return PracticeModuleViewHolder(
                    context,
                    binding,
                    fragmentManager
            )
        }

        @LayoutRes
        fun getLayoutId() = LAYOUT_ID
    }
}
