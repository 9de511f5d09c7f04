/*
 * Draws a profile picture with a small edit badge card pinned to its bottom centre, in two
 * variants: a fixed placeholder drawable, or an image loaded from a name and cropped to a rounded
 * rectangle. In both, a tap on the badge calls onClick, which does nothing by default.
 */
package userprofile.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.image.TbImageLoader
import app.ui.components.TbAppCustomCardView
import com.dornerio.tbapp.userprofile.R
import theme.BaseColors

/**
 * Placeholder variant: a 128dp square drawable stands in for a loaded image.
 */
@Composable
fun UserInitialsProfileImageWithUpdateIcon(
    modifier: Modifier,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_profile_background),
            contentDescription = "",
            modifier = Modifier.size(128.dp)
        )
        // BottomCenter aligns the padded box, so 20dp of end padding moves the badge 10dp left of
        // centre and the 14dp bottom padding lifts it off the edge.
        TbAppCustomCardView(
            content = { Icon(Icons.Default.Edit, contentDescription = null) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(end = 20.dp, bottom = 14.dp),
            onClick = { onClick() }, backgroundColor = BaseColors.cardBackground(MaterialTheme.colors),
            shape = RoundedCornerShape(8.dp)
        )
    }
}

/**
 * name goes unchanged to TbImageLoader, including the empty default or null.
 */
@Composable
fun UserProfileImageWithUpdateIcon(
    name: String? = "",
    modifier: Modifier,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
    ) {
        // Crop scales the image to fill 108 by 128dp and cuts off the overflow, then the clip
        // rounds its corners by 36dp.
        Image(
            painter = TbImageLoader(name),
            contentDescription = null,
            modifier = Modifier
                .width(108.dp)
                .height(128.dp)
                .clip(RoundedCornerShape(36.dp)),
            contentScale = ContentScale.Crop
        )
        // With 10dp of end padding the badge sits 5dp left of centre, half the offset of the
        // placeholder variant.
        TbAppCustomCardView(
            content = { Icon(Icons.Default.Edit, contentDescription = null) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(end = 10.dp, bottom = 14.dp),
            onClick = { onClick() },
            backgroundColor = BaseColors.cardBackground(MaterialTheme.colors),
            shape = RoundedCornerShape(8.dp)
        )
    }
}
