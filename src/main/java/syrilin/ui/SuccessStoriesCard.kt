/*
 * Draws one success-story card: a stacked badge of decorative images around the student's circular
 * photo, followed by the student's name and a rank and exam line. Tapping the card extracts a
 * video id from the story's promo video link through YoutubeHelper and writes it into the shared
 * view model's statusLiveData. The card only publishes the id; whatever observes that LiveData
 * decides what happens next. SuccessStoriesHolder places one card per story and passes every card
 * the same view model.
 */
package syrilin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.MutableLiveData
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories
import com.dornerio.tbapp.tb_super.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.extensions.getImageUrl
import app.landing.SyriLinSharedViewModel
import app.shared.YoutubeHelper
import theme.subtitleColor

@Composable
fun SuccessStoriesCard(
    item: StudentStories,
    viewModel: SyriLinSharedViewModel
) {
    // defaultMinSize keeps a card with short text at least 180 dp wide, the same width as the
    // badge images, while the card otherwise wraps its content.
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .defaultMinSize(minWidth = 180.dp)
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .noRippleClickable {
                // Publishes the promo video id when one can be extracted
                item.promoVideo?.let { promoVideo ->
                    val videoId = YoutubeHelper().extractVideoId(promoVideo)
                    // Nothing is published when the story has no promo video, when the helper
                    // returns null, or when the id is empty. Writing value expects statusLiveData
                    // to be a MutableLiveData<String> at runtime, and it must run on the main
                    // thread, where the click callback runs.
                    videoId?.let {
                        if (it.isNotEmpty())
                            (viewModel.statusLiveData as MutableLiveData<String>).value = videoId
                    }
                }
            }
    ) {
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box draws its children in order, so later images paint on top: the glitter
            // background, then the wings, then the 100 dp circular photo, then the 101 dp star
            // frame. All four are centred, so the frame sits one dp wider than the photo and
            // covers its edge.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_success_stories_glitter),
                    contentDescription = null,
                    modifier = Modifier
                        .width(180.dp)
                        .height(120.dp)
                        .padding(horizontal = 8.dp),
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_succes_stories_wings),
                    contentDescription = null,
                    modifier = Modifier
                        .width(180.dp)
                        .height(120.dp)
                )
                Image(
                    painter = rememberAsyncImagePainter(getImageUrl(item.image)),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(100.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_fame_circle_star),
                    contentDescription = null,
                    modifier = Modifier.size(101.dp)
                )
            }
            Text(text = item.name,
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MaterialTheme.colors.onSurface)
            // Joins rank and exam name with "  |  " and draws the result in the theme's subtitle
            // colour at ExtraLight weight; for example, rank "12" and exam "SSC" give "12  |
            // SSC".
            Text(text = buildAnnotatedString {
                withStyle(SpanStyle(color = MaterialTheme.colors.subtitleColor, fontWeight = FontWeight.ExtraLight)) {
                    append(item.rank + "  |  " + item.examName)
                }
            },
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(12.dp)
            )
        }
    }
}
