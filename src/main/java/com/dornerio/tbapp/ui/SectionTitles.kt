/*
 * Compose section headings that accept several names for the same parameter and fall back to fixed
 * defaults when none of them is given. sectionTitle draws a title of up to two lines inside
 * computed paddings, and the String extension forwards to it with the receiver as the title.
 * sectionTitleWithViewAll lays out a row: the title, an optional language label, a filler that is
 * either a spacer or a divider, and an optional View all link. It picks one click action from
 * seven optional callbacks.
 */
package com.dornerio.tbapp.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTypography

// Section headings of the list screens. Callers name the text, colour and paddings differently
// (title or text; color, textColor or fontColor; horizontalPadding, paddingStart ...); the first
// of each that is given is used.

private fun firstDp(default: Dp, a: Dp? = null, b: Dp? = null, c: Dp? = null, d: Dp? = null): Dp = a ?: b ?: c ?: d ?: default

/**
 * Returns the first colour that is not Color.Unspecified, or Unspecified when all three are, and
 * callers then turn that into onSurface. For example, (Unspecified, Red, Blue) gives Red.
 */
private fun firstColor(a: Color, b: Color, c: Color): Color =
    listOf(a, b, c).firstOrNull { it != Color.Unspecified } ?: Color.Unspecified

/** A section heading: the title in bold on its own line, with paddings around it. */
@Composable
fun sectionTitle(
    title: String? = null,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp? = null,
    color: Color = Color.Unspecified,
    topPadding: Dp? = null,
    bottomPadding: Dp? = null,
    text: String? = null,
    textColor: Color = Color.Unspecified,
    fontColor: Color = Color.Unspecified,
    fontSize: Float? = null,
    paddingHorizontal: Dp? = null,
    titleHorizontalPadding: Dp? = null,
    paddingVertical: Dp? = null,
    startPadding: Dp? = null,
    paddingStart: Dp? = null,
    endPadding: Dp? = null,
    endPaddingForAction: Dp? = null,
    padding: Dp? = null,
) {
    // This value is the default for both start and end below. For example, with only
    // paddingHorizontal = 8.dp it is 8.dp, and with none of the four given it is 16.dp.
    val horizontal = firstDp(16.dp, horizontalPadding, paddingHorizontal, titleHorizontalPadding, padding)
    // This is used only when paddingVertical is given; otherwise top and bottom use their own
    // defaults.
    val vertical = firstDp(0.dp, paddingVertical)
    // fontSize is applied in sp; when it is null, the typography's own size stays.
    val style = AppTypography.titleLarge.let { if (fontSize != null) it.copy(fontSize = fontSize.sp) else it }
    // Title wins over text, and with neither an empty line is drawn. paddingVertical sets both top
    // and bottom unless topPadding or bottomPadding overrides one of them; without it, top
    // defaults to 24.dp and bottom to 12.dp.
    Text(
        text = title ?: text ?: "",
        modifier = modifier.padding(
            start = firstDp(horizontal, startPadding, paddingStart),
            end = firstDp(horizontal, endPadding, endPaddingForAction),
            top = firstDp(if (paddingVertical != null) vertical else 24.dp, topPadding),
            bottom = firstDp(if (paddingVertical != null) vertical else 12.dp, bottomPadding),
        ),
        color = firstColor(color, textColor, fontColor).takeOrElse { MaterialTheme.colors.onSurface },
        style = style,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
}

/** [sectionTitle] with this string as the title. */
@Composable
fun String.sectionTitle(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    paddingStart: Dp? = null,
    topPadding: Dp? = null,
    bottomPadding: Dp? = null,
) = sectionTitle(title = this, modifier = modifier, color = color, paddingStart = paddingStart, topPadding = topPadding, bottomPadding = bottomPadding)

/**
 * A section heading with "View all" at its end when [showViewAll]; a click on it (or on the title,
 * when [titleCta]) runs the first click action given. A language label can stand beside the title.
 */
@Composable
fun sectionTitleWithViewAll(
    title: String? = null,
    showViewAll: Boolean = true,
    modifier: Modifier = Modifier,
    text: String? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    isPadding: Boolean = false,
    titleCta: Boolean = false,
    showLanguage: Boolean = false,
    titleToViewAllDivider: Boolean = false,
    language: String? = null,
    onLanguageClick: () -> Unit = {},
    onTitleClick: () -> Unit = {},
    onViewAll: (() -> Unit)? = null,
    onViewAllClick: (() -> Unit)? = null,
    viewAll: (() -> Unit)? = null,
    onClickListener: (() -> Unit)? = null,
    onClickViewAll: (() -> Unit)? = null,
    onTitleCtaClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // Takes the first non-null of the seven callbacks in this order. If all are null, no View all
    // link is shown and a title click falls back to onTitleClick.
    val viewAllAction = onViewAll ?: onViewAllClick ?: viewAll ?: onClickListener ?: onClickViewAll ?: onTitleCtaClick ?: onClick
    // Only color and textColor count here; when both are Unspecified, the theme's onSurface is
    // used.
    val titleColor = firstColor(color, textColor, Color.Unspecified).takeOrElse { MaterialTheme.colors.onSurface }
    Row(
        modifier = modifier.padding(horizontal = if (isPadding) 16.dp else 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With fill = false the title takes no more width than its text needs, up to its weighted
        // share. A long title therefore wraps to two lines instead of pushing View all out of the
        // row. It is clickable only when titleCta is set.
        Text(
            text = title ?: text ?: "",
            modifier = Modifier
                .weight(1f, fill = false)
                .clickable(enabled = titleCta) { (viewAllAction ?: onTitleClick)() },
            color = titleColor,
            style = AppTypography.titleLarge,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The label appears only when it is asked for and the language is neither null nor blank.
        // That check also lets language be passed as a non-null String.
        if (showLanguage && !language.isNullOrBlank()) {
            Spacer(Modifier.width(8.dp))
            Text(
                text = language,
                modifier = Modifier.clickable { onLanguageClick() },
                color = MaterialTheme.colors.primary,
                style = AppTypography.labelMedium,
            )
        }
        // With titleToViewAllDivider a thin line fills the space between the title and "View all".
        if (titleToViewAllDivider) {
            // The divider carries the filler's weight, so it stretches over the free space; its
            // colour is the title colour at 12% opacity.
            Divider(Modifier.weight(1f).padding(horizontal = 8.dp), color = titleColor.copy(alpha = 0.12f), thickness = 1.dp)
        } else {
            // Without the divider, a weighted spacer pushes View all to the end of the row.
            Spacer(Modifier.weight(1f))
        }
        // showViewAll alone is not enough: the link also needs one of the click callbacks to be
        // non-null.
        if (showViewAll && viewAllAction != null) {
            Text(
                text = "View all",
                modifier = Modifier.clickable { viewAllAction() }.padding(start = 8.dp),
                color = MaterialTheme.colors.primary,
                style = AppTypography.labelMedium,
            )
        }
    }
}
