/*
 * Holds a reusable composable lambda that draws the clock drawable as an icon filling its parent,
 * tinted with the current theme's secondaryVariant colour.
 */
package app.garlelin.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.test.R

object ComposableSingletonsBottomBar {
    /**
     * Its size comes entirely from the caller's layout, because fillMaxSize takes whatever bounds
     * the parent gives it.
     */
    val bottomBarContent: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_clock_new_black),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            tint = MaterialTheme.colors.secondaryVariant
        )
    }
}
