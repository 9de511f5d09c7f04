/*
 * Builds a promotional header card from a list of access entries and the kind of screen it was
 * opened from. buildPitchData picks a three-part headline by matching openFromEntityType. It takes
 * the first entry mentioning "pass_icon" as the lead row and fills up to three more slots from a
 * list trimmed by filterByKeyWord. TalneVikHeaderPitch2 draws the headline, a logo, the labelled
 * divider from DottedLineBox and the two-column table from UnlockWithTalneVikTable, which draws
 * each filled slot with UnlockWithTalneVikTableItem. Colours, logos and icon URLs switch on
 * isDarkMode at each level, and headline and item text shrink after layout until they fit their
 * line limits.
 */
package app.talnevik.composables

import androidx.annotation.DrawableRes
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.withHttpScheme
import app.reviews.SeparatorSpec
import app.ui.components.AutoSizeTextView
import app.ui.components.isDarkMode
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.pageScreen.GetAccessTo
import theme.AppTypography
import theme.BaseColors
import theme.highlightTextColor
import java.util.regex.Pattern

/**
 * Top-level card. buildPitchData runs again on every recomposition because its result is not
 * remembered, so a changed list or entity type shows up on the next pass.
 */
@Composable
fun TalneVikHeaderPitch2(openFromEntityType: String, getAccessToList: List<GetAccessTo>?) {
    val pitchGetAccessToData = buildPitchData(openFromEntityType, getAccessToList)

    // These are the light-theme border and fill stops. Both arrays are var so the dark-mode branch
    // below can replace them before the Row reads them.
    var gradientBorderColors: Array<Pair<Float, Color>> = arrayOf(
        0.0f to Color.White,
        1.0f to BaseColors.gradientEndColor,
    )
    var gradientColors = arrayOf(
        0.00f to Color(0xFFFFF8D1),
        1.37f to Color.White,
    )

    // Dark mode replaces both gradients as whole arrays, so each theme uses exactly the stops
    // listed in its own branch.
    if (isDarkMode()) {
        gradientColors = arrayOf(
            0.00f to Color(0xFF44402E),
            0.56f to Color(0xFF2F3133),
        )
        gradientBorderColors = arrayOf(
            0.00f to Color(0xFF252219),
            1.0f to BaseColors.gradientEndColor,
        )
    }

    @DrawableRes
    val talneVikLogo = if (isDarkMode()) {
        com.dornerio.tbapp.resource_module.R.drawable.ic_pass_pro_logo_dark
    } else {
        com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_pro_dark
    }

    // The border and the background share the same 16dp rounded shape, so the gradient outline
    // follows the corners of the fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Brush.horizontalGradient(*gradientBorderColors), RoundedCornerShape(16.dp))
            .background(Brush.horizontalGradient(*gradientColors), RoundedCornerShape(16.dp)),
        horizontalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))

            // The headline size is kept in remembered state. Lowering it in onTextLayout triggers
            // a recomposition and a new layout at the smaller size.
            var itemSize by remember { mutableStateOf(16.sp) }
            // The headline is one string made of three spans. part1 and part3 use onSurface and
            // part2 uses highlightTextColor. All three share one size and weight, so a size change
            // rescales the whole line.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = itemSize,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(pitchGetAccessToData.header.part1)
                    }
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.highlightTextColor,
                            fontSize = itemSize,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(pitchGetAccessToData.header.part2)
                    }
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = itemSize,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(pitchGetAccessToData.header.part3)
                    }
                },
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    // Shrink the text until it fits on one line
                    if (textLayoutResult.hasVisualOverflow) {
                        // Each overflowing layout cuts the size by ten percent, for example 16sp,
                        // then 14.4sp, then 12.96sp, until a layout reports no overflow. The
                        // reduced size stays while this composable remains in composition, because
                        // nothing here raises it again.
                        itemSize *= 0.9f
                    }
                }
            )
            Spacer(Modifier.height(6.dp))
            Image(
                painter = painterResource(id = talneVikLogo),
                contentDescription = null,
                modifier = Modifier
                    .height(32.dp)
                    .fillMaxWidth()
            )

            Spacer(Modifier.height(16.dp))
            // A divider with a centred label, followed by the table of included items.
            DottedLineBox()
            Spacer(Modifier.height(12.dp))
            UnlockWithTalneVikTable(pitchGetAccessToData = pitchGetAccessToData)
            Spacer(Modifier.height(12.dp))
        }
    }
}

/**
 * Draws a 1dp horizontal rule with a label on top of it. Both children sit in the same centred
 * Box, so the label's filled background covers the middle of the rule.
 */
@Composable
fun DottedLineBox() {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The rule spans the padded width. Its colour follows dark mode and its shape comes from
        // SeparatorSpec.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    if (isDarkMode()) Color(0xFF3B3D40) else Color(0xFFECE8D6),
                    shape = SeparatorSpec(10.dp)
                )
        )
        val textStyle = AppTypography.caption
        val textColor = BaseColors.labelTextColor
        // In dark mode the label background uses the same colour value as the dark rule above.
        val backgroundColor = if (isDarkMode()) Color(0xFF3B3D40) else BaseColors.labelBackgroundColor
        AutoSizeTextView(
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(24.dp))
                .padding(horizontal = 6.dp),
            text = "Also Includes",
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

/**
 * Lays out two columns. The left column holds the lead entry (first), with its split title, above
 * slot second. The right column holds slots third and fourth. A null slot is skipped and only its
 * spacer remains.
 */
@Composable
fun UnlockWithTalneVikTable(pitchGetAccessToData: PitchData) {
    // The lead entry's icon URL is picked by theme. It is null when first is null or when first
    // has no URL for the current theme.
    val header = if (isDarkMode()) {
        pitchGetAccessToData.first?.darkIconUrl
    } else {
        pitchGetAccessToData.first?.lightIconUrl
    }
    // This local pass drawable is drawn between the two halves of the lead title. The theme
    // decides which of the two drawables is used.
    var lightImage = com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_light_theme
    var darkImage = com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_dark_theme
    var image: Int = if (isDarkMode()) {
        darkImage
    } else {
        lightImage
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The painter receives null when there is no URL, but the 24dp size is reserved
                // either way.
                Image(
                    painter = rememberAsyncImagePainter(header?.withHttpScheme()),
                    contentDescription = "pitch image",
                    modifier = Modifier
                        .size(24.dp)
                )
                Spacer(Modifier.width(8.dp))
                Column {
                    // The title is split around the inline pass icon
                    val titleParts = pitchGetAccessToData.first?.title?.let {
                        // Splitting on the fixed marker text gives the text before and after it.
                        // If the title has no marker, split returns the whole title as the only
                        // part, so the second text below is empty while the drawable is still
                        // drawn.
                        Pattern.compile("Testbook <pass_icon>").split(it)
                    }
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // getOrNull with the empty-string fallback covers both a null title and a
                        // split that returned fewer parts.
                        AutoSizeTextView(
                            text = titleParts?.getOrNull(0) ?: "",
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.h2
                        )
                        Image(
                            painter = painterResource(image),
                            contentDescription = null,
                            modifier = Modifier.height(14.dp)
                        )
                        AutoSizeTextView(
                            text = titleParts?.getOrNull(1) ?: "",
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.h2
                        )
                    }
                    pitchGetAccessToData.first?.subtitle?.let { subtitle ->
                        AutoSizeTextView(
                            text = subtitle,
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.h3
                        )
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            // Slots second, third and fourth come from the filtered list in order. The left column
            // gets the first remaining entry and the right column gets the next two.
            pitchGetAccessToData.second?.let {
                UnlockWithTalneVikTableItem(
                    captionText = it
                )
            }
        }
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            pitchGetAccessToData.third?.let {
                UnlockWithTalneVikTableItem(
                    captionText = it
                )
            }
            Spacer(Modifier.height(12.dp))
            pitchGetAccessToData.fourth?.let {
                UnlockWithTalneVikTableItem(
                    captionText = it
                )
            }
        }
    }
}

/**
 * Draws one table cell at a fixed width of 142dp: an optional theme-specific icon, then the title
 * and subtitle as one text limited to two lines.
 */
@Composable
fun UnlockWithTalneVikTableItem(captionText: GetAccessTo) {
    val header: String? = if (isDarkMode()) {
        captionText.darkIconUrl
    } else {
        captionText.lightIconUrl
    }
    Row(
        modifier = Modifier.width(142.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is left out when the theme's URL is null. The 8dp spacer after it is always
        // kept, so the text still starts indented.
        if (header != null) {
            Image(
                painter = rememberAsyncImagePainter(header.withHttpScheme()),
                contentDescription = "pitch image",
                modifier = Modifier
                    .size(24.dp)
            )
        }
        Spacer(Modifier.width(8.dp))

        // Font size and line height are separate remembered states so the shrink step can scale
        // them at different rates.
        var titleSize by remember { mutableStateOf(12.sp) }
        var textLineHeight by remember { mutableStateOf(18.sp) }
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = titleSize,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.25.sp
                    )
                ) {
                    append(captionText.title)
                }
                // A plain space, outside both spans, separates the title from the subtitle.
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = titleSize,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.25.sp
                    )
                ) {
                    append(captionText.subtitle)
                }
            },
            lineHeight = textLineHeight,
            maxLines = 2,
            onTextLayout = { textLayoutResult ->
                // Shrink font size and line height until the text fits in two lines
                if (textLayoutResult.hasVisualOverflow) {
                    // Each overflow scales the size by 0.9 and the line height by 0.85. For
                    // example, 12sp/18sp becomes 10.8sp/15.3sp, then 9.72sp/13.005sp. Line height
                    // falls faster, so the two lines take less height at each step.
                    titleSize *= 0.9f
                    textLineHeight *= 0.85f
                }
            }
        )
    }
}

/**
 * Returns the first entry whose title or subtitle contains "pass_icon" in any case. A null list or
 * no match yields a placeholder built from four empty strings, so the result is never null.
 */
fun findPassIconEntry(getAccessToList: List<GetAccessTo>?): GetAccessTo {
    return getAccessToList?.find {
        it.title.orEmpty().contains("pass_icon", ignoreCase = true) ||
                it.subtitle.orEmpty().contains("pass_icon", ignoreCase = true)
    } ?: GetAccessTo("", "", "", "")
}

/**
 * Builds a [PitchData] holding the header text chosen by [openFromEntityType],
 * the pass-icon entry, and the first three entries of the filtered list.
 */
fun buildPitchData(
    openFromEntityType: String,
    getAccessToList: List<GetAccessTo>?
): PitchData {
    // header is only set by the when below, and every branch assigns it.
    val data = PitchData()
    // Starts as the caller's list and is replaced by a filtered copy in the chosen branch. If the
    // input is null it stays null, and all three slots below become null.
    var currentList: List<GetAccessTo>? = getAccessToList

    // The lead entry is searched in the unfiltered list, so it is found even when filterByKeyWord
    // later drops it from currentList.
    data.first = findPassIconEntry(getAccessToList)

    // Branches are tried in order and only the first match runs. For example, "LiveTest" takes the
    // first branch, and a type containing both "live" and "practice" gets the live header.
    when {
        openFromEntityType.contains("live", ignoreCase = true) -> {
            data.header = BaseRepository(
                part1 = "Unlock all ",
                part2 = "Pro Live Tests",
                part3 = " with"
            )
            currentList?.let { currentList = filterByKeyWord(it, "live") }
        }
        openFromEntityType.contains("practice", ignoreCase = true) -> {
            data.header = BaseRepository(
                part1 = "Unlock all ",
                part2 = "Practice Pro Questions",
                part3 = " with"
            )
            currentList?.let { currentList = filterByKeyWord(it, "practice") }
        }
        // This branch needs the whole lowercased string to equal one of three words. "PYP"
        // matches, but "pyp_list" does not.
        openFromEntityType.lowercase().matches("pyp|individual|testserieslist".toRegex()) -> {
            data.header = BaseRepository(
                part1 = "Unlock ",
                part2 = "17,000+ Prev. Year Papers",
                part3 = " with"
            )
            currentList?.let { currentList = filterByKeyWord(it, "prev") }
        }
        // This is a whole-string, case-sensitive match. "analysis" fails here but reaches the else
        // branch, which sets the same header and keyword, so both paths give the same result.
        openFromEntityType.matches("Analysis|Leaderboard|Attempted".toRegex()) -> {
            data.header = BaseRepository(
                part1 = "Get ",
                part2 = "Unlimited Reattempts",
                part3 = " for All Tests with"
            )
            currentList?.let { currentList = filterByKeyWord(it, "attempt") }
        }
        else -> {
            data.header = BaseRepository(
                part1 = "Get ",
                part2 = "Unlimited Reattempts",
                part3 = " for All Tests with"
            )
            currentList?.let { currentList = filterByKeyWord(it, "attempt") }
        }
    }

    // getOrNull(n) yields null when the list is null or the filtered list has too few entries for
    // that slot. Example: five input entries with one keyword match and
    // one earlier pass_icon entry leave three, enough for all slots.
    data.second = currentList?.getOrNull(0)
    data.third = currentList?.getOrNull(1)
    data.fourth = currentList?.getOrNull(2)

    return data
}

/**
 * Returns a copy of [getAccessToList] without the first entry whose title or
 * subtitle contains [keyWord] (case-insensitive) and without any "pass_icon"
 * entry that comes before it. The input list is not mutated.
 */
fun filterByKeyWord(getAccessToList: List<GetAccessTo>, keyWord: String): List<GetAccessTo> {
    // Removals happen on this copy while the loop walks the original list, so the list being
    // iterated is never modified.
    val list = getAccessToList.toMutableList()
    // The keyword check runs before the pass_icon check. An item matching both is therefore
    // removed as the keyword match and ends the loop.
    for (item in getAccessToList) {
        if (item.title.orEmpty().contains(keyWord, ignoreCase = true) ||
            item.subtitle.orEmpty().contains(keyWord, ignoreCase = true)
        ) {
            list.remove(item)
            // The loop stops after the first keyword match, so later pass_icon entries and later
            // matches stay. For example, [A(pass_icon), B(live), C(pass_icon)] with "live" gives
            // [C]. If no item matches, the loop runs to the end and returns the input minus every
            // pass_icon entry.
            break
        }
        if (item.title.orEmpty().contains("pass_icon", ignoreCase = true) ||
            item.subtitle.orEmpty().contains("pass_icon", ignoreCase = true)
        ) {
            // Pass_icon entries met before the keyword match are removed from the copy, so they
            // cannot fill a table slot.
            list.remove(item)
        }
    }
    return list
}
