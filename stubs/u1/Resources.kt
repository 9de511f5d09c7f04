// Adapter: the app's shortened names for Compose UI's resource readers (painterResource,
// stringResource), called with an explicit composer; hands on to androidx.compose.ui.res.
package u1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** Runs the content in the given composer, as a composable lambda is run. */
@Suppress("UNCHECKED_CAST")
private fun composeIn(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** painterResource */
object f_2 {
    fun d(id: Int, composer: Composer, changed: Int): Painter {
        var painter: Painter? = null
        composeIn(composer) { painter = painterResource(id) }
        return painter!!
    }
}

/** stringResource */
object h_2 {
    fun b(id: Int, composer: Composer, changed: Int): String {
        var text: String? = null
        composeIn(composer) { text = stringResource(id) }
        return text!!
    }
}
