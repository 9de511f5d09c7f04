/*
 * A view holder for the "view all plans" row picks a product id from the view model's pass type
 * and installs a click listener. When the row is tapped, the holder logs a view-model event and
 * one tracker event chosen by that product, then launches CombinedPassActivity with the same
 * product. The row responds to taps only after setupClick has run.
 */
package app.pass.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.InterestedInPassProsEvent
import app.analytics.events.PassSinglePlanEvent
import app.databinding5.LayoutViewAllPlansBinding
import app.goal.state.AppPrefs
import app.recommended.compose.RecommendedCombinedPassViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import com.dornerio.tbapp.models.passes.PassesEventAttributes

class ViewAllPlansViewHolder(private val binding: LayoutViewAllPlansBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setupClick(recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel) {
        // Any pass type other than exactly "GlobalPass", null included, falls back to
        // "combined-talnevik"; the check is case-sensitive.
        val defaultProduct = if (recommendedCombinedPassViewModel.getCurrentPassType() == "GlobalPass")
            "combined-pass" else "combined-talnevik"
        // The product is fixed when setupClick runs. If the pass type changes later, the click
        // does not see it until setupClick is called again, which also replaces the previous
        // listener.
        binding.root.setOnClickListener { onRootClick(defaultProduct, recommendedCombinedPassViewModel, it) }
    }

    private fun onRootClick(
        defaultProduct: String,
        recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel,
        it: View?
    ) {
        // track view all plans clicked
        when (defaultProduct) {
            "combined-pass" -> trackViewAllGlobalPass(recommendedCombinedPassViewModel)
            else -> trackViewAllDefault(recommendedCombinedPassViewModel)
        }
        // The launch happens after tracking, so analytics are sent even if the new screen does not
        // open. The source label and the product id travel with it.
        CombinedPassActivity.launch(itemView.context, "Pass Single Plan Page", defaultProduct)
    }

    /**
     * On the non-global path, the shared "viewAllClicked" view-model event is followed by a
     * tracker event that has no attributes.
     */
    private fun trackViewAllDefault(recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel) {
        recommendedCombinedPassViewModel.postAnalyticsEvent("viewAllClicked")
        AnalyticsTracker.track(InterestedInPassProsEvent(), itemView.context)
    }

    private fun trackViewAllGlobalPass(recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel) {
        recommendedCombinedPassViewModel.postAnalyticsEvent("viewAllClicked")
        // The attributes are read from AppPrefs at click time, so they show the pass state when
        // the row is tapped, not when it was bound.
        val passesEventAttributes = PassesEventAttributes().apply {
            productCategory = PassesEventAttributes.GLOBAL_PASS
            hasExpiredValneTro = AppPrefs.isGlobalPassExpired
            hasActiveValneTro = AppPrefs.hasValidPass()
        }
        AnalyticsTracker.track(PassSinglePlanEvent(false, passesEventAttributes), itemView.context)

    }

    companion object {
        private val LAYOUT_ID = R.layout.layout_view_all_plans

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewAllPlansViewHolder {
            // attachToParent is false because RecyclerView adds item views to the parent itself.
            val binding = DataBindingUtil.inflate<LayoutViewAllPlansBinding>(inflater, LAYOUT_ID, viewGroup, false)
            return ViewAllPlansViewHolder(binding)
        }
    }
}
