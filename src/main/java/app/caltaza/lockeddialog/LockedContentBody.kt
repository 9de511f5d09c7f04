/*
 * Builds the card body of the locked dialog as one column: a remote photo, a bulleted feature list
 * parsed from an HTML string, a divider, an "included in" caption and a full-width join button.
 * The column is placed in the parent ConstraintLayout by a ConstraintsBlock tied to headerRef, and
 * the caller's onClick reaches the button through OnClickAction.
 */
package app.caltaza.lockeddialog

import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel
import app.testseries.model.TestSeriesLockedDialogUiModel
import app.extensions.getImageUrl
import app.reviews.SeparatorSpec
import theme.bodyTextStyle
import theme.bulletBackgroundColor
import theme.bulletTextColor
import theme.captionTextStyle
import theme.dividerColor
import theme.includedInTextColor

@Composable
fun ConstraintLayoutScope.LockedContentBody(caltaZaData: GoalCaltaZaUIModel, goalData : TestSeriesLockedDialogUiModel, onClick: () -> Unit) {
    // Three refs are created, and the column is constrained below headerRef; remember keyed on
    // headerRef rebuilds the ConstraintsBlock only when that ref changes.
    val (headerRef, titleRef, contentRef) = createRefs()
    Column(
        modifier = Modifier.constrainAs(contentRef, remember(headerRef) { ConstraintsBlock(headerRef) }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When photo is null the request gets null data, so no URL is loaded; otherwise
        // getImageUrl turns it into the address. Size.ORIGINAL asks Coil for the image at its own
        // size, and heightIn caps the shown height at 300dp.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(caltaZaData.photo?.let { getImageUrl(it) })
                .size(Size.ORIGINAL)
                .build()
        )
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp)
                .padding(8.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillWidth
        )
        // Splitting on "<li>" gives one piece per list item plus whatever comes before the first
        // item; for example, "<ul><li>A</li><li>B</li></ul>" yields "<ul>", "A</li>" and
        // "B</li></ul>", which Html.fromHtml turns into blank text, then text containing A, then
        // text containing B. A null features string shows no rows.
        val featureArr = caltaZaData.features?.split("<li>")
        featureArr?.forEach { s ->
            val text = Html.fromHtml(s).toString()
            // Pieces that render to empty or whitespace-only text, such as the leading fragment
            // before the first item, draw no row.
            if (!text.isNullOrBlank() && !text.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A single-space Text sized to 5dp with a circular background acts as the
                    // bullet dot; the space itself draws nothing visible.
                    Text(
                        text = " ",
                        modifier = Modifier
                            .background(bulletBackgroundColor, CircleShape)
                            .height(5.dp)
                            .width(5.dp),
                        color = bulletTextColor,
                        textAlign = TextAlign.Start,
                        style = bodyTextStyle
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = text,
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = bodyTextStyle
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The divider is inset 16dp on both sides and also gets a background in dividerColor drawn
        // with SeparatorSpec(10.dp) as its shape.
        Divider(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .background(dividerColor, SeparatorSpec(10.dp))
        )
        Text(
            text = "Included in ${goalData.getGoalTitle()} ZalteTia",
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colors.includedInTextColor,
            textAlign = TextAlign.Start,
            style = captionTextStyle
        )
        // remember keyed on onClick keeps the same OnClickAction wrapper until the caller passes a
        // different callback.
        Button(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
            shape = RoundedCornerShape(8.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            onClick = remember(onClick) { OnClickAction(onClick) }
        ) {
            // Button content runs in a RowScope, which JoinButtonContent needs as its receiver.
            JoinButtonContent(goalData)
        }
    }
}
