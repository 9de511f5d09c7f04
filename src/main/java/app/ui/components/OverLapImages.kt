/*
 * Draws three circular avatars that overlap in a horizontal row, each loaded from a URL string and
 * shown with a default avatar drawable while loading or on failure. A ConstraintLayout chains the
 * images: the first is pinned to the parent, and each later one starts half an image width after
 * the start of the one before. The list must hold at least three entries, because `first()` and
 * the indexes 1 and 2 are read directly; entries after the third are ignored. `ensureScheme` gives
 * each URL a scheme before it is passed to the image loader.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.resource_module.R
import theme.whiteBorder

@Composable
fun OverLapImages(
    size: Int,
    images: List<String>
) {

    ConstraintLayout(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
    ) {
        // One reference per image; each later image is constrained against the one before it.
        val (r1, r2, r3) = createRefs()
        // All three images share the same placeholder and error drawable, so a failed load still
        // leaves a visible avatar.
        Image(
            painter = rememberAsyncImagePainter(
                model = images.first().ensureScheme(),
                placeholder = painterResource(id = R.drawable.ic_course_user_avatar),
                error = painterResource(id = R.drawable.ic_course_user_avatar),
            ),
            contentDescription = null,
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, whiteBorder()), CircleShape)
                .constrainAs(r1) {
                    // The first image anchors the row at the parent's start and is vertically
                    // centred in it.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            contentScale = ContentScale.Crop
        )
        Image(
            painter = rememberAsyncImagePainter(
                model = images[1].ensureScheme(),
                placeholder = painterResource(id = R.drawable.ic_course_user_avatar),
                error = painterResource(id = R.drawable.ic_course_user_avatar),
            ),
            contentDescription = null,
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, whiteBorder()), CircleShape)
                .constrainAs(r2) {
                    // Starts half an image after the previous one so the images overlap
                    start.linkTo(r1.start, margin = (size / 2).dp)
                    // Aligning top and bottom to the previous image keeps all three on one line.
                    top.linkTo(r1.top)
                    bottom.linkTo(r1.bottom)
                }
        )
        Image(
            painter = rememberAsyncImagePainter(
                model = images[2].ensureScheme(),
                placeholder = painterResource(id = R.drawable.ic_course_user_avatar),
                error = painterResource(id = R.drawable.ic_course_user_avatar),
            ),
            contentDescription = null,
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, whiteBorder()), CircleShape)
                .constrainAs(r3) {
                    // With size 40, the second image starts at 20dp and this one at 40dp, so the
                    // row is 80dp wide.
                    start.linkTo(r2.start, margin = (size / 2).dp)
                    top.linkTo(r2.top)
                    bottom.linkTo(r2.bottom)
                }
        )
    }
}

// Prefixes "http:" to URLs that have no scheme
fun String.ensureScheme() : String{
    // A string that parses with no scheme, such as "img.png", becomes "http:img.png"; a string
    // that already has a scheme, such as "https:...", is returned unchanged.
    return if (Uri.parse(this).scheme != null) this else "http:$this"
}
