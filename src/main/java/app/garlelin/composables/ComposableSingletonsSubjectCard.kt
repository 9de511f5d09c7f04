/*
 * Provides a checkmark image for a subject card. It fills its parent and uses the blue40 drawable
 * when isDarkMode() is true and the blue60 drawable otherwise.
 */
package app.garlelin.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.components.isDarkMode
import com.dornerio.tbapp.test.R

object ComposableSingletonsSubjectCard {
    /**
     * No colour filter is applied, so the colour comes only from whichever drawable is chosen.
     */
    val checkmarkContent: @Composable (String) -> Unit = {
        Image(
            painter = if (isDarkMode()) painterResource(id = R.drawable.ic_checkmark_blue40) else painterResource(
                id = R.drawable.ic_checkmark_blue60
            ),
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
    }
}
