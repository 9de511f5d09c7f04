/*
 * Renders one announcement as a flat rounded card showing its creation date, an HTML message body
 * cut after six lines, and View and Dismiss text actions. The composable keeps no state of its
 * own: every tap is forwarded to a caller callback. View passes the message text with a fixed true
 * flag, and Dismiss passes the whole Announcement back.
 */
package announcement.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.resource_module.R
import app.ui.components.HtmlTextTB
import app.ui.components.isDarkMode
import theme.AppTypography
import theme.BaseColors

@Composable
fun AnnouncementCard(
    announcementData: Announcement,
    onViewClicked: (msg: String, isView: Boolean) -> Unit,
    onDismissClicked: (Announcement) -> Unit,
) {
    val cardShape = RoundedCornerShape(12.dp)

    // Zero elevation leaves the card flat, so only the surface color sets it apart. The 8dp
    // vertical padding on each card puts 16dp between two stacked cards.
    androidx.compose.material.Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = cardShape,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The pattern "dd MMMM " gives a day and a full month name with no year. The subtitle
            // color is chosen through isDarkMode() rather than taken from MaterialTheme colors.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 12.dp),
                text = DateUtils2.formatDate(
                    announcementData.createdOn,
                    "dd MMMM "
                ).toString(),
                color = if (isDarkMode()) BaseColors.subtitleDark() else BaseColors.subtitleLight(),
                style = AppTypography.titleSmall
            )
            // The message is rendered as HTML and limited to six lines. The full msg string still
            // reaches onViewClicked, whatever its length.
            HtmlTextTB(
                html = announcementData.msg,
                modifier = Modifier.padding(
                    top = 0.dp,
                    start = 16.dp,
                    end = 6.dp,
                    bottom = 12.dp
                ),
                style = AppTypography.titleSmall.copy(color = MaterialTheme.colors.onSurface),
                textAlign = TextAlign.Start,
                maxLines = 6
            )

            // Both actions are placed with start padding only, so they sit left-aligned and
            // Dismiss begins 16dp after the end of View's text.
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = stringResource(id = R.string.view),
                    color = BaseColors.actionText(MaterialTheme.colors),
                    modifier = Modifier.padding(start = 16.dp, bottom = 16.dp).clickable {
                        // Passes the raw HTML msg rather than the Announcement, and this card
                        // always sends true for isView.
                        onViewClicked(announcementData.msg, true)
                    },
                    style = AppTypography.titleMedium
                )
                Text(
                    text = stringResource(id = R.string.Dismiss),
                    color = BaseColors.actionText(MaterialTheme.colors),
                    modifier = Modifier.padding(start = 16.dp, bottom = 16.dp).clickable {
                        // Hands back the whole Announcement object, so the caller receives the
                        // full item rather than just its text.
                        onDismissClicked(announcementData)
                    },
                    style = AppTypography.titleMedium
                )
            }
        }
    }
}
