/*
 * Shows the talneVik subscription option as Compose content inside a data-bound RecyclerView row.
 * create inflates the layout, and bind draws planTalneVikPitch within appTheme from the
 * subscription's selection flag, pass and pitch details.
 */
package app.pass.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LayoutRecommendedTalneVikSubBinding
import app.pass.pitch.planTalneVikPitch
import app.recommended.compose.RecommendedCombinedPassViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.RecommendedTalneVikSubscription
import theme.appTheme

class RecommendedTalneVikViewHolder(
    private val binding: LayoutRecommendedTalneVikSubBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.layout_recommended_pass_pro_sub
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): RecommendedTalneVikViewHolder {
            val binding = DataBindingUtil.inflate<LayoutRecommendedTalneVikSubBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return RecommendedTalneVikViewHolder(binding)
        }
    }

    fun bind(
        recommendedTalneVikSubscription: RecommendedTalneVikSubscription,
        clickListener: RecommendedCombinedPassViewModel
    ) {
       // Content is set anew on each bind, so a recycled holder shows only the current
       // subscription.
       binding.x.setContent {
           appTheme {
           // The pitch is null when pitchDetails is absent. A tap on an unselected card asks the
           // view model to switch to talneVik with true, while a tap on the selected one does
           // nothing.
           planTalneVikPitch(
                   isSelected = recommendedTalneVikSubscription.isSelected,
                   tbPass = recommendedTalneVikSubscription.tbPass,
                   pitch = recommendedTalneVikSubscription.pitchDetails?.pitchDetails,
                   onClick = {
                       if(recommendedTalneVikSubscription.isSelected.not())
                        clickListener.switchPass("talneVik",true)
                   })
           }
       }
    }
}
