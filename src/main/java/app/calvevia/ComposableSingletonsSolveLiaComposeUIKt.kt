/*
 * Provides slot icons for subject analysis views. Each lambda ignores its String argument and
 * draws a fixed drawable with a single-space content description.
 */
package app.calvevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.BaseColors
import com.dornerio.tbapp.resource_module.R

// Slot contents used by the subject analysis composables.

internal val subjectSparklesIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.sparkles),
        contentDescription = " ",
        modifier = Modifier.size(16.dp)
    )
}

/**
 * Padding comes before size, so the element is 16dp tall and the tinted icon is drawn 12dp square
 * in its middle.
 */
internal val subjectEditIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_settings_edit),
        contentDescription = " ",
        modifier = Modifier
            .padding(vertical = 2.dp)
            .size(12.dp),
        colorFilter = ColorFilter.tint(BaseColors.secondaryTextColor(MaterialTheme.colors))
    )
}
