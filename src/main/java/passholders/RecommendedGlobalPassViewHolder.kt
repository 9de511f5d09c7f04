package passholders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.pass.pitch.planPassPitch
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass
import pass.ui.TBPassBottomSheetViewModel
import theme.appTheme

/**
 * The pass the page recommends: its offer image over the pass card, on the card colour the server
 * gives (none when the colour does not parse). Tapping the card selects the pass, as a tap on a
 * pass card of the sheet does; a tap on the already selected pass does nothing.
 */
class RecommendedGlobalPassViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(recommendedGlobalPass: RecommendedGlobalPass, viewModel: TBPassBottomSheetViewModel) {
        val pass = recommendedGlobalPass.pass
        val cardColor = runCatching {
            Color(android.graphics.Color.parseColor(recommendedGlobalPass.colorCode))
        }.getOrDefault(Color.Transparent)
        composeView.setContent {
            appTheme {
                Column(modifier = Modifier.fillMaxWidth().background(cardColor)) {
                    if (recommendedGlobalPass.offerImage.isNotEmpty()) {
                        Image(
                            painter = rememberAsyncImagePainter(ImageLoader.getImageUrl(recommendedGlobalPass.offerImage)),
                            contentDescription = pass.title,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                    planPassPitch(
                        isPro = pass.isSelected,
                        tbPass = pass,
                        features = null,
                        onClick = {
                            if (!pass.isSelected) viewModel.refreshItemsForPass(pass._id)
                        }
                    )
                }
            }
        }
    }

    companion object {
        fun create(viewGroup: ViewGroup): RecommendedGlobalPassViewHolder {
            val composeView = ComposeView(viewGroup.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return RecommendedGlobalPassViewHolder(composeView)
        }
    }
}
