/*
 * Holds two composable lambdas for lazy list items as properties of one object, so each lambda is
 * created once and the same instance is reused wherever it is passed. One draws a section header
 * and the other reserves fixed space between items.
 */
package app.masterclass.landing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

internal object LandingLazyListSingletons {
    /**
     * Header label for suggested past classes. The bottom padding of 24dp is larger than the top
     * padding of 16dp, which leaves more room below the label than above it.
     */
    val suggestedClassesText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.suggested_past_classes_text),
            color = BaseColors.paragraph(MaterialTheme.colors),
            style = AppTypography.tiny,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 24.dp)
        )
    }

    /**
     * A Spacer with no background draws nothing, so this only reserves a 40 by 1 dp gap.
     */
    val dividerLine: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .width(40.dp)
                .height(1.dp)
        )
    }
}
