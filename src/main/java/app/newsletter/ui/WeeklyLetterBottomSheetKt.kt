/*
 * Shows an enrollment bottom sheet made of a title row with a mail icon, a bordered box with the
 * HTML description, and a full-width enroll button. The caller supplies the description and the
 * enrollment state, and gets the button click through onWriteEmailClick. When isEnrolled is true
 * the button is disabled.
 */
package app.newsletter.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.HtmlTextTB
import app.ui.components.tbAppFilledButtonLarge
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun WeeklyLetterBottomSheet(title: String = "Arjun Mehta’s Weekly Mentorship Email Program", description:String,isEnrolled: Boolean = false, onWriteEmailClick: () -> Unit) {
    // Only the top corners are rounded, so the sheet's bottom edge stays square.
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape( topStart = 14.dp, topEnd = 14.dp)
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EmailLetterSimilar(
                title, null, icon = R.drawable.ic_mail
            )
            // The border is drawn after the padding, so it sits 16dp inside the sheet's sides and
            // 24dp below the title row.
            Column(
                Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .fillMaxWidth()
                    .border(1.dp,BaseColors.borderColor(), RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses titleLarge with its colour replaced by the theme's onSurface.
                HtmlTextTB(description, modifier = Modifier.padding(16.dp),
                    style = AppTypography.titleLarge.copy(MaterialTheme.colors.onSurface))
            }
            tbAppFilledButtonLarge(
                text = "Enroll For Free",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
                enabled = !isEnrolled,
                onClick = { if (!isEnrolled) onWriteEmailClick() }
            )
        }
    }
}
