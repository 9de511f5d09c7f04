/*
 * Holds composable lambdas for lazy-list items. Three add plain vertical spacers of 16 or 8 dp.
 * Two draw a section title from a string resource, tinted with the theme-dependent red, followed
 * by a spacer.
 */
package app.talnevik.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.BaseColors

internal object TalneVikScreenSingletons {
    /**
     * Identical in content to lambda2. Both add a 16 dp gap.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    val lambda2: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    /**
     * Gives the narrower 8 dp gap, half the height of lambda1 and lambda2.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(8.dp))
        }

    /**
     * Gives the benefits section a header, with 16 dp of space before the content that follows.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit =
        {
            sectionTitle(
                title = stringResource(id = R.string.pass_pro_benefits_text),
                color = BaseColors.red50WithLightSupport(colorScheme = MaterialTheme.colors)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

    /**
     * Gives the FAQ section a header. Only 8 dp follows it, compared with 16 dp after the benefits
     * title.
     */
    val lambda5: @Composable LazyItemScope.() -> Unit =
        {
            sectionTitle(
                title = stringResource(id = R.string.faq_full_form),
                color = BaseColors.red50WithLightSupport(colorScheme = MaterialTheme.colors)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
}
