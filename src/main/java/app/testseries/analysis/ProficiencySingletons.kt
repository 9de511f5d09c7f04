/*
 * Holds one stored composable lambda that shows the proficiency-score info text in a rounded,
 * tinted bubble. Because it is a val on an object, every caller shares the same lambda instance.
 */
package app.testseries.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/** Lambda singletons for the proficiency score UI. */
internal object ProficiencySingletons {
    /**
     * Modifier order matters here. The outer 20dp padding is applied before the clip and
     * background, so it stays transparent margin. The final 8dp padding insets the text inside the
     * rounded background.
     */
    val proficiencyInfoLambda: @Composable () -> Unit =
        { Text(text = stringResource(R.string.proficiency_score_more_info), modifier = Modifier.wrapContentSize().padding(horizontal = 20.dp).clip(RoundedCornerShape(10.dp)).background(color = BaseColors.cardBackground).padding(all = 8.dp), color = BaseColors.primaryText, textAlign = TextAlign.Center, style = AppTypography.overline) }
}
