/*
 * Binds one personality skill row. It fills in the title, description and progress text. It turns
 * the progress label into how many of three bars are full. It wires an info button that shows a
 * tooltip and hides it again. The hide Runnable is one instance per holder, so a later show can
 * cancel a hide that is still pending.
 */
package app.testanalysis.skills

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PersonalitySkillItemBinding
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillItem
import com.dornerio.tbapp.test.R

class PersonalitySkillViewHolder(val binding: PersonalitySkillItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Hides with GONE, while a tap hides with INVISIBLE; the next tap treats both as not visible
     * and shows the tooltip again.
     */
    private val hideTooltip = Runnable {
        binding.skillInfoTooltipLl.visibility = View.GONE
    }

    fun bind(item: PersonalitySkillItem) {
        binding.skillTitle.text = item.skillTitle
        // Only the exact strings "Low", "Medium" and "High" set the bars; any other value leaves
        // them as a previous bind on this recycled holder left them.
        item.applyProgress()
        binding.progressText.text = item.progress
        binding.skillDescription.text = item.skillDescription
        // A new listener is set on each bind, replacing the one from the holder's previous item.
        binding.infoButton.setOnClickListener {
            toggleTooltip(binding.skillInfoTooltipLl)
        }
    }

    private fun PersonalitySkillItem.applyProgress() {
        when (progress) {
            "Low" -> {
                binding.setLowProgress()
            }
            "Medium" -> {
                binding.setMediumProgress()
            }
            "High" -> {
                binding.setHighProgress()
            }
        }
    }

    /**
     * The three bars act as segments: High fills all three, Medium fills bars 1 and 2, and Low
     * fills only bar 1.
     */
    private fun PersonalitySkillItemBinding.setHighProgress() {
        progressBar1.progress = 100
        progressBar2.progress = 100
        progressBar3.progress = 100
    }

    private fun PersonalitySkillItemBinding.setLowProgress() {
        progressBar1.progress = 100
        progressBar2.progress = 0
        progressBar3.progress = 0
    }

    private fun PersonalitySkillItemBinding.setMediumProgress() {
        progressBar1.progress = 100
        progressBar2.progress = 100
        progressBar3.progress = 0
    }

    /**
     * The view passed in is shown or hidden, but the timed hide always targets skillInfoTooltipLl;
     * bind passes that same view.
     */
    fun toggleTooltip(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.INVISIBLE
        } else {
            // Each showing cancels any earlier pending hide before posting a fresh five-second one.
            view.visibility = View.VISIBLE
            // Auto-hide the tooltip after five seconds
            binding.skillInfoTooltipLl.removeCallbacks(hideTooltip)
            binding.skillInfoTooltipLl.postDelayed(hideTooltip, 5000)
        }
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = R.layout.item_test_analysis2_personality_test_skill_item

        val viewType
            @LayoutRes get() = LAYOUT_RES

        /**
         * The parent is used for layout parameters only, and RecyclerView attaches the view later.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): PersonalitySkillViewHolder {
            val binding = DataBindingUtil.inflate<PersonalitySkillItemBinding>(
                inflater, viewType, parent, false
            )
            return PersonalitySkillViewHolder(binding)
        }
    }
}
