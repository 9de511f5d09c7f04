/*
 * Holds composable lambdas stored as top-level values, so the same instances can be passed as slot
 * content without building new lambdas. The icon slots take a String they ignore and draw a 16dp
 * drawable. The last slot fills a RowScope with a button label.
 */
package app.calvevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors
import com.dornerio.tbapp.resource_module.R

// Slot contents used by the chapter analysis composables.

internal val attemptMoreQuestionsIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_settings_edit),
        contentDescription = "attemptMoreQuestions",
        modifier = Modifier.size(16.dp),
        colorFilter = ColorFilter.tint(BaseColors.secondaryTextColor(MaterialTheme.colors))
    )
}

/**
 * This icon has no colour filter, so the sparkles keep their own drawable colours in both themes.
 */
internal val chapterSparklesIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.sparkles),
        contentDescription = " ",
        modifier = Modifier.size(16.dp)
    )
}

/**
 * The RowScope receiver lets this lambda fill a Row-based slot, such as a Material Button's
 * content. The label uses the button text colour and style.
 */
internal val calmeTecButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.continue_practice),
        color = BaseColors.buttonTextColor(),
        style = AppTypography.button
    )
}
