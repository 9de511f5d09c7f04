package app.testseries.analysis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.AutoSizeTextView
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

/** Lambda singletons for the GSPT analysis page. */
internal object GsptAnalysisSingletons {
    /** Button label for viewing all live courses. */
    val viewAllLambda: @Composable RowScope.() -> Unit = {
        AutoSizeTextView(text = stringResource(R.string.zaltetia_view_all_live_courses), color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, maxLines = 1, style = AppTypography.labelMedium, minScale = 0.75f)
    }
}
