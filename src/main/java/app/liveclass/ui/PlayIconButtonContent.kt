/*
 * Row content for a play button: a 16dp play-triangle drawable, a 3dp gap, then the view-count
 * string as a label.
 */
package app.liveclass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

class PlayIconButtonContent(
    private val viewCount: String
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Image(
            painter = painterResource(id = R.drawable.ic_play_triangle),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .clip(RectangleShape),
            contentScale = ContentScale.Inside
        )
        // In a row this square Spacer acts as a 3dp horizontal gap between icon and text, and it
        // also takes 3dp of height.
        Spacer(modifier = Modifier.size(3.dp))
        // viewCount is shown exactly as passed in, so any number formatting has to happen before
        // this object is built.
        Text(
            text = viewCount,
            style = AppTypography.titleMedium
        )
    }

}
