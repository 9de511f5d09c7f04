/*
 * Renders a student review card with a rating badge at the top, the review text in the middle, and
 * the reviewer's photo and name at the bottom. StudentReview is the entry point: it turns the
 * optional Double rating into a string and passes it to RatingsUI, which draws the badge. The card
 * has a fixed size, and ConstraintLayout references give the review text whatever height the other
 * two rows leave free. Neither function holds state, so everything shown comes from the parameters
 * and theme values.
 */
package app.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberAsyncImagePainter

import com.dornerio.tbapp.resource_module.R

import xv0.coloredShadow

import theme.ratingContentColor
import theme.ratingTextStyle
import theme.reviewTextColor
import theme.reviewTextStyle
import theme.reviewerNameTextStyle
import theme.shadowColor

import app.extensions.resolveImageUrl

/**
 * Draws a compact badge sized to its content, showing the given text followed by a star icon. The
 * caller formats the text, so any string is shown as it is.
 */
@Composable
fun RatingsUI(ratings: String){
    // Background comes before padding in the modifier chain, so the 4 dp horizontal and 2 dp
    // vertical padding sits inside the gradient area instead of outside it.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFF38D993),
                        Color(0xFF0B9C5D)
                    )
                ),
                shape = RoundedCornerShape(2.dp)
            )
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = ratings,
            style = ratingTextStyle,
            color = ratingContentColor,
            modifier = Modifier
                .wrapContentWidth(),
        )
        Spacer(modifier= Modifier
            .width(4.dp)
        )
        // The star is tinted with the same colour as the text so both match on the gradient, and
        // its null contentDescription leaves it out of accessibility services.
        Icon(painter = painterResource(R.drawable.ic_star_svg),
        modifier = Modifier
            .size(12.dp),
        tint = ratingContentColor,
        contentDescription = null)
    }

}

/**
 * Fixed-size review card whose caller can add outer modifiers such as spacing, which are applied
 * before the card's own size and shadow.
 */
@Composable
fun StudentReview(
    review: String,
    name:String,
    photo:String,
    rating:Double?,
    modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier
            .size(width = 224.dp, height = 212.dp)
            // shadow colour, alpha 0.1, corner radius, shadow radius and offsets
            .coloredShadow(
                MaterialTheme.colors.shadowColor,
                0.1f,
                12.dp,
                2.dp,
                2.dp,
                0.dp
            ),
        shape = RoundedCornerShape(12.dp)
    ) {
        // With 16 dp padding inside the 224 by 212 dp card, the three rows share a 192 by 180 dp
        // area.
        ConstraintLayout(modifier = Modifier.padding(16.dp)) {
            // The rating row, the review text and the reviewer row each get a reference so their
            // constraints can point at one another.
            val (ratingRef, reviewRef, reviewerRef) = createRefs()
            Row(
                modifier = Modifier.constrainAs(ratingRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // rating is nullable, so the badge is shown only when a rating is present; a value
                // like 4.0 shows as "4.0", since Double.toString keeps one decimal.
                if (rating != null) RatingsUI(ratings = rating.toString())
                // The spacer stays even when there is no rating, so the row then has no height and
                // the review starts 12 dp below the top of the padded area.
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The review fills the space between the rating row and the reviewer row
            Text(
                text = review,
                style = reviewTextStyle,
                color = MaterialTheme.colors.reviewTextColor,
                modifier = Modifier.constrainAs(reviewRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    linkTo(
                        ratingRef.bottom,
                        reviewerRef.top,
                        topMargin = 12.dp,
                        bottomMargin = 12.dp,
                        bias = 0f
                    )
                    // The review's height is taken from the space between the rating row and the
                    // reviewer row, less 12 dp on each side, so the six-line limit and ellipsis
                    // cut off text that does not fit.
                    height = Dimension.fillToConstraints
                },
                maxLines = 6,
                overflow = TextOverflow.Ellipsis,
            )
            // The reviewer row is linked both to the review's bottom and to the parent's bottom,
            // which keeps it inside the card's lower edge.
            Row(
                modifier = Modifier.constrainAs(reviewerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(reviewRef.bottom)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The photo string goes through resolveImageUrl before Coil loads it
                // asynchronously. Coil remembers the painter, so a recomposition with the same
                // photo does not start a new load.
                Image(
                    painter = rememberAsyncImagePainter(resolveImageUrl(photo)),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(32.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The name takes the theme's onSecondary colour, not a colour set here.
                Text(
                    text = name,
                    style = reviewerNameTextStyle,
                    color = MaterialTheme.colors.onSecondary
                )
            }
        }
    }
}
