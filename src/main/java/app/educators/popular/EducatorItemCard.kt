/*
 * Renders one tappable educator card: a fixed-size image on the left, and beside it a column with
 * the name, an optional qualification line and up to two bulleted stats. A tap passes the
 * educator's id and the given subject to onClick. ConstraintLayout pins the details column to the
 * image's top and bottom, so the image sets the content height.
 */
package app.educators.popular

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import app.extensions.resolveImageUrl
import models.Educator
import xv0.coloredShadow
import theme.bodyTextStyle
import theme.bulletColor
import theme.captionTextStyle
import theme.secondaryTextColor
import theme.shadowColor
import theme.titleTextStyle

/**
 * textColor only tints the round stat bullets, and subject defaults to an empty string when the
 * caller gives none.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EducatorItemCard(
    educator: Educator,
    goalTitle: String?,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colors.bulletColor,
    subject: String = "",
    onClick: (String, String) -> Unit
) {
    val context = LocalContext.current
    // The same radius goes to both the Surface shape and coloredShadow, so the two corner values
    // stay equal.
    val cornerRadius = 14.dp
    val shape = RoundedCornerShape(cornerRadius)

    Surface(
        onClick = { onClick(educator.id, subject) },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .coloredShadow(MaterialTheme.colors.shadowColor, 0.2f, cornerRadius, 3.dp, 1.dp, 0.dp),
        shape = shape,
        color = MaterialTheme.colors.surface
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .padding(10.dp)
        ) {
            val (imageRef, detailsRef, extraRef) = createRefs()

            // A null imageUrl gives the painter a null model. A non-null one goes through
            // resolveImageUrl first.
            Image(
                painter = rememberAsyncImagePainter(educator.imageUrl?.let { resolveImageUrl(it) }),
                contentDescription = "",
                modifier = Modifier
                    .size(104.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                contentScale = ContentScale.Crop
            )

            // The column fills the space from 16dp past the image's end to the parent's end. Its
            // height is bound between the image's top and bottom, so it gets the image's 104dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(detailsRef) {
                        top.linkTo(imageRef.top)
                        bottom.linkTo(imageRef.bottom)
                        start.linkTo(imageRef.end, 16.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            ) {
                Text(
                    text = educator.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    style = titleTextStyle
                )
                Spacer(modifier = Modifier.height(4.dp))

                // Without a qualification the whole line is skipped, including the specialization.
                educator.qualification?.let {
                    Text(
                        text = "$it, ${educator.specialization}",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.secondaryTextColor,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = bodyTextStyle
                    )
                }

                // This 12dp gap is kept even when the qualification line is absent.
                Spacer(modifier = Modifier.height(12.dp))
                // Only the first two stats are shown
                educator.stats?.take(2)?.forEachIndexed { index, stat ->
                    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(5.dp)
                                .background(textColor)
                        )

                        Spacer(modifier = Modifier.width(6.dp))

                        Text(
                            text = buildAnnotatedString {
                                // Only the label and its trailing space take onSurface. The value
                                // inherits the Text's secondaryTextColor.
                                withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
                                    append("${stat.label} ")
                                }
                                // The value is rendered with toString, so any type that stats
                                // carries shows as its default text form.
                                append(stat.value.toString())
                            },
                            color = MaterialTheme.colors.secondaryTextColor,
                            textAlign = TextAlign.Start,
                            style = captionTextStyle
                        )
                    }

                    // Spacers go only between rows, never after the last one. For example, with
                    // five stats, minOf gives 2, so the last shown index is 1 and only row 0 gets
                    // a spacer. With one stat, the last index is 0 and no spacer is drawn. The !!
                    // cannot fail here because the loop runs only when stats is non-null.
                    if (index != minOf(educator.stats!!.size, 2) - 1)
                        Spacer(modifier = Modifier.height(5.5.dp))
                }
            }
        }
    }
}
