/*
 * Renders one educator as a fixed-width tappable card: a square cropped photo on top and, below
 * it, a name line followed by optional subtitle and description lines. A ConstraintLayout pins the
 * text column under the image, and the Surface's click handler opens EducatorsActivity for this
 * educator, passing goalId through unchanged. Colors come from MaterialTheme and text styles from
 * the theme package, so the card follows the active theme.
 */
package app.educators.popular

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsModel
import xv0.coloredShadow
import theme.bodySmall
import theme.caption
import theme.paragraph
import theme.shadowElevationColorWithDarkSupport
import theme.titleMedium
import app.extensions.resolveImageUrl

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PopularEducatorCard(
    educator: PopularEducatorsModel,
    goalId:String,
) {
    // The cast requires the card to be composed inside an Activity context; any other context
    // makes it throw ClassCastException before anything is drawn.
    val context = LocalContext.current as Activity
    // One value sets both the corner radius of the card shape and an argument to coloredShadow, so
    // changing it changes both together.
    val innerPadding = 12.dp

    // The 150 dp width matches the 150 dp image size below, so the photo fills the card edge to
    // edge as a square and the text column takes the same width.
    Surface(
        modifier = Modifier
            .width(150.dp)
            // Soft colored shadow around the card
            .coloredShadow(
                MaterialTheme.colors.shadowElevationColorWithDarkSupport(),
                0.1f,
                innerPadding,
                8.dp,
                8.dp,
                0.dp
            ),
        shape = RoundedCornerShape(innerPadding),
        onClick = {
            EducatorsActivity.launch(
                context,
                goalId,
                educatorId = educator.id,
                from = "ZalteTia All Educators"
            )
        }
    ) {
        ConstraintLayout {
            val (imageRef, contentRef) = createRefs()
            // When educator.image is null, resolveImageUrl is not called and null goes to the
            // painter; otherwise the resolved URL is loaded and the photo is center-cropped to
            // fill the square.
            Image(
                painter = rememberAsyncImagePainter(educator.image?.let { resolveImageUrl(it) }),
                contentDescription = "",
                modifier = Modifier
                    .size(150.dp)
                    .constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                contentScale = ContentScale.Crop,
            )
            // Linked only at its top to the image's bottom, the column sits directly below the
            // photo, and fillMaxWidth gives it the card's width. Background is applied before
            // padding, so the 12 dp inset is filled with the background color too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.colors.background)
                    .padding(12.dp)
                    .constrainAs(contentRef) {
                        top.linkTo(imageRef.bottom)
                    },
                verticalArrangement = Arrangement.Bottom,
            ) {
                val name = educator.name
                // The name is held to one line and ellipsized, so a long name never makes the card
                // taller.
                Text(
                    text = name,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleMedium
                )

                // Tagline / subtitle
                Spacer(modifier = Modifier.height(4.dp))
                educator.subtitle?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.paragraph(),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = bodySmall
                    )
                }

                // Both spacers are emitted even when subtitle or description is null, so the 4 dp
                // and 6 dp gaps stay in place and the card shrinks only by the missing text lines.
                Spacer(modifier = Modifier.height(6.dp))
                educator.description?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.paragraph(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = caption
                    )
                }
            }
        }
    }
}
