/*
 * Builds a rounded, bordered card that pitches a subscription. It has a gradient top bar, then a
 * lead row from the first entry of getAccessTo, then a labelled separator, then a two-by-two grid
 * filled from entries 1 to 4. PassesPageData is passed from TalneVikHeaderPitch down to
 * PassPitchWithProPitch and TalneVikSpecificPitchTable, and the table hands plain strings to
 * TalneVikSpecificPitchTableItem. In dark mode each icon uses its dark URL when one is set and
 * otherwise the light URL, and it loads asynchronously through Coil. borderBrush is shared by the
 * card border and the top bar background.
 */
package com.dornerio.tbapp.base_pass.talnevik.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.pageScreen.GetAccessTo
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import app.reviews.ProBlackTag
import app.reviews.SeparatorSpec
import java.util.regex.Pattern
import xv0.coloredShadow
import theme.body
import theme.caption
import theme.grey60WithDarkSupport
import theme.labelBackgroundColor
import theme.labelTextColor
import theme.topBarTextColor
import app.ui.components.ensureScheme
import app.ui.components.isDarkMode

/**
 * This brush is built from the current theme colours each time it is read during composition, so
 * theme changes update it.
 */
private val borderBrush: Brush @Composable get() =
    Brush.linearGradient(
        listOf(grey60WithDarkSupport(), Color(0xFFFFF4C6), grey60WithDarkSupport())
    )

/**
 * Draws one centred row with the entry's icon, its title (optionally with an inline tag) and its
 * bold subtitle.
 */
@Composable
fun PassPitchWithProPitch(getAccessTo: GetAccessTo) {
    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 6.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Elvis operator binds inside the dark branch. In dark mode a null darkIconUrl falls
        // back to lightIconUrl, while light mode never reads darkIconUrl.
        val img = if (isDarkMode()) getAccessTo.darkIconUrl ?: getAccessTo.lightIconUrl else getAccessTo.lightIconUrl
        // When both URLs are null, the painter gets an empty string instead of a URL.
        Image(
            painter = rememberAsyncImagePainter(img?.ensureScheme() ?: ""),
            contentDescription = "",
            modifier = Modifier.size(
                24.dp
            ),
        )
        Spacer(modifier = Modifier.width(8.dp))

        // "<pass_icon>" in the title is shown as an inline icon
        if (getAccessTo.title.contains("<pass_icon>")) {
            // The title is split on the marker, and Pattern.split drops trailing empty pieces.
            // "Get <pass_icon> now" gives ["Get ", " now"], and "Pro<pass_icon>" gives ["Pro"], so
            // the second piece becomes "". Only the first two pieces are shown, so any text after
            // a second marker is not rendered.
            val splitStrings = Pattern.compile("<pass_icon>").split(getAccessTo.title)
            Text(
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.25.sp
                        )) {
                        append(splitStrings.getOrNull(0) ?: "")
                    }
                    // The key "imageId" must match the key in the inlineContent map below. That
                    // entry reserves a 24sp square, centred on the text line, in which ProBlackTag
                    // is drawn.
                    appendInlineContent("imageId")
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.25.sp
                        )
                    ) {
                        append(splitStrings.getOrNull(1) ?: "")
                    }
                },
                inlineContent = mapOf(
                    "imageId" to InlineTextContent(
                        Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.TextCenter)
                    ) {
                        ProBlackTag()
                    }
                ),
            )
        }else{
            // Without the marker, the whole title is shown in normal weight, whereas the split
            // title above is bold.
            Text(
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.25.sp
                        )){
                        append(getAccessTo.title)
                    }
                }
            )
        }

        // The subtitle follows the title in the same row, using the bold variant of the body
        // style.
        Text(
            getAccessTo.subtitle,
            color = MaterialTheme.colors.onSurface,
            style = body().copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Composes the whole card: top bar, lead row, labelled separator, then the grid, separated by
 * fixed spacers.
 */
@Composable
fun TalneVikHeaderPitch(passesPageData: PassesPageData) {
    // Padding comes first in the chain, so the 16dp side margins sit outside the border. The
    // border and the background share the same 8dp rounded shape, so the fill follows the border's
    // corners.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .border(
                width = 1.dp,
                brush = borderBrush,
                shape = RoundedCornerShape(8.dp)
            )
            .coloredShadow(
                color = if (isDarkMode()) Color(0x4D09090A) else Color(0x14363940),
                offsetY = 8.dp,
                offsetX = 2.dp
            )
            .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(8.dp))
    ) {
        TalneVikHeaderPitchTopBar()
        Spacer(modifier = Modifier.height(12.dp))

        // Only entry 0 is used here. If the list is null or empty the lead row is skipped, but the
        // spacers around it still take their height.
        passesPageData.getAccessTo?.getOrNull(0)?.let { PassPitchWithProPitch(it) }

        Spacer(modifier = Modifier.height(6.dp))
        // The Box stacks its children in the centre, so the label is drawn on top of the 1dp line
        // and its own background covers the middle of that line.
        Box(
            modifier = Modifier
                .padding(horizontal = 12.5.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ){
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkMode()) Color(0xFF3B3D40) else Color(0xFFECE8D6),
                        SeparatorSpec(10.dp)
                    )
            )
            // The label's rounded background plus 6dp of horizontal padding give the effect of a
            // pill sitting over the separator.
            Text(
                stringResource(R.string.also_includes),
                modifier = Modifier
                    .background(
                        if (isDarkMode()) Color(0xFF3B3D40) else labelBackgroundColor(),
                        RoundedCornerShape(24.dp)
                    )
                    .padding(horizontal = 6.dp),
                color = labelTextColor(),
                textAlign = TextAlign.Center,
                style = caption()
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The grid reads entries 1 to 4 of the same list; entry 0 was shown in the lead row above.
        TalneVikSpecificPitchTable(passesPageData)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The shared gradient fills the bar with only the top corners rounded, matching the card's 8dp top
 * corners.
 */
@Composable
fun TalneVikHeaderPitchTopBar() {
    Row(
        modifier = Modifier
            .background(borderBrush, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        ProBlackTag()
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            "Subscription gives you access to",
            color = topBarTextColor(),
            style = body()
        )
    }
}

/**
 * Lays out two rows of two cells inside a fixed 108dp height spread with SpaceBetween. Row one
 * uses entries 1 and 2, and row two uses entries 3 and 4. A missing entry still produces a cell,
 * with empty strings for its text and image.
 */
@Composable
fun TalneVikSpecificPitchTable(passesPageData: PassesPageData) {
    Column(
        modifier = Modifier
            .height(108.dp)
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This local value is the same list as passesPageData.getAccessTo. Titles are read through
        // it, while the icons and subtitles are read through passesPageData directly.
        val getAccessTo = passesPageData.getAccessTo

        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            val passOrderImg0 = passesPageData.getAccessTo?.getOrNull(1)?.lightIconUrl
            val passOrderImg1 = passesPageData.getAccessTo?.getOrNull(2)?.lightIconUrl
            // The icon choice follows the same rule as the lead row. For example, in dark mode, if
            // entry 1 has no darkIconUrl, its lightIconUrl is used.
            val img0 =
                if (isDarkMode()) passesPageData.getAccessTo?.getOrNull(1)?.darkIconUrl
                    ?: passOrderImg0 else passOrderImg0
            val img1 =
                if (isDarkMode()) passesPageData.getAccessTo?.getOrNull(2)?.darkIconUrl
                    ?: passOrderImg1 else passOrderImg1
            TalneVikSpecificPitchTableItem(
                img = img0?.ensureScheme() ?: "",
                pitchTextValue = getAccessTo?.getOrNull(1)?.title ?: "",
                pitchText = passesPageData.getAccessTo?.getOrNull(1)?.subtitle ?: ""
            )
            // A 24dp gap separates the two cells. With each cell 142dp wide, a row is 308dp before
            // the 12dp side padding.
            Spacer(modifier = Modifier.width(24.dp))
            TalneVikSpecificPitchTableItem(
                img = img1?.ensureScheme() ?: "",
                pitchTextValue = getAccessTo?.getOrNull(2)?.title ?: "",
                pitchText = passesPageData.getAccessTo?.getOrNull(2)?.subtitle ?: ""
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The second row repeats the first, shifted to entries 3 and 4.
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            val passOrderImg0 = passesPageData.getAccessTo?.getOrNull(3)?.lightIconUrl
            val passOrderImg1 = passesPageData.getAccessTo?.getOrNull(4)?.lightIconUrl
            val img0 =
                if (isDarkMode()) passesPageData.getAccessTo?.getOrNull(3)?.darkIconUrl
                    ?: passOrderImg0 else passOrderImg0
            val img1 =
                if (isDarkMode()) passesPageData.getAccessTo?.getOrNull(4)?.darkIconUrl
                    ?: passOrderImg1 else passOrderImg1
            TalneVikSpecificPitchTableItem(
                img = img0?.ensureScheme() ?: "",
                pitchTextValue = getAccessTo?.getOrNull(3)?.title ?: "",
                pitchText = passesPageData.getAccessTo?.getOrNull(3)?.subtitle ?: ""
            )
            Spacer(modifier = Modifier.width(24.dp))
            TalneVikSpecificPitchTableItem(
                img = img1?.ensureScheme() ?: "",
                pitchTextValue = getAccessTo?.getOrNull(4)?.title ?: "",
                pitchText = passesPageData.getAccessTo?.getOrNull(4)?.subtitle ?: ""
            )
        }
        // This trailing spacer is the last child, so SpaceBetween places the rows above it within
        // the fixed height.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * One grid cell of fixed 142dp width, holding an icon and a two-part text.
 */
@Composable
fun TalneVikSpecificPitchTableItem(img: String, pitchTextValue: String, pitchText: String) {
    Row(
        modifier = Modifier.width(142.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // img can be an empty string when the entry or its URLs are missing.
        Image(
            painter = rememberAsyncImagePainter(img),
            contentDescription = "pitch image",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.25.sp
                    )
                ) {
                    // The title is set in medium weight, then a plain space, then the subtitle in
                    // normal weight. All of it shares one Text limited to two lines, so longer
                    // text is cut off after the second line.
                    append(pitchTextValue)
                }
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.25.sp
                    )
                ) {
                    append(pitchText)
                }
            },
            maxLines = 2
        )
    }
}
