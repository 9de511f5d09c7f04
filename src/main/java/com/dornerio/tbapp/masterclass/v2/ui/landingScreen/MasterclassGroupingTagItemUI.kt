/*
 * Draws one full-width clickable row: a 32dp circular logo, a 12dp gap, then a single-line title,
 * vertically centred on the theme surface colour. The caller supplies the image painter and the
 * click action.
 */
package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.bodyTextStyle

/**
 * One group tag (goal) row of the masterclass landing list: the tag's logo and title; a tap
 * selects the tag.
 */
@Composable
fun MasterclassGroupingTagItemUI(
    modifier: Modifier = Modifier,
    painter: Painter,
    title: String,
    onClick: () -> Unit
) {
    // Modifier order matters. The background is drawn before padding, so the padded area is
    // coloured too. Putting clickable before padding makes the whole row, including its 16dp and
    // 14dp insets, the touch and ripple area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Crop scales the image to fill the 32dp square, and the circle clip then masks it, so a
        // non-square logo loses its edges rather than showing bars. The title doubles as the
        // accessibility description.
        Image(
            painter = painter,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // A long title is cut to one line ending in an ellipsis.
        Text(
            text = title,
            style = bodyTextStyle,
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
