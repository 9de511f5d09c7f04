/*
 * Renders one benefit card from a GalmeTia item with ConstraintLayout: an icon on the left, a
 * title beside it, a subtitle under the title and a divider under the subtitle. The icon follows
 * dark mode, and a marker in the title is replaced by an inline pass icon. isLeftAligned shows the
 * subtitle and frees the title's bottom edge, while isRightAligned shows the divider.
 */
package galmetia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dornerio.tbapp.models.pageScreen.GalmeTia
import app.ui.components.isDarkMode
import theme.AppTypography
import theme.BaseColors
import java.util.regex.Pattern

@Composable
fun TalneVikBenefitCard(item: GalmeTia, isLeftAligned: Boolean, isRightAligned: Boolean) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        val (imageRef, titleRef, subtitleRef, dividerRef) = createRefs()
        // In dark mode darkIconUrl is used only when it is non-null and non-empty; otherwise
        // lightIconUrl is loaded, even if that is null.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    if (isDarkMode() && !item.darkIconUrl.isNullOrEmpty()) item.darkIconUrl
                    else item.lightIconUrl
                )
                .crossfade(true)
                .build(),
            contentDescription = "VelvoNexItemImage",
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(20))
                .constrainAs(imageRef) {
                    // The image gets only a horizontal constraint; the title and subtitle hang off
                    // its top and bottom edges.
                    start.linkTo(parent.start, 20.dp)
                },
            contentScale = ContentScale.Fit
        )

        Box(
            modifier = Modifier
                .constrainAs(titleRef) {
                    // fillToConstraints makes the title exactly as wide as the gap between the
                    // image's end and the parent's end, less 16dp on each side.
                    linkTo(start = imageRef.end, end = parent.end, startMargin = 16.dp, endMargin = 16.dp)
                    top.linkTo(imageRef.top)
                    // When not left-aligned, the title is pinned to both image edges so it centres
                    // against the icon. When left-aligned, its bottom is left free so the subtitle
                    // can sit below it.
                    if (!isLeftAligned) {
                        bottom.linkTo(imageRef.bottom)
                    }
                    width = Dimension.fillToConstraints
                }
        ) {
            if (item.title?.contains(Regex("<pass_icon>")) == true) {
                // The pass icon is drawn inline in place of the marker.
                val splitStrings = item.title?.let { Pattern.compile("<pass_icon>").split(it) }

                // Only the first two pieces are used, so "A<pass_icon>B" becomes A, icon, B.
                // getOrNull falls back to an empty string where a piece is missing, since split
                // drops trailing empty strings.
                val text = buildAnnotatedString {
                    append(splitStrings?.getOrNull(0) ?: "")
                    appendInlineContent("imageId")
                    append(splitStrings?.getOrNull(1) ?: "")
                }
                // The key must equal the id given to appendInlineContent. The 24sp square
                // placeholder reserves room in the line, while PassIcon draws at 16dp by 35dp
                // inside it.
                val inlineText = mapOf(
                    "imageId" to
                        InlineTextContent(
                            Placeholder(
                                width = 24.sp,
                                height = 24.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                            )
                        ) {
                            PassIcon(
                                height = 16.dp,
                                width = 35.dp
                            )
                        }
                )
                Text(
                    text = text,
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.labelSmall.copy(lineHeight = 20.sp),
                    inlineContent = inlineText
                )
            } else Text(
                text = item.title ?: "",
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.labelSmall.copy(lineHeight = 20.sp)
            )
        }

        // The subtitle takes the title's horizontal bounds, sits 4dp below it and is tied to the
        // image's bottom.
        Text(
            text = item.subtitle ?: "",
            modifier = Modifier
                .constrainAs(subtitleRef) {
                    start.linkTo(titleRef.start)
                    end.linkTo(titleRef.end)
                    top.linkTo(titleRef.bottom, 4.dp)
                    bottom.linkTo(imageRef.bottom)
                    width = Dimension.fillToConstraints
                    // Invisible still keeps the subtitle in the layout, so the divider anchored to
                    // its bottom keeps its place when it is hidden.
                    visibility = if (isLeftAligned) Visibility.Visible else Visibility.Invisible
                },
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.titleLarge
        )

        // The divider spans the subtitle's width, and its colour follows dark mode.
        Divider(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                .constrainAs(dividerRef) {
                    start.linkTo(subtitleRef.start)
                    end.linkTo(subtitleRef.end)
                    top.linkTo(subtitleRef.bottom)
                    width = Dimension.fillToConstraints
                    // Gone, unlike Invisible, takes the divider out of the layout entirely.
                    visibility = if (isRightAligned) Visibility.Visible else Visibility.Gone
                },
            color = if (isDarkMode()) BaseColors.dividerColorDark() else BaseColors.dividerColorLight(),
            startIndent = 0.dp
        )
    }
}
