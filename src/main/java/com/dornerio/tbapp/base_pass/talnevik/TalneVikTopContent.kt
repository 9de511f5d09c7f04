/*
 * Draws a back arrow pinned to the top-left corner that calls onBackClick when tapped.
 */
package com.dornerio.tbapp.base_pass.talnevik

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

@Composable
internal fun TalneVikTopContent(
    onBackClick: () -> Unit
) {
    // Filling the width with TopStart alignment keeps the arrow at the left edge whatever the
    // parent's size.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The modifier order matters: size gives a 52dp tap area, clickable covers all of it,
            // and the padding that follows shrinks the drawn icon to 52 − 2×12 = 28dp.
            Icon(
                imageVector = ImageVector.vectorResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_arrow_back_white),
                contentDescription = "Navigate Back icon",
                modifier = Modifier
                    .size(52.dp)
                    .clickable { onBackClick() }
                    .padding(
                        12.dp
                    ),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}
