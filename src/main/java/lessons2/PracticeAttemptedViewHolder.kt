/*
 * Binds a practice module the user has attempted, showing its title, attempted-question count,
 * accuracy and speed. A tap on the card passes the module bundle to onModuleClicked. For premium
 * modules, bind first shows a badge and the lesson number. 3000 ms later, revealPremiumBadge swaps
 * them for the completion tick and its animation.
 */
package lessons2

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.VideoDownloadViewModel
import app.mapping.AccuracyFormatter
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import databinding.PracticeItemBinding
import lesson.ui.LessonsExploreViewModel2

class PracticeAttemptedViewHolder(private val context: Context, val binding: PracticeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId = R.layout.lesson_item_practice_attempted
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PracticeAttemptedViewHolder {
            val binding: PracticeItemBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return PracticeAttemptedViewHolder(context, binding)
        }
    }

    fun bind(clickListener: LessonsExploreViewModel2, practiceAttemptedModuleItemViewType: PracticeModuleItemViewType, videoDownloadViewModel: VideoDownloadViewModel, lifecycleOwner: LifecycleOwner) {
        if (practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isPremium) {
            binding.premiumBadge.visibility = View.VISIBLE
            val rid: Int = ThemeUtils.getStyledResourceId(context, com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle)
            binding.ivViewComplete.setImageResource(rid)
            // Shown 1-based; a null entityPos makes the text "null" instead of throwing.
            binding.tvNumberInLesson.text = ((practiceAttemptedModuleItemViewType.entityPos?.plus(1)).toString())
            binding.tvNumberInLesson.visibility = View.VISIBLE
            binding.lineView.visibility = View.GONE
            binding.tvViewNow.visibility = View.GONE
            Handler().postDelayed({
                revealPremiumBadge()
            }, 3000)
        }

        binding.tvTitle.text = practiceAttemptedModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        binding.layoutPracticeCard.setOnClickListener {

            clickListener.onModuleClicked(practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!)
        }

        if (practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            // INVISIBLE hides the line for the last entity but keeps its space in the layout.
            binding.viewLine.visibility = View.INVISIBLE
        } else {
            binding.viewLine.visibility = View.VISIBLE
        }
        val draroTo = practiceAttemptedModuleItemViewType.draroTo!!
        // The attempted count appears only when both correct and incorrect differ from "0". For
        // correct "3", incorrect "2" and qCount 10 it reads "5/10" followed by the questions
        // string. Otherwise metaData is shown. Non-numeric counts throw in toInt.
        if (draroTo.incorrect != "0" && draroTo.correct != "0") {
            val attemptedQCount = (draroTo.correct.toInt() + draroTo.incorrect.toInt())
            binding.tvQuestionCount.text = attemptedQCount.toString() + "/" + practiceAttemptedModuleItemViewType.qCount + " " + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)
        } else {
            binding.tvQuestionCount.text = practiceAttemptedModuleItemViewType.metaData
        }
        binding.tvAccuracy.text = AccuracyFormatter.format(draroTo.accuracy) + '%'

        // A decimal speed keeps one digit after the first dot, so "12.345" becomes "12.3 Sec/Q",
        // while "40" becomes "40 Q/hour". A trailing dot such as "12." leaves no digit to take and
        // throws.
        if (draroTo.speed.contains(".")) {
            val arr = draroTo.speed.split(".")
            val speed = arr[0] + "." + arr[1].subSequence(0, 1) + " Sec/Q"
            binding.tvSpeed.text = speed
        } else {
            binding.tvSpeed.text = draroTo.speed + " Q/hour"
        }
    }

    private fun revealPremiumBadge() {
        binding.tvViewNow.visibility = View.VISIBLE
        binding.lineView.visibility = View.VISIBLE
        binding.premiumBadge.visibility = View.GONE
        binding.tvNumberInLesson.visibility = View.GONE
        showCompletedAnimation()
    }

    /**
     * The tick image is set on the hidden static icon while the animation view is visible, so the
     * static tick takes its place once onAnimationEnd runs.
     */
    private fun showCompletedAnimation() {
        binding.tvNumberInLesson.visibility = View.GONE
        binding.ivViewComplete.visibility = View.INVISIBLE
        binding.lottieCompleteTick.visibility = View.VISIBLE
        val rid: Int = ThemeUtils.getStyledResourceId(context, com.dornerio.tbapp.resource_module.R.attr.module_complete_tick)
        binding.ivViewComplete.setImageResource(rid)
        binding.lottieCompleteTick.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lottieCompleteTick.visibility = View.GONE
                binding.ivViewComplete.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }
}
