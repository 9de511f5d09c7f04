/*
 * Holds ready-made composable lambdas that callers pass in as slot content: two button bodies for
 * a row scope, a section heading for a lazy list item, and a slot that draws nothing. Each label
 * is looked up with stringResource when it is composed, so the text follows the current locale.
 */
package solvelia.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.AppTypography
import theme.BaseColors
import theme.BaseColors.titleColor

internal object SolveLiaComposables {

    /**
     * Puts " + " in front of the localized label. It shows the same text, color and style as
     * addExamButtonSecondContent.
     */
    val addExamButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = " + ${stringResource(id = R.string.add_an_exam)}",
            color = BaseColors.buttonTextColor,
            style = AppTypography.labelSmall,
        )
    }

    val addExamButtonSecondContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = " + ${stringResource(id = R.string.add_an_exam)}",
            color = BaseColors.buttonTextColor,
            style = AppTypography.labelSmall,
        )
    }

    /**
     * The title string comes from the preparation_assessment module's R, not the resource module
     * imported above. The color comes from the titleColor extension on MaterialTheme.colors.
     */
    val subjectsAnalysisItemContent: @Composable (LazyItemScope.() -> Unit) = {
        sectionTitle(
            title = stringResource(com.dornerio.tbapp.preparation_assessment.R.string.subjects_analysis),
            textColor = MaterialTheme.colors.titleColor(),
            paddingHorizontal = 16.dp,
            paddingVertical = 0.dp,
        )
    }

    /**
     * Draws nothing. It can fill a composable slot that must be given but should show no content.
     */
    val emptyContent: @Composable (() -> Unit) = {}
}
