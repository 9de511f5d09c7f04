/*
 * Renders a subscription pitch inside a RecyclerView row by hosting Compose content in the row's
 * data-bound ComposeView. The companion inflates the row's layout and returns that layout's id as
 * the view type, so an adapter can match types against getViewType(). bind() observes the view
 * model's talneVikResult; on success it draws the pitch box over a gradient that depends on the
 * theme, while loading it shows a shimmer, and otherwise it draws nothing. Coupon, pass-selection
 * and load callbacks from the box go back to the same view model through its
 * TalneVikPitchSubscriptionInterface cast.
 */
package belverex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.talnevik.composables.TalneVikPitchSubscriptionBox
import app.reviews.showShimmer
import app.ui.components.isDarkMode
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.network.RequestResult
import theme.appTheme
import talnevik.TalneVikPitchSubscriptionInterface
import my.TalneVikViewModel
import com.dornerio.tbapp.base_pass.databinding.ItemTalneVikPitchSubscriptionBoxBinding

class TalneVikPitchViewHolder(private val binding: ItemTalneVikPitchSubscriptionBoxBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(talneVikViewModel: TalneVikViewModel, openFromEntityType: String){
        binding.composeView.setContent{
            appTheme {
                // The cast throws ClassCastException if the view model does not implement
                // TalneVikPitchSubscriptionInterface.
                val pitchInterface = talneVikViewModel as TalneVikPitchSubscriptionInterface
                // observeAsState recomposes this block each time talneVikResult emits, and its
                // value is null until the first emission arrives.
                val talneVikScreenData = talneVikViewModel.talneVikResult.observeAsState().value
                when(talneVikScreenData){
                    is RequestResult.Success<*> -> {
                        // Only the TestAnalysis entry point gets a 48 dp gap at the top; every
                        // other entity type sits flush.
                        val topPadding = if (openFromEntityType == "TestAnalysis") 48.dp else 0.dp

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = topPadding, bottom = 0.dp,  end = 0.dp)
                                .background(brush = getBackgroundBrush(isDarkMode))
                            ,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The Success payload is cast to PassesPageData here, so a Success
                            // carrying any other type throws during composition. The UI type
                            // string is fixed for this holder, and isTalneVikUser is read from
                            // AppPrefs each time this recomposes.
                            TalneVikPitchSubscriptionBox(
                                viewModel = talneVikViewModel,
                                passesPageData = talneVikScreenData.data as PassesPageData,
                                talneVikUIType = "pass_pro_ui_pro_only",
                                isTalneVikUser = AppPrefs.isTalneVikActive(),
                                onCouponApply = { couponCode -> pitchInterface.applyCoupon(couponCode)
                                },
                                onTalneVikSubscriptionLoaded = {
                                    talneVikViewModel.refreshCoupons()
                                },
                                onclick = {
                                    pitchInterface.selectPass(it)
                                },
                                openFromEntityType = openFromEntityType
                            )
                        }
                    }

                    is RequestResult.Loading<*> -> {
                        showShimmer()
                    }

                    is RequestResult.Error<*> -> {
                        /* TODO: show some kind of error */
                    }

                    // No result yet: nothing is drawn.
                    null -> {}
                }
            }
        }
    }


    /**
     * In light mode the first colour fills the top 45% of the height and blends into white by 66%.
     * In dark mode a translucent colour at 30% fades to a fully transparent one by 70%.
     */
    private fun getBackgroundBrush(isDarkMode: Boolean): Brush{
        return when(isDarkMode){
            false -> {
                Brush.verticalGradient(
                    0.45f to Color(0xFFFFF8D1),
                    0.66f to Color(0xFFFFFFFF),
                )
            }
            true -> {
                Brush.verticalGradient(
                    0.3f to Color(0x5EAC9C43),
                    0.7f to Color(0x00FFFFFF)
                )
            }
        }
    }


    companion object {
        /**
         * The layout resource id doubles as the view type, so it differs from the types of holders
         * that use other layouts in the same way.
         */
        private val LAYOUT_RES: Int = R.layout.item_pass_pro_pitch_subscription_box

        fun getViewType(): Int {
            return LAYOUT_RES
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): TalneVikPitchViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val binding =  DataBindingUtil.inflate<ItemTalneVikPitchSubscriptionBoxBinding>(inflater, getViewType(), parent, false)
            return TalneVikPitchViewHolder(binding)
        }
    }
}
