/*
 * Draws a Compose sheet body listing exams: a header row with a title and a close icon, then a
 * lazily built list with one text row and one divider per exam. The screen holds no state. Closing
 * is left to the caller, which gets each tap on the icon through onCloseClicked.
 */
package obredex.landing.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered

/** The exams a goal prepares for, one row each, under a title with a close icon. */
@Composable
fun ExamsCoveredScreen(
    examsCovered: List<TargetCovered>,
    onCloseClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        // SpaceBetween pushes the title to the start and the close icon to the end of the header.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.exams_covered),
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onSurface
            )
            // The icon reuses the title string as its content description. The clickable sits
            // after size(24.dp), so the tap area is the 24dp icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_grey_cross),
                contentDescription = stringResource(R.string.exams_covered),
                modifier = Modifier.size(24.dp).clickable { onCloseClicked() },
                tint = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
            )
        }
        // LazyColumn composes only the rows in view; with an empty list only the header shows.
        LazyColumn {
            items(examsCovered) { exam ->
                Text(
                    text = exam.title,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onSurface
                )
                // Every row, the last one included, is followed by a divider inset 16dp on both
                // sides.
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
