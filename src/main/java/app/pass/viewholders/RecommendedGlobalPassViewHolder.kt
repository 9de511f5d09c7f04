/*
 * Shows the global pass option as Compose content inside a data-bound RecyclerView row. create
 * inflates the layout, and bind draws planPassPitch within appTheme from the subscription's
 * selection flag, pass and pitch text.
 */
package app.pass.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LayoutRecommendedGlobalPassSubBinding
import app.pass.pitch.planPassPitch
import app.recommended.compose.RecommendedCombinedPassViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.RecommendedPassSubscription
import theme.appTheme

class RecommendedGlobalPassViewHolder(private val binding: LayoutRecommendedGlobalPassSubBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        recommendedGlobalPass: RecommendedPassSubscription,
        clickListener: RecommendedCombinedPassViewModel
    ) {
        // Each bind sets fresh content, replacing whatever a recycled holder showed before.
        binding.x.setContent {
            appTheme {
                // Taps on an already selected card do nothing; otherwise the view model is asked
                // to switch to GlobalPass with true.
                planPassPitch(
                    recommendedGlobalPass.isSelected,
                    tbPass = recommendedGlobalPass.tbPass,
                    features = recommendedGlobalPass.pitchString,
                    onClick = {
                        if(recommendedGlobalPass.isSelected.not())
                            clickListener.switchPass("GlobalPass",true)
                    })
            }
        }
    }

        companion object Factory {
            val layoutRes: Int = R.layout.layout_recommended_global_pass_sub
            fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup
            ): RecommendedGlobalPassViewHolder {
                // Passing false for attach leaves adding the view to the RecyclerView.
                val binding: LayoutRecommendedGlobalPassSubBinding =
                    DataBindingUtil.inflate<LayoutRecommendedGlobalPassSubBinding>(
                        inflater,
                        layoutRes,
                        viewGroup,
                        false
                    )
                return RecommendedGlobalPassViewHolder(binding)
            }
        }
    }
