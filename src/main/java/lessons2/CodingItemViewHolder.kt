/*
 * Shows one coding-problem lesson row in a RecyclerView and can open it automatically after a
 * short countdown. bind clears what an earlier item left behind: pending handler posts, a running
 * timer and the observer registration. It then fills the title, number and completion icon, wires
 * the action button and schedules the countdown. The countdown shows the auto-start card, fills a
 * progress bar and after four seconds hands the module bundle to the listener's onModuleClicked.
 * Cancelling it, a selected-module change or the listener's autoStartEnabled flag instead swaps
 * the card for a plain view-now action, with autoStarting, timer, listener and codingItem carrying
 * the state between these callbacks.
 */
package lessons2

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import animation.ProgressBarAnimation
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import databinding.CodingItemBinding
import lesson.ui.LessonsExploreViewModel2

class CodingItemViewHolder(private val context: Context, val binding: CodingItemBinding, private val fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId = R.layout.lesson_item_coding
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): CodingItemViewHolder {
            val binding: CodingItemBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return CodingItemViewHolder(context, binding, fragmentManager)
        }
    }

    /**
     * Compared by string equality against the item's cta; a matching item neither auto-starts nor
     * opens on tap.
     */
    private val comingSoon = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)

    private var listener: LessonsExploreViewModel2? = null
    private var codingItem: CodingDataItemViewType? = null
    private var autoStarting = false
    var timer: CountDownTimer? = null
        private set
    private val autoStartHandler = Handler()
    /**
     * Captured once from the inflated layout so an unseen item can get the original icon back
     * after this recycled holder showed the completed tick.
     */
    private val defaultCompleteImage = binding.ivViewComplete.drawable
    /**
     * Runs on every selected-module emission, but only a running countdown is affected: it is
     * stopped and replaced by the view-now action.
     */
    private val selectedModuleObserver = Observer<Any?> {
        if (autoStarting) {
            timer?.cancel()
            binding.layoutAutoStartCard.visibility = View.GONE
            showViewNowState()
        }
    }

    fun bind(clickListener: LessonsExploreViewModel2, codingDataItemViewType: CodingDataItemViewType, videoDownloadViewModel: VideoDownloadViewModel, lifecycleOwner: LifecycleOwner) {
        val selectedModule = videoDownloadViewModel.getSelectedModule()
        // Removing before observing keeps a single registration per holder across rebinds.
        selectedModule.removeObserver(selectedModuleObserver)
        selectedModule.observe(lifecycleOwner, selectedModuleObserver)
        // Drops auto-start posts queued by an earlier bind, so a recycled holder never starts a
        // countdown for the item it showed before.
        autoStartHandler.removeCallbacksAndMessages(null)
        timer?.cancel()
        autoStarting = false
        binding.layoutAutoStartCard.visibility = View.GONE
        this.listener = clickListener
        this.codingItem = codingDataItemViewType
        binding.tvTitle.text = (codingDataItemViewType.getTitle(itemView.context))
        if (codingDataItemViewType.isSeen) {
            val rid: Int = ThemeUtils.getStyledResourceId(context, com.dornerio.tbapp.resource_module.R.attr.module_complete_tick)
            binding.ivViewComplete.setImageResource(rid)
            binding.tvNumberInLesson.visibility = View.GONE
            binding.layoutAutoStartCard.visibility = View.GONE
        } else {
            binding.ivViewComplete.setImageDrawable(defaultCompleteImage)
            binding.tvNumberInLesson.visibility = View.VISIBLE
        }
        binding.root.isEnabled = true

        binding.tvViewNow.text = (itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_now_lesson))

        // Must follow the codingItem assignment above, because updateActionButton dereferences
        // codingItem with non-null assertions and would throw before it is set.
        updateActionButton(true)

        scheduleAutoStart(codingDataItemViewType)
        // Shown 1-based, so entityPos 0 displays as 1; a null entityPos throws here.
        binding.tvNumberInLesson.text = ((codingDataItemViewType.entityPos!! + 1).toString())

        // A null bundle is not equal to true, so the connector line stays visible.
        if (codingDataItemViewType.selvoLiaModuleBundle?.isLastEntity == true) {
            binding.lineView.visibility = View.GONE
        } else {
            binding.lineView.visibility = View.VISIBLE
        }
    }

    /**
     * Both paths end in the same countdown and differ only in the wait before it: 8500 ms when
     * shouldWaitInAnimation is set, 100 ms otherwise.
     */
    private fun scheduleAutoStart(type: CodingDataItemViewType) {
        if (type.shouldStart && type.cta != comingSoon) {
            if (type.shouldWaitInAnimation) {
                autoStartHandler.postDelayed({ autoStartAfterWait() }, 8500)
            } else {
                autoStartHandler.postDelayed({ autoStartImmediate() }, 100)
            }
        }
    }

    private fun autoStartAfterWait() {
        startCountdown()
    }

    private fun autoStartImmediate() {
        startCountdown()
    }

    private fun startCountdown() {
        binding.ivCancelAutoStart.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStarting = true
        binding.layoutAutoStartAction.setOnClickListener { onCancelAutoStart() }
        startProgressAnimation()
        // Runs for 4000 ms with a tick every 1000 ms, and each tick rewrites the label through
        // onCountdownTick.
        timer = object : CountDownTimer(4000, 1000) {
            override fun onTick(l: Long) {
                onCountdownTick(l)
                // When the listener has autoStartEnabled set, this stops the countdown at the
                // tick, so onFinish does not open the module.
                if (listener?.autoStartEnabled == true) {
                    timer?.cancel()
                    binding.layoutAutoStartCard.visibility = View.GONE
                    showViewNowState()
                }
            }

            override fun onFinish() {
                // Opens the module when the countdown runs out
                if (listener != null && codingItem != null) {
                    // The flag is set on the bundle even when autoStartEnabled then suppresses the
                    // onModuleClicked call.
                    codingItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!listener!!.autoStartEnabled) {
                        listener?.onModuleClicked(codingItem!!.selvoLiaModuleBundle!!)
                    }
                }
                timer?.cancel()
                autoStarting = false
            }
        }
        (timer as CountDownTimer).start()
    }

    /**
     * Reports the cancel with the label text as it stood at that moment, such as a starting-in
     * text, then switches the card area to the view-now action.
     */
    private fun onCancelAutoStart() {
        autoStarting = false
        timer?.cancel()
        if (listener != null) {
            listener?.onLessonAutoStartCancelled(LessonAutoStartCancelledParams("CodingProblem", binding.tvViewNow.text.toString()))
        }
        binding.layoutAutoStartCard.visibility = View.GONE
        showViewNowState()
    }

    private fun onCountdownTick(l: Long) {
        updateCountdownText(l)
    }

    /**
     * Replaces the cancel click handler set in startCountdown, so the same action layout now opens
     * the module on tap.
     */
    private fun showViewNowState() {
        updateActionButton(true)
        binding.tvViewNow.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_now_lesson)
        binding.ivCancelAutoStart.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.layoutAutoStartAction.setOnClickListener { onViewNowClicked() }
    }

    private fun onViewNowClicked() {
        if (listener != null) {
            listener?.onModuleClicked(codingItem?.selvoLiaModuleBundle!!)
        }
    }

    /**
     * Whole seconds are truncated, so 2999 ms gives 2. Anything under 1000 ms gives 0, which
     * leaves the previous text in place. The {time} placeholder is filled in the resuming or
     * starting string, chosen by shouldShowResumeText.
     */
    private fun updateCountdownText(l: Long) {
        val seconds = l / 1000
        if (seconds != 0L) {
            if (codingItem?.shouldShowResumeText == true) {
                binding.tvViewNow.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in).replace("{time}", seconds.toString())
            } else {
                binding.tvViewNow.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in).replace("{time}", seconds.toString())
            }
        }
    }

    /**
     * Branches are checked in order. An active module whose cta is not the coming-soon text opens
     * on tap; every caller here passes true, so shouldStart never blocks that branch. Otherwise a
     * non-live lesson shows the access-when-available toast, a coming-soon item shows the soon
     * toast, and anything else shows access-when-live. For example, an inactive, live, coming-soon
     * item lands in the third branch.
     */
    private fun updateActionButton(z: Boolean) {
        when {
            codingItem?.selvoLiaModuleBundle!!.isActive && (!codingItem!!.shouldStart || z) && codingItem!!.cta != comingSoon -> binding.ivViewNow.setOnClickListener { onAutoStartClicked() }
            codingItem!!.isNonLiveLesson && codingItem?.cta != comingSoon -> binding.ivViewNow.setOnClickListener { onAccessWhenAvailableClicked() }
            codingItem!!.cta == comingSoon -> binding.ivViewNow.setOnClickListener { onSoonClicked() }
            else -> binding.ivViewNow.setOnClickListener { onAccessWhenLiveClicked() }
        }
    }

    /**
     * A manual tap also stops a countdown in progress, so onFinish cannot open the module a second
     * time.
     */
    private fun onAutoStartClicked() {
        if (listener != null) {
            listener?.onModuleClicked(codingItem?.selvoLiaModuleBundle!!)
        }
        autoStarting = false
        timer?.cancel()
        binding.layoutAutoStartCard.visibility = View.GONE
    }

    private fun onAccessWhenAvailableClicked() {
        ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available))
    }

    private fun onAccessWhenLiveClicked() {
        ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live))
    }

    private fun onSoonClicked() {
        ToastUtils.showToast(itemView.context, "Will be available soon")
    }

    /**
     * The bar fills from 0 to its 15000 maximum in 3000 ms, so it is full for the last second of
     * the 4000 ms countdown.
     */
    private fun startProgressAnimation() {
        binding.layoutAutoStartCard.visibility = View.VISIBLE
        binding.progressBar.max = 15000
        val anim = ProgressBarAnimation(binding.progressBar, 0F, 15000F)
        anim.duration = 3000
        binding.progressBar.startAnimation(anim)
    }
}
