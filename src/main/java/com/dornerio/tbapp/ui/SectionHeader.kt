package com.dornerio.tbapp.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.AppTypography

/** A section's heading in the given colour, inset from the start and spaced above and below. */
@Composable
fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
    topPadding: Dp,
    color: Color,
    startPadding: Dp,
    bottomPadding: Dp
) {
    Text(
        text = text,
        modifier = modifier.padding(start = startPadding, top = topPadding, bottom = bottomPadding),
        color = color,
        style = AppTypography.titleLarge
    )
}
