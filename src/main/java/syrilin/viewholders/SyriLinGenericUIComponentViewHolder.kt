/*
 * Renders a server-driven UI component as a tappable themed image inside a RecyclerView row. Bind
 * draws content only when item.id is image_component; for any other id the Compose content is set
 * but empty, so the row shows nothing. A tap either forwards item.deeplink to the shared view
 * model or, for a popup, converts the component's popup response through getPopupData into the
 * popup model that the view model takes. The companion create inflates the same generic layout
 * that the pitch holder also uses.
 */
package syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.goalpage.GenericPopupResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.tb_super.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.databinding2.ComposeBinding
import app.landing.SyriLinSharedViewModel
import xv0.coloredShadow
import theme.appTheme as AppTheme
import theme.shadowColor
import app.extensions.withHttpScheme

class SyriLinGenericUIComponentViewHolder(private val binding: ComposeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UIComponent, sharedViewModel: SyriLinSharedViewModel) {

        binding.composeView.setContent {
            AppTheme {

                if (item.id == "image_component") {
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colors.surface)
                            .noRippleClickable {
                                // Both checks are null-safe, so a type other than deeplink or
                                // popup, or a null type, makes the tap do nothing. Because
                                // noRippleClickable comes before padding in the modifier chain,
                                // the 16 dp padding area also responds to taps.
                                if ("deeplink" == item.type) {
                                    sharedViewModel.setCouponCode(item.deeplink)
                                } else if ("popup" == item.type) {
                                    sharedViewModel.setFeatureDetailsPopup(getPopupData(item.popup))
                                }
                            }
                            .padding(16.dp)
                    ) {
                        // Light theme shows the light icon, dark theme the dark one
                        val imagePath = if (MaterialTheme.colors.isLight) {
                            item.icon?.iconLight
                        } else {
                            item.icon?.iconDark
                        }
                        // Coil loads the image at its original size, and FillWidth stretches it
                        // across the row with its height scaled to match. The path goes through
                        // withHttpScheme, and a missing icon or a missing variant for the current
                        // theme leaves the request data null.
                        Image(
                            painter = rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(imagePath?.withHttpScheme())
                                    .size(Size.ORIGINAL)
                                    .build()
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .coloredShadow(
                                    MaterialTheme.colors.shadowColor,
                                    0.12f,
                                    3.dp,
                                    8.dp,
                                    4.dp,
                                    0.dp
                                ),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                }
            }


        }

    }

    /**
     * Flattens the nested popup response into the constructor arguments of
     * GoalFeatureDetailsPopupData. Title, subtitle and description are copied across, icon is
     * split into light and dark paths, and cta is split into text, deeplink and hint. A null icon
     * or cta leaves its fields null, and a null response returns null.
     */
    private fun getPopupData(popupData: GenericPopupResponseData?): GoalFeatureDetailsPopupData? {
        return if (popupData != null) {
            val icon = popupData.icon
            val cta = popupData.cta
            GoalFeatureDetailsPopupData(
                popupData.title,
                popupData.subTitle,
                popupData.description,
                icon?.iconLight,
                icon?.iconDark,
                cta?.text,
                cta?.deeplink,
                cta?.ctaHint
            )
        } else {
            null
        }
    }

    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.layout_generic_ui_component


        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SyriLinGenericUIComponentViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            val binding = DataBindingUtil.inflate<ComposeBinding>(
                inflater, layoutRes, parent, false
            )
            return SyriLinGenericUIComponentViewHolder(binding)
        }
    }
}
