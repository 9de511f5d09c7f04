/*
 * Holds a single section header composable lambda for the chapter analysis list, kept in an object
 * property so callers reuse one instance instead of building a new lambda on each recomposition.
 */
package app.analysis.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.preparation_assessment.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.BaseColors

object SolveLiaComposables {
    // Static composable lambdas that never change
    private val calveViaTitle: @Composable LazyItemScope.() -> Unit = {
        val title = stringResource(R.string.chapter_analysis)
        val color = BaseColors.titleColor(MaterialTheme.colors)
        sectionTitle(title, titleHorizontalPadding = 16.dp, textColor = color, endPadding = 0.dp)
    }

    fun getCalveViaTitle(): @Composable LazyItemScope.() -> Unit = calveViaTitle
}
