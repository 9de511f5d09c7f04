/*
 * Draws a fixed-height, dark top bar in a ConstraintLayout: an optional back arrow on the left, a
 * single-line title beside it and a thin divider along the bottom. The back arrow's visibility
 * follows isCentered, and the title's start edge is linked to the arrow's end, so hiding the arrow
 * moves the title left. Taps on the arrow call onBackClick.
 */
package app.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

@Composable
fun DarkTopAppBar(headingText: String, modifier: Modifier = Modifier,isCentered: Boolean = false, onBackClick: () -> Unit) {

    ConstraintLayout(
        modifier = modifier
            .background(Color(0xFF222426))
            .height(50.dp)
            .fillMaxWidth()) {
        // the third reference is created but not attached to any child
        val (backIcon, title, spare, divider) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow_white),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp, 30.dp)
                .padding(5.dp)
                .clip(CircleShape)
                .constrainAs(backIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The arrow is shown only when isCentered is true. Otherwise it is Gone, which
                    // ConstraintLayout treats as zero-sized, so the title then starts about 8dp
                    // from the parent's start.
                    visibility = if(isCentered) {
                        Visibility.Visible
                    }
                    else {
                        Visibility.Gone
                    }

                }
                .clickable(onClick = onBackClick)
        )

        Text(
            text = headingText,
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(backIcon.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the title span exactly from the arrow's end plus 8dp
                    // to the parent's end minus 16dp. The extra 16dp horizontal padding applied
                    // below shrinks the text area further inside that span. Long headings are cut
                    // to one line with an ellipsis.
                    width = Dimension.fillToConstraints

            }
                .padding(horizontal = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.titleMedium
        )

        Divider(
            modifier = Modifier.constrainAs(divider) {
                // Only the bottom edge is linked, which pins the divider to the bar's bottom. The
                // colour's 0x33 alpha makes it a faint, translucent line over the dark background.
                bottom.linkTo(parent.bottom)
            },
            color = Color(0x33E5E5E5)
        )



    }

}
