/*
 * Shows one plan-comparison row of a RecyclerView by hosting Compose content inside the data-bound
 * layout's composeView. Factory.create inflates the binding, then bind lays out an animated
 * best-coupon strip above a plan benefits card in a ConstraintLayout. A remembered showCoupon flag
 * drives both the strip's visibility and the card's top constraint, so both change in one
 * recomposition. Choosing a plan writes a page name into the bottom-sheet view model and updates
 * that flag.
 */
package app.allarex.superview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import pass.composables.BestCouponStrip
import pass.composables.PlanBenefitsUI
import pass.ui.TBPassBottomSheetViewModel
import theme.appTheme
import databinding.ItemSuperTbpassPlansBinding

class PlanCompareViewHolder(private val binding: ItemSuperTbpassPlansBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        planDetails: PlanDetails,
        tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
    ) {
        // Each bind replaces the composeView's content, so the row renders the planDetails passed
        // most recently.
        binding.composeView.setContent {
            appTheme {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 15.dp, end = 8.dp)
                        .fillMaxWidth()
                ) {
                    val (bestCoupon, planSelect) = createRefs()
                    // Starts true; only the onPlanSelect callback below changes it.
                    var showCoupon by remember {
                        mutableStateOf(true)
                    }

                    // The strip needs both the flag and a non-null hasBestCoupon; on entering it
                    // slides down from one full height above its place (offset -it) while fading
                    // in, both over 800 ms.
                    AnimatedVisibility(visible = showCoupon && planDetails.hasBestCoupon!=null, modifier = Modifier.constrainAs(bestCoupon) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                    }, enter = slideInVertically(animationSpec = tween(durationMillis = 800))
                    {
                        -it
                    } + fadeIn(animationSpec = tween(durationMillis = 800)),
                        exit = slideOutVertically(
                            animationSpec = tween(durationMillis = 800)
                        )
                        { 0 }) {
                        // A null shortDesc falls back to an empty string, so the strip still
                        // renders.
                        BestCouponStrip(couponDesc = planDetails.hasBestCoupon?.shortDesc?:"")
                    }

                    // onPlanSelect maps "Super" to "ZaltetiaCourse" and any other name to
                    // "passPage"; selecting "Super" keeps showCoupon true, while any other plan
                    // sets it false, which hides the strip and moves the card to the else branch.
                    PlanBenefitsUI(
                        modifier = Modifier.constrainAs(planSelect) {
                            // While the coupon strip is shown, the plan card overlaps its bottom edge
                            if (showCoupon && planDetails.hasBestCoupon != null) {
                                // The -35 dp margin lifts the card's top 35 dp above the strip's
                                // bottom edge.
                                top.linkTo(bestCoupon.bottom, margin = (-35).dp)
                            } else {
                                // Linking both top and bottom to the parent centres the card
                                // vertically when no strip is shown.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            end.linkTo(parent.end)
                            start.linkTo(parent.start)
                        },
                        planDetails = planDetails,
                        onPlanSelect = {
                            // PlanBenefitsUI names the chosen plan; Super is the ZaltetiaCourse page
                            val page = if (it == "Super") "ZaltetiaCourse" else "passPage"
                            tbPassBottomSheetViewModel.getPassPage().value = page
                            showCoupon = page == "ZaltetiaCourse"
                        }
                    )
                }
            }
        }
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PlanCompareViewHolder {
            // attachToRoot is false because the RecyclerView adds the holder's view itself.
            val binding: ItemSuperTbpassPlansBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_super_tbpass_plans, viewGroup,
                false
            )
            return PlanCompareViewHolder(binding)
        }
    }

}
