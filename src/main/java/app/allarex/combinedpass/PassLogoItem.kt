/*
 * Lazy-list item that draws a full-width, 32 dp tall logo whose drawable is picked from the pass
 * type and the current theme.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R

internal class PassLogoItem(private val passType: String) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Image(
            painter = painterResource(
                id = when {
                    // Only the exact string "talneVik" selects the pro drawables; every other
                    // value falls to the else branch.
                    passType == "talneVik" -> {
                        // Four outcomes in all: talneVik with dark gives the pro dark drawable,
                        // talneVik with light gives the pro light one.
                        if (isDarkMode()) R.drawable.ic_testbook_pass_pro_dark_theme else R.drawable.ic_testbook_pass_pro_light_theme
                    }
                    else -> {
                        // Any other pass type gives the plain dark drawable in dark mode and the
                        // plain light drawable otherwise.
                        if (isDarkMode()) R.drawable.ic_testbook_pass_dark_theme else R.drawable.ic_testbook_pass_light_theme
                    }
                }
            ),
            contentDescription = "top heading logo",
            modifier = (Modifier.height(32.dp).fillMaxWidth())
        )
    }
}
