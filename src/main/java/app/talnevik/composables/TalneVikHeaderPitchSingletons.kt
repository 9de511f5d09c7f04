/*
 * Holds one shared composable lambda that draws a small ticket icon 24 dp wide.
 */
package app.talnevik.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.ui_kit.R

internal object TalneVikHeaderPitchSingletons {
    /**
     * The String argument is never read, so every caller gets the same icon whatever it passes.
     */
    val lambda1: @Composable (String) -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.ic_test_pass_small_ticket),
                contentDescription = " ",
                modifier = Modifier.width(24.dp)
            )
        }
}
