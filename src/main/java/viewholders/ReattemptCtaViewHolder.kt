/*
 * Binds a ReattemptScore to a call-to-action card. The remark goes to the footer, and buttonTitle
 * goes to both titleText and priceText, of which only one is visible depending on the score's
 * accuracy and speed stages. titleText and priceText both trigger the vm's sectionEvents, while
 * subtitleText triggers practiceEvents. The Factory companion inflates the data-bound layout.
 */
package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import app.databinding5.PriceDetailBinding
import practice.reattempt.ReattemptPracticeViewModel

class ReattemptCtaViewHolder(
private val binding: PriceDetailBinding
): RecyclerView.ViewHolder(binding.root) {
    fun bindScore(score : ReattemptScore, vm : ReattemptPracticeViewModel){
        bindScoreText(score)
        bindClickListeners(vm)
    }

    /**
     * Stage 3 accuracy with speed stage 2 or 3 shows priceText; otherwise titleText is shown.
     * The other one is hidden, so a reused holder shows only one.
     */
    private fun bindButtonVisibility(score: ReattemptScore){
        // For example, accuracyStage 3 with speedStage 1, or accuracyStage 2 with any speed, shows
        // titleText.
        if(score.score.accuracyStage==3 &&
        (score.score.speedStage==3 || score.score.speedStage==2)){
           binding.priceText.visibility= View.VISIBLE
           binding.titleText.visibility= View.GONE
        }else{
            binding.titleText.visibility= View.VISIBLE
            binding.priceText.visibility= View.GONE
        }
    }

    private fun bindClickListeners(vm: ReattemptPracticeViewModel){
        // Listeners are replaced on every bind, so a recycled holder always reaches the vm passed
        // last.
        binding.titleText.setOnClickListener { onPrimaryClick(vm,it) }
        binding.priceText.setOnClickListener { onSecondaryClick(vm,it) }
        binding.subtitleText.setOnClickListener { onTertiaryClick(vm,it) }
    }

    private fun onPrimaryClick(vm: ReattemptPracticeViewModel, view: View){
        vm.sectionEvents.trigger()
    }

    private fun onSecondaryClick(vm: ReattemptPracticeViewModel, view: View){
        vm.sectionEvents.trigger()
    }

    private fun onTertiaryClick(vm: ReattemptPracticeViewModel, view: View){
        vm.practiceEvents.trigger()
    }

    private fun bindScoreText(score: ReattemptScore){
        binding.footerText.text = score.remark
        // Both candidates get the same text before visibility is chosen, so whichever one is shown
        // carries the current title.
        binding.titleText.text = score.buttonTitle
        binding.priceText.text = score.buttonTitle
        bindButtonVisibility(score)
    }

    companion object Factory {
        val layoutId: Int = R.layout.item_reattempt_cta

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) : ReattemptCtaViewHolder{
            val binding = DataBindingUtil.inflate<PriceDetailBinding>(inflater,layoutId,viewGroup,false)
            return ReattemptCtaViewHolder(binding)
        }
    }
}
