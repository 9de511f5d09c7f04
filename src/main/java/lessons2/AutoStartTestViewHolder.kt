/*
 * Shows a test lesson row that can count itself down and then open the test on its own. bind
 * clears any pending start and moves its single observer onto the shared selectedModule. It then
 * fills the texts and, for a startable item, posts a delayed call to beginAutoStartCountdown. That
 * runs a 4-second CountDownTimer with a progress animation and rewrites the call-to-action text
 * each second. The countdown ends when the timer finishes (opening the module unless
 * autoStartEnabled is set), when autoStartEnabled is seen on a tick, when the cross is tapped, or
 * when selectedModule emits; the last three swap the cross for a next arrow through
 * bindNextAction. autoStarting, countDownTimer and handler are shared by all these paths, and bind
 * must run before any of them because the click code reads testItem with !!.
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import animation.ProgressBarAnimation
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.viewType.TestItemViewType
import databinding.TestItemBinding
import lesson.ui.LessonsExploreViewModel2

class AutoStartTestViewHolder(
    private val context: Context,
    val binding: TestItemBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The view model that receives module clicks and cancel events; its autoStartEnabled flag is
     * read on every countdown tick and again when the timer finishes.
     */
    private var clickListener: LessonsExploreViewModel2? = null
    private var testItem: TestItemViewType? = null
    /**
     * True only from the start of a countdown until it finishes, is cancelled or the holder is
     * rebound; selectedModuleObserver acts only while it is set.
     */
    private var autoStarting = false
    /**
     * At most one timer per holder: the old one is cancelled before a new one is made and on every
     * bind.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Posts the delayed start; bind removes all its callbacks, so a recycled holder never starts
     * the countdown of the item it showed before.
     */
    private val handler = Handler()
    /**
     * Remembered so the next bind can detach the observer from the LiveData it was added to, even
     * when a different view model is passed in.
     */
    private var observedSelectedModule: LiveData<*>? = null
    /**
     * Any emission stops a running countdown and leaves the next arrow in place of the cross.
     * LiveData hands its current value to a newly added observer, but bind resets autoStarting
     * before observing, so that first delivery does nothing.
     */
    private val selectedModuleObserver = Observer<Any?> {
        if (autoStarting) {
            countDownTimer?.cancel()
            binding.x.setVisibility(View.GONE)
            bindNextAction()
        }
    }
    /**
     * Read once per holder; comparing cta against this text is how the click and auto-start code
     * detect a coming-soon item.
     */
    private val comingSoonText: String =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    fun bind(
        clickListener: LessonsExploreViewModel2,
        testItemViewType: TestItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // A selection on the shared selectedModule aborts a running countdown. Each bind replaces
        // this holder's single observer.
        handler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        autoStarting = false
        observedSelectedModule?.removeObserver(selectedModuleObserver)
        observedSelectedModule = videoDownloadViewModel.selectedModule
        videoDownloadViewModel.selectedModule.observe(lifecycleOwner, selectedModuleObserver)
        this.clickListener = clickListener
        testItem = testItemViewType

        binding.X.text = testItemViewType.getTitle(itemView.context)

        binding.root.isEnabled = true

        binding.G.text = testItemViewType.metaData

        // Coming-soon items never get a scheduled start; the others still pass through the checks
        // in scheduleAutoStart.
        if (testItemViewType.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.H.text = comingSoonText
        } else {
            binding.H.text = testItemViewType.cta
            scheduleAutoStart(testItemViewType)
        }
        updateClickAction(force = true)

        // entityPos is zero-based and must be non-null: position 0 shows as "1".
        binding.y.text = (testItemViewType.entityPos!! + 1).toString()

        // selvoLiaModuleBundle must be non-null here; the last entity hides Y.
        if (testItemViewType.selvoLiaModuleBundle!!.isLastEntity)
            binding.Y.visibility = View.GONE
        else
            binding.Y.visibility = View.VISIBLE
    }

    /**
     * Picks one of four tap behaviours for I, checked in order: open the module, or a toast for
     * not yet available, for coming soon, or for live-only access. Every call in this class passes
     * force = true, so shouldStart never blocks the first branch and an active item whose cta
     * isn't the coming-soon text opens on tap.
     */
    private fun updateClickAction(force: Boolean) {
        if (testItem?.selvoLiaModuleBundle!!.isActive && (!testItem!!.shouldStart || force) && testItem!!.cta != comingSoonText) {
            // Opening by hand also stops a running countdown, so onFinish can't open the module a
            // second time.
            binding.I.setOnClickListener {
                clickListener?.onModuleClicked(testItem?.selvoLiaModuleBundle!!)
                autoStarting = false
                countDownTimer?.cancel()
                binding.x.setVisibility(View.GONE)
            }
        } else if (testItem!!.isNonLiveLesson && testItem?.cta != comingSoonText) {
            binding.I.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
                )
            }
        } else if (testItem!!.cta == comingSoonText) {
            binding.I.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    "Will be available soon"
                )
            }
        } else {
            binding.I.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
                )
            }
        }
    }

    /**
     * D runs from 0 to its max of 15000 over 3000 ms, so the bar is full about a second before the
     * 4000 ms timer ends.
     */
    private fun startProgressAnimation() {
        binding.x.setVisibility(View.VISIBLE)
        binding.D.max = 15000
        val progressBarAnimation = ProgressBarAnimation(binding.D, 0f, 15000f)
        progressBarAnimation.duration = 3000
        binding.D.startAnimation(progressBarAnimation)
    }

    /**
     * Delays the countdown by 8500 ms when the item must wait for an entrance animation, otherwise
     * by 100 ms; both paths reach beginAutoStartCountdown, and the next bind drops either one.
     */
    private fun scheduleAutoStart(testItemViewType: TestItemViewType) {
        if (testItemViewType.shouldStart && testItemViewType.cta != comingSoonText) {
            if (testItemViewType.shouldWaitInAnimation) {
                handler.postDelayed({
                    startAfterAnimation()
                }, 8500L)
            } else {
                handler.postDelayed({
                    startImmediately()
                }, 100L)
            }
        }
    }

    private fun startImmediately() {
        beginAutoStartCountdown()
    }

    private fun startAfterAnimation() {
        beginAutoStartCountdown()
    }

    /**
     * Marks the row as auto-starting and turns E into a cancel button with the cross icon. It then
     * replaces any earlier timer with a 4000 ms one that ticks every 1000 ms.
     */
    private fun beginAutoStartCountdown() {
        autoStarting = true
        binding.F.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        binding.E.setOnClickListener {
            onAutoStartCancelled(it)
        }
        startProgressAnimation()
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(4000L, 1000L) {
            // The bundle is flagged isFromAutoStart before the click so the receiver can tell this
            // open from a tap; if autoStartEnabled is already true, nothing is opened here.
            override fun onFinish() {
                if (clickListener != null && testItem != null) {
                    testItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener!!.autoStartEnabled) {
                        clickListener?.onModuleClicked(testItem!!.selvoLiaModuleBundle!!)
                    }
                }
                countDownTimer?.cancel()
                autoStarting = false
            }

            // If autoStartEnabled turns true mid-countdown, cancelling here keeps onFinish from
            // running, so this timer opens nothing and the row falls back to the next arrow.
            override fun onTick(millisUntilFinished: Long) {
                setCountdownText(millisUntilFinished)
                if (clickListener!!.autoStartEnabled) {
                    countDownTimer?.cancel()
                    binding.x.setVisibility(View.GONE)
                    bindNextAction()
                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Reports the cancel with H as it reads at that moment, normally the countdown text, then
     * shows the next arrow.
     */
    private fun onAutoStartCancelled(view: View?) {
        countDownTimer?.cancel()
        autoStarting = false
        clickListener?.onLessonAutoStartCancelled(
            LessonAutoStartCancelledParams(
                "Test",
                binding.H.text.toString()
            )
        )
        binding.x.setVisibility(View.GONE)
        bindNextAction()
    }

    /**
     * Puts the static text back over the countdown text and makes E open the module directly.
     */
    private fun bindNextAction() {
        updateClickAction(force = true)
        if (testItem?.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.H.text = comingSoonText
        } else {
            binding.H.text = testItem?.cta
        }
        binding.F.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.E.setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onNextClicked(view: View?) {
        clickListener?.onModuleClicked(testItem?.selvoLiaModuleBundle!!)
    }

    /**
     * Integer division turns 2980 ms left into "2"; anything under 1000 ms gives "0", which leaves
     * the previous text in place. The {time} placeholder in the string resource is replaced as
     * plain text.
     */
    private fun setCountdownText(millisUntilFinished: Long) {
        val time = "${(millisUntilFinished.div(1000))}"
        if (time == "1") {
            Handler().postDelayed({
                noOp()
            }, 200L)
        }
        if (time != "0") {
            if (testItem!!.shouldShowResumeText) {
                binding.H.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                    .replace("{time}", time)
            } else {
                binding.H.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                    .replace("{time}", time)
            }
        }
    }

    private fun noOp() {
    }

    companion object Factory {
        private val layoutId = R.layout.lesson_item_test

        val layoutResId: Int get() = layoutId

        /**
         * Inflates lesson_item_test without attaching it to parent; the RecyclerView attaches the
         * root itself.
         */
        fun create(context: Context, layoutInflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): AutoStartTestViewHolder {
            val binding =
                DataBindingUtil.inflate<TestItemBinding>(layoutInflater, layoutResId, parent, false)
            return AutoStartTestViewHolder(context, binding, fragmentManager)
        }

    }
}
