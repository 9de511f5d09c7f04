/*
 * Shows a test row the user has already attempted, with correct, incorrect and unattempted counts
 * and a rank. For premium items, bind first shows a numbered placeholder with the result views
 * hidden and posts revealCompletion four seconds later. revealCompletion shows the results and
 * plays the tick on y before the tick image appears in F. revealHandler, revealRunnable and
 * tickListenerAdded outlive each bind, so a recycled holder drops its old reveal and adds the
 * animation listener only once. Taps on X go straight to onModuleClicked with the item's bundle.
 */
package lessons2

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mapping.AccuracyFormatter
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.TestItemViewType
import databinding.TestAttemptedItemBinding
import lesson.ui.LessonsExploreViewModel2

class TestAttemptedViewHolder(private val context: Context, val binding: TestAttemptedItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val revealHandler = Handler()
    /**
     * One Runnable instance, so removeCallbacks can find and drop the reveal that is still
     * pending.
     */
    private val revealRunnable = Runnable { revealCompletion() }
    private var tickListenerAdded = false

    fun bind(
        clickListener: LessonsExploreViewModel2,
        testAttemptedModuleItemViewType: TestItemViewType
    ) {

        // Premium rows start in the pre-reveal state: k0 and z shown, the position number drawn
        // over the circle, and the score views hidden.
        if (testAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isPremium) {
            binding.k0.setVisibility(View.VISIBLE)
            binding.z.setVisibility(View.VISIBLE)
            binding.F.setImageResource(
                ThemeUtils.getStyledResourceId(
                    context,
                    com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle
                )
            )
            // entityPos is zero-based; when it is null, the safe call yields null and the text
            // reads "null".
            binding.C.text = testAttemptedModuleItemViewType.entityPos?.plus(1).toString()
            binding.C.setVisibility(View.VISIBLE)
            binding.D.setVisibility(View.GONE)
            binding.H.setVisibility(View.GONE)
            binding.K.setVisibility(View.GONE)
            binding.E.setVisibility(View.GONE)
            // A pending reveal of the earlier item is dropped, so a recycled holder reveals this
            // item four seconds after its own bind.
            revealHandler.removeCallbacks(revealRunnable)
            revealHandler.postDelayed(revealRunnable, 4000L)
        }


        binding.j0.text = testAttemptedModuleItemViewType.getTitle(itemView.context)

        binding.root.isEnabled = true

        binding.X.setOnClickListener {
            notifyModuleClicked(clickListener, testAttemptedModuleItemViewType, it)
        }

        binding.G.text = testAttemptedModuleItemViewType.metaData

        // INVISIBLE rather than GONE keeps l0's space in the layout.
        if(testAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity)
            binding.l0.visibility = View.INVISIBLE
        else
            binding.l0.visibility = View.VISIBLE

        // Without draroTo, the score and rank texts are not set by this bind.
        testAttemptedModuleItemViewType.draroTo?.let {
            binding.A.text = it.correct
            binding.o0.text = it.incorrect

            // correct and incorrect are strings that must parse as integers. Example: correct "6",
            // incorrect "3" and qCount 10 give 9 attempted and 1 unattempted.
            val attempted = (it.correct.toInt() + it.incorrect.toInt())
            val unattempted = testAttemptedModuleItemViewType.qCount - attempted
            binding.I.text = unattempted.toString()
            val secondPart =
                "${it.rank}/${AccuracyFormatter.Instance.formatCount((it.totalStudents.toDouble()))}"
            // Long rank texts wrap onto a second line before the slash
            val finalString = if (secondPart.length > 7) {
                // Example: "1234/5678" has 9 characters, so it becomes "1234\n/5678"; rank[1]
                // holds only the text between the first and second slash.
                val rank = secondPart.split("/")
                rank[0] + "\n" + "/"+rank[1]
            } else secondPart
            val rank = SpannableStringBuilder(finalString)
            // The bold span covers the first rank.length characters, which is the rank itself,
            // because it leads the string and the inserted line break comes after it.
            rank.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                it.rank.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.H.text = rank
        }
    }

    /**
     * Swaps z and k0 for the score views E, K, D and H, then starts the completion tick.
     */
    private fun revealCompletion() {
        binding.z.setVisibility(View.GONE)
        binding.E.setVisibility(View.VISIBLE)
        binding.K.setVisibility(View.VISIBLE)
        binding.k0.setVisibility(View.GONE)
        binding.D.setVisibility(View.VISIBLE)
        binding.H.setVisibility(View.VISIBLE)
        showCompletionTick()
    }


    /**
     * F is made INVISIBLE, not GONE, so its space stays while y plays over it; onAnimationEnd then
     * hides y and shows F with the tick image set here.
     */
    private fun showCompletionTick() {
        binding.C.setVisibility(View.GONE)
        binding.F.setVisibility(View.INVISIBLE)
        val imageSrc = ThemeUtils.getStyledResourceId(context, com.dornerio.tbapp.resource_module.R.attr.module_complete_tick)
        binding.F.setImageResource(imageSrc)
        binding.y.setVisibility(View.VISIBLE)
        // One listener is added on the first reveal of this holder and kept for later reveals.
        if (!tickListenerAdded) binding.y.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.y.setVisibility(View.GONE)
                binding.F.setVisibility(View.VISIBLE)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        tickListenerAdded = true
    }

    private fun notifyModuleClicked(
        clickListener: LessonsExploreViewModel2,
        testAttemptedModuleItemViewType: TestItemViewType,
        it: View?
    ) {
        clickListener.onModuleClicked(testAttemptedModuleItemViewType.selvoLiaModuleBundle!!)
    }


    companion object Factory {
        private val layoutId = R.layout.lesson_item_test_attempted

        val layoutResId: Int get() = layoutId

        /**
         * Inflates lesson_item_test_attempted without attaching it to parent; the RecyclerView
         * attaches the root itself.
         */
        fun create(context: Context, layoutInflater: LayoutInflater, parent: ViewGroup): TestAttemptedViewHolder {
            val binding =
                DataBindingUtil.inflate<TestAttemptedItemBinding>(layoutInflater, layoutResId, parent, false)
            return TestAttemptedViewHolder(context, binding)
        }

    }
}
