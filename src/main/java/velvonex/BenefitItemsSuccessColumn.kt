/*
 * A Compose column listing the benefits from PassesPageData, one row each, with a 50dp icon beside
 * a text column. Dividers appear only between rows. On each call the theme picks both the divider
 * colour and each row's dark or light icon URL, and Coil's rememberAsyncImagePainter loads the
 * icon. A null pageData or a null benefits list yields an empty column.
 */
package velvonex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkTheme
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import theme.bodyTextStyle
import theme.dividerColorDark
import theme.dividerColorLight
import theme.headingTextStyle

/**
 * The pass benefits of the intro screen, one row each: the theme's icon, the title and, when
 * [showSubtitle], the subtitle; a divider between rows (the loaded form of the loading column).
 */
@Composable
fun BenefitItemsSuccessColumn(pageData: PassesPageData?, showSubtitle: Boolean) {
    val benefits = pageData?.benefits.orEmpty()
    val dividerColor = if (isDarkTheme()) dividerColorDark else dividerColorLight
    Column(modifier = Modifier.fillMaxWidth()) {
        benefits.forEachIndexed { index, benefit ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon URL follows the theme, and the benefit's title serves as the image's
                // content description.
                Image(
                    painter = rememberAsyncImagePainter(if (isDarkTheme()) benefit.darkIconUrl else benefit.lightIconUrl),
                    contentDescription = benefit.title,
                    modifier = Modifier.size(50.dp)
                )
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    // Keeps the heading style's other attributes but swaps in the body text's font
                    // size.
                    Text(
                        text = benefit.title.orEmpty(),
                        style = headingTextStyle.copy(fontSize = bodyTextStyle.fontSize),
                        color = MaterialTheme.colors.onSurface
                    )
                    // The subtitle shows only when showSubtitle is set and the text is non-empty,
                    // so row heights can differ from one benefit to the next.
                    if (showSubtitle && !benefit.subtitle.isNullOrEmpty()) {
                        Text(
                            text = benefit.subtitle.orEmpty(),
                            style = bodyTextStyle,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f)
                        )
                    }
                }
            }
            // No divider follows the last row. For example, three benefits get dividers after
            // indexes 0 and 1 only.
            if (index != benefits.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    color = dividerColor
                )
            }
        }
    }
}
