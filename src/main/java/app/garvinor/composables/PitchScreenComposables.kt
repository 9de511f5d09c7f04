/*
 * Holds a shared composable lambda for a button's content: a download icon, a 5dp gap and
 * "Download Course Curriculum". The icon and the text are both tinted with the theme's primary
 * colour.
 */
package app.garvinor.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.tb_super.R

object PitchScreenComposables {

    /**
     * The RowScope receiver lets this run as a Row-style slot, such as a Button's content, so the
     * three pieces lay out side by side. The null content description leaves the text as the only
     * spoken label.
     */
    val downloadButtonContent: @Composable() RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_download_white_svg),
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )
        Spacer(modifier=Modifier.width(5.dp))
        Text(
            text = "Download Course Curriculum",
            color= MaterialTheme.colors.primary
        )
    }
}
